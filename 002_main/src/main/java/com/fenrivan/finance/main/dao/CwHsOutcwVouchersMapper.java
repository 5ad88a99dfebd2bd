/*
 * Maps CwHsOutcwVouchers rows through MyBatis without primary-key methods. Every read, update and
 * delete goes through an example, the list insert or the map-driven statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwHsOutcwVouchers;
import com.fenrivan.finance.main.domain.CwHsOutcwVouchersExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwHsOutcwVouchersMapper {
    long countByExample(CwHsOutcwVouchersExample example);

    int deleteByExample(CwHsOutcwVouchersExample example);

    int insert(CwHsOutcwVouchers record);

    int insertSelective(CwHsOutcwVouchers record);

    List<CwHsOutcwVouchers> selectByExample(CwHsOutcwVouchersExample example);

    int updateByExampleSelective(@Param("record") CwHsOutcwVouchers record, @Param("example") CwHsOutcwVouchersExample example);

    int updateByExample(@Param("record") CwHsOutcwVouchers record, @Param("example") CwHsOutcwVouchersExample example);

	/**
	 * Inserts the whole list in one call, and the statement sees it as list.
	 */
	int insertBeatch(List<CwHsOutcwVouchers> coutcwVouchersList);

	/**
	 * The map's entries become named parameters, and the int is the affected-row count.
	 */
	int deleteOutcwVouchers(Map<String, Object> paramMap);
}
