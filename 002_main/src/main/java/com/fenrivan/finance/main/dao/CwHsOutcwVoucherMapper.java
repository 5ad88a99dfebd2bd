/*
 * Maps CwHsOutcwVoucher rows through MyBatis. It offers the generic key and example operations, a
 * list insert and a map-driven delete.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwHsOutcwVoucher;
import com.fenrivan.finance.main.domain.CwHsOutcwVoucherExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwHsOutcwVoucherMapper {
    long countByExample(CwHsOutcwVoucherExample example);

    int deleteByExample(CwHsOutcwVoucherExample example);

    int deleteByPrimaryKey(String id);

    int insert(CwHsOutcwVoucher record);

    int insertSelective(CwHsOutcwVoucher record);

    List<CwHsOutcwVoucher> selectByExample(CwHsOutcwVoucherExample example);

    /**
     * Returns null when no row has this id, and MyBatis throws if more than one row matches.
     */
    CwHsOutcwVoucher selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") CwHsOutcwVoucher record, @Param("example") CwHsOutcwVoucherExample example);

    int updateByExample(@Param("record") CwHsOutcwVoucher record, @Param("example") CwHsOutcwVoucherExample example);

    int updateByPrimaryKeySelective(CwHsOutcwVoucher record);

    int updateByPrimaryKey(CwHsOutcwVoucher record);

	int insertBeatch(List<CwHsOutcwVoucher> cwHsOutcwVoucherdata);

	int deleteOutcwVoucher(Map<String, Object> paramMap);
}
