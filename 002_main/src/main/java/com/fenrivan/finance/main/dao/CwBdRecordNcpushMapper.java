/*
 * Runs MyBatis operations for CwBdRecordNcpush rows keyed by the String pkVoucher. Rows can be
 * selected, counted, updated or deleted either by Example criteria or by that key. Each int result
 * is the affected-row count.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdRecordNcpush;
import com.fenrivan.finance.main.domain.CwBdRecordNcpushExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdRecordNcpushMapper {
    long countByExample(CwBdRecordNcpushExample example);

    int deleteByExample(CwBdRecordNcpushExample example);

    /**
     * The key parameter is named pkVoucher, so one voucher key identifies at most one push row.
     */
    int deleteByPrimaryKey(String pkVoucher);

    int insert(CwBdRecordNcpush record);

    int insertSelective(CwBdRecordNcpush record);

    List<CwBdRecordNcpush> selectByExample(CwBdRecordNcpushExample example);

    CwBdRecordNcpush selectByPrimaryKey(String pkVoucher);

    int updateByExampleSelective(@Param("record") CwBdRecordNcpush record, @Param("example") CwBdRecordNcpushExample example);

    int updateByExample(@Param("record") CwBdRecordNcpush record, @Param("example") CwBdRecordNcpushExample example);

    /**
     * Updates by the key held inside the record, so pkVoucher must be set on the record before the
     * call.
     */
    int updateByPrimaryKeySelective(CwBdRecordNcpush record);

    int updateByPrimaryKey(CwBdRecordNcpush record);
}
