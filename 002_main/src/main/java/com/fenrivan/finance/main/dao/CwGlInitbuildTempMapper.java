/*
 * MyBatis mapper for CwGlInitbuildTemp rows that works only through CwGlInitbuildTempExample
 * criteria, with no key-based methods. It adds two batch-insert entry points that share one name.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlInitbuildTemp;
import com.fenrivan.finance.main.domain.CwGlInitbuildTempExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwGlInitbuildTempMapper {
    long countByExample(CwGlInitbuildTempExample example);

    int deleteByExample(CwGlInitbuildTempExample example);

    int insert(CwGlInitbuildTemp record);

    int insertSelective(CwGlInitbuildTemp record);

    List<CwGlInitbuildTemp> selectByExample(CwGlInitbuildTempExample example);

    int updateByExampleSelective(@Param("record") CwGlInitbuildTemp record, @Param("example") CwGlInitbuildTempExample example);

    int updateByExample(@Param("record") CwGlInitbuildTemp record, @Param("example") CwGlInitbuildTempExample example);

    int batchInsertCwGlInitbuildTemp(List<CwGlInitbuildTemp> cwGlInitbuildTemps, CwGlInitbuildTemp cwGlInitbuildTemp);

    /**
     * This overload passes a single map, and the statement reads its keys as property names.
     */
    int batchInsertCwGlInitbuildTemp(Map<String, Object> cwGlInitbuild);
}
