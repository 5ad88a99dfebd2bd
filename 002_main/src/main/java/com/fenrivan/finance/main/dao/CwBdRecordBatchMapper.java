/*
 * Persists batch records keyed by the String pkBatchrecord through MyBatis. It adds a
 * record-driven update, a five-filter list query and lookups by batch number and trade code. In
 * several methods the Java parameter name differs from its @Param name, for example remark1 bound
 * as batchNo. The mapped SQL sees only the @Param names.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdRecordBatch;
import com.fenrivan.finance.main.domain.CwBdRecordBatchExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdRecordBatchMapper {
    /**
     * Returns long rather than int, so large counts are not truncated on the Java side.
     */
    long countByExample(CwBdRecordBatchExample example);

    int deleteByExample(CwBdRecordBatchExample example);

    int deleteByPrimaryKey(String pkBatchrecord);

    int insert(CwBdRecordBatch record);

    int insertSelective(CwBdRecordBatch record);

    List<CwBdRecordBatch> selectByExample(CwBdRecordBatchExample example);

    /**
     * Returns null when no batch has this key.
     */
    CwBdRecordBatch selectByPrimaryKey(String pkBatchrecord);

    int updateByExampleSelective(@Param("record") CwBdRecordBatch record, @Param("example") CwBdRecordBatchExample example);

    int updateByExample(@Param("record") CwBdRecordBatch record, @Param("example") CwBdRecordBatchExample example);

    int updateByPrimaryKeySelective(CwBdRecordBatch record);

    int updateByPrimaryKey(CwBdRecordBatch record);

	/**
	 * The whole record is the parameter object, so the statement reads the batch number and the
	 * new values as properties of the same object.
	 */
	int updateRecordBybatchNo(CwBdRecordBatch cwBdRecordBatch);

	List<CwBdRecordBatch> selectCwBdRecordBatchList(@Param("signType") String signType, @Param("batchNo") String batchNo,@Param("failReason") String failReason,@Param("tradeCode") String tradeCode ,@Param("xtzxmbh") String xtzxmbh);
	
	/**
	 * 在区分凭证生成回单号的时候,判断回单是批次直联还是流程办理
	 */
	List<CwBdRecordBatch> searchBatchIsExistOfCount(@Param("batchNo") String remark1,@Param("tradeCode") String tradeCode);

	/**
	 * 依据批次号查询交行原始批次信息
	 */
	List<CwBdRecordBatch> searchCwBdRecordBatchByBatchNo(String batchNo);
}
