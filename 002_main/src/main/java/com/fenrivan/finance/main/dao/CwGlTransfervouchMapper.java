/*
 * Maps CwGlTransfervouch rows to SQL through MyBatis: callers get a proxy for this interface, and
 * each method runs the statement with the same id in the matching mapper XML. The write methods
 * return the affected-row count.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlTransfervouch;
import com.fenrivan.finance.main.domain.CwGlTransfervouchExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwGlTransfervouchMapper {
    long countByExample(CwGlTransfervouchExample example);

    int deleteByExample(CwGlTransfervouchExample example);

    int deleteByPrimaryKey(String id);

    int insert(CwGlTransfervouch record);

    int insertSelective(CwGlTransfervouch record);

    List<CwGlTransfervouch> selectByExample(CwGlTransfervouchExample example);

    CwGlTransfervouch selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") CwGlTransfervouch record, @Param("example") CwGlTransfervouchExample example);

    int updateByExample(@Param("record") CwGlTransfervouch record, @Param("example") CwGlTransfervouchExample example);

    int updateByPrimaryKeySelective(CwGlTransfervouch record);

    int updateByPrimaryKey(CwGlTransfervouch record);

	List<CwGlTransfervouch> selectByKey(String key);

	/**
	 * The list is bound under the name list so the statement can iterate it. The int is the row
	 * count reported for the whole batch.
	 */
	int insertForBatch(@Param("list") List<CwGlTransfervouch> list);
}
