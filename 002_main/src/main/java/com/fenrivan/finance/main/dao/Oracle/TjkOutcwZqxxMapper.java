/*
 * A single MyBatis query in the Oracle package that returns CwHsOutcwZqxx rows and takes no
 * arguments.
 */
package com.fenrivan.finance.main.dao.Oracle;

import com.fenrivan.finance.main.domain.CwHsOutcwZqxx;

import java.util.List;

public interface TjkOutcwZqxxMapper {

    /**
     * <b>方法名：</b>selectAllData<br>
     * <b>功能说明：</b>查询所有数据<br>
     *
     * @return List<CwHsOutcwZqxx>
     */
    List<CwHsOutcwZqxx> selectAllData();
}
