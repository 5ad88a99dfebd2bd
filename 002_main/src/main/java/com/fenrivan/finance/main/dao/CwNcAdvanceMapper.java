/*
 * Maps CwNcAdvance rows through MyBatis. It offers the generic key and example operations plus
 * custom statements that take no arguments and a list insert.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwNcAdvance;
import com.fenrivan.finance.main.domain.CwNcAdvanceExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwNcAdvanceMapper {
    long countByExample(CwNcAdvanceExample example);

    int deleteByExample(CwNcAdvanceExample example);

    int deleteByPrimaryKey(String id);

    int insert(CwNcAdvance record);

    int insertSelective(CwNcAdvance record);

    List<CwNcAdvance> selectByExample(CwNcAdvanceExample example);

    CwNcAdvance selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") CwNcAdvance record, @Param("example") CwNcAdvanceExample example);

    int updateByExample(@Param("record") CwNcAdvance record, @Param("example") CwNcAdvanceExample example);

    int updateByPrimaryKeySelective(CwNcAdvance record);

    int updateByPrimaryKey(CwNcAdvance record);

	/**
	 * Takes no argument, so the statement runs without any caller-supplied filter. The int is
	 * whatever count the driver reports for it.
	 */
	int truncateNcAdvance();

	int batchInsertNcAdvance(List<CwNcAdvance> list);

	/**
	 * Takes no argument and returns every row the statement selects, as an empty list when nothing
	 * matches.
	 */
	List<CwNcAdvance> selectNcAdvance();
}
