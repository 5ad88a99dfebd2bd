/*
 * Maps CwHsOutcwBalance rows through MyBatis without primary-key methods. Rows are handled through
 * examples, a list insert and a map-driven delete.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwHsOutcwBalance;
import com.fenrivan.finance.main.domain.CwHsOutcwBalanceExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwHsOutcwBalanceMapper {
    long countByExample(CwHsOutcwBalanceExample example);

    int deleteByExample(CwHsOutcwBalanceExample example);

    int insert(CwHsOutcwBalance record);

    int insertSelective(CwHsOutcwBalance record);

    List<CwHsOutcwBalance> selectByExample(CwHsOutcwBalanceExample example);

    int updateByExampleSelective(@Param("record") CwHsOutcwBalance record, @Param("example") CwHsOutcwBalanceExample example);

    int updateByExample(@Param("record") CwHsOutcwBalance record, @Param("example") CwHsOutcwBalanceExample example);

	int insertBeatch(List<CwHsOutcwBalance> list);

	/**
	 * Conditions come from the map's keys, and the int is the affected-row count.
	 */
	int deleteOutcwBalance(Map<String, Object> paramMap);
}
