/*
 * Performs MyBatis persistence for product cells keyed by the String pkProductcell. It exposes
 * count, insert, select, update and delete operations, either by Example criteria or by key. It
 * also has a bulk delete by a list of ids. Int results are the row counts that the statements
 * report.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdProductcell;
import com.fenrivan.finance.main.domain.CwBdProductcellExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdProductcellMapper {
    long countByExample(CwBdProductcellExample example);

    int deleteByExample(CwBdProductcellExample example);

    int deleteByPrimaryKey(String pkProductcell);

    int insert(CwBdProductcell record);

    /**
     * Selective insert shares the record type with insert; the difference between them lives only
     * in the mapped SQL.
     */
    int insertSelective(CwBdProductcell record);

    List<CwBdProductcell> selectByExample(CwBdProductcellExample example);

    CwBdProductcell selectByPrimaryKey(String pkProductcell);

    int updateByExampleSelective(@Param("record") CwBdProductcell record, @Param("example") CwBdProductcellExample example);

    int updateByExample(@Param("record") CwBdProductcell record, @Param("example") CwBdProductcellExample example);

    int updateByPrimaryKeySelective(CwBdProductcell record);

    int updateByPrimaryKey(CwBdProductcell record);

	/**
	 * Here the list is bound as idList, not list, so the mapped statement must iterate idList. An
	 * empty list is still sent through to the statement.
	 */
	int deleteCwBdProductcellById(@Param("idList") List<String> idList);
}
