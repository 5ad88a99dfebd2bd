/*
 * Maps CwGlVoucher records to SQL through MyBatis. The example-based methods build their queries
 * from a CwGlVoucherExample, while the named methods run custom statements that return view models
 * such as CwGlVoucherAndName and CwGlVoucherWeb. A single object parameter exposes its properties
 * directly to the statement, and a method with several arguments binds each one by its @Param
 * name. The interface holds no state; every call goes through the session that backs the proxy.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdVouchtemp;
import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.domain.CwGlVoucherExample;
import com.fenrivan.finance.main.model.CwGlVoucherAndLike;
import com.fenrivan.finance.main.model.CwGlVoucherAndName;
import com.fenrivan.finance.main.model.CwGlVoucherForReverse;
import com.fenrivan.finance.main.model.CwGlVoucherTempRequest;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwGlVoucherMapper {
    long countByExample(CwGlVoucherExample example);

    int deleteByExample(CwGlVoucherExample example);

    int deleteByPrimaryKey(String id);

    int insert(CwGlVoucher record);

    int insertSelective(CwGlVoucher record);

    List<CwGlVoucher> selectByExample(CwGlVoucherExample example);

    /**
     * Returns null when no row matches, and MyBatis throws if the statement yields more than one
     * row.
     */
    CwGlVoucher selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") CwGlVoucher record, @Param("example") CwGlVoucherExample example);

    int updateByExample(@Param("record") CwGlVoucher record, @Param("example") CwGlVoucherExample example);

    int updateByPrimaryKeySelective(CwGlVoucher record);

    int updateByPrimaryKey(CwGlVoucher record);

	List<CwGlVoucherAndName> selectForAuditByLike(CwGlVoucherAndLike cwGlVoucherAndLike);

	List<CwGlVoucherAndName> selectForBookingByLike(CwGlVoucherAndLike cwGlVoucherAndLike);

	List<CwGlVoucherAndName> selectOrderMaking(CwGlVoucherAndLike cwGlVoucherAndLike);

	/**
	 * The map's keys become the parameter names inside the statement, so a key the statement uses
	 * but the map lacks is read as null.
	 */
	int deleteOrderMakingBatch(Map<String, Object> params);

	List<CwGlVoucherAndName> selectForReverseBooking(CwGlVoucherAndLike cwGlVoucherAndLike);

	int updateByRerverseAudit(CwGlVoucherForReverse cwGlVoucherForReverse);

	int updateByRerverseBooking(CwGlVoucherForReverse cwGlVoucherForReverse);

	/**
	 * The Java argument pk_voucher is bound as pkVoucher, which is the name the statement sees.
	 */
	CwGlVoucherWeb selectOrderMakingDetil(@Param("pkVoucher") String pk_voucher, @Param("useState") String useState);

	/**
	 * The return type is primitive long, so a null result from the statement makes MyBatis throw
	 * instead of returning zero.
	 */
	long countNotBooking(@Param("pkGlorgbook") String pkGlorgbook, @Param("lastPeriod") String lastPeriod);

	List<CwGlVoucher> selectByKey(String key);

	List<CwGlVoucher> selectForSettle(@Param("pkGlorgbook") String pkGlorgbook, @Param("period") String period);

	List<CwGlVoucher> selectIsSeries(@Param("pkGlorgbook") String pkGlorgbook, @Param("period") String period);

	int insertForInitbuild(CwGlVoucher cwGlVoucher);

	List<CwGlVoucherWeb> selectVoucherForTransfer(@Param("pkGlorgbook") String pkGlorgbook, @Param("period") String period, @Param("pkVoucherty") String pkVoucherty);

	List<String> selectFqmjbh(@Param("pkGlorgbook") String pkGlorgbook ,@Param("period") String period);

	/**
	 * Reads a single row into a map from column name to value, so the statement must return at
	 * most one row. The parameter is bound with the spelling falg, and the XML has to use that
	 * same spelling.
	 */
	Map<String, Integer> searchCwGlVoucherCount(@Param("useState") String useState,
			@Param("vouchertype") String vouchertype, @Param("falg") String falg,
			@Param("pkGlorgbook") String pkGlorgbook, @Param("period") String period, @Param("fqmc") String fqmc);

	List<CwGlVoucherAndName> searchCwGlVoucherTodayAdd();

	/**
	 * The second argument, named cwGlVoucherAndLike in Java, is bound as pkVoucherty. The string
	 * list is bound as list.
	 */
	List<CwGlVoucherWeb> searchVoucherDetailForSerialNo(@Param("list") List<String> fqmjbhList,
			@Param("pkVoucherty") String cwGlVoucherAndLike);

	Map<String, Long> searchDebitANdCredit(CwGlVoucherAndLike param);

	Map<String, Long> sumDebitANdCredit(CwGlVoucherAndLike param);

	Map<String, Long> sumDebitANdCreditByLike(CwGlVoucherAndLike param);

	List<CwGlDetail> selectCwGlDetailInfoByPkVoucher(String voucher);

	int updateUserStateForTwo(@Param("list") List<CwGlVoucher> param1);

	/**
	 * Returns a boxed Long, so an empty result comes back as null instead of throwing. Callers
	 * need a null check before unboxing.
	 */
	Long selectIsExistsVoucherForGlorgbook(@Param("pkGlorgbook") String pk_glorgbook);

	List<CwGlVoucher> selectVoucherForBatch(@Param("list") List<String> pkList);

	int updateCwGlVoucherForBatch(Map<String, Object> params);

	List<String> searchVoucherPkByFlowId(@Param("lcslywbh") String lcslywbh,@Param("bxlx") String bxlx);

	List<CwGlVoucher> searchVoucherByBatchNo(@Param("cwBdVouchtemp") CwBdVouchtemp cwBdVouchtemp, @Param("cwGlVoucherTempRequest") CwGlVoucherTempRequest cwGlVoucherTempRequest);

	int insertVoucherBatch(@Param("list") List<CwGlVoucher> cwGlVoucherList);

	List<CwGlVoucherWeb> searchVoucherDetailForXtzxmbh(@Param("xtzxmbh") String xtzxmbh, @Param("dateTime") String dateTime);

	List<String> searchFinVoucherPk(@Param("list") List<String> pkTransfers);

}
