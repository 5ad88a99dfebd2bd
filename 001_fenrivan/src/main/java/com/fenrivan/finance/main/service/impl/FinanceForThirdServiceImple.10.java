/*
 * Builds general-ledger vouchers from stored voucher templates along two paths. In the first,
 * voucherInfoDetailGydd looks up a template and account book, then picks a preparation date.
 * getDetailInfoGydd and setCwGlDetailWebGydd then fill a shared detail list, one entry per
 * template row. The totals are checked for balance, the voucher is numbered and it is passed to
 * cwGlVoucherService. In the second, addCwGlVoucherBatch copies vouchers, details and free
 * accounting values for each import row by batch number through mapper queries, then records a
 * serial entry. A single CwGlVoucherTempRequest per import row is changed between those queries,
 * so the order in which its fields are set matters.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.dao.CwBdAccsubjMapper;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.dao.CwBdScenarioMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempBMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempFMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempMapper;
import com.fenrivan.finance.main.dao.CwGlDetailMapper;
import com.fenrivan.finance.main.dao.CwGlFreevalueMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordSerial;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.domain.CwBdVouchtemp;
import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import com.fenrivan.finance.main.domain.CwBdVouchtempF;
import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.model.CwGlDetailWeb;
import com.fenrivan.finance.main.model.CwGlVoucherImport;
import com.fenrivan.finance.main.model.CwGlVoucherTempRequest;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.model.FundProjectInfoGydd;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.service.CwGlVoucherService;
import com.fenrivan.finance.main.service.CwGlVouchermaxnoService;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinanceForThirdServiceImple implements FinanceForThirdService {

	/**
	 * Every response built here carries metadata from MetaDataUtil.getMeta, which is given this
	 * tracer.
	 */
	@Autowired
	private Tracer tracer;
	@Autowired
	private CwBdVouchtempMapper cwBdVouchtempMapper;
	@Autowired
	private CwBdGlorgbookMapper cwBdGlorgbookMapper;
	@Autowired
	CwBdVouchtempBMapper cwBdVouchtempBMapper;
	@Autowired
	CwBdAccsubjMapper cwBdAccsubjMapper;
	@Autowired
	CwBdVouchtempFMapper CwBdVouchtempFMapper;
	@Autowired
	CwGlVoucherService cwGlVoucherService;
	@Autowired
	CwGlVoucherMapper cwGlVoucherMapper;
	@Autowired
	CwBdScenarioMapper cwBdScenarioMapper;
	@Autowired
	CwBdRecordSerialMapper cwBdRecordSerialMapper;
	@Autowired
	CwGlDetailMapper cwGlDetailMapper;
	@Autowired
	CwGlVouchermaxnoService cwGlVouchermaxnoService;
	@Autowired
	CwGlFreevalueMapper cwGlFreevalueMapper;

	/**
	 * Assembles one voucher from a template code and a book code and saves it. Each failed check
	 * returns a response with code 0 and a FinanceStatusCode message, so later steps never run.
	 * When every check passes, the result of addCwGlVoucher is returned as it is.
	 */
	private RestfulResponse<Object, CurrencyMeta> voucherInfoDetailGydd(String pkVouchtemp, String xtzxmbh,
			Date preparedate, FundProjectInfoGydd fundProjectInfoGydd) {
		CwBdVouchtemp cwBdVouchtemp = cwBdVouchtempMapper.selectByCode(pkVouchtemp);
		if (cwBdVouchtemp == null) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH));
		}
		CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByXtzxmbh(xtzxmbh);
		if (cwBdGlorgbook == null) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.GLORGBOOK_MISMATCH.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_MISMATCH));
		}
		// The period string is read as year and month. If it cannot be parsed, the current date is
		// used, so the comparison below treats the period as the current month.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
		Date date;
		try {
			date = df.parse(fundProjectInfoGydd.getPkCurrperiod());
		} catch (ParseException e) {
			e.printStackTrace();
			date = new Date();
		}
		// Both dates are reduced to comparable year-month integers. If the period is in the same
		// month as preparedate, the voucher is dated now. If the period comes before that month,
		// it is dated on the last day of the period month; if after, on its first day.
		int dateOne = FinanceDateUtil.getYearMonth(date);
		int dateTwo = FinanceDateUtil.getYearMonth(preparedate);
		Date preparedate1 = new Date();
		if (dateOne == dateTwo) {
			preparedate1 = new Date();
		} else if (dateOne < dateTwo) {
			preparedate1 = FinanceDateUtil.getMonthLastDayDate(fundProjectInfoGydd.getPkCurrperiod());
		} else {
			preparedate1 = FinanceDateUtil.getMonthFirstDay(fundProjectInfoGydd.getPkCurrperiod());
		}

		CwGlVoucherWeb cwGlVoucherWeb = new CwGlVoucherWeb();
		// 设置账簿主键
		cwGlVoucherWeb.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
		// 设置凭证类型编码
		cwGlVoucherWeb.setPkVoucherty(cwBdVouchtemp.getPkVouchertype());
		// 设置系统来源
		cwGlVoucherWeb.setPkSystem(cwBdVouchtemp.getSrcsystem());
		// 设置凭证类型
		cwGlVoucherWeb.setVouchertype("1");
		// 设置制单人
		cwGlVoucherWeb.setPkPrepared(fundProjectInfoGydd.getUserId());
		// 设置制单日期
		cwGlVoucherWeb.setPreparedate(preparedate1);
		// 设置会计期间
		cwGlVoucherWeb.setPeriod(fundProjectInfoGydd.getPkCurrperiod());
		// 设置摘要
		String abstracts = cwBdVouchtemp.getAbstracts();

		cwGlVoucherWeb.setAbstracts(abstracts);
		cwGlVoucherWeb.setOccDate(new Date());
		// getDetailInfoGydd fills this list in place instead of returning it.
		List<CwGlDetailWeb> cwGlDetailList = new ArrayList<CwGlDetailWeb>();
		RestfulResponse<Object, CurrencyMeta> detailInfo = getDetailInfoGydd(cwGlDetailList, fundProjectInfoGydd,
				cwBdVouchtemp);
		// Throughout this class, code 0 marks a failure and code 1 marks success.
		if (0 == detailInfo.getCode()) {
			return detailInfo;
		}
		// The list can be empty even after success, because rows whose local debit and credit are
		// both zero are never added.
		if (cwGlDetailList.size() == 0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL));
		}
		BigDecimal totaldebit = new BigDecimal("0");
		BigDecimal totalcredit = new BigDecimal("0");
		// Each detail also receives the header's book key and preparation date, so the rows match
		// the voucher they belong to.
		for (CwGlDetailWeb cwGlDetailWeb : cwGlDetailList) {
			totaldebit = totaldebit.add(cwGlDetailWeb.getLocaldebitamount());
			totalcredit = totalcredit.add(cwGlDetailWeb.getLocalcreditamount());
			cwGlDetailWeb.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
			cwGlDetailWeb.setPreparedate(preparedate1);
		}

		// compareTo ignores scale, so totals such as 100.0 and 100.00 count as balanced, whereas
		// equals would treat them as different.
		if (totaldebit.compareTo(totalcredit) != 0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.LOAN_NOT_BALANCE.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.LOAN_NOT_BALANCE));
		}
		cwGlVoucherWeb.setTotaldebit(totaldebit);
		cwGlVoucherWeb.setTotalcredit(totalcredit);
		cwGlVoucherWeb.setCwGlDetailList(cwGlDetailList);

		// The voucher number is the stored maximum for this book and period plus one; for example,
		// a maxno of "41" yields "42". A maxno that is not numeric makes Integer.valueOf throw
		// NumberFormatException.
		CwGlVouchermaxno cwGlVouchermaxno = cwGlVouchermaxnoService
				.getVoucherMaxNo(cwBdGlorgbook.getPkGlorgbook(),fundProjectInfoGydd.getPkCurrperiod());
		if (cwGlVouchermaxno == null || StringUtils.isBlank(cwGlVouchermaxno.getMaxno())) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.MAXNO_INFO_NOTFOUND.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.MAXNO_INFO_NOTFOUND));
		}
		String voucherno = Integer.valueOf(cwGlVouchermaxno.getMaxno()) + 1 + "";
		cwGlVoucherWeb.setVoucherno(voucherno);
		RestfulResponse<Object, CurrencyMeta> addCwGlVoucher = cwGlVoucherService.addCwGlVoucher(cwGlVoucherWeb);
		return addCwGlVoucher;

	}

	/**
	 * Loads every row of the template and hands each one to setCwGlDetailWebGydd, which appends a
	 * detail to the shared list.
	 */
	private RestfulResponse<Object, CurrencyMeta> getDetailInfoGydd(List<CwGlDetailWeb> cwGlDetailList,
			FundProjectInfoGydd fundProjectInfoGydd, CwBdVouchtemp cwBdVouchtemp) {
		List<CwBdVouchtempB> cwBdVouchtempBList = cwBdVouchtempBMapper
				.selectByPkVouchtemp(cwBdVouchtemp.getPkVouchtemp());
		RestfulResponse<Object, CurrencyMeta> setCwGlDetailWebGydd = null;
		for (CwBdVouchtempB cwBdVouchtempB : cwBdVouchtempBList) {
			setCwGlDetailWebGydd = setCwGlDetailWebGydd(cwGlDetailList, fundProjectInfoGydd, cwBdVouchtempB);

		}
		// The variable holds only the response from the last template row handled. If there are no
		// template rows it stays null, and success is returned.
		if (setCwGlDetailWebGydd != null && 0 == setCwGlDetailWebGydd.getCode()) {
			return setCwGlDetailWebGydd;
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "\u64cd\u4f5c\u6210\u529f",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Builds one detail line from a template row, using the project balance as the amount and the
	 * row's subject and currency. The line is appended to the list only when one of its local
	 * amounts is non-zero.
	 */
	private RestfulResponse<Object, CurrencyMeta> setCwGlDetailWebGydd(List<CwGlDetailWeb> cwGlDetailList,
			FundProjectInfoGydd fundProjectInfoGydd, CwBdVouchtempB cwBdVouchtempB) {
		CwBdAccsubj cwBdAccsubj = cwBdAccsubjMapper.selectByPrimaryKey(cwBdVouchtempB.getPkAccsubj());
		getParmMapGydd(fundProjectInfoGydd);
		// 用于存放凭证分录的发生额金额数据
		BigDecimal orimoney = fundProjectInfoGydd.getBalance();
		BigDecimal basemoney = fundProjectInfoGydd.getBalance();

		// Both amounts come from the same balance, so a null balance fails here before any detail
		// is built.
		if (null == orimoney || null == basemoney) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.EXP_CALCULATION_FAILURE.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.EXP_CALCULATION_FAILURE));
		}
		CwGlDetailWeb cwGlDetailWeb = new CwGlDetailWeb();
		// 摘要
		String abstracts = cwBdVouchtempB.getAbstracts();

		cwGlDetailWeb.setAbstracts(abstracts);
		// 设置科目主键编码
		cwGlDetailWeb.setPkAccsubj(cwBdAccsubj.getPkAccsubj());
		// 设置科目编码
		cwGlDetailWeb.setSubjcode(cwBdAccsubj.getSubjcode());
		// 设置科目名称
		cwGlDetailWeb.setSubjname(cwBdAccsubj.getSubjname());
		// 设置币种主键编码
		cwGlDetailWeb.setPkCurrtype(cwBdVouchtempB.getPkCurrtype());
		// 根据借贷方向设置金额信息
		if ("1".equals(cwBdVouchtempB.getDirection())) {
			if ("224102".equals(cwBdAccsubj.getSubjcode())) {
				// 设置原币借方发生额
				cwGlDetailWeb.setDebitamount(orimoney);
				// 设置本位币借方发生额
				cwGlDetailWeb.setLocaldebitamount(basemoney);

				// 设置原币贷方发生额
				cwGlDetailWeb.setCreditamount(new BigDecimal("0"));
				// 设置本位币贷方发生额
				cwGlDetailWeb.setLocalcreditamount(new BigDecimal("0"));

			} else {
				// 设置原币借方发生额
				cwGlDetailWeb.setDebitamount(orimoney.multiply(new BigDecimal(-1)));
				// 设置本位币借方发生额
				cwGlDetailWeb.setLocaldebitamount(basemoney.multiply(new BigDecimal(-1)));

				// 设置原币贷方发生额
				cwGlDetailWeb.setCreditamount(new BigDecimal("0"));
				// 设置本位币贷方发生额
				cwGlDetailWeb.setLocalcreditamount(new BigDecimal("0"));
			}
		} else {
			// 设置原币借方发生额
			cwGlDetailWeb.setDebitamount(new BigDecimal("0"));
			// 设置本位币借方发生额
			cwGlDetailWeb.setLocaldebitamount(new BigDecimal("0"));
			// 设置原币贷方发生额
			cwGlDetailWeb.setCreditamount(orimoney.multiply(new BigDecimal(-1)));
			// 设置本位币贷方发生额
			cwGlDetailWeb.setLocalcreditamount(basemoney.multiply(new BigDecimal(-1)));
		}

		// 获取凭证自由核算项

		List<CwGlFreevalue> cwGlFreevalueList = new ArrayList<CwGlFreevalue>();

		// The free accounting items set up for this template row become CwGlFreevalue entries
		// attached to the detail.
		List<CwBdVouchtempF> cwBdVouchtempFList = CwBdVouchtempFMapper
				.selectByPkVouchtempB(cwBdVouchtempB.getPkVouchtempB());

		for (CwBdVouchtempF cwBdVouchtempF : cwBdVouchtempFList) {

			CwGlFreevalue cwGlFreevalue = new CwGlFreevalue();

			// 核算项分类编码
			cwGlFreevalue.setChecktype(cwBdVouchtempF.getPkAccass());
			String methodValue = null;

			if (StringUtils.isBlank(methodValue)) {
				return new RestfulResponse<Object, CurrencyMeta>(0,
						cwBdVouchtempF.getAssvalue() + FinanceStatusCode.ASSVALUE_IS_NULL.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.ASSVALUE_IS_NULL));
			}

			// 核算值
			cwGlFreevalue.setCheckvalue(methodValue);
			cwGlFreevalueList.add(cwGlFreevalue);
		}
		cwGlDetailWeb.setCwGlFreevalueList(cwGlFreevalueList);
		// 过滤本位币借方、贷方金额同时为零的分录
		if (cwGlDetailWeb.getLocalcreditamount().compareTo(BigDecimal.ZERO) != 0
				|| cwGlDetailWeb.getLocaldebitamount().compareTo(BigDecimal.ZERO) != 0) {
			cwGlDetailList.add(cwGlDetailWeb);
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "\u64cd\u4f5c\u6210\u529f",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Builds a one-entry map under the key GHDDKJE that holds the balance, substituting zero when
	 * the balance is null.
	 */
	private Map<String, Object> getParmMapGydd(FundProjectInfoGydd fundProjectInfoGydd) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("GHDDKJE",
				fundProjectInfoGydd.getBalance() == null ? new BigDecimal("0") : fundProjectInfoGydd.getBalance());
		return map;
	};

	/**
	 * Processes each import row on its own. The row's trade code selects a scenario, and its temp
	 * type serves as both the cost type and the voucher type. Vouchers for the row's batch number
	 * are then copied by mapper queries, followed by their details and free values.
	 */
	public RestfulResponse<Object, CurrencyMeta> addCwGlVoucherBatch(List<CwGlVoucherImport> list) {
		list.forEach(cwGlVoucherImport -> {
			CwBdScenario cwBdScenario = cwBdScenarioMapper.selectByJym(cwGlVoucherImport.getTradeCode());
			FundsFlowInfo fundsFlowInfo = new FundsFlowInfo();
			// 赋值成本类型
			fundsFlowInfo.setCostType(cwGlVoucherImport.getTempType());
			// The template code comes from getCwBdVouchtemp, using the cost type set just above
			// and the scenario matched by trade code.
			initScenariofield();
			String cwBdVouchtempKey = getCwBdVouchtemp(fundsFlowInfo, cwBdScenario);
			CwBdVouchtemp cwBdVouchtemp = cwBdVouchtempMapper.selectByCode(cwBdVouchtempKey);
			List<CwBdVouchtempB> cwBdVouchtempBS = cwBdVouchtempBMapper
					.selectByPkVouchtemp(cwBdVouchtemp.getPkVouchtemp());

			// A single request object per import row carries the batch number, source system "01"
			// and voucher type into every later query. Its hasItem, direction and index fields are
			// overwritten before each detail and free-value query.
			CwGlVoucherTempRequest cwGlVoucherTempRequest = new CwGlVoucherTempRequest();
			cwGlVoucherTempRequest.setBatchNo(cwGlVoucherImport.getBatchNo());
			cwGlVoucherTempRequest.setPkSystem("01");
			cwGlVoucherTempRequest.setVoucherType(cwGlVoucherImport.getTempType());
			List<CwGlVoucher> cwGlVouchers = cwGlVoucherMapper.searchVoucherByBatchNo(cwBdVouchtemp,
					cwGlVoucherTempRequest);
			// Details, free values and the serial record are handled only when some voucher rows
			// were found and the batch insert reported at least one row.
			if (cwGlVouchers != null && cwGlVouchers.size() > 0) {
				int i = cwGlVoucherMapper.insertVoucherBatch(cwGlVouchers);
				if (i > 0) {
					cwBdVouchtempBS.forEach(cwBdVouchtempB -> {
						List<CwBdVouchtempF> cwBdVouchtempFS = CwBdVouchtempFMapper
								.selectByPkVouchtempB(cwBdVouchtempB.getPkVouchtempB());
						// hasItem tells the detail query whether this template row has any free
						// accounting items.
						boolean hasItem = true;
						if (cwBdVouchtempFS == null || cwBdVouchtempFS.size() <= 0) {
							hasItem = false;
						}
						cwGlVoucherTempRequest.setHasItem(hasItem);
						cwGlVoucherTempRequest.setDirection(cwBdVouchtempB.getDirection());
						// Index is the 1-based position of the template row; the third row, for
						// example, gives "3".
						cwGlVoucherTempRequest.setIndex(cwBdVouchtempBS.indexOf(cwBdVouchtempB) + 1 + "");
						List<CwGlDetail> cwGlDetails = cwGlDetailMapper.searchCwGlDetailByBatchNo(cwBdVouchtempB,
								cwGlVoucherTempRequest);
						int j = cwGlDetailMapper.insertCwGlDetailBatch(cwGlDetails);
						// Free values are copied only when the detail insert wrote rows and the
						// template row has items.
						if (j > 0 && cwBdVouchtempFS != null && cwBdVouchtempFS.size() > 0) {
							cwBdVouchtempFS.forEach(cwBdVouchtempF -> {
								// The same index field is reused, now holding the 1-based position
								// of the free item, so it replaces the row index set earlier.
								cwGlVoucherTempRequest.setIndex(cwBdVouchtempFS.indexOf(cwBdVouchtempF) + 1 + "");

								List<CwGlFreevalue> cwGlFreevalues = cwGlFreevalueMapper
										.selectCwGlFreevalueBatchByTemp(cwBdVouchtempF, cwGlVoucherTempRequest);
								cwGlFreevalues.forEach(cwGlFreevalue -> {
									if (cwGlFreevalue.getCheckvalue() != null) {
									}
								});
								cwGlFreevalueMapper.insertCwGlFreevalueBatch(cwGlFreevalues);
							});
						}
					});
					// After the vouchers for a batch are inserted, a serial entry with sign type
					// "1" is written, keyed by batch number and trade code, with the temp type
					// passed to the insert.
					CwBdRecordSerial cwBdRecordSerial = new CwBdRecordSerial();
					cwBdRecordSerial.setBatchNo(cwGlVoucherImport.getBatchNo());
					cwBdRecordSerial.setTradecode(cwGlVoucherImport.getTradeCode());
					cwBdRecordSerial.setSignType("1");
					// 添加交易流水
					cwBdRecordSerialMapper.insertCwBdRecordSerialByBatchNo(cwBdRecordSerial, cwGlVoucherImport.getTempType());
				}
			}
		});
		return null;
	}

}
