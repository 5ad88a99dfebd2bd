/*
 * Maps scenario-field rows, keyed by the String pkCond, through MyBatis. It adds a lookup of one
 * field by flow type and scenario field, and an unfiltered read of every row.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdScenariofield;
import com.fenrivan.finance.main.domain.CwBdScenariofieldExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdScenariofieldMapper {
    long countByExample(CwBdScenariofieldExample example);

    int deleteByExample(CwBdScenariofieldExample example);

    int deleteByPrimaryKey(String pkCond);

    int insert(CwBdScenariofield record);

    int insertSelective(CwBdScenariofield record);

    List<CwBdScenariofield> selectByExample(CwBdScenariofieldExample example);

    /**
     * Returns null when no row has this key.
     */
    CwBdScenariofield selectByPrimaryKey(String pkCond);

    int updateByExampleSelective(@Param("record") CwBdScenariofield record, @Param("example") CwBdScenariofieldExample example);

    int updateByExample(@Param("record") CwBdScenariofield record, @Param("example") CwBdScenariofieldExample example);

    int updateByPrimaryKeySelective(CwBdScenariofield record);

    int updateByPrimaryKey(CwBdScenariofield record);

	/**
	 * Both strings are bound by name. Any pair that matches more than one row makes MyBatis throw.
	 */
	CwBdScenariofield selectFlowField(@Param("flowType")String flowType, @Param("scenarioField")String scenarioField);

	/**
	 * Reads the whole table with no filter. No rows gives an empty list.
	 */
	List<CwBdScenariofield> selectAllData();
}
