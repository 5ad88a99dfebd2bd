/*
 * Maps CwBdVouchtempF rows keyed by pkVouchtempf through MyBatis. Its custom insert and delete
 * take CwBdVouchtempB objects, so F rows are written and removed based on B-template data. Its
 * searches filter by an F record's properties or by a B key.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import com.fenrivan.finance.main.domain.CwBdVouchtempF;
import com.fenrivan.finance.main.domain.CwBdVouchtempFExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdVouchtempFMapper {
	long countByExample(CwBdVouchtempFExample example);

	int deleteByExample(CwBdVouchtempFExample example);

	int deleteByPrimaryKey(String pkVouchtempf);

	int insert(CwBdVouchtempF record);

	int insertSelective(CwBdVouchtempF record);

	List<CwBdVouchtempF> selectByExample(CwBdVouchtempFExample example);

	CwBdVouchtempF selectByPrimaryKey(String pkVouchtempf);

	int updateByExampleSelective(@Param("record") CwBdVouchtempF record, @Param("example") CwBdVouchtempFExample example);

	int updateByExample(@Param("record") CwBdVouchtempF record, @Param("example") CwBdVouchtempFExample example);

	int updateByPrimaryKeySelective(CwBdVouchtempF record);

	int updateByPrimaryKey(CwBdVouchtempF record);

	/**
	 * Takes a list of B records rather than F records. Because it is unannotated, MyBatis exposes
	 * it as list.
	 */
	int insertCwBdVouchtempF(List<CwBdVouchtempB> addCwBdVouchtempFList);

	/**
	 * The whole F record is the filter object, so the statement reads whichever of its properties
	 * it tests.
	 */
	List<CwBdVouchtempF> searchCwBdVouchtempF(CwBdVouchtempF cwBdVouchtempF);

	/**
	 * Deletes using a B record, so the statement takes its match values from that record's
	 * properties.
	 */
	int deleteCwBdVouchtempF(CwBdVouchtempB cwBdVouchtempB);

	/**
	 * The single String is the only parameter. No matching F rows gives an empty list.
	 */
	List<CwBdVouchtempF> selectByPkVouchtempB(String pkVouchtb);
}
