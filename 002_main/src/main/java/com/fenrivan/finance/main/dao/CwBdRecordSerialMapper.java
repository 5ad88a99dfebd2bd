/*
 * Maps payment serial records, keyed by serialNo, through MyBatis. Callers insert them in bulk,
 * update them by serial number, by a result map or for reversal, and look them up by batch number,
 * trade code and serial lists. Bound names are case-sensitive: selectCwBdRecordSerialByBatchNo and
 * selectPKSerialNo bind tradecode, while the other methods bind tradeCode. Also, lastMonth and
 * busno1 reach the SQL as batchNo and tradeCode. searchPkVoucherList returns
 * CwBdRecordSerialForVoucher rows rather than CwBdRecordSerial.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdRecordSerial;
import com.fenrivan.finance.main.domain.CwBdRecordSerialExample;
import com.fenrivan.finance.main.model.CwBdRecordSerialForVoucher;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwBdRecordSerialMapper {
    long countByExample(CwBdRecordSerialExample example);

    int deleteByExample(CwBdRecordSerialExample example);

    /**
     * The primary key here is serialNo itself, not a separate pk column.
     */
    int deleteByPrimaryKey(String serialNo);

    int insert(CwBdRecordSerial record);

    int insertSelective(CwBdRecordSerial record);

    List<CwBdRecordSerial> selectByExample(CwBdRecordSerialExample example);

    CwBdRecordSerial selectByPrimaryKey(String serialNo);

    int updateByExampleSelective(@Param("record") CwBdRecordSerial record, @Param("example") CwBdRecordSerialExample example);

    int updateByExample(@Param("record") CwBdRecordSerial record, @Param("example") CwBdRecordSerialExample example);

    int updateByPrimaryKeySelective(CwBdRecordSerial record);

    int updateByPrimaryKey(CwBdRecordSerial record);

	/**
	 * The list is bound as arrayList, so the statement must iterate arrayList rather than the
	 * default list.
	 */
	int insertForBatch(@Param("arrayList")List<CwBdRecordSerial> arrayList);

	/**
	 * The record is the parameter object, and its serial number property is expected to select the
	 * row to change.
	 */
	int updateRecordForSerialNo(CwBdRecordSerial cwBdRecordSerial);

	/**
	 * The Java name jiaoyma is bound as tradeCode, so the SQL refers to tradeCode.
	 */
	List<CwBdRecordSerial> selectCwBdRecordSerialList(@Param("batchNo") String batchNo,@Param("tradeCode") String jiaoyma);
	/**
	 * 查询已记账与已出票的凭证信息
	 */
	List<CwBdRecordSerialForVoucher> searchPkVoucherList(@Param("list") List<String> srialNoList);

	/**
	 * 交行银企直连批量拆单接口使用,暂时只这么使用
	 */
	List<String> selectCwBdRecordSerialByBatchNo(@Param("batchNo") String batchNo,@Param("tradecode") String tradecode,@Param("serialNo") String serialNo);

	/**
	 * With a Map parameter, each key becomes a placeholder name. The caller's keys must match the
	 * names the statement uses, and a key that is absent reads as null.
	 */
	int updateRecordByserialNoForBatch(Map<String, Object> result);

	/**
	 * 探底交行,获取当前月份之前账号
	 */
	List<String> selectPKSerialNo(@Param("batchNo") String lastMonth,@Param("tradecode") String tradecode);

	/**
	 * 依据单据id与交易码,获取签字状态
	 * @param SerialNo
	 * @param busno1
	 * @param batchNo
	 * @return
	 */
	CwBdRecordSerial searchIsSignTypeForSerial(@Param("SerialNo")String SerialNo,@Param("tradeCode")String busno1,@Param("batchNo")String batchNo);
	
	/**
	 * 查询交行银企直连中dfzh401.cgi接口回参
	 * @param pkHeadFinancesList
	 * @return
	 */
	List<CwBdRecordSerial> searchIsSignBySerial(@Param("list")List<String> pkHeadFinancesList);

	/**
	 * This update takes the same Map binding as the method above, so its keys must line up with
	 * the reversal statement's placeholder names.
	 */
	int updateCwBdRecordSerialForRevse(Map<String, Object> resultMap);

	/**
	 * 依据批次号查询原始单据id
	 */
	List<String> searchVoucherByBatchno(@Param("batchNo")String batchNo);

	/**
	 * 依据原始凭证id,记录支付记录
	 */
	int insertCwBdRecordSerialByBatchNo(@Param ("cwBdRecordSerial")CwBdRecordSerial cwBdRecordSerial,@Param("voucherType")String voucherType);
}
