/*
 * Turns third-party funds-flow records into general-ledger vouchers. Each voucher is built from a
 * template and balanced, numbered, saved and then linked back to its source record. The two
 * handleDailyReference methods choose which templates to apply for a trade code.
 * handleDailyReference also compares the record's amounts with ledger balances that getBlanceInfo
 * sums over a date range, and when they differ it posts a second voucher for the difference.
 * createVoucherInfoDetail does the per-template work and reports failure as a response with code
 * 0. The callers turn any failure into an exception unless the message is DETAIL_ACCOUNT_ISNULL,
 * which they treat as an empty result.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;
import com.fenrivan.common.Shift;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.constant.FinanceDictConsts;
import com.fenrivan.finance.constant.FinanceJymEnum;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.dao.CwBdRelationMapper;
import com.fenrivan.finance.main.dao.CwBdScenarioMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempMapper;
import com.fenrivan.finance.main.dao.CwGlDetailMapper;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRelation;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.domain.CwBdVouchtemp;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.model.BlanceInfoLike;
import com.fenrivan.finance.main.model.CwGlDetailWeb;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.model.MoneyOfInstetstOrFee;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.service.CwGlVoucherService;
import com.fenrivan.finance.main.service.CwGlVouchermaxnoService;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.FinancePublicUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

// Builds and posts vouchers for third-party funds flows: computes balances,
// creates voucher details and assembles the voucher to save.
@Service
public class FinanceForThirdServiceImple implements FinanceForThirdService {

    /**
     * Used only to log failures of the automatic audit step, which are swallowed.
     */
    private static final Logger log = LoggerFactory.getLogger(FinanceForThirdServiceImple.class);

    /**
     * Passed to MetaDataUtil.getMeta so that every response built here carries trace metadata.
     */
    @Autowired
    private Tracer tracer;

    @Autowired
    private CwBdVouchtempMapper cwBdVouchtempMapper;

    @Autowired
    private CwBdGlorgbookMapper cwBdGlorgbookMapper;

    @Autowired
    CwGlVoucherService cwGlVoucherService;

    @Autowired
    CwBdRelationMapper cwBdRelationMapper;

    @Autowired
    CwBdScenarioMapper cwBdScenarioMapper;

    @Autowired
    CwBdRecordSerialMapper cwBdRecordSerialMapper;


    @Autowired
    CwGlDetailMapper cwGlDetailMapper;

    /**
     * Provides the current highest voucher number per org book and period, from which the next
     * number is derived.
     */
    @Autowired
    CwGlVouchermaxnoService cwGlVouchermaxnoService;

    /**
     * Static and concurrent, so one map is shared by every instance and thread. It is read with
     * the key flowType + "flowNo" to find how a flow's serial number is fetched from the flow
     * info.
     */
    private static Map<String, String> cacheMap = new ConcurrentHashMap<String, String>();

    /**
     * Sums three ledger balances over the preparedate range and adds the amounts from
     * moneyOfInstetstOrFee to each, skipping any amount that is null. The first balance is taken
     * debit minus credit and the other two credit minus debit. For example, a first balance of 300
     * with an interest amount of 20 gives blanceSy 320.
     */
    private BlanceInfoLike getBlanceInfo(CwBdGlorgbook cwBdGlorgbook, MoneyOfInstetstOrFee moneyOfInstetstOrFee, String preparedateMinDate, String preparedateMaxDate) {
        List<String> list = new ArrayList<>();
        list.add("113201");
        list.add("122199");
        BigDecimal blance = null;
        BigDecimal blanceSy = null;
        BigDecimal blanceZzs = null;
        BigDecimal blanceFjs = null;
        BlanceInfoLike blanceInfoLike = new BlanceInfoLike();
        blance = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMinDate, preparedateMaxDate, true);
        if (moneyOfInstetstOrFee.getInterestAmount() != null) {
            blanceSy = blance.add(moneyOfInstetstOrFee.getInterestAmount());
        } else {
            blanceSy = blance;
        }
        // The same list object is reused for each query, so it is cleared first; otherwise the
        // earlier codes would be summed into the next balance.
        list.clear();
        list.add("22210601");
        if (moneyOfInstetstOrFee.getTaxAmount() != null) {
            blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMinDate, preparedateMaxDate, false).add(moneyOfInstetstOrFee.getTaxAmount());
        } else {
            blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMinDate, preparedateMaxDate, false);
        }
        list.clear();
        list.add("222110");
        if (moneyOfInstetstOrFee.getAddTaxAmount() != null) {
            blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMinDate, preparedateMaxDate, false).add(moneyOfInstetstOrFee.getAddTaxAmount());
        } else {
            blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMinDate, preparedateMaxDate, false);
        }
        blanceInfoLike.setBlanceFjs(blanceFjs);
        blanceInfoLike.setBlanceZzs(blanceZzs);
        blanceInfoLike.setBlanceSy(blanceSy);
        return blanceInfoLike;
    }

    /**
     * Only for trade code JDJXSRJT with field sfzszzs equal to "1" does this build a voucher from
     * template MB1415. In every other case it returns the initial success response untouched.
     */
    private RestfulResponse<Object, CurrencyMeta> handleDailyReferenceCopy(FundsFlowInfo thirdBusiBenlistInfo, List<FundsFlowInfo> thirdBusiBenlistInfoList, CwBdScenario cwBdScenario, VoucherRequestInfo voucherRequestInfo, List<String> serialPkList) {
        RestfulResponse<Object, CurrencyMeta> res = new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(this.tracer, SysStatusCode.OPERATION_SUCCESS));
        if (voucherRequestInfo.getTradeCode().equals(FinanceJymEnum.JDJXSRJT.code()) && "1".equals(getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "sfzszzs"))) {
            res = createVoucherInfoDetail(thirdBusiBenlistInfo, thirdBusiBenlistInfoList, cwBdScenario, "MB1415", voucherRequestInfo, serialPkList);
        }
        // A code-0 result aborts the flow through throwNewException, except an empty detail list,
        // which is passed back as a normal result.
        if (0 == res.getCode().intValue() && !FinanceStatusCode.DETAIL_ACCOUNT_ISNULL.message().equals(res.getMsg())) {
            throwNewException(res);
        }
        return res;
    }

    /**
     * For JDJXSRJT, the record's sy is compared with the ledger's blanceSy. If they are equal,
     * only the MB1415 voucher is made (when sfzszzs is "1"). Otherwise the MB1415 voucher is built
     * from the ledger's zzs and fjs balances, and the differences are posted with the scenario's
     * templates. For JDJXFYZCJT, a difference between transAmount and blanceFy is posted the same
     * way.
     */
    private RestfulResponse<Object, CurrencyMeta> handleDailyReference(FundsFlowInfo thirdBusiBenlistInfo, List<FundsFlowInfo> thirdBusiBenlistInfoList, CwBdScenario cwBdScenario, VoucherRequestInfo voucherRequestInfo, List<String> serialPkList, CwBdGlorgbook cwBdGlorgbook, BlanceInfoLike blanceInfoLike) {
        RestfulResponse<Object, CurrencyMeta> res = new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(this.tracer, SysStatusCode.OPERATION_SUCCESS));

        if (voucherRequestInfo.getTradeCode().equals(FinanceJymEnum.JDJXSRJT.code())) {
            List<String> vouchPkList = new ArrayList<>();
            // compareTo ignores scale, so an sy of 100.00 counts as equal to a balance of 100.
            if (thirdBusiBenlistInfo.getSy().compareTo(blanceInfoLike.getBlanceSy()) == 0) {
                if ("1".equals(getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "sfzszzs"))) {
                    res = createVoucherInfoDetail(thirdBusiBenlistInfo, thirdBusiBenlistInfoList, cwBdScenario, "MB1415", voucherRequestInfo, serialPkList);
                }
            } else {

                if ("1".equals((String) getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "sfzszzs"))) {
                    FundsFlowInfo newVal = new FundsFlowInfo();
                    BeanUtils.copyProperties(thirdBusiBenlistInfo, newVal);
                    newVal.setZzs(blanceInfoLike.getBlanceZzs());
                    newVal.setFjs(blanceInfoLike.getBlanceFjs());
                    res = createVoucherInfoDetail(newVal, thirdBusiBenlistInfoList, cwBdScenario, "MB1415", voucherRequestInfo, serialPkList);
                }
                // Each difference is the record amount minus the ledger balance. For example, sy
                // 120 against blanceSy 100 gives syCe 20, and a record below the balance gives a
                // negative difference.
                BigDecimal syCe = thirdBusiBenlistInfo.getSy().subtract(blanceInfoLike.getBlanceSy());
                BigDecimal fjsCe = thirdBusiBenlistInfo.getFjs().subtract(blanceInfoLike.getBlanceFjs());
                BigDecimal zzsCe = thirdBusiBenlistInfo.getZzs().subtract(blanceInfoLike.getBlanceZzs());
                FundsFlowInfo newFlowInfo = new FundsFlowInfo();
                BeanUtils.copyProperties(thirdBusiBenlistInfo, newFlowInfo);
                newFlowInfo.setSy(syCe);
                newFlowInfo.setZzs(zzsCe);
                newFlowInfo.setFjs(fjsCe);
                // The copy carries the differences and has sfgz forced to "0". The original record
                // stays unchanged for the other steps.
                newFlowInfo.setSfgz("0");
                // The template codes come from the scenario looked up by the trade code, while
                // createVoucherInfoDetail still receives the caller's cwBdScenario.
                CwBdScenario cwBdScenarioRes = this.cwBdScenarioMapper.selectByJym(FinanceJymEnum.JDJXSRJT.code());
                String pkVouch = getCwBdVouchtemp(thirdBusiBenlistInfo, cwBdScenarioRes);
                // The template field may list several codes separated by commas, for example
                // "A,B", and each code yields its own createVoucherInfoDetail call on the same
                // difference record.
                String[] pkArray = pkVouch.split(",");
                RestfulResponse<Object, CurrencyMeta> res2 = null;
                for (String pk : pkArray) {
                    res2 = createVoucherInfoDetail(newFlowInfo, thirdBusiBenlistInfoList, cwBdScenario, pk, voucherRequestInfo, serialPkList);
                    // Any real failure stops the loop at once with a fatal throw. res2 ends up
                    // holding the result of the last template.
                    if (0 == res2.getCode().intValue() && !FinanceStatusCode.DETAIL_ACCOUNT_ISNULL.message().equals(res2.getMsg())) {
                        Shift.fatalThrow(SysStatusCode.OPERATION_FAIL);
                    }
                }
                // A failing MB1415 result in res is kept, so the check below still throws on it. A
                // success or empty-detail result is replaced by the last template's outcome.
                if (res == null || 1 == res.getCode().intValue() || FinanceStatusCode.DETAIL_ACCOUNT_ISNULL.message().equals(res.getMsg())) {
                    res = res2;
                }
            }
        }
        if (voucherRequestInfo.getTradeCode().equals(FinanceJymEnum.JDJXFYZCJT.code())) {
            String fylx = (String) getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "fylx");
            // The fee type must be non-blank and listed in FinanceDictConsts.FYLX.ALLFYLX, or no
            // difference voucher is made.
            if (StringUtils.isNoneBlank(fylx) && ArrayUtils.contains(FinanceDictConsts.FYLX.ALLFYLX, fylx)) {
                if (thirdBusiBenlistInfo.getTransAmount().compareTo(blanceInfoLike.getBlanceFy()) != 0) {
                    BigDecimal syCe = thirdBusiBenlistInfo.getTransAmount().subtract(blanceInfoLike.getBlanceFy());
                    FundsFlowInfo newFlowInfo = new FundsFlowInfo();
                    BeanUtils.copyProperties(thirdBusiBenlistInfo, newFlowInfo);
                    // Only the difference is posted, with isAppraise set to "0". For example,
                    // transAmount 50 against blanceFy 45 posts 5.
                    newFlowInfo.setTransAmount(syCe);
                    newFlowInfo.setIsAppraise("0");
                    CwBdScenario cwBdScenarioRes = this.cwBdScenarioMapper.selectByJym(FinanceJymEnum.JDJXFYZCJT.code());
                    String pkVouch = getCwBdVouchtemp(thirdBusiBenlistInfo, cwBdScenarioRes);
                    res = createVoucherInfoDetail(newFlowInfo, thirdBusiBenlistInfoList, cwBdScenario, pkVouch, voucherRequestInfo, serialPkList);
                }
            }
        }
        // Same rule as in handleDailyReferenceCopy: only a code-0 result other than
        // DETAIL_ACCOUNT_ISNULL raises an exception.
        if (0 == res.getCode().intValue() && !FinanceStatusCode.DETAIL_ACCOUNT_ISNULL.message().equals(res.getMsg())) {
            throwNewException(res);
        }
        return res;
    }

    /**
     * Same side rule as getBlanceCount, but over the org book's whole history with no date bounds.
     * The mapper's result must contain both jieSum and daiSum.
     */
    private BigDecimal getSubBlance(String pkGlorgbook, List<String> list, boolean isJie) {
        Map<String, Object> map = new HashMap<>();
        map.put("list", list);
        map.put("pkGlorgbook", pkGlorgbook);
        Map<String, BigDecimal> subBalanceCount = this.cwGlDetailMapper.subBalanceCount(map);
        BigDecimal blance;
        if (isJie) {
            blance = subBalanceCount.get("jieSum").subtract(subBalanceCount.get("daiSum"));
        } else {
            blance = subBalanceCount.get("daiSum").subtract(subBalanceCount.get("jieSum"));
        }
        return blance;
    }

    /**
     * isJie picks the sign of the balance. With jieSum 500 and daiSum 200, true gives 300 and
     * false gives -300. The date strings are passed to the query unchanged.
     */
    private BigDecimal getBlanceCount(String pkGlorgbook, List<String> list, String preparedateMin, String preparedateMax, boolean isJie) {
        Map<String, Object> map = new HashMap<>();
        map.put("list", list);
        map.put("pkGlorgbook", pkGlorgbook);
        map.put("preparedateMin", preparedateMin);
        map.put("preparedateMax", preparedateMax);
        Map<String, BigDecimal> subBalanceCount = this.cwGlDetailMapper.searchBalanceCount(map);
        BigDecimal blance;
        if (isJie) {
            blance = subBalanceCount.get("jieSum").subtract(subBalanceCount.get("daiSum"));
        } else {
            blance = subBalanceCount.get("daiSum").subtract(subBalanceCount.get("jieSum"));
        }
        return blance;
    }

    /**
     * Builds, balances, numbers and saves one voucher for one template code, then marks the serial
     * records, writes the source-to-voucher relation and attempts the automatic audit. Every check
     * before the save returns a code-0 response instead of throwing, so nothing is written when a
     * template, org book, detail or number is missing.
     */
    private RestfulResponse<Object, CurrencyMeta> createVoucherInfoDetail(FundsFlowInfo thirdBusiBenlistInfo, List<FundsFlowInfo> thirdBusiBenlistInfoList, CwBdScenario cwBdScenario, String pkVouchtemp, VoucherRequestInfo voucherRequestInfo, List<String> serialPkList) {
        /** 查询凭证模板 start **/
        CwBdVouchtemp cwBdVouchtemp = this.cwBdVouchtempMapper.selectByCode(pkVouchtemp);
        if (cwBdVouchtemp == null) {
            return new RestfulResponse(0, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH.message(), MetaDataUtil.getMeta(this.tracer, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH));
        }
        /** 查询凭证模板 end **/

        /** 查询总账组织账簿档案 start**/
        CwBdGlorgbook cwBdGlorgbook = this.cwBdGlorgbookMapper.selectByXtzxmbh((String) getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "xtzxmbh"));
        if (cwBdGlorgbook == null) {
            return new RestfulResponse(0, FinanceStatusCode.GLORGBOOK_MISMATCH.message(), MetaDataUtil.getMeta(this.tracer, FinanceStatusCode.GLORGBOOK_MISMATCH));
        }
        /** 查询总账组织账簿档案 end**/

        /** 获取凭证参数 start**/
        String userId = (String) getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "lrry");
        // The period comes from the request's preparedate and is then passed with the org book to
        // getPeriod, whose result is used for both the voucher and its number lookup.
        String periodNow = FinanceDateUtil.getPeriod(voucherRequestInfo.getPreparedate());
        String period = getPeriod(cwBdGlorgbook.getPkGlorgbook(), periodNow);
        /** 获取凭证参数 end**/

        /** 生成凭证 start**/
        CwGlVoucherWeb cwGlVoucherWeb = new CwGlVoucherWeb();
        String fqmjbh = (String) getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "fqmjbh");
        cwGlVoucherWeb.setFqmjbh(fqmjbh);
        cwGlVoucherWeb.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
        cwGlVoucherWeb.setPkVoucherty(cwBdVouchtemp.getPkVouchertype());
        // MRJT and MRJTFY always use system "04". DKTZHCZJ, JDJXSRJT and JDJXSRDZ use "05" when
        // the record's sjly is "05". Every other case takes the template's srcsystem.
        if (FinanceJymEnum.MRJT.code().equals(cwBdScenario.getJym()) || FinanceJymEnum.MRJTFY.code().equals(cwBdScenario.getJym())) {
            cwGlVoucherWeb.setPkSystem("04");
        } else {
            if (FinanceJymEnum.DKTZHCZJ.code().equals(cwBdScenario.getJym())) {
                if ("05".equals(thirdBusiBenlistInfo.getSjly())) {
                    cwGlVoucherWeb.setPkSystem("05");
                } else {
                    cwGlVoucherWeb.setPkSystem(cwBdVouchtemp.getSrcsystem());
                }
            } else if (FinanceJymEnum.JDJXSRJT.code().equals(cwBdScenario.getJym())) {
                if ("05".equals(thirdBusiBenlistInfo.getSjly())) {
                    cwGlVoucherWeb.setPkSystem("05");
                } else {
                    cwGlVoucherWeb.setPkSystem(cwBdVouchtemp.getSrcsystem());
                }
            } else if (FinanceJymEnum.JDJXSRDZ.code().equals(cwBdScenario.getJym())) {
                if ("05".equals(thirdBusiBenlistInfo.getSjly())) {
                    cwGlVoucherWeb.setPkSystem("05");
                } else {
                    cwGlVoucherWeb.setPkSystem(cwBdVouchtemp.getSrcsystem());
                }
            } else {
                cwGlVoucherWeb.setPkSystem(cwBdVouchtemp.getSrcsystem());
            }
        }


        cwGlVoucherWeb.setVouchertype("1");
        cwGlVoucherWeb.setPkPrepared(userId);
        cwGlVoucherWeb.setPreparedate(voucherRequestInfo.getPreparedate());
        cwGlVoucherWeb.setPeriod(period);
        String abstracts = getAbstracts(thirdBusiBenlistInfo, cwBdScenario, cwBdVouchtemp.getAbstracts());
        cwGlVoucherWeb.setAbstracts(abstracts);
        cwGlVoucherWeb.setOccDate((Date) getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "jysj"));
        cwGlVoucherWeb.setTradecode(voucherRequestInfo.getTradeCode());

        /** 生成单据 start**/
        List<CwGlDetailWeb> cwGlDetailList = new ArrayList<CwGlDetailWeb>();
        // getDetailInfo fills cwGlDetailList in place. A code-0 result from it is returned as is,
        // before the list is inspected.
        RestfulResponse<Object, CurrencyMeta> detailInfo = getDetailInfo(cwGlVoucherWeb, cwGlDetailList, thirdBusiBenlistInfo, thirdBusiBenlistInfoList, cwBdScenario, cwBdVouchtemp);
        if (0 == detailInfo.getCode().intValue()) {
            return detailInfo;
        }
        // An empty detail list is reported with DETAIL_ACCOUNT_ISNULL, the one failure that the
        // handleDailyReference methods let through.
        if (cwGlDetailList.size() == 0) {
            return new RestfulResponse(0, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL.message(), MetaDataUtil.getMeta(this.tracer, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL));

        }
        BigDecimal totaldebit = new BigDecimal("0");
        BigDecimal totalcredit = new BigDecimal("0");
        // The loop totals both sides and also stamps the org book and preparedate on each detail,
        // so the details always match the voucher header.
        for (CwGlDetailWeb cwGlDetailWeb : cwGlDetailList) {
            totaldebit = totaldebit.add(cwGlDetailWeb.getLocaldebitamount());
            totalcredit = totalcredit.add(cwGlDetailWeb.getLocalcreditamount());
            cwGlDetailWeb.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
            cwGlDetailWeb.setPreparedate(voucherRequestInfo.getPreparedate());
        }
        // Debit and credit totals must match under compareTo. For example, 10.00 and 10 balance,
        // while 10 and 9.99 return LOAN_NOT_BALANCE.
        if (totaldebit.compareTo(totalcredit) != 0) {
            return new RestfulResponse(0, FinanceStatusCode.LOAN_NOT_BALANCE.message(), MetaDataUtil.getMeta(this.tracer, FinanceStatusCode.LOAN_NOT_BALANCE));
        }
        cwGlVoucherWeb.setTotaldebit(totaldebit);
        cwGlVoucherWeb.setTotalcredit(totalcredit);
        cwGlVoucherWeb.setCwGlDetailList(cwGlDetailList);
        /** 生成单据 end**/
        CwGlVouchermaxno cwGlVouchermaxno = this.cwGlVouchermaxnoService.getVoucherMaxNo(cwBdGlorgbook.getPkGlorgbook(), period);
        // Without a stored maximum number for this org book and period, no number can be given, so
        // the voucher is not saved.
        if (cwGlVouchermaxno == null || StringUtils.isBlank(cwGlVouchermaxno.getMaxno())) {
            return new RestfulResponse(0, FinanceStatusCode.MAXNO_INFO_NOTFOUND.message(), MetaDataUtil.getMeta(this.tracer, FinanceStatusCode.MAXNO_INFO_NOTFOUND));
        }
        // The next number is the stored maximum plus one, as a decimal string. For example, maxno
        // "41" gives "42". A maxno that is not an integer makes Integer.valueOf throw.
        String voucherno = (Integer.valueOf(cwGlVouchermaxno.getMaxno()).intValue() + 1) + "";
        cwGlVoucherWeb.setVoucherno(voucherno);


        RestfulResponse<Object, CurrencyMeta> addCwGlVoucher = this.cwGlVoucherService.addCwGlVoucher(cwGlVoucherWeb);

        // Follow-up writes happen only when the save returns code 1. Any other result goes back to
        // the caller unchanged.
        if (1 == addCwGlVoucher.getCode().intValue()) {
            Map<String, Object> map = new HashMap<>();
            String pkVoucher = (String) addCwGlVoucher.getData();
            String serialNo = (String) FinancePublicUtil.getMethodValueNoexc(thirdBusiBenlistInfo, cacheMap.get(cwBdScenario.getFlowType() + "flowNo"));
            List<String> voucherList = this.cwBdRecordSerialMapper.selectCwBdRecordSerialByBatchNo(voucherRequestInfo.getBatchNo(), cwBdScenario.getJym(), serialNo);
            // When exactly one non-blank voucher key is already recorded for this batch, trade
            // code and serial number, the new key is appended with a comma. For example, "V1"
            // becomes "V1,V2".
            if (voucherList.size() == 1 && StringUtils.isNoneBlank(voucherList.get(0))) {
                map.put("pkVoucher", voucherList.get(0) + "," + pkVoucher);
            } else {
                map.put("pkVoucher", pkVoucher);
            }
            map.put("list", serialPkList);
            map.put("signType", "1");
            map.put("batchNo", voucherRequestInfo.getBatchNo());
            map.put("tradecode", cwBdScenario.getJym());
            map.put("failReason", "");
            map.put("updateTime", new Date());
            // Marks every serial in serialPkList with signType "1", the combined voucher key and
            // an empty failReason.
            this.cwBdRecordSerialMapper.updateRecordByserialNoForBatch(map);

            CwBdRelation cwBdRelation = new CwBdRelation();
            // The relation row links the template's bill type and the source record's id to the
            // new voucher, with a Snowflake id as its key.
            cwBdRelation.setPkRelation(SnowflakeIdWorker.getInstance().nextIdString());
            cwBdRelation.setPkSrcbilltype(cwBdVouchtemp.getPkBilltype());
            cwBdRelation.setPkSrcbillpk(thirdBusiBenlistInfo.getId());
            cwBdRelation.setPkVoucher((String) addCwGlVoucher.getData());
            cwBdRelation.setUseState("1");
            cwBdRelation.setCreateUser(userId);
            cwBdRelation.setCreateTime(new Date());
            this.cwBdRelationMapper.insert(cwBdRelation);


            /**
             * 自动审核记账
             */
            try {
                // An audit failure is only logged, so the saved voucher, the serial update and the
                // relation stay in place, and success is still returned.
                automaticAuditAndSign(addCwGlVoucher, cwGlVoucherWeb, userId, map);
            } catch (Exception e) {
                log.error("自动审核记账异常>>>>>>>>>", e);
            }
            return addCwGlVoucher;
        }
        return addCwGlVoucher;

    }
}
