/*
 * Maps product-cell detail rows, keyed by the String pkProductcelldetail, through MyBatis. Besides
 * the Example and key operations, it adds a whole-list insert, a delete driven by a list of ids,
 * and an update that takes no arguments. Callers must build each list before calling, and the
 * mapped SQL decides how every list is walked.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdProductcellDetail;
import com.fenrivan.finance.main.domain.CwBdProductcellDetailExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdProductcellDetailMapper {
    long countByExample(CwBdProductcellDetailExample example);

    int deleteByExample(CwBdProductcellDetailExample example);

    int deleteByPrimaryKey(String pkProductcelldetail);

    int insert(CwBdProductcellDetail record);

    int insertSelective(CwBdProductcellDetail record);

    List<CwBdProductcellDetail> selectByExample(CwBdProductcellDetailExample example);

    CwBdProductcellDetail selectByPrimaryKey(String pkProductcelldetail);

    int updateByExampleSelective(@Param("record") CwBdProductcellDetail record, @Param("example") CwBdProductcellDetailExample example);

    int updateByExample(@Param("record") CwBdProductcellDetail record, @Param("example") CwBdProductcellDetailExample example);

    int updateByPrimaryKeySelective(CwBdProductcellDetail record);

    int updateByPrimaryKey(CwBdProductcellDetail record);

	int insertBatch(List<CwBdProductcellDetail> cellDetails);

	/**
	 * The ids are bound explicitly as list, the same name an unannotated list would get, so the
	 * statement iterates list.
	 */
	int deleteDetailByCellId(@Param("list")List<String> idList);

	/**
	 * No arguments are passed, so every condition this update applies has to be fixed inside the
	 * mapped statement itself.
	 */
	int updateProductcellDetail();
}
