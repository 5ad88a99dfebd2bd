/*
 * Maps voucher-template detail rows keyed by the String pkVouchtemb through MyBatis. It adds a
 * bulk insert, a read of the details that belong to one pkVouchtemp, and a read by table name that
 * returns the VouchtempBForTable model.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import com.fenrivan.finance.main.domain.CwBdVouchtempBExample;
import com.fenrivan.finance.main.model.VouchtempBForTable;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdVouchtempBMapper {
    long countByExample(CwBdVouchtempBExample example);

    int deleteByExample(CwBdVouchtempBExample example);

    int deleteByPrimaryKey(String pkVouchtemb);

    int insert(CwBdVouchtempB record);

    int insertSelective(CwBdVouchtempB record);

    List<CwBdVouchtempB> selectByExample(CwBdVouchtempBExample example);

    CwBdVouchtempB selectByPrimaryKey(String pkVouchtemb);

    int updateByExampleSelective(@Param("record") CwBdVouchtempB record, @Param("example") CwBdVouchtempBExample example);

    int updateByExample(@Param("record") CwBdVouchtempB record, @Param("example") CwBdVouchtempBExample example);

    int updateByPrimaryKeySelective(CwBdVouchtempB record);

    int updateByPrimaryKey(CwBdVouchtempB record);

	/**
	 * The list is passed unannotated, so MyBatis exposes it as list.
	 */
	int insertCwBdVouchtempBBatch(List<CwBdVouchtempB> insertBList);

	/**
	 * Bound as pkVouchtemp. No matching details gives an empty list.
	 */
	List<CwBdVouchtempB> selectByPkVouchtemp(@Param("pkVouchtemp")String pkVouchtemp);

	/**
	 * Returns the VouchtempBForTable model type rather than CwBdVouchtempB. The table name is
	 * bound as tableName.
	 */
	List<VouchtempBForTable> searchCwBdVouchtempBForTableName(@Param("tableName")String tableName);
}
