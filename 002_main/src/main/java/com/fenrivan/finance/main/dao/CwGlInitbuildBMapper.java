/*
 * MyBatis mapper for CwGlInitbuildB rows with only the standard operations. It looks up, updates
 * and deletes rows by the pkInitbuildB key or by CwGlInitbuildBExample criteria, using the @Param
 * names record and example where both are passed.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlInitbuildB;
import com.fenrivan.finance.main.domain.CwGlInitbuildBExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwGlInitbuildBMapper {
    long countByExample(CwGlInitbuildBExample example);

    int deleteByExample(CwGlInitbuildBExample example);

    int deleteByPrimaryKey(String pkInitbuildB);

    int insert(CwGlInitbuildB record);

    int insertSelective(CwGlInitbuildB record);

    List<CwGlInitbuildB> selectByExample(CwGlInitbuildBExample example);

    /**
     * Returns null when no row has the given key.
     */
    CwGlInitbuildB selectByPrimaryKey(String pkInitbuildB);

    int updateByExampleSelective(@Param("record") CwGlInitbuildB record, @Param("example") CwGlInitbuildBExample example);

    int updateByExample(@Param("record") CwGlInitbuildB record, @Param("example") CwGlInitbuildBExample example);

    int updateByPrimaryKeySelective(CwGlInitbuildB record);

    int updateByPrimaryKey(CwGlInitbuildB record);
}
