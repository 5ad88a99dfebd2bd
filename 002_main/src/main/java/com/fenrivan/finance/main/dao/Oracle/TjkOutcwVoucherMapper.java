/*
 * A single MyBatis query in the Oracle package that reads CwHsOutcwVoucher rows, with its
 * conditions passed as named values in a map.
 */
package com.fenrivan.finance.main.dao.Oracle;

import com.fenrivan.finance.main.domain.CwHsOutcwVoucher;

import java.util.List;
import java.util.Map;

public interface TjkOutcwVoucherMapper {

    /**
     * <b>方法名：</b>selectAllData<br>
     * <b>功能说明：</b>查询所有数据<br>
     *
     * @param map
     * @return List<CwHsOutcwVoucher>
     */
    List<CwHsOutcwVoucher> selectAllData(Map<String, Object> map);

}
