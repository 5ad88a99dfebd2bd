/*
 * Declares the MyBatis operations on CwBdParametric rows. The Example methods filter through a
 * criteria object, and the primary-key methods address one row by the String pkCsym.
 * searchCwBdParametricByCode looks up a single row by a code string. The int results are the
 * affected-row counts that MyBatis reports for each statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdParametric;
import com.fenrivan.finance.main.domain.CwBdParametricExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdParametricMapper {
    long countByExample(CwBdParametricExample example);

    int deleteByExample(CwBdParametricExample example);

    int deleteByPrimaryKey(String pkCsym);

    int insert(CwBdParametric record);

    int insertSelective(CwBdParametric record);

    List<CwBdParametric> selectByExample(CwBdParametricExample example);

    CwBdParametric selectByPrimaryKey(String pkCsym);

    int updateByExampleSelective(@Param("record") CwBdParametric record, @Param("example") CwBdParametricExample example);

    int updateByExample(@Param("record") CwBdParametric record, @Param("example") CwBdParametricExample example);

    int updateByPrimaryKeySelective(CwBdParametric record);

    int updateByPrimaryKey(CwBdParametric record);

	/**
	 * A single-object return means no matching row gives null, and more than one matching row
	 * makes MyBatis throw instead of choosing one.
	 */
	CwBdParametric searchCwBdParametricByCode(String code);
}
