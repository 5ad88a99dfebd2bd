/*
 * Turns a group of funds-flow records into one balanced accounting voucher, then optionally audits
 * and signs it. createVoucherForSpecialThree checks the first record and resolves the ledger book,
 * period and subject scheme from it. It builds one detail line per record with its auxiliary
 * values, checks that debit equals credit, takes the next voucher number and saves through
 * CwGlVoucherService. On success it stamps the serial records with the voucher pk, writes a
 * CwBdRelation row and passes the same map to automaticAuditAndSign, which gates auditing and
 * signing on parametric codes "1001" and "1002". Failures come back as a RestfulResponse with code
 * 0 and a status-code message rather than as exceptions.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdAccassitemMapper;
import com.fenrivan.finance.main.dao.CwBdAccountingMapper;
import com.fenrivan.finance.main.dao.CwBdAccsubjMapper;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdParametricMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.dao.CwBdRelationMapper;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.domain.CwBdAccounting;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdParametric;
import com.fenrivan.finance.main.domain.CwBdRelation;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.model.CwGlDetailWeb;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.service.CwGlVoucherService;
import com.fenrivan.finance.main.service.CwGlVouchermaxnoService;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean with field-injected collaborators; it keeps no per-call state in fields.
 */
@Service
public class FinanceForThirdServiceImple implements FinanceForThirdService {

	private static final Logger log = LoggerFactory.getLogger(FinanceForThirdServiceImple.class);

	/**
	 * Used only to build the meta part of each response through MetaDataUtil.getMeta.
	 */
	@Autowired
	private Tracer tracer;

	@Autowired
	private CwBdGlorgbookMapper cwBdGlorgbookMapper;

	@Autowired
	CwBdAccsubjMapper cwBdAccsubjMapper;

	@Autowired
	CwGlVoucherService cwGlVoucherService;

	@Autowired
	CwBdRelationMapper cwBdRelationMapper;

	@Autowired
	CwBdParametricMapper cwBdParametricMapper;

	@Autowired
	CwBdAccountingMapper cwBdAccountingMapper;

	@Autowired
	CwBdAccassitemMapper cwBdAccassitemMapper;

	@Autowired
	CwBdRecordSerialMapper cwBdRecordSerialMapper;

	@Autowired
	CwGlVouchermaxnoService cwGlVouchermaxnoService;

	/**
	 * @Description 自动审核签字
	 * @param addCwGlVoucher
	 * @param cwGlVoucherWeb
	 * @param userId
	 * @param map
	 * @return
	 */
	private RestfulResponse<Object, CurrencyMeta> automaticAuditAndSign(RestfulResponse<Object, CurrencyMeta> addCwGlVoucher, CwGlVoucherWeb cwGlVoucherWeb,
			String userId, Map<String, Object> map) {
		// Both switches are read up front, but sign is only consulted after auditing is enabled
		// and the audit update succeeded, so signing never happens without auditing.
		CwBdParametric audit = cwBdParametricMapper.searchCwBdParametricByCode("1001");
		CwBdParametric sign = cwBdParametricMapper.searchCwBdParametricByCode("1002");
		// Auditing runs only when the parameter row exists and its value is exactly "1"; otherwise
		// the method goes straight to the success response.
		if (audit != null && audit.getParametricValue().equals("1")) {
			// The first accounting row found for the user supplies both the audit and sign pks; an
			// empty result fails with code 0.
			List<CwBdAccounting> selectCwBdAccountingByLikes = cwBdAccountingMapper.selectCwBdAccountingByLikes(userId);
			if (selectCwBdAccountingByLikes.isEmpty()) {
				return new RestfulResponse(0, FinanceStatusCode.GET_ACCOUNTING_ERROR.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.GET_ACCOUNTING_ERROR));
			}
			CwGlVoucher cwGlVoucher = new CwGlVoucher();
			// The data of the add response is the new voucher's pk, so the web model now
			// identifies the saved voucher for the batch update.
			cwGlVoucherWeb.setPkVoucher((String) addCwGlVoucher.getData());
			cwGlVoucherWeb.setPkAudit(selectCwBdAccountingByLikes.get(0).getPkAudit());
			cwGlVoucherWeb.setPkSign(selectCwBdAccountingByLikes.get(0).getPkSign());
			// Spring copies same-named readable properties from the web model onto the entity,
			// carrying over the pk, audit and sign values set just above.
			BeanUtils.copyProperties(cwGlVoucherWeb, cwGlVoucher);
			List<CwGlVoucher> cwGlVouchers = new ArrayList<CwGlVoucher>();
			cwGlVouchers.add(cwGlVoucher);
			final RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByPkForBatch = cwGlVoucherService
					.updateCwGlVoucherByPkForBatch(cwGlVouchers);
			// A code of 0 from the batch update is passed back unchanged, and the serial records
			// are not flagged as audited.
			if (0 == updateCwGlVoucherByPkForBatch.getCode()) {
				return updateCwGlVoucherByPkForBatch;
			} else {
				// The caller's map still holds pkVoucher, the serial pk list, batch number and
				// trade code, so this update writes to the same serial records with the audit flag
				// added.
				map.put("isaudit", "1");
				cwBdRecordSerialMapper.updateRecordByserialNoForBatch(map);
				// Signing needs parameter "1002" set to "1"; the map keeps isaudit, so the next
				// update records both flags.
				if (sign != null && "1".equals(sign.getParametricValue())) {
					final RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForBookingBatch = cwGlVoucherService
							.updateCwGlVoucherForBookingBatch(cwGlVouchers);
					if (0 == updateCwGlVoucherForBookingBatch.getCode()) {
						return updateCwGlVoucherForBookingBatch;
					} else {
						map.put("issign", "1");
						cwBdRecordSerialMapper.updateRecordByserialNoForBatch(map);
					}
				}
			}
		}
		// Reached when auditing is off, or when the audit and any enabled signing both succeeded.
		return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * @Description 创建凭证(特殊三类) 多条流水合生成一张凭证
	 * @param fundsFlowInfoList 多条流水
	 * @param voucherRequestInfo 前台请求参数
	 * @param cwBdScenario 场景
	 * @param serialPkList 流水pk集合
	 * @return 创建凭证 Msg
	 */
	private RestfulResponse<Object, CurrencyMeta> createVoucherForSpecialThree(List<FundsFlowInfo> fundsFlowInfoList,
			VoucherRequestInfo voucherRequestInfo, CwBdScenario cwBdScenario, List<String> serialPkList) {
		// Header data (ledger book, preparer, occurrence date, product number) comes only from the
		// first record; the list must be non-empty, and the other records are not checked against
		// these values.
		FundsFlowInfo fundsFlowInfo = fundsFlowInfoList.get(0);
		// A non-null result from chackData is an error text and is put in front of the
		// server-check message.
		if (fundsFlowInfo.chackData() != null)
			return new RestfulResponse(0, fundsFlowInfo.chackData() + SysStatusCode.SERVER_CHECK_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_CHECK_ERROR));
		CwBdGlorgbook cwBdGlorgbook = this.cwBdGlorgbookMapper.selectByXtzxmbh(fundsFlowInfo.getXtzxmbh());
		if (cwBdGlorgbook == null) {
			return new RestfulResponse(0, FinanceStatusCode.GLORGBOOK_MISMATCH.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_MISMATCH));
		}
		// The preparer id is read through the scenario and reused as voucher preparer, relation
		// creator and the user for the accounting lookup during auditing.
		String userId = (String) getFieldValue(fundsFlowInfo, cwBdScenario, "lrry");
		// The period is first derived from the requested prepare date, then passed with the book
		// pk to getPeriod; that result serves both the voucher and the max-number lookup.
		String periodNow = FinanceDateUtil.getPeriod(voucherRequestInfo.getPreparedate());
		String period = getPeriod(cwBdGlorgbook.getPkGlorgbook(), periodNow);
		String pkSubjscheme = cwBdGlorgbook.getPkSubjscheme();

		CwGlVoucherWeb cwGlVoucherWeb = new CwGlVoucherWeb();
		cwGlVoucherWeb.setFqmjbh(fundsFlowInfo.getFqcpbh());
		// jysj is preferred; transTime is used only when jysj is null.
		cwGlVoucherWeb.setOccDate(fundsFlowInfo.getJysj() == null ? fundsFlowInfo.getTransTime() : fundsFlowInfo.getJysj());
		cwGlVoucherWeb.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
		cwGlVoucherWeb.setPkVoucherty("2");
		cwGlVoucherWeb.setVouchertype("1");
		cwGlVoucherWeb.setPkPrepared(userId);
		cwGlVoucherWeb.setPreparedate(voucherRequestInfo.getPreparedate());
		cwGlVoucherWeb.setPeriod(period);
		cwGlVoucherWeb.setPkSystem("01");
		cwGlVoucherWeb.setAbstracts(cwBdScenario.getJycjmc());
		cwGlVoucherWeb.setTradecode(voucherRequestInfo.getTradeCode());
		List<CwGlDetailWeb> cwGlDetailList = new ArrayList<CwGlDetailWeb>();
		for (FundsFlowInfo fundsFlowInfo1 : fundsFlowInfoList) {
			// Each record maps to a subject code through the scenario; a blank code for any record
			// aborts the whole voucher.
			String subjcode = getCwBdVouchtemp(fundsFlowInfo1, cwBdScenario);
			if (StringUtils.isBlank(subjcode)) {
				return new RestfulResponse(0, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH));
			}
			CwBdAccsubj cwBdAccsubj = cwBdAccsubjMapper.selectCwBdAccsubjBySubcode(subjcode, pkSubjscheme);
			CwGlDetailWeb cwGlDetailWeb = new CwGlDetailWeb();
			cwGlDetailWeb.setPkAccsubj(cwBdAccsubj.getPkAccsubj());
			cwGlDetailWeb.setSubjcode(subjcode);
			cwGlDetailWeb.setSubjname(cwBdAccsubj.getSubjname());
			cwGlDetailWeb.setPkCurrtype(fundsFlowInfo1.getBzdm());
			cwGlDetailWeb.setAbstracts(cwBdScenario.getJycjmc());
			// zjfx "2" puts jyfe on the debit side and "1" on the credit side, with original and
			// local amounts equal, so no conversion is applied. Example: jyfe 100.00 with zjfx "2"
			// gives debit 100.00 and credit 0.
			if ("2".equals(fundsFlowInfo1.getZjfx())) {
				cwGlDetailWeb.setDebitamount(fundsFlowInfo1.getJyfe());
				cwGlDetailWeb.setLocaldebitamount(fundsFlowInfo1.getJyfe());
				cwGlDetailWeb.setCreditamount(new BigDecimal("0"));
				cwGlDetailWeb.setLocalcreditamount(new BigDecimal("0"));

			} else if ("1".equals(fundsFlowInfo1.getZjfx())) {
				cwGlDetailWeb.setDebitamount(new BigDecimal("0"));
				cwGlDetailWeb.setLocaldebitamount(new BigDecimal("0"));
				cwGlDetailWeb.setCreditamount(fundsFlowInfo1.getJyfe());
				cwGlDetailWeb.setLocalcreditamount(fundsFlowInfo1.getJyfe());
			}
			List<CwGlFreevalue> cwGlFreevalueList = new ArrayList<CwGlFreevalue>();
			// Auxiliary items configured for this subject in the scheme; setCwBdAccassitemList
			// fills the freevalue list from the record and returns non-null text when a value is
			// missing.
			List<CwBdAccassitem> searchPkAccassitemList = cwBdAccassitemMapper.searchPkAccassitemList(pkSubjscheme,
					cwBdAccsubj.getPkAccsubj());

			String reString = setCwBdAccassitemList(fundsFlowInfo1, searchPkAccassitemList, cwGlFreevalueList);
			if (reString != null) {
				return new RestfulResponse(0, reString + FinanceStatusCode.ASSVALUE_IS_NULL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.ASSVALUE_IS_NULL));
			}
			cwGlDetailWeb.setCwGlFreevalueList(cwGlFreevalueList);

			// Lines with zero on both sides are dropped rather than saved; if every line is
			// dropped the voucher is refused below.
			if (cwGlDetailWeb.getLocalcreditamount().compareTo(BigDecimal.ZERO) != 0
					|| cwGlDetailWeb.getLocaldebitamount().compareTo(BigDecimal.ZERO) != 0) {
				cwGlDetailList.add(cwGlDetailWeb);
			}
		}

		if (cwGlDetailList.size() == 0) {
			return new RestfulResponse(0, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL));
		}
		// Totals use the local amounts, and each kept line also receives the book pk and prepare
		// date here, which the first loop did not set.
		BigDecimal totaldebit = new BigDecimal("0");
		BigDecimal totalcredit = new BigDecimal("0");

		for (CwGlDetailWeb cwGlDetailWeb : cwGlDetailList) {
			totaldebit = totaldebit.add(cwGlDetailWeb.getLocaldebitamount());
			totalcredit = totalcredit.add(cwGlDetailWeb.getLocalcreditamount());
			cwGlDetailWeb.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
			cwGlDetailWeb.setPreparedate(voucherRequestInfo.getPreparedate());
		}

		if (totaldebit.compareTo(totalcredit) != 0) {
			return new RestfulResponse(0, FinanceStatusCode.LOAN_NOT_BALANCE.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.LOAN_NOT_BALANCE));
		}

		cwGlVoucherWeb.setTotaldebit(totaldebit);
		cwGlVoucherWeb.setTotalcredit(totalcredit);
		cwGlVoucherWeb.setCwGlDetailList(cwGlDetailList);

		// The voucher number is the stored maximum for this book and period plus one; a missing
		// row or blank maximum fails before anything is saved.
		CwGlVouchermaxno cwGlVouchermaxno = cwGlVouchermaxnoService.getVoucherMaxNo(cwBdGlorgbook.getPkGlorgbook(), period);
		if (cwGlVouchermaxno == null || StringUtils.isBlank(cwGlVouchermaxno.getMaxno())) {
			return new RestfulResponse(0, FinanceStatusCode.MAXNO_INFO_NOTFOUND.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.MAXNO_INFO_NOTFOUND));
		}
		// Example: maxno "41" parses to 41, and adding 1 then concatenating "" gives voucherno
		// "42".
		String voucherno = Integer.valueOf(cwGlVouchermaxno.getMaxno()).intValue() + 1 + "";

		cwGlVoucherWeb.setVoucherno(voucherno);
		RestfulResponse<Object, CurrencyMeta> addCwGlVoucher = cwGlVoucherService.addCwGlVoucher(cwGlVoucherWeb);
		// Only code 1 counts as success; any other code returns the add response without touching
		// serial records or relations.
		if (1 == addCwGlVoucher.getCode()) {
			// 修改流水数据（凭证pk,错误信息）
			String batchNo = voucherRequestInfo.getBatchNo();
			String tradeCode = voucherRequestInfo.getTradeCode();
			Map<String, Object> map = new HashMap<>();

			// 修改流水
			String pkVoucher = (String) addCwGlVoucher.getData();
			map.put("pkVoucher", pkVoucher);
			// signType "1" and an empty failReason are written to every serial pk in the list,
			// linking them all to the new voucher.
			map.put("signType", "1");
			map.put("list", serialPkList);
			map.put("failReason", StringUtils.EMPTY);
			map.put("batchNo", batchNo);
			map.put("tradecode", tradeCode);
			map.put("updateTime", new Date());
			cwBdRecordSerialMapper.updateRecordByserialNoForBatch(map);

			CwBdRelation cwBdRelation = new CwBdRelation();
			// The relation row links only the first record's id to the voucher, under a
			// snowflake-generated pk.
			cwBdRelation.setPkRelation(SnowflakeIdWorker.getInstance().nextIdString());
			cwBdRelation.setPkSrcbillpk(fundsFlowInfo.getId());
			cwBdRelation.setPkVoucher((String) addCwGlVoucher.getData());
			cwBdRelation.setUseState("1");
			cwBdRelation.setCreateUser(userId);
			cwBdRelation.setCreateTime(new Date());
			cwBdRelationMapper.insert(cwBdRelation);
			// Audit and sign run after the voucher, serial and relation writes; an exception there
			// is only logged and the result of automaticAuditAndSign is not used, so the caller
			// still gets the add response.
			try {
				// 自动审核签字
				automaticAuditAndSign(addCwGlVoucher, cwGlVoucherWeb, userId, map);
			} catch (Exception e) {
				log.error("自动审核记账异常>>>>>>>>>", e);
			}
		}
		// On success the response data is the new voucher pk.
		return addCwGlVoucher;
	}

}
