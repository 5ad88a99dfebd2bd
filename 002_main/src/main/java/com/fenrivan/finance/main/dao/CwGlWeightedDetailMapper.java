/*
 * Maps CwGlWeightedDetail rows through MyBatis. The interface has no primary-key methods, so rows
 * are read, changed and removed only through examples or the two date-driven statements.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlWeightedDetail;
import com.fenrivan.finance.main.domain.CwGlWeightedDetailExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwGlWeightedDetailMapper {
    long countByExample(CwGlWeightedDetailExample example);

    int deleteByExample(CwGlWeightedDetailExample example);

    int insert(CwGlWeightedDetail record);

    int insertSelective(CwGlWeightedDetail record);

    List<CwGlWeightedDetail> selectByExample(CwGlWeightedDetailExample example);

    int updateByExampleSelective(@Param("record") CwGlWeightedDetail record, @Param("example") CwGlWeightedDetailExample example);

    int updateByExample(@Param("record") CwGlWeightedDetail record, @Param("example") CwGlWeightedDetailExample example);

	/**
	 * Every statement parameter comes from the map's keys, and a key the statement uses but the
	 * map lacks is read as null.
	 */
	int insertByDay(Map<String, Object> paramMap);

	/**
	 * Both date strings are bound by name, and the int is the affected-row count.
	 */
	int deleteByDay(@Param("beginDate") String beginDate, @Param("endDate") String endDate);
}
