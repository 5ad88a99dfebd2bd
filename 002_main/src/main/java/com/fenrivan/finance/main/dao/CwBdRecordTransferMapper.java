/*
 * Provides MyBatis CRUD for CwBdRecordTransfer rows keyed by the String pkTransfer. Every method
 * follows the Example-or-key pattern, and no custom queries are added. Int results are the row
 * counts reported by each statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdRecordTransfer;
import com.fenrivan.finance.main.domain.CwBdRecordTransferExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdRecordTransferMapper {
    long countByExample(CwBdRecordTransferExample example);

    int deleteByExample(CwBdRecordTransferExample example);

    /**
     * A key with no matching row deletes nothing and returns 0.
     */
    int deleteByPrimaryKey(String pkTransfer);

    int insert(CwBdRecordTransfer record);

    int insertSelective(CwBdRecordTransfer record);

    List<CwBdRecordTransfer> selectByExample(CwBdRecordTransferExample example);

    CwBdRecordTransfer selectByPrimaryKey(String pkTransfer);

    int updateByExampleSelective(@Param("record") CwBdRecordTransfer record, @Param("example") CwBdRecordTransferExample example);

    int updateByExample(@Param("record") CwBdRecordTransfer record, @Param("example") CwBdRecordTransferExample example);

    /**
     * The key is read from the record, so pkTransfer must be filled in first.
     */
    int updateByPrimaryKeySelective(CwBdRecordTransfer record);

    int updateByPrimaryKey(CwBdRecordTransfer record);
}
