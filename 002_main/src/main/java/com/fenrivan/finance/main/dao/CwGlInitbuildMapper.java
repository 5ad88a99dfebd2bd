/*
 * MyBatis mapper for CwGlInitbuild rows with only the standard operations, keyed by pkInitbuild or
 * driven by CwGlInitbuildExample criteria. Writes return row counts, and reads return entity lists
 * or single entities.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlInitbuild;
import com.fenrivan.finance.main.domain.CwGlInitbuildExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 期初建账主表
 */
public interface CwGlInitbuildMapper {
    long countByExample(CwGlInitbuildExample example);

    int deleteByExample(CwGlInitbuildExample example);

    int deleteByPrimaryKey(String pkInitbuild);

    int insert(CwGlInitbuild record);

    int insertSelective(CwGlInitbuild record);

    List<CwGlInitbuild> selectByExample(CwGlInitbuildExample example);

    CwGlInitbuild selectByPrimaryKey(String pkInitbuild);

    int updateByExampleSelective(@Param("record") CwGlInitbuild record, @Param("example") CwGlInitbuildExample example);

    int updateByExample(@Param("record") CwGlInitbuild record, @Param("example") CwGlInitbuildExample example);

    /**
     * Reads the target key from the record's own key property. A result of 0 means no row had that
     * key.
     */
    int updateByPrimaryKeySelective(CwGlInitbuild record);

    int updateByPrimaryKey(CwGlInitbuild record);
}
