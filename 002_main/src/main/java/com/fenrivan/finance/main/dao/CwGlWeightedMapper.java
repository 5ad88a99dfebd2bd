/*
 * Maps CwGlWeighted rows through MyBatis. It offers the generic key and example operations plus
 * two custom statements.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlWeighted;
import com.fenrivan.finance.main.domain.CwGlWeightedExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwGlWeightedMapper {
	long countByExample(CwGlWeightedExample example);

	int deleteByExample(CwGlWeightedExample example);

	int deleteByPrimaryKey(String id);

	int insert(CwGlWeighted record);

	int insertSelective(CwGlWeighted record);

	List<CwGlWeighted> selectByExample(CwGlWeightedExample example);

	CwGlWeighted selectByPrimaryKey(String id);

	int updateByExampleSelective(@Param("record") CwGlWeighted record,
			@Param("example") CwGlWeightedExample example);

	int updateByExample(@Param("record") CwGlWeighted record,
			@Param("example") CwGlWeightedExample example);

	int updateByPrimaryKeySelective(CwGlWeighted record);

	int updateByPrimaryKey(CwGlWeighted record);

	/**
	 * Parameters arrive as map entries named by their keys, and the int is the affected-row count.
	 */
	int initCwGlWeighted(Map<String, Object> mapPram);

	/**
	 * Takes no argument, so the statement runs with no caller-supplied condition. The int is the
	 * affected-row count.
	 */
	int deleteAll();
}
