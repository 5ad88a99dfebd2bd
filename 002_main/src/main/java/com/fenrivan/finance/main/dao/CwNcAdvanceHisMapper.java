/*
 * Maps CwNcAdvanceHis rows through MyBatis. It offers the generic key and example operations plus
 * one batch statement that takes no arguments.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwNcAdvanceHis;
import com.fenrivan.finance.main.domain.CwNcAdvanceHisExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwNcAdvanceHisMapper {
    long countByExample(CwNcAdvanceHisExample example);

    int deleteByExample(CwNcAdvanceHisExample example);

    int deleteByPrimaryKey(String id);

    int insert(CwNcAdvanceHis record);

    int insertSelective(CwNcAdvanceHis record);

    List<CwNcAdvanceHis> selectByExample(CwNcAdvanceHisExample example);

    CwNcAdvanceHis selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") CwNcAdvanceHis record, @Param("example") CwNcAdvanceHisExample example);

    int updateByExample(@Param("record") CwNcAdvanceHis record, @Param("example") CwNcAdvanceHisExample example);

    int updateByPrimaryKeySelective(CwNcAdvanceHis record);

    int updateByPrimaryKey(CwNcAdvanceHis record);

	/**
	 * Takes no arguments, so every value it writes comes from the SQL statement itself, not from
	 * Java objects. The int is the affected-row count.
	 */
	int batchInsertNcAdvanceHis();
}
