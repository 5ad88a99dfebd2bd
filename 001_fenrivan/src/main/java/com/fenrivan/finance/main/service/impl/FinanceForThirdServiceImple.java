/*
 * Turns a third-party posting request into accounting vouchers. createVoucherInfo finds the
 * posting scenario for the request's trade code, loads its funds-flow records and registers their
 * serial numbers through FinanceForThirdSupplyService. startCreateVoucher then picks a voucher
 * routine by the scenario's account model. After posting, each serial record gets signType "1" or
 * "0" plus a failure reason: model 5 writes these flow by flow, every other model writes them once
 * for the whole serial list. Responses use code 1 for success and 0 for failure, with meta built
 * from the Brave tracer.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;
import com.alibaba.fastjson.JSONArray;
import com.fenrivan.common.Shift;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.constant.FinanceDictConsts;
import com.fenrivan.finance.constant.FinanceJymEnum;
import com.fenrivan.finance.main.client.BatchTaskMonitorFeignClient;
import com.fenrivan.finance.main.dao.AsDetailContractAssetsMapper;
import com.fenrivan.finance.main.dao.CwBdAccassitemMapper;
import com.fenrivan.finance.main.dao.CwBdAccountingMapper;
import com.fenrivan.finance.main.dao.CwBdAccsubjMapper;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdParametricMapper;
import com.fenrivan.finance.main.dao.CwBdRecordBatchMapper;
import com.fenrivan.finance.main.dao.CwBdRecordGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.dao.CwBdRelationMapper;
import com.fenrivan.finance.main.dao.CwBdScenarioMapper;
import com.fenrivan.finance.main.dao.CwBdScenariofieldMapper;
import com.fenrivan.finance.main.dao.CwBdScenariorelationMapper;
import com.fenrivan.finance.main.dao.CwBdSubjschemeMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempBMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempFMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempMapper;
import com.fenrivan.finance.main.dao.CwGlBalanceMapper;
import com.fenrivan.finance.main.dao.CwGlDetailMapper;
import com.fenrivan.finance.main.dao.CwGlFreevalueMapper;
import com.fenrivan.finance.main.dao.CwGlSettleMapper;
import com.fenrivan.finance.main.dao.CwGlTransferMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.dao.CwGlVouchermaxnoMapper;
import com.fenrivan.finance.main.dao.CwNcAdvanceCostflowMapper;
import com.fenrivan.finance.main.dao.CwNcAdvanceRequestMapper;
import com.fenrivan.finance.main.dao.FinanceForThirdMapper;
import com.fenrivan.finance.main.dao.PmProjectChildMapper;
import com.fenrivan.finance.main.domain.AsDetailContractAssets;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.domain.CwBdAccounting;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdParametric;
import com.fenrivan.finance.main.domain.CwBdRecordGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordSerial;
import com.fenrivan.finance.main.domain.CwBdRelation;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.domain.CwBdScenariofield;
import com.fenrivan.finance.main.domain.CwBdVouchtemp;
import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import com.fenrivan.finance.main.domain.CwBdVouchtempF;
import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.domain.CwNcAdvanceCostflow;
import com.fenrivan.finance.main.domain.CwNcAdvanceRequest;
import com.fenrivan.finance.main.model.BlanceInfoLike;
import com.fenrivan.finance.main.model.CountInstestFeeModel;
import com.fenrivan.finance.main.model.CwGlDetailWeb;
import com.fenrivan.finance.main.model.CwGlVoucherAndName;
import com.fenrivan.finance.main.model.CwGlVoucherImport;
import com.fenrivan.finance.main.model.CwGlVoucherTempRequest;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.model.FundProjectInfoGydd;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.model.FundsFlowInfoGydd;
import com.fenrivan.finance.main.model.MoneyOfInstetstOrFee;
import com.fenrivan.finance.main.model.ThirdPmProjectChild;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.model.XmlxAndBalance;
import com.fenrivan.finance.main.service.CwGlVoucherService;
import com.fenrivan.finance.main.service.CwGlVouchermaxnoService;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.main.service.FinanceForThirdSupplyService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.FinanceExpUtil;
import com.fenrivan.finance.util.FinancePublicUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import com.fenrivan.finance.util.TableColumnName;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

// Builds and posts vouchers for third-party funds flows: computes balances,
// creates voucher details and assembles the voucher to save.
/**
 * Spring service bean with field-injected collaborators; it keeps no per-call state in fields.
 * Dependencies are injected into fields, so the class only works when the Spring container creates
 * it.
 * Service implementation that builds glorgbook records and batches, lists report data,
 * and creates advance requests, cost flows and vouchers.
 */
@Service
public class FinanceForThirdServiceImple implements FinanceForThirdService {

    /**
     * Used only to log failures of the automatic audit step, which are swallowed.
     * Used only to log exceptions that are caught and not rethrown: the auxiliary-value lookup and
     * the automatic audit.
     */
    private static final Logger log = LoggerFactory.getLogger(FinanceForThirdServiceImple.class);
    /**
     * Used here only to build response metadata through MetaDataUtil.getMeta.
     * Passed to MetaDataUtil.getMeta so that every response built here carries trace metadata.
     * Supplies the trace context that MetaDataUtil.getMeta stamps onto every response this class
     * returns.
     * Used only to build the meta part of each response through MetaDataUtil.getMeta.
     * Passed to MetaDataUtil.getMeta whenever response metadata is built.
     * Passed to MetaDataUtil.getMeta to build the meta part of every error response below.
     * Passed to MetaDataUtil.getMeta so each response's meta is built from the current tracing
     * context.
     * Every response built here carries metadata from MetaDataUtil.getMeta, which is given this
     * tracer.
     */
    @Autowired
    private Tracer tracer;
    /**
     * Used only to read the current SysUserInfo from cache under the "sys_user_info:" prefix; that
     * lookup may yield null, and every user-stamping step below checks for it.
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    private CwBdVouchtempMapper cwBdVouchtempMapper;
    @Autowired
    private CwBdGlorgbookMapper cwBdGlorgbookMapper;
    /**
     * Holds the per-book, per-period maximum voucher number, which is read to derive new voucher
     * numbers.
     */
    @Autowired
    CwGlVouchermaxnoMapper cwGlVouchermaxnoMapper;
    @Autowired
    CwBdVouchtempBMapper cwBdVouchtempBMapper;
    @Autowired
    CwBdAccsubjMapper cwBdAccsubjMapper;
    /**
     * The field carries the type's own name, so calls written as
     * CwBdVouchtempFMapper.selectByPkVouchtempB resolve to this injected instance, since Java
     * prefers a variable over a type for an ambiguous simple name.
     * Reads the auxiliary-accounting rows that belong to a template body row.
     */
    @Autowired
    CwBdVouchtempFMapper CwBdVouchtempFMapper;
    @Autowired
    CwGlVoucherService cwGlVoucherService;
    @Autowired
    CwBdRelationMapper cwBdRelationMapper;
    @Autowired
    CwGlSettleMapper cwGlSettleMapper;
    @Autowired
    CwGlVoucherMapper cwGlVoucherMapper;
    @Autowired
    CwBdSubjschemeMapper cwBdSubjschemeMapper;
    @Autowired
    CwGlTransferMapper cwGlTransferMapper;
    @Autowired
    CwBdParametricMapper cwBdParametricMapper;
    @Autowired
    CwBdAccountingMapper cwBdAccountingMapper;
    @Autowired
    CwBdScenarioMapper cwBdScenarioMapper;
    @Autowired
    CwBdScenariorelationMapper cwBdScenariorelationMapper;
    @Autowired
    CwBdAccassitemMapper cwBdAccassitemMapper;
    @Autowired
    AsDetailContractAssetsMapper asDetailContractAssetsMapper;
    @Autowired
    FinanceForThirdMapper financeForThirdMapper;
    @Autowired
    CwBdRecordGlorgbookMapper cwBdRecordGlorgbookMapper;
    @Autowired
    CwBdRecordBatchMapper cwBdRecordBatchMapper;
    /**
     * Updated after a successful save so the serial records listed in serialPkList carry the
     * voucher ids.
     */
    @Autowired
    CwBdRecordSerialMapper cwBdRecordSerialMapper;
    @Autowired
    FinanceForThirdSupplyService financeForThirdSupplyService;
    @Autowired
    CwGlBalanceMapper cwGlBalanceMapper;
    @Autowired
    CwBdScenariofieldMapper cwBdScenariofieldMapper;
    /**
     * Source of both date spans: searchJxksr and searchLastTransTime give the funds-flow span,
     * searchPrepareDate the booked span, each read from the returned map by fixed keys.
     */
    @Autowired
    CwGlDetailMapper cwGlDetailMapper;
    @Autowired
    PmProjectChildMapper PmProjectChildMapper;
    @Autowired
    CwNcAdvanceCostflowMapper cwNcAdvanceCostflowMapper;
    @Autowired
    CwNcAdvanceRequestMapper cwNcAdvanceRequestMapper;
    /**
     * Remote batch service asked to price interest or fees for gap days; each call is read as soon
     * as it returns.
     */
    @Autowired
    BatchTaskMonitorFeignClient batchTaskMonitorFeignClient;
    /**
     * Provides the current highest voucher number per org book and period, from which the next
     * number is derived.
     */
    @Autowired
    CwGlVouchermaxnoService cwGlVouchermaxnoService;
    @Autowired
    CwGlFreevalueMapper cwGlFreevalueMapper;
    /**
     * Saves the built vouchers; its response data is read as a comma-separated string of voucher
     * ids.
     */
    @Autowired
    CwGlVoucherServiceImpl cwGlVoucherServiceImpl;

    /**
     * Static and concurrent, so one map is shared by every instance and thread. It is read with
     * the key flowType + "flowNo" to find how a flow's serial number is fetched from the flow
     * info.
     * Static, so it is shared by every instance of this service; getFieldValue reads it with keys
     * made of a scenario flow type followed by a field name.
     */
    //  场景字段缓存，按流水类型取流水号字段
    private static Map<String, String> cacheMap = new ConcurrentHashMap<>();
    private static Lock commitLock = new ReentrantLock();

    /**
     * Entry point, run in one transaction that rolls back on any Exception. Each early return
     * happens before startCreateVoucher, so those paths never write the signType/failReason update
     * to the serial records.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<Object, CurrencyMeta> createVoucherInfo(VoucherRequestInfo voucherRequestInfo) {
        //未传制单日期时默认当前日期
        if (voucherRequestInfo.getPreparedate() == null) {
            // The default is written back into the request object itself, so every later step that
            // reads the request sees the same prepare date.
            voucherRequestInfo.setPreparedate(new Date());
        }
        CwBdScenario cwBdScenario = cwBdScenarioMapper.selectByJym(voucherRequestInfo.getTradeCode());
        // An unknown trade code fails at once with code 0, before any flow is read or any serial
        // is registered.
        if (cwBdScenario == null) {
            return new RestfulResponse<>(0, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH));
        }
        //初始化记账场景字段
        initScenariofield();
        // 获取资金流水信息
        List<FundsFlowInfo> thirdBusiBenlistInfoList = getFlowInfo(voucherRequestInfo, cwBdScenario);
        // An empty flow list is reported as a failure rather than as a successful posting of
        // nothing.
        if (thirdBusiBenlistInfoList.isEmpty()) {
            return new RestfulResponse<>(0, FinanceStatusCode.FUNDSFLOWINFO_IS_NULL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.FUNDSFLOWINFO_IS_NULL));
        }
        // The static cacheMap and the scenario's flowType are passed in here too. Any code other
        // than 1 is reported as SERIAL_ISNOT_REPEAT, whatever the supply service's own message
        // was.
        RestfulResponse<List<String>, CurrencyMeta> serialRes = financeForThirdSupplyService.insertRecordAccountForStart(thirdBusiBenlistInfoList, voucherRequestInfo, cwBdScenario.getFlowType(), cacheMap);
        if (1 != serialRes.getCode()) {
            return new RestfulResponse<>(0, FinanceStatusCode.SERIAL_ISNOT_REPEAT.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.SERIAL_ISNOT_REPEAT));
        }
        // These serial numbers are the list that the non-model-5 branch of startCreateVoucher
        // marks in one batch update after posting.
        List<String> serialNoList = serialRes.getData();
        log.info("记账开始线程号>>>" + Thread.currentThread().getName() + "子项目号>>>" + voucherRequestInfo.getSubProjectCode());
        return startCreateVoucher(voucherRequestInfo, cwBdScenario, thirdBusiBenlistInfoList, serialNoList);
    }

    /**
     * Chooses the voucher routine from cwBdScenario.getAccountModel() and returns that routine's
     * response. It then records the outcome on the serial records, except for model 5, which
     * records it inside its own loop.
     */
    private RestfulResponse<Object, CurrencyMeta> startCreateVoucher(VoucherRequestInfo voucherRequestInfo, CwBdScenario cwBdScenario, List<FundsFlowInfo> thirdBusiBenlistInfoList, List<String> serialNoList) {
        RestfulResponse<Object, CurrencyMeta> res = null;
        //1.开始调用凭证生成方法
        if ("2".equals(cwBdScenario.getAccountModel())) {
            res = createVoucherForSpecialThree(thirdBusiBenlistInfoList, voucherRequestInfo, cwBdScenario, serialNoList);
        } else if ("3".equals(cwBdScenario.getAccountModel())) {
            res = createVoucherForSpecialThree(thirdBusiBenlistInfoList, voucherRequestInfo, cwBdScenario, serialNoList);
        } else if ("8".equals(cwBdScenario.getAccountModel())) {
            res = createVoucherForSpecialEight(thirdBusiBenlistInfoList, voucherRequestInfo, cwBdScenario, serialNoList);
        } else if ("6".equals(cwBdScenario.getAccountModel())) {
            // For CJ3003 and CJ3006 the flows are split into two postings by two totals, with null
            // amounts counted as zero. Example: jyfxjje values 30 and null give sum = 30, and
            // jyxjje values 0 and 0 give sum2 = 0, so only the contract-asset voucher runs.
            if ("CJ3003".equals(voucherRequestInfo.getTradeCode()) || "CJ3006".equals(voucherRequestInfo.getTradeCode())) {
                BigDecimal sum = new BigDecimal(0);
                BigDecimal sum2 = new BigDecimal(0);
                for (FundsFlowInfo data : thirdBusiBenlistInfoList) {
                    sum = sum.add(data.getJyfxjje() == null ? new BigDecimal(0) : data.getJyfxjje());
                    sum2 = sum2.add(data.getJyxjje() == null ? new BigDecimal(0) : data.getJyxjje());
                }
                // Only a strictly positive total triggers a posting. A total of zero or below
                // skips that part.
                boolean flag = sum.compareTo(new BigDecimal(0)) > 0;
                boolean flag2 = sum2.compareTo(new BigDecimal(0)) > 0;
                if (flag) {
                    List<AsDetailContractAssets> asDetailContractAssetsList = asDetailContractAssetsMapper.searchDetailListByPCH(voucherRequestInfo.getBatchNo());
                    res = createVoucherForSpecialSix(thirdBusiBenlistInfoList, asDetailContractAssetsList, voucherRequestInfo, serialNoList, cwBdScenario);
                }
                // The second posting runs when the first was skipped or returned code 1. Example:
                // sum = 50 with a failing SpecialSix result skips the detail voucher, and the
                // failure is returned.
                if (!flag || 1 == (res.getCode())) {
                    if (flag2) {
                        String voucherTemp = "";
                        // The template is chosen from the first flow's dyjhbz alone. Any value
                        // other than "1" or "2" leaves voucherTemp as the empty string.
                        FundsFlowInfo thirdBusiBenlistInfo = thirdBusiBenlistInfoList.get(0);
                        if ("1".equals(thirdBusiBenlistInfo.getDyjhbz())) {
                            voucherTemp = "MB3001";
                        } else if ("2".equals(thirdBusiBenlistInfo.getDyjhbz())) {
                            voucherTemp = "MB3002";
                        }
                        RestfulResponse<Object, CurrencyMeta> resp = createVoucherInfoDetail(thirdBusiBenlistInfo, thirdBusiBenlistInfoList, cwBdScenario, voucherTemp, voucherRequestInfo, serialNoList);
                        // res is still null only when the contract-asset part was skipped. When
                        // both parts run, the SpecialSix response is the one returned, and the
                        // detail result is dropped.
                        if (res == null) {
                            res = resp;
                        }
                    }
                }
                if (res == null) {
                    res = new RestfulResponse<>(0, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL));
                }
            } else {
                // Any other trade code under model 6 always posts through SpecialSix, with the
                // contract assets found by the request's batch number.
                List<AsDetailContractAssets> asDetailContractAssetsList = asDetailContractAssetsMapper.searchDetailListByPCH(voucherRequestInfo.getBatchNo());
                res = createVoucherForSpecialSix(thirdBusiBenlistInfoList, asDetailContractAssetsList, voucherRequestInfo, serialNoList, cwBdScenario);
            }
        } else if ("5".equals(cwBdScenario.getAccountModel())) {
            //逐条流水生成凭证，已记账的流水跳过
            StringBuffer voucherKeys = new StringBuffer();
            // Each flow is posted on its own, with a one-element serial list. A flow whose serial
            // record already has signType "1" is skipped entirely.
            for (FundsFlowInfo fundsFlowInfo : thirdBusiBenlistInfoList) {
                List<String> serialNo = new ArrayList<>();
                // The flow's serial number is read through the member named in cacheMap under
                // flowType + "flowNo". For a flowType "X", the key is "XflowNo".
                String serialPk = (String) FinancePublicUtil.getMethodValueNoexc(fundsFlowInfo, cacheMap.get(cwBdScenario.getFlowType() + "flowNo"));
                CwBdRecordSerial cwBdRecordSerial = cwBdRecordSerialMapper.searchIsSignTypeForSerial(serialPk, voucherRequestInfo.getTradeCode(), voucherRequestInfo.getBatchNo());
                if (cwBdRecordSerial == null || !"1".equals(cwBdRecordSerial.getSignType())) {
                    serialNo.add(serialPk);
                    RestfulResponse<Object, CurrencyMeta> result = createVoucherInfoOthers(fundsFlowInfo, thirdBusiBenlistInfoList, cwBdScenario, voucherRequestInfo, serialNo);
                    Map<String, Object> map = new HashMap<>();
                    map.put("list", serialNo);
                    map.put("batchNo", voucherRequestInfo.getBatchNo());
                    map.put("tradecode", cwBdScenario.getJym());
                    map.put("updateTime", new Date());
                    // A failure is written to this flow's record straight away and becomes res.
                    // Later successes do not replace it.
                    if (1 != (result.getCode())) {
                        map.put("failReason", result.getMsg());
                        map.put("signType", "0");
                        cwBdRecordSerialMapper.updateRecordByserialNoForBatch(map);
                        res = result;
                    } else {
                        // This branch handles a success whose data is the
                        // SCENARIO_NOT_CREATE_VOUCHER message, the "MB0000" template case. The
                        // flow is marked signType "1" with that message as its reason, and the
                        // result replaces res.
                        if (StringUtils.isNotBlank((String) result.getData()) && FinanceStatusCode.SCENARIO_NOT_CREATE_VOUCHER.message().equals(result.getData())) {
                            map.put("failReason", result.getData());
                            map.put("signType", "1");
                            cwBdRecordSerialMapper.updateRecordByserialNoForBatch(map);
                            res = result;
                        }
                    }
                    // A single flow returns its own response. With several flows, each response's
                    // data is joined into a comma list. Example: three posted flows returning k1,
                    // k2 and k3 give "k1,k2,k3".
                    if (thirdBusiBenlistInfoList.size() == 1) {
                        res = result;
                    } else {
                        voucherKeys.append(result.getData());
                        // The comma decision uses the flow's position in the whole list, found by
                        // indexOf, so no comma follows the last element.
                        if (thirdBusiBenlistInfoList.indexOf(fundsFlowInfo) + 1 < thirdBusiBenlistInfoList.size()) {
                            voucherKeys.append(",");
                        }
                    }
                }
            }
            // A null res means no flow failed or hit the "MB0000" case. The joined keys are then
            // returned as a success, and that includes the case where every flow was skipped.
            if (res == null) {
                res = new RestfulResponse<>(1, "操作成功", voucherKeys.toString(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
            }
        } else if ("9".equals(cwBdScenario.getAccountModel())) {
            // Model "9" posts through createVoucherForSpecialSeven.
            res = createVoucherForSpecialSeven(thirdBusiBenlistInfoList, voucherRequestInfo, cwBdScenario, serialNoList);
        } else {
            // Every other model takes its template from the first flow's fields but passes the
            // whole flow list and all serial numbers.
            res = createVoucherInfoOthers(thirdBusiBenlistInfoList.get(0), thirdBusiBenlistInfoList, cwBdScenario, voucherRequestInfo, serialNoList);
        }
        // All serials of the request get the same outcome in one update: signType "1" on success,
        // or "0" with the response message as failReason.
        if (!"5".equals(cwBdScenario.getAccountModel())) {
            Map<String, Object> map = new HashMap<>();
            map.put("list", serialNoList);
            map.put("batchNo", voucherRequestInfo.getBatchNo());
            map.put("tradecode", voucherRequestInfo.getTradeCode());
            map.put("updateTime", new Date());
            map.put("signType", "1");
            if (1 != (res.getCode())) {
                map.put("failReason", res.getMsg());
                map.put("signType", "0");
            } else {
                // On an "MB0000" success the message is stored as failReason while signType stays
                // "1".
                if (StringUtils.isNotBlank((String) res.getData()) && FinanceStatusCode.SCENARIO_NOT_CREATE_VOUCHER.message().equals(res.getData())) {
                    map.put("failReason", res.getData());
                }
            }
            cwBdRecordSerialMapper.updateRecordByserialNoForBatch(map);
        }
        log.info("记账结束线程号>>>" + Thread.currentThread().getName() + "子项目号>>>" + voucherRequestInfo.getSubProjectCode());
        return res;
    }

    /**
     * Builds vouchers for one flow from the templates that getCwBdVouchtemp resolves for the
     * scenario. It returns code 0 on a validation failure, on a valuation skip or when no template
     * is found.
     */
    private RestfulResponse<Object, CurrencyMeta> createVoucherInfoOthers(
            FundsFlowInfo thirdBusiBenlistInfo, List<FundsFlowInfo> thirdBusiBenlistInfoList, CwBdScenario cwBdScenario, VoucherRequestInfo voucherRequestInfo, List<String> serialPkList) {
        // A non-null chackData() result is a validation message. It is returned with the
        // SERVER_CHECK_ERROR text appended.
        if (thirdBusiBenlistInfo.chackData() != null) {
            return new RestfulResponse<>(0, thirdBusiBenlistInfo.chackData() + SysStatusCode.SERVER_CHECK_ERROR.message(),
                    MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_CHECK_ERROR));
        }
        //估值类交易且需估值时不生成凭证，直接结束
        if (
                (FinanceJymEnum.JDJXSRJT.code().equals(voucherRequestInfo.getTradeCode())) ||
                        ((FinanceJymEnum.JDJXFYZCJT.code().equals(voucherRequestInfo.getTradeCode()))
                                && StringUtils.isNoneBlank((String) getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "fylx"))
                                && ArrayUtils.contains(FinanceDictConsts.FYLX.ALLFYLX, getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "fylx")))
        ) {
            // A valuation trade with sfgz "1" stops here without any voucher. This means the sfgz
            // check further down only ever sees flows that did not meet this condition.
            if ("1".equals(getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "sfgz"))) {
                return new RestfulResponse<>(0, FinanceStatusCode.VALUATION_NOT_CREATE_VOUCHER.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.VALUATION_NOT_CREATE_VOUCHER));
            }
        }
        //1.1根据场景获取凭证模板
        String pkVouchtemp = getCwBdVouchtemp(thirdBusiBenlistInfo, cwBdScenario);
        // A blank template key means the scenario has no matching template, and the call returns
        // VOUCHER_TEMPLATE_MISMATCH.
        if (StringUtils.isNoneBlank(pkVouchtemp)) {
            // "MB0000" is still a success, but it carries the SCENARIO_NOT_CREATE_VOUCHER message
            // as data. startCreateVoucher looks for that exact text when deciding the recorded
            // reason.
            if ("MB0000".equals(pkVouchtemp)) {
                return new RestfulResponse<>(1, "操作成功", FinanceStatusCode.SCENARIO_NOT_CREATE_VOUCHER.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
            }
            // The template key may hold several templates separated by commas, and each one is
            // posted in order.
            String[] pkArray = pkVouchtemp.split(",");
            //记录生成失败的模板个数；多模板时全部失败才返回失败结果，非明细账为空的失败直接抛出异常
            int flag = 0;
            // With several templates, this success is what gets returned unless every template
            // fails.
            RestfulResponse<Object, CurrencyMeta> result = new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
            for (String pk : pkArray) {
                RestfulResponse<Object, CurrencyMeta> res = createVoucherInfoDetail(thirdBusiBenlistInfo, thirdBusiBenlistInfoList, cwBdScenario, pk, voucherRequestInfo, serialPkList);
                // With several templates, a failure other than DETAIL_ACCOUNT_ISNULL goes to
                // throwNewException. Example: for "A,B", if A fails with DETAIL_ACCOUNT_ISNULL and
                // B succeeds, flag ends at 1 and the success stands. If both fail that way, flag
                // reaches 2 and B's failure is returned.
                if (0 == (res.getCode())) {
                    flag++;
                    if (pkArray.length > 1 && flag == pkArray.length) {
                        result = res;
                    }
                    if (pkArray.length > 1 && !FinanceStatusCode.DETAIL_ACCOUNT_ISNULL.message().equals(res.getMsg())) {
                        throwNewException(res);
                    }
                }
                // A single template's response is returned as it is, whether it succeeded or
                // failed.
                if (pkArray.length == 1) {
                    result = res;
                }
            }
            // sfgz为1时转日记账处理
            if (1 == result.getCode() && "1".equals(getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "sfgz"))) {
                // With sfgz "1" and a successful template result, the daily-journal handling's
                // response replaces the template result.
                return handleDailyReferenceCopy(thirdBusiBenlistInfo, thirdBusiBenlistInfoList,
                        cwBdScenario, voucherRequestInfo, serialPkList);
            }
            return result;
        } else {
            // This branch is reached when getCwBdVouchtemp returned a blank key.
            return new RestfulResponse<>(0, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH.message(), MetaDataUtil.getMeta(tracer,
                    FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH));
        }
    }

    /**
     * 按返回结果的状态码抛出异常
     */
    private void throwNewException(RestfulResponse<Object, CurrencyMeta> res) {
        // The status code comes from the response's CurrencyMeta and is mapped back to a
        // FinanceStatusCode. Codes with no match go to Shift.fatalThrow as
        // SysStatusCode.OPERATION_FAIL.
        String statusCode = res.getMeta().getStatusCode();
        FinanceStatusCode enumByKey = FinanceStatusCode.getEnumByKey(statusCode);
        if (enumByKey != null) {
            Shift.fatalThrow(enumByKey);
        } else {
            Shift.fatalThrow(SysStatusCode.OPERATION_FAIL);
        }
    }

    /*
     * Builds the opening balances that a third-party daily voucher needs the first time a business is
     * repaid, then hands them on to the shared voucher step. handleDaily picks a branch by trade code.
     * It reads two date spans: the span of the funds flow, and the span already booked under the daily
     * trade code. It compares them as yyyy-MM-dd strings. Where the booked days cover the flow span,
     * the balances come straight from ledger sums. Where a gap is left at the start, the end or both,
     * the remote batch service prices the gap days and its amounts are added to the ledger sums over
     * the booked days; getBlanceSecond and getBlanceThird build the interest-side result passed to
     * handleDailyReference.
     */
	//处理每日业务首次偿付业务的期初
	@SuppressWarnings("unchecked")
	private RestfulResponse<Object, CurrencyMeta> handleDaily(FundsFlowInfo thirdBusiBenlistInfo,
			List<FundsFlowInfo> thirdBusiBenlistInfoList, CwBdScenario cwBdScenario,
			VoucherRequestInfo voucherRequestInfo, List<String> serialPkList) {
		// Default success response, returned unchanged when the trade code matches neither handled
		// branch.
		RestfulResponse<Object, CurrencyMeta> res = new RestfulResponse<>(1,"操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		// Org book found through the record's xtzxmbh as read for the scenario; its key scopes
		// every ledger sum below.
		CwBdGlorgbook cwBdGlorgbook= cwBdGlorgbookMapper.selectByXtzxmbh((String)getFieldValue(thirdBusiBenlistInfo,cwBdScenario, "xtzxmbh"));
		// The yyyy-MM-dd pattern keeps string comparison in date order, which every span test
		// below relies on.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Map<String, Object> pri = new HashMap<>();
		Map<String, Object> val = new HashMap<>();
		// One model serves every remote call; in the two-gap case it is changed after the first
		// call to request the second span.
		CountInstestFeeModel countInstestFeeModel = new CountInstestFeeModel();
		if(voucherRequestInfo.getTradeCode().equals(FinanceJymEnum.JDJXSRJT.code())){
			pri.put("jylsbh", thirdBusiBenlistInfo.getJylsbh());
			pri.put("jym",FinanceJymEnum.JDJXSRJT.code());
			//查询资金流中的交易日期
			Map<String, Date> preparedateFlow = cwGlDetailMapper.searchJxksr(pri);
			if(preparedateFlow!=null && preparedateFlow.size()>0) {
				String  preparedateMinFlow = format.format(preparedateFlow.get("preparedateMinFlow"));
				String  preparedateMaxFlow = format.format(preparedateFlow.get("preparedateMaxFlow"));
				val.put("preparedateMin", preparedateMinFlow);
				val.put("preparedateMax", preparedateMaxFlow);
				val.put("xtzxmbh", thirdBusiBenlistInfo.getXtzxmbh());
				val.put("tradeCode",FinanceJymEnum.MRJT.code());
				// Booked span for the sub-project under the daily trade code, queried with the
				// flow span as bounds.
				Map<String, Date> preparedate = cwGlDetailMapper.searchPrepareDate(val);
				if(preparedate!=null && preparedate.size()>0) {
					String  preparedateMin = format.format(preparedate.get("preparedateMin"));
					String  preparedateMax = format.format(preparedate.get("preparedateMax"));
					BlanceInfoLike blanceInfoLike = new BlanceInfoLike();
					
					// Batch type 2 with the fund number as loan id requests interest; the fee
					// branch uses type 1 with a fee id.
					countInstestFeeModel.setBatchType("2");
					countInstestFeeModel.setLoanId(thirdBusiBenlistInfo.getJjbh());//基金编号
					countInstestFeeModel.setSubProjectId(thirdBusiBenlistInfo.getXtzxmbh());//系统子项目
					// True when the booked days miss part of the flow span; the test below is its
					// exact negation, so exactly one of the two sets blanceInfoLike.
					if(preparedateMin.compareTo(preparedateMinFlow)>0 || preparedateMax.compareTo(preparedateMaxFlow) < 0){
						// The booked end reaches the flow end, so the gap is only at the start.
						// The service prices from the flow start to the day getLastDay derives
						// from the booked start, and the ledger is summed from the booked start to
						// the flow end. Example: flow days 1-31 and booked days 5-31 give a
						// service span starting at day 1 and a ledger span of 5-31.
						if(preparedateMax.compareTo(preparedateMaxFlow) >= 0){
							try {
								countInstestFeeModel.setStartDate(format.parse(preparedateMinFlow));
								countInstestFeeModel.setEndDate(format.parse(FinanceDateUtil.getLastDay(preparedateMin, 1)));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							log.info("<><>><><>"+countInstestFeeModel);
							RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
							blanceInfoLike = getBlanceInfo(cwBdGlorgbook,back.getData(),preparedateMin,preparedateMaxFlow);
						}else if(preparedateMin.compareTo(preparedateMinFlow)<=0){
							try {
								countInstestFeeModel.setStartDate(format.parse(FinanceDateUtil.getLastDay(preparedateMax, -1)));
								countInstestFeeModel.setEndDate(format.parse(preparedateMaxFlow));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							log.info("<><>><><>"+countInstestFeeModel);
							RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
							blanceInfoLike = getBlanceInfo(cwBdGlorgbook,back.getData(),preparedateMinFlow,preparedateMax);
						}else{
							try {
								countInstestFeeModel.setStartDate(format.parse(preparedateMinFlow));
								countInstestFeeModel.setEndDate(format.parse(FinanceDateUtil.getLastDay(preparedateMin, 1)));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							log.info("<><>><><>"+countInstestFeeModel);
							// The head result is kept in back; the model is then reset to the tail
							// span for the second call.
							RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
							try {
								countInstestFeeModel.setStartDate(format.parse(FinanceDateUtil.getLastDay(preparedateMax, -1)));
								countInstestFeeModel.setEndDate(format.parse(preparedateMaxFlow));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							log.info("<><>><><>"+countInstestFeeModel);
							RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> je=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
							blanceInfoLike = getBlanceSecond(cwBdGlorgbook,back.getData(),je.getData(),preparedateMin,preparedateMax);						}
					}
					// The booked span covers the whole flow span, so no service call is made and
					// every balance comes from the ledger over the flow span.
					if(preparedateMin.compareTo(preparedateMinFlow)<=0 && preparedateMax.compareTo(preparedateMaxFlow) >=0){
						blanceInfoLike = getBlanceThird(cwBdGlorgbook,preparedateMinFlow,preparedateMaxFlow);
					}
					//处理公共的封装的参考凭证和账务结构
					return handleDailyReference(thirdBusiBenlistInfo,thirdBusiBenlistInfoList,cwBdScenario,voucherRequestInfo,serialPkList,cwBdGlorgbook,blanceInfoLike);
				}else {
					// Flow dates exist but nothing is booked within them: failure code 0 with
					// PRRIOD_DATE_NULL.
					return new RestfulResponse<>(0,FinanceStatusCode.PRRIOD_DATE_NULL.message(),MetaDataUtil.getMeta(tracer, FinanceStatusCode.PRRIOD_DATE_NULL));
				}
			}else {
				return new RestfulResponse<>(0,FinanceStatusCode.JXRQ_IS_NULL.message(),MetaDataUtil.getMeta(tracer, FinanceStatusCode.JXRQ_IS_NULL));
			}
		}else if(voucherRequestInfo.getTradeCode().equals(FinanceJymEnum.JDJXFYZCJT.code())) {
			pri.put("serialNo", thirdBusiBenlistInfo.getSerialNo());
			pri.put("jym", FinanceJymEnum.JDJXFYZCJT.code());
			Map<String, Date> preparedateFlow = cwGlDetailMapper.searchLastTransTime(pri);
			if(preparedateFlow!=null && preparedateFlow.size()>0) {
				String  preparedateMinFlow = format.format(preparedateFlow.get("preparedateMinFlow"));
				String  preparedateMaxFlow = format.format(preparedateFlow.get("preparedateMaxFlow"));
				val.put("preparedateMin", preparedateMinFlow);
				val.put("preparedateMax", preparedateMaxFlow);
				val.put("xtzxmbh", thirdBusiBenlistInfo.getSubProjectId());
				val.put("tradeCode",FinanceJymEnum.MRJTFY.code());
				Map<String, Date> preparedate = cwGlDetailMapper.searchPrepareDate(val);
				if(preparedate!=null && preparedate.size()>0) {
					String  preparedateMin = format.format(preparedate.get("preparedateMin"));
					String  preparedateMax = format.format(preparedate.get("preparedateMax"));
					// blanceFy stays null unless the fee type passes the check below, and it is
					// set on the result either way.
					BigDecimal blanceFy = null;
					BigDecimal blance = null;
					BlanceInfoLike blanceInfoLike = new BlanceInfoLike();
					//判断是否为利息费用的期初
					String fylx = (String)getFieldValue(thirdBusiBenlistInfo,cwBdScenario, "fylx");
					// Only fee types in ALLFYLX get an opening fee balance; any other type goes on
					// to the voucher step with blanceFy null.
					if(StringUtils.isNoneBlank(fylx) && (ArrayUtils.contains(FinanceDictConsts.FYLX.ALLFYLX, fylx))) {
						countInstestFeeModel.setBatchType("1");
						countInstestFeeModel.setFeeId(thirdBusiBenlistInfo.getIfiId());//费用编号
						countInstestFeeModel.setSubProjectId(thirdBusiBenlistInfo.getSubProjectId());//系统子项目
			
						// Ledger codes for this fee type, used by every getBlanceCount call in
						// this branch, always with the flag false.
						List<String> list = FinancePublicUtil.getFylx(fylx);	
						// Same three-way gap split as the interest branch, but a single amount is
						// built: the ledger sum over the booked part plus the service fee for the
						// gap days, where a null fee adds nothing.
						if(preparedateMin.compareTo(preparedateMinFlow)>0 || preparedateMax.compareTo(preparedateMaxFlow) < 0){
							if(preparedateMax.compareTo(preparedateMaxFlow) >= 0){
								try {
									countInstestFeeModel.setStartDate(format.parse(preparedateMinFlow));
									countInstestFeeModel.setEndDate(format.parse(FinanceDateUtil.getLastDay(preparedateMin, 1)));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								blance = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMin, preparedateMaxFlow,false);
								RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
								log.info("返回的金额-----------"+back.getData());
								// Only the fee amount of the response is used here; its interest
								// and tax fields are ignored.
								if(back.getData().getFeeAmount()!=null) {
									blanceFy = blance.add(back.getData().getFeeAmount());
								}else {
									blanceFy = blance;
								}
							}else if(preparedateMin.compareTo(preparedateMinFlow)<=0){
								try {
									countInstestFeeModel.setStartDate(format.parse(FinanceDateUtil.getLastDay(preparedateMax, -1)));
									countInstestFeeModel.setEndDate(format.parse(preparedateMaxFlow));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								blance = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMinFlow, preparedateMax,false);
								RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
								log.info("返回的金额-----------"+back.getData());
								if(back.getData().getFeeAmount()!=null) {
									blanceFy = blance.add(back.getData().getFeeAmount());
								}else {
									blanceFy = blance;
								}
							}else{
								try {
									countInstestFeeModel.setStartDate(format.parse(preparedateMinFlow));
									countInstestFeeModel.setEndDate(format.parse(FinanceDateUtil.getLastDay(preparedateMin, 1)));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								blance = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMin, preparedateMax,false);
								RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> back=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
								try {
									countInstestFeeModel.setStartDate(format.parse(FinanceDateUtil.getLastDay(preparedateMax, -1)));
									countInstestFeeModel.setEndDate(format.parse(preparedateMaxFlow));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> je=batchTaskMonitorFeignClient.countInstestFee(countInstestFeeModel);
								// Adds whichever of the two gap fees are non-null; with both null
								// the ledger sum stands alone. Example: ledger 100, head fee 3 and
								// tail fee null give 103.
								if(back.getData().getFeeAmount()!=null && je.getData().getFeeAmount()==null) {
									blanceFy = blance.add(back.getData().getFeeAmount());
								}else if(je.getData().getFeeAmount()!=null && back.getData().getFeeAmount()==null) {
									blanceFy = blance.add(je.getData().getFeeAmount());
								}else if(back.getData().getFeeAmount()!=null && je.getData().getFeeAmount()!=null) {
									blanceFy = blance.add(back.getData().getFeeAmount()).add(je.getData().getFeeAmount());
								}else {
									blanceFy = blance;
								}
								log.info("返回的金额-----------<><><><><><><>"+blanceFy);
							}

						}
						// Full cover: the ledger sum over the flow span becomes blanceFy, and no
						// service call is made.
						if(preparedateMin.compareTo(preparedateMinFlow)<=0 
								&& preparedateMax.compareTo(preparedateMaxFlow) >=0){
							blanceFy = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list, preparedateMinFlow, preparedateMaxFlow, false);
						}
					}
					blanceInfoLike.setBlanceFy(blanceFy);
					//处理公共的封装的参考凭证和账务结构
					return handleDailyReference(thirdBusiBenlistInfo,thirdBusiBenlistInfoList,cwBdScenario,voucherRequestInfo,serialPkList,cwBdGlorgbook,blanceInfoLike);
				}else {
					return new RestfulResponse<>(0,FinanceStatusCode.PRRIOD_DATE_NULL.message(),MetaDataUtil.getMeta(tracer, FinanceStatusCode.PRRIOD_DATE_NULL));
				}
			}else {
				return new RestfulResponse<>(0,FinanceStatusCode.JXRQ_IS_NULL.message(),MetaDataUtil.getMeta(tracer, FinanceStatusCode.JXRQ_IS_NULL));
			}
		}
		return res; 
	}

	//有期初收益的情况下
	private BlanceInfoLike getBlanceThird(CwBdGlorgbook cwBdGlorgbook,
			String preparedateMinDate, String preparedateMaxDate) {
		// Three ledger sums over the same span reuse one list: the first two codes with the flag
		// true give blanceSy, then one code each gives blanceZzs and blanceFjs.
		List<String> list = new ArrayList<>();
		list.add("113201");
		list.add("122199");
		BlanceInfoLike blanceInfoLike = new BlanceInfoLike();
		BigDecimal blanceSy = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate,preparedateMaxDate,true);
		// Cleared so that each later sum sees only its own code.
		list.clear();
		list.add("22210601");
		BigDecimal blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate,preparedateMaxDate,false);
		list.clear();
		list.add("222110");
		BigDecimal blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate,preparedateMaxDate,false);	
		blanceInfoLike.setBlanceFjs(blanceFjs);
		blanceInfoLike.setBlanceZzs(blanceZzs);
		blanceInfoLike.setBlanceSy(blanceSy);
		return blanceInfoLike;
	}
	//有期初收益的情况下
	private BlanceInfoLike getBlanceSecond(CwBdGlorgbook cwBdGlorgbook,
			MoneyOfInstetstOrFee back, MoneyOfInstetstOrFee je,String preparedateMinDate,String preparedateMaxDate) {
		// The same three ledger sums as getBlanceThird, over the booked span, each raised by the
		// matching amount from the two gap results: tax goes to blanceZzs, add-tax to blanceFjs,
		// interest to blanceSy.
		List<String> list = new ArrayList<>();
		list.add("113201");
		list.add("122199");
		BigDecimal blance = null;
		BigDecimal blanceSy = null;
		BigDecimal blanceZzs = null;
		BigDecimal blanceFjs = null;
		BlanceInfoLike blanceInfoLike = new BlanceInfoLike();
		// Taken before the list is cleared, so the interest total rests on the first two codes
		// with the flag true.
		blance = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list,preparedateMinDate,preparedateMaxDate,true);
		list.clear();
		list.add("22210601");
		// The four branches amount to adding each non-null amount; with both null the ledger sum
		// stands. Example: ledger 50, head tax 2 and tail tax 1 give 53.
		if(back.getTaxAmount()!=null && je.getTaxAmount()==null) {
			blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate, preparedateMaxDate,false).add(back.getTaxAmount());
		}else if(je.getTaxAmount()!=null && back.getTaxAmount()==null) {
			blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate, preparedateMaxDate,false).add(je.getTaxAmount());
		}else if(back.getTaxAmount()!=null && je.getTaxAmount()!=null) {
			blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate, preparedateMaxDate,false).add(back.getTaxAmount()).add(je.getTaxAmount());
		}else {
			blanceZzs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(),list,preparedateMinDate,preparedateMaxDate,false);
		}
		list.clear();
		list.add("222110");
		// Same null-skipping sum for the add-tax amounts on the single code now in the list.
		if(back.getAddTaxAmount()!=null && je.getAddTaxAmount()==null) {
			blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list,preparedateMinDate, preparedateMaxDate,false).add(back.getAddTaxAmount());
		}else if(je.getAddTaxAmount()!=null && back.getAddTaxAmount()==null) {
			blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list,preparedateMinDate, preparedateMaxDate,false).add(je.getAddTaxAmount());
		}else if(back.getAddTaxAmount()!=null && je.getAddTaxAmount()!=null) {
			blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list,preparedateMinDate, preparedateMaxDate,false).add(back.getAddTaxAmount()).add(je.getAddTaxAmount());
		}else {
			blanceFjs = getBlanceCount(cwBdGlorgbook.getPkGlorgbook(), list,preparedateMinDate, preparedateMaxDate,false);
		}
		
		// Interest from both gaps is added to the sum taken at the start, again skipping null
		// amounts.
		if(back.getInterestAmount()!=null && je.getInterestAmount()==null) {
			blanceSy = blance.add(back.getInterestAmount());
		}else if(je.getInterestAmount()!=null && back.getInterestAmount()==null) {
			blanceSy = blance.add(je.getInterestAmount());
		}else if(back.getInterestAmount()!=null && je.getInterestAmount()!=null) {
			blanceSy = blance.add(back.getInterestAmount()).add(je.getInterestAmount());
		}else {
			blanceSy = blance;
		}
		blanceInfoLike.setBlanceFjs(blanceFjs);
		blanceInfoLike.setBlanceZzs(blanceZzs);
		blanceInfoLike.setBlanceSy(blanceSy);
		return blanceInfoLike;
	}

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

    /*
     * Turns third-party funds-flow records into general-ledger voucher detail lines by following a
     * voucher template. getDetailInfo loads the template's body rows. For each row it builds either
     * one line from the current flow through setCwGlDetailWeb, or one line per flow in the list
     * through setCwGlDetailWebList. Both builders take their variables from getParmMap, resolve the
     * original and local amounts, fill the summary through getAbstracts, attach auxiliary accounting
     * values and append to the caller's cwGlDetailList. Responses use code 1 for success and 0 for
     * failure; the first failure stops the run, and lines already appended stay in the list.
     */
    /**
     * Expands the summary template one placeholder at a time. It finds the first ${ and the next }
     * after it, replaces that ${...} text with getFieldValue's result, then recurses on the new
     * string until no ${ remains. Blank or null templates come back unchanged. Example: "收款${A}"
     * with "100" returned for "${A}" becomes "收款100" after one pass, and the next call returns it
     * as is.
     */
    private String getAbstracts(FundsFlowInfo thirdBusiBenlistInfo, CwBdScenario cwBdScenario, String abstracts) {
        if (!StringUtils.isBlank(abstracts) && abstracts.contains("${")) {
            int start = abstracts.indexOf("${");
            int end = abstracts.indexOf("}", start);
            // An opening ${ with no closing } after it ends expansion and returns the text as it
            // stands, including any placeholders not yet filled.
            if (end < 0) {
                return abstracts;
            }
            String exp = abstracts.substring(start, end + 1);
            String fieldValue = (String) getFieldValue(thirdBusiBenlistInfo, cwBdScenario, exp);
            // String.replace swaps every occurrence, so a placeholder repeated in the template is
            // filled in a single pass.
            String res = abstracts.replace(exp, StringUtils.defaultString(fieldValue));
            return getAbstracts(thirdBusiBenlistInfo, cwBdScenario, res);
        }
        return abstracts;
    }

    /**
     * 设置凭证表体信息
     *
     * @param cwGlVoucherWeb    凭证
     * @param cwGlDetailList    凭证表体信息列表
     * @param thirdBusiBenlistInfo    本条业务数据第三方资金流水信息
     * @param thirdBusiBenlistInfoList    本金业务所有第三方资金流水信息
     * @param cwBdScenario    记账套表关联业务场景信息
     * @param cwBdVouchtemp    凭证模板
     */
    private RestfulResponse<Object, CurrencyMeta> getDetailInfo(CwGlVoucherWeb cwGlVoucherWeb, List<CwGlDetailWeb> cwGlDetailList, FundsFlowInfo thirdBusiBenlistInfo, List<FundsFlowInfo> thirdBusiBenlistInfoList, CwBdScenario cwBdScenario, CwBdVouchtemp cwBdVouchtemp) {
        // Body rows are fetched by the template's primary key. An empty list leaves cwGlDetailList
        // untouched and still yields success.
        List<CwBdVouchtempB> cwBdVouchtempBList = cwBdVouchtempBMapper.selectByPkVouchtemp(cwBdVouchtemp.getPkVouchtemp());
        for (CwBdVouchtempB cwBdVouchtempB : cwBdVouchtempBList) {
            RestfulResponse<Object, CurrencyMeta> setCwGlDetailWeb = null;
            // Only the exact string "1" selects one-to-many; any other value, null included,
            // builds a single line from the current flow.
            if ("1".equals(cwBdVouchtempB.getMultipleType())) {
                //一对多
                setCwGlDetailWeb = setCwGlDetailWebList(cwGlVoucherWeb, cwGlDetailList, thirdBusiBenlistInfoList, cwBdScenario, cwBdVouchtempB);
            } else {
                //一对一
                setCwGlDetailWeb = setCwGlDetailWeb(cwGlVoucherWeb, cwGlDetailList, thirdBusiBenlistInfo, thirdBusiBenlistInfoList, cwBdScenario, cwBdVouchtempB);
            }
            // Code 0 marks failure. Returning here skips the remaining body rows, while lines
            // added by earlier rows stay in the shared list.
            if (0 == setCwGlDetailWeb.getCode()) {
                return setCwGlDetailWeb;
            }
        }
        return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * Builds one detail line per funds flow for a one-to-many template row. The subject and the
     * auxiliary-item rows are loaded once and reused for every flow. Each flow gets its own
     * parameter map, amounts, summary and auxiliary values. A flow whose amounts resolve to null,
     * or whose auxiliary value comes back blank, aborts the call with code 0 and leaves the lines
     * of earlier flows in cwGlDetailList.
     */
    private RestfulResponse<Object, CurrencyMeta> setCwGlDetailWebList(CwGlVoucherWeb cwGlVoucherWeb, List<CwGlDetailWeb> cwGlDetailList, List<FundsFlowInfo> thirdBusiBenlistInfoList, CwBdScenario cwBdScenario, CwBdVouchtempB cwBdVouchtempB) {
        // The subject code is passed into getParmMap, which uses it to decide whether SYPZJBL is
        // added to the map.
        CwBdAccsubj cwBdAccsubj = cwBdAccsubjMapper.selectByPrimaryKey(cwBdVouchtempB.getPkAccsubj());
        List<CwBdVouchtempF> cwBdVouchtempFList = CwBdVouchtempFMapper.selectByPkVouchtempB(cwBdVouchtempB.getPkVouchtempB());
        for (FundsFlowInfo fundsFlowInfo : thirdBusiBenlistInfoList) {
            Map<String, Object> map = getParmMap(cwGlVoucherWeb, cwGlDetailList, fundsFlowInfo, thirdBusiBenlistInfoList, cwBdScenario, cwBdVouchtempB, cwBdAccsubj.getSubjcode());
            //原币
            BigDecimal orimoney;
            // When the template's original-amount text is exactly a map key such as JYJE, the
            // value is read straight from the map. Any other text is evaluated as an expression
            // against the same map. getParmMap stores only BigDecimal values, so the String branch
            // matters only if that changes. A null value falls to the else branch and later fails
            // the line.
            if (map.containsKey(cwBdVouchtempB.getOrimoney())) {
                Object obj = map.get(cwBdVouchtempB.getOrimoney());
                if (obj instanceof BigDecimal) {
                    orimoney = (BigDecimal) obj;
                } else if (obj instanceof String) {
                    orimoney = new BigDecimal((String) obj);
                } else {
                    orimoney = null;
                }
            } else {
                orimoney = FinanceExpUtil.getExpResult(cwBdVouchtempB.getOrimoney(), map);
            }

            // The local amount reuses the original amount unless the template gives different text
            // for it, in which case it is resolved the same way.
            BigDecimal basemoney = orimoney;
            if (!cwBdVouchtempB.getOrimoney().equals(cwBdVouchtempB.getBasemoney())) {
                //本币
                if (map.containsKey(cwBdVouchtempB.getBasemoney())) {
                    Object obj = map.get(cwBdVouchtempB.getBasemoney());
                    if (obj instanceof BigDecimal) {
                        basemoney = (BigDecimal) obj;
                    } else if (obj instanceof String) {
                        basemoney = new BigDecimal((String) obj);
                    } else {
                        basemoney = null;
                    }
                } else {
                    basemoney = FinanceExpUtil.getExpResult(cwBdVouchtempB.getBasemoney(), map);
                }
            }
            // A null from either resolution ends the whole call with EXP_CALCULATION_FAILURE,
            // abandoning the remaining flows.
            if (orimoney != null && basemoney != null) {
                CwGlDetailWeb cwGlDetailWeb = new CwGlDetailWeb();
                //获取摘要
                String abstracts = getAbstracts(fundsFlowInfo, cwBdScenario, cwBdVouchtempB.getAbstracts());
                cwGlDetailWeb.setAbstracts(abstracts);
                cwGlDetailWeb.setPkAccsubj(cwBdAccsubj.getPkAccsubj());
                cwGlDetailWeb.setSubjcode(cwBdAccsubj.getSubjcode());
                cwGlDetailWeb.setSubjname(cwBdAccsubj.getSubjname());
                cwGlDetailWeb.setPkCurrtype(cwBdVouchtempB.getPkCurrtype());
                // Direction "1" posts to debit. Every other value, null included, posts to credit,
                // and the opposite side is set to zero in both currencies.
                if ("1".equals(cwBdVouchtempB.getDirection())) {
                    //借方
                    cwGlDetailWeb.setDebitamount(orimoney);
                    cwGlDetailWeb.setLocaldebitamount(basemoney);
                    cwGlDetailWeb.setCreditamount(new BigDecimal("0"));
                    cwGlDetailWeb.setLocalcreditamount(new BigDecimal("0"));
                } else {
                    //贷方
                    cwGlDetailWeb.setDebitamount(new BigDecimal("0"));
                    cwGlDetailWeb.setLocaldebitamount(new BigDecimal("0"));
                    cwGlDetailWeb.setCreditamount(orimoney);
                    cwGlDetailWeb.setLocalcreditamount(basemoney);
                }

                List<CwGlFreevalue> cwGlFreevalueList = new ArrayList<CwGlFreevalue>();
                //遍历设置辅助核算
                for (CwBdVouchtempF cwBdVouchtempF : cwBdVouchtempFList) {
                    CwGlFreevalue cwGlFreevalue = new CwGlFreevalue();
                    cwGlFreevalue.setChecktype(cwBdVouchtempF.getPkAccass());
                    String methodValue = null;

                    try {
                        String assvalue = getAssValue(cwBdVouchtempF, fundsFlowInfo);
                        if (StringUtils.isBlank(assvalue)) {
                            // A blank assvalue skips this auxiliary item: continue moves to the
                            // next item, so it is neither added nor treated as an error.
                            continue;
                        }

                        // The flow object and the assvalue text go to
                        // FinancePublicUtil.getMethodValue, and the result is cast to String.
                        methodValue = (String) FinancePublicUtil.getMethodValue(fundsFlowInfo, assvalue);
                    } catch (Exception e) {
                        // Exceptions are only logged. methodValue then stays null, and the check
                        // below turns that into an ASSVALUE_IS_NULL failure.
                        log.error("获取辅助值失败>>>>>>>>>", e);
                    }

                    if (StringUtils.isBlank(methodValue)) {
                        // The message puts the template's assvalue text in front of the status
                        // message, so the caller can see which auxiliary item had no value.
                        return new RestfulResponse(0, cwBdVouchtempF.getAssvalue() + FinanceStatusCode.ASSVALUE_IS_NULL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.ASSVALUE_IS_NULL));
                    }
                    cwGlFreevalue.setCheckvalue(methodValue);
                    cwGlFreevalueList.add(cwGlFreevalue);
                }

                cwGlDetailWeb.setCwGlFreevalueList(cwGlFreevalueList);
                //本币借贷方同时为0时不生成分录
                if (cwGlDetailWeb.getLocalcreditamount().compareTo(BigDecimal.ZERO) == 0 && cwGlDetailWeb.getLocaldebitamount().compareTo(BigDecimal.ZERO) == 0) {
                    continue;
                }
                cwGlDetailList.add(cwGlDetailWeb);
            } else {
                return new RestfulResponse(0, FinanceStatusCode.EXP_CALCULATION_FAILURE.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.EXP_CALCULATION_FAILURE));
            }
        }
        return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * Builds the variable map that amount expressions are evaluated against, holding each named
     * amount of the given flow. Null becomes zero, so expressions never see a missing value. Keys
     * are case-sensitive and must match the template text exactly; instetst_amount and tax_amount,
     * for example, are lowercase. cwGlVoucherWeb is read only for the proportion lookup.
     */
    private Map<String, Object> getParmMap(CwGlVoucherWeb cwGlVoucherWeb, List<CwGlDetailWeb> cwGlDetailList, FundsFlowInfo thirdBusiBenlistInfo, List<FundsFlowInfo> thirdBusiBenlistInfoList, CwBdScenario cwBdScenario, CwBdVouchtempB cwBdVouchtempB, String subjcode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("DWJZ", thirdBusiBenlistInfo.getDwjz() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getDwjz());
        map.put("JYJE", thirdBusiBenlistInfo.getJyje() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getJyje());
        map.put("JYFE", thirdBusiBenlistInfo.getJyfe() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getJyfe());
        map.put("JYFY", thirdBusiBenlistInfo.getJyfy() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getJyfy());
        map.put("SYJE", thirdBusiBenlistInfo.getSyje() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getSyje());
        map.put("BJ", thirdBusiBenlistInfo.getBj() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getBj());
        map.put("SY", thirdBusiBenlistInfo.getSy() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getSy());
        map.put("FY", thirdBusiBenlistInfo.getFy() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getFy());
        map.put("TRANS_AMOUNT", thirdBusiBenlistInfo.getTransAmount() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getTransAmount());
        map.put("ADDED_TAX", thirdBusiBenlistInfo.getAddedTax() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getAddedTax());
        map.put("ZZS", thirdBusiBenlistInfo.getZzs() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getZzs());
        map.put("FJS", thirdBusiBenlistInfo.getFjs() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getFjs());
        map.put("ZZJE", thirdBusiBenlistInfo.getZzje() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getZzje());
        map.put("ZZFE", thirdBusiBenlistInfo.getZzfe() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getZzfe());
        map.put("instetst_amount", thirdBusiBenlistInfo.getInstetstAmount() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getInstetstAmount());
        map.put("tax_amount", thirdBusiBenlistInfo.getTaxAmount() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getTaxAmount());
        map.put("HKJE", thirdBusiBenlistInfo.getHkje() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getHkje());
        map.put("DFSYK", thirdBusiBenlistInfo.getDfsyk() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getDfsyk());
        map.put("YSLX", thirdBusiBenlistInfo.getYslx() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getYslx());
        map.put("JYXJJE", thirdBusiBenlistInfo.getJyxjje() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getJyxjje());
        map.put("JYXJFE", thirdBusiBenlistInfo.getJyxjfe() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getJyxjfe());
        map.put("JYFXJJE", thirdBusiBenlistInfo.getJyfxjje() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getJyfxjje());
        map.put("JYFXJFE", thirdBusiBenlistInfo.getJyfxjfe() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getJyfxjfe());
        map.put("BFRZJE", thirdBusiBenlistInfo.getBfrzje() == null ? new BigDecimal("0") : thirdBusiBenlistInfo.getBfrzje());

        // With account model "4" on a one-to-one row, the five trade amounts are overwritten by
        // totals across every flow, so the single line carries the whole business; other keys keep
        // the current flow's values. Example: JYJE of 100, null and 50 over three flows gives JYJE
        // 150. Rows whose multipleType is neither "0" nor "1" also go one-to-one but are not
        // summed.
        if ("4".equals(cwBdScenario.getAccountModel()) && "0".equals(cwBdVouchtempB.getMultipleType())) {
            //汇总所有流水的金额
            BigDecimal jyje = new BigDecimal("0");
            BigDecimal jyfe = new BigDecimal("0");
            BigDecimal syje = new BigDecimal("0");
            BigDecimal zzje = new BigDecimal("0");
            BigDecimal zzfe = new BigDecimal("0");
            for (FundsFlowInfo fundsFlowInfo : thirdBusiBenlistInfoList) {
                jyje = jyje.add(fundsFlowInfo.getJyje() == null ? new BigDecimal("0") : fundsFlowInfo.getJyje());
                jyfe = jyfe.add(fundsFlowInfo.getJyfe() == null ? new BigDecimal("0") : fundsFlowInfo.getJyfe());
                syje = syje.add(fundsFlowInfo.getSyje() == null ? new BigDecimal("0") : fundsFlowInfo.getSyje());
                zzje = zzje.add(fundsFlowInfo.getZzje() == null ? new BigDecimal("0") : fundsFlowInfo.getZzje());
                zzfe = zzfe.add(fundsFlowInfo.getZzfe() == null ? new BigDecimal("0") : fundsFlowInfo.getZzfe());
            }
            map.put("JYJE", jyje);
            map.put("JYFE", jyfe);
            map.put("SYJE", syje);
            map.put("ZZJE", zzje);
            map.put("ZZFE", zzfe);
        }

        // Only subjects whose code starts with 4003 get SYPZJBL, taken from getProportion for the
        // voucher's org book and period. An expression on any other subject that names it will not
        // find it in the map.
        if (subjcode.startsWith("4003")) {
            //4003开头的科目需要比例参与计算
            BigDecimal proportion = getProportion(cwGlVoucherWeb.getPkGlorgbook(), cwGlVoucherWeb.getPeriod());
            map.put("SYPZJBL", proportion);
        }
        return map;
    }

    /**
     * Builds at most one detail line from the current flow for a one-to-one template row, using
     * the same amount resolution, direction and auxiliary rules as setCwGlDetailWebList. Unlike
     * that method, it loads the auxiliary rows only after the amounts succeed. It also drops a
     * line whose local sides are both zero while still returning success.
     */
    private RestfulResponse<Object, CurrencyMeta> setCwGlDetailWeb(CwGlVoucherWeb cwGlVoucherWeb, List<CwGlDetailWeb> cwGlDetailList, FundsFlowInfo thirdBusiBenlistInfo, List<FundsFlowInfo> thirdBusiBenlistInfoList, CwBdScenario cwBdScenario, CwBdVouchtempB cwBdVouchtempB) {
        CwBdAccsubj cwBdAccsubj = cwBdAccsubjMapper.selectByPrimaryKey(cwBdVouchtempB.getPkAccsubj());
        Map<String, Object> map = getParmMap(cwGlVoucherWeb, cwGlDetailList, thirdBusiBenlistInfo, thirdBusiBenlistInfoList, cwBdScenario, cwBdVouchtempB, cwBdAccsubj.getSubjcode());
        //原币
        BigDecimal orimoney;
        // The text is read straight from the map when it exactly matches a key, otherwise it is
        // evaluated as an expression over the map. A null map value yields null and fails the line
        // below.
        if (map.containsKey(cwBdVouchtempB.getOrimoney())) {
            Object obj = map.get(cwBdVouchtempB.getOrimoney());
            if (obj instanceof BigDecimal) {
                orimoney = (BigDecimal) obj;
            } else if (obj instanceof String) {
                orimoney = new BigDecimal((String) obj);
            } else {
                orimoney = null;
            }
        } else {
            orimoney = FinanceExpUtil.getExpResult(cwBdVouchtempB.getOrimoney(), map);
        }

        BigDecimal basemoney = orimoney;
        // Resolved separately only when the local-amount text differs from the original-amount
        // text; otherwise both amounts are the same object.
        if (!cwBdVouchtempB.getOrimoney().equals(cwBdVouchtempB.getBasemoney())) {
            //本币
            if (map.containsKey(cwBdVouchtempB.getBasemoney())) {
                Object obj = map.get(cwBdVouchtempB.getBasemoney());
                if (obj instanceof BigDecimal) {
                    basemoney = (BigDecimal) obj;
                } else if (obj instanceof String) {
                    basemoney = new BigDecimal((String) obj);
                } else {
                    basemoney = null;
                }
            } else {
                basemoney = FinanceExpUtil.getExpResult(cwBdVouchtempB.getBasemoney(), map);
            }
        }
        if (orimoney != null && basemoney != null) {
            CwGlDetailWeb cwGlDetailWeb = new CwGlDetailWeb();
            //获取摘要
            String abstracts = getAbstracts(thirdBusiBenlistInfo, cwBdScenario, cwBdVouchtempB.getAbstracts());
            cwGlDetailWeb.setAbstracts(abstracts);
            cwGlDetailWeb.setPkAccsubj(cwBdAccsubj.getPkAccsubj());
            cwGlDetailWeb.setSubjcode(cwBdAccsubj.getSubjcode());
            cwGlDetailWeb.setSubjname(cwBdAccsubj.getSubjname());
            cwGlDetailWeb.setPkCurrtype(cwBdVouchtempB.getPkCurrtype());
            // Direction "1" is debit; anything else is credit, with the opposite side zeroed in
            // both currencies.
            if ("1".equals(cwBdVouchtempB.getDirection())) {
                //借方
                cwGlDetailWeb.setDebitamount(orimoney);
                cwGlDetailWeb.setLocaldebitamount(basemoney);
                cwGlDetailWeb.setCreditamount(new BigDecimal("0"));
                cwGlDetailWeb.setLocalcreditamount(new BigDecimal("0"));
            } else {
                //贷方
                cwGlDetailWeb.setDebitamount(new BigDecimal("0"));
                cwGlDetailWeb.setLocaldebitamount(new BigDecimal("0"));
                cwGlDetailWeb.setCreditamount(orimoney);
                cwGlDetailWeb.setLocalcreditamount(basemoney);
            }

            List<CwGlFreevalue> cwGlFreevalueList = new ArrayList<CwGlFreevalue>();
            List<CwBdVouchtempF> cwBdVouchtempFList = CwBdVouchtempFMapper.selectByPkVouchtempB(cwBdVouchtempB.getPkVouchtempB());
            //遍历设置辅助核算
            for (CwBdVouchtempF cwBdVouchtempF : cwBdVouchtempFList) {
                CwGlFreevalue cwGlFreevalue = new CwGlFreevalue();
                cwGlFreevalue.setChecktype(cwBdVouchtempF.getPkAccass());
                String methodValue = null;
                try {
                    String assvalue = getAssValue(cwBdVouchtempF, thirdBusiBenlistInfo);
                    // A blank assvalue skips this auxiliary item, and the line is built without
                    // it.
                    if(StringUtils.isBlank(assvalue))continue;
                    methodValue = (String) FinancePublicUtil.getMethodValue(thirdBusiBenlistInfo, assvalue);
                } catch (Exception e) {
                    log.error("获取辅助值失败>>>>>>>>>", e);
                }

                if (StringUtils.isBlank(methodValue)) {
                    return new RestfulResponse(0, cwBdVouchtempF.getAssvalue() + FinanceStatusCode.ASSVALUE_IS_NULL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.ASSVALUE_IS_NULL));
                }
                cwGlFreevalue.setCheckvalue(methodValue);
                cwGlFreevalueList.add(cwGlFreevalue);
            }

            cwGlDetailWeb.setCwGlFreevalueList(cwGlFreevalueList);
            //本币借贷方同时为0时不生成分录
            if (cwGlDetailWeb.getLocalcreditamount().compareTo(BigDecimal.ZERO) != 0 || cwGlDetailWeb.getLocaldebitamount().compareTo(BigDecimal.ZERO) != 0) {
                cwGlDetailList.add(cwGlDetailWeb);
            }
            // Success is returned whether or not the line was appended.
            return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            // Reached when either amount resolved to null; nothing is appended for this row.
            return new RestfulResponse(0, FinanceStatusCode.EXP_CALCULATION_FAILURE.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.EXP_CALCULATION_FAILURE));
        }
    }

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

    /*
     * Turns a batch of funds-flow records into general-ledger vouchers built from configured voucher
     * templates. It then saves them, marks the source serial records with the new voucher ids, records
     * how each source record relates to each voucher, and starts automatic audit and posting.
     * createVoucherForSpecialEight checks the first record and resolves the org book, period, preparer
     * and template codes. For each template it builds a header whose entry lines come from calling
     * setCwGlDetailWebForEight for every record against every template body row. Lines collect in one
     * list passed by reference, and failures come back as a RestfulResponse with code 0 rather than as
     * exceptions.
     */
    /**
     * 创建凭证方法
     */
    @Transactional(rollbackFor = Exception.class)
    private RestfulResponse<Object, CurrencyMeta> createVoucherForSpecialEight(List<FundsFlowInfo> fundsFlowInfoList, VoucherRequestInfo voucherRequestInfo, CwBdScenario cwBdScenario, List<String> serialPkList) {
        //检验基本数据
        FundsFlowInfo fundsFlowInfo = fundsFlowInfoList.get(0);
        // Only the first record is checked; chackData returns a message when invalid and null
        // otherwise, and is called a second time to build the message. The list must be non-empty
        // or get(0) throws.
        if (fundsFlowInfo.chackData() != null) {
            return new RestfulResponse<Object, CurrencyMeta>(0, fundsFlowInfo.chackData() + SysStatusCode.SERVER_CHECK_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_CHECK_ERROR));
        }

        //获取系统组织帐簿
        CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByXtzxmbh(fundsFlowInfo.getXtzxmbh());
        // The book comes from the first record's xtzxmbh, and every voucher and entry line in this
        // call uses that one book.
        if (cwBdGlorgbook == null) {
            //返回错误
            return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.GLORGBOOK_MISMATCH.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_MISMATCH));
        }

        //获取业务制单人ID

        String userId = (String) getFieldValue(fundsFlowInfo, cwBdScenario, "lrry"); //业务制单人Id

        //获取会计期间
        String periodNow = FinanceDateUtil.getPeriod(voucherRequestInfo.getPreparedate());
        // The period is first derived from the prepare date, then passed with the book key to
        // getPeriod, which may return a different period. The result is used for both the voucher
        // header and the max-number lookup.
        String period = getPeriod(cwBdGlorgbook.getPkGlorgbook(), periodNow);

        //获得凭证信息
        List<CwGlVoucherWeb> cwGlVoucherWebList = new ArrayList<>();

        //获取凭证模板pk
        String pkVouchtemp = getCwBdVouchtemp(fundsFlowInfo, cwBdScenario);

        // With a single argument, isNoneBlank is true only for a non-null, non-whitespace string;
        // otherwise the template-missing error is returned.
        if (StringUtils.isNoneBlank(pkVouchtemp)) {
            //判断是否是多模板
            String[] pkArray = pkVouchtemp.split(",");

            // Placeholder success response; it is always replaced by the save response before
            // returning.
            RestfulResponse<Object, CurrencyMeta> result = new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));

            //已生成凭证计数
            int flag = 0;
            // Template codes are comma separated and each one yields one voucher, so "A,B" builds
            // two vouchers from the same records.
            for (String pk : pkArray) {
                CwGlVoucherWeb cwGlVoucherWeb = new CwGlVoucherWeb();
                cwGlVoucherWeb.setFqmjbh(fundsFlowInfo.getFqcpbh());
                // The occurrence date prefers jysj and falls back to transTime when jysj is null.
                cwGlVoucherWeb.setOccDate(fundsFlowInfo.getJysj() == null ? fundsFlowInfo.getTransTime() : fundsFlowInfo.getJysj());
                cwGlVoucherWeb.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
                cwGlVoucherWeb.setVouchertype("1");
                cwGlVoucherWeb.setPkPrepared(userId);
                cwGlVoucherWeb.setPreparedate(voucherRequestInfo.getPreparedate());
                cwGlVoucherWeb.setPeriod(period);
                cwGlVoucherWeb.setTradecode(voucherRequestInfo.getTradeCode());
                CwBdVouchtemp cwBdVouchtemp = cwBdVouchtempMapper.selectByCode(pk);
                // An unknown code aborts the whole call before anything is saved, even when
                // earlier templates resolved.
                if (cwBdVouchtemp == null) {
                    //返回错误
                    return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH));
                }
                // No key is set here; the ids are taken from the save response's data after
                // addCwGlVoucherList.
                cwGlVoucherWeb.setPkVoucher(null);
                cwGlVoucherWeb.setPkVoucherty(cwBdVouchtemp.getPkVouchertype());
                cwGlVoucherWeb.setPkSystem(cwBdVouchtemp.getSrcsystem());

                // The header abstract is resolved against the first record; each line's abstract
                // uses its own record.
                String abstracts = getAbstracts(fundsFlowInfo, cwBdScenario, cwBdVouchtemp.getAbstracts());


                cwGlVoucherWeb.setAbstracts(abstracts);
                //借贷发生额信息
                List<CwGlDetailWeb> cwGlDetailList = new ArrayList<>();
                // Every record is paired with every body row, so 3 records and 2 body rows give 6
                // calls. The body rows are queried again for each record because the query sits
                // inside this loop.
                for (FundsFlowInfo fundsFlowInfo1 : fundsFlowInfoList) {

                    //获取分录模板BODY设值
                    List<CwBdVouchtempB> cwBdVouchtempBList = cwBdVouchtempBMapper.selectByPkVouchtemp(cwBdVouchtemp.getPkVouchtemp());

                    for (CwBdVouchtempB cwBdVouchtempB : cwBdVouchtempBList) {

                        RestfulResponse<Object, CurrencyMeta> setCwGlDetailWeb = null;
                        setCwGlDetailWeb = setCwGlDetailWebForEight(cwGlVoucherWeb, cwGlDetailList, fundsFlowInfo1, fundsFlowInfoList, cwBdScenario, cwBdVouchtempB);
                        // The first failing line returns its error at once, discarding all
                        // vouchers built so far.
                        if (0 == setCwGlDetailWeb.getCode()) {
                            //返回错误
                            return setCwGlDetailWeb;
                        }
                    }
                }

                // Lines whose amounts are both zero are never added, so an empty list means there
                // were no body rows or every computed amount was zero.
                if (cwGlDetailList.size() == 0) {
                    //返回科目空错误
                    return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL));
                }
                // The totals use local (base-currency) amounts. For example, debits of 100 and 50
                // against a credit of 150 balance, while 100 against 99.99 does not.
                BigDecimal totaldebit = new BigDecimal("0"); //借方合计
                BigDecimal totalcredit = new BigDecimal("0"); //贷方合计

                for (CwGlDetailWeb cwGlDetailWeb : cwGlDetailList) {

                    totaldebit = totaldebit.add(cwGlDetailWeb.getLocaldebitamount());
                    totalcredit = totalcredit.add(cwGlDetailWeb.getLocalcreditamount());

                    // Book and prepare date are stamped onto each line here, not when the line is
                    // built.
                    cwGlDetailWeb.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
                    cwGlDetailWeb.setPreparedate(voucherRequestInfo.getPreparedate());
                }

                // compareTo ignores scale, so 150.0 and 150.00 count as equal.
                if (totaldebit.compareTo(totalcredit) != 0) {
                    //不平错误
                    return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.LOAN_NOT_BALANCE.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.LOAN_NOT_BALANCE));
                }
                cwGlVoucherWeb.setTotaldebit(totaldebit);
                cwGlVoucherWeb.setTotalcredit(totalcredit);

                cwGlVoucherWeb.setCwGlDetailList(cwGlDetailList);

                //获取凭证号
                CwGlVouchermaxno cwGlVouchermaxno = cwGlVouchermaxnoMapper.selectGetMaxNo(cwBdGlorgbook.getPkGlorgbook(), period);
                // A row for the book and period with a non-blank maxno must already exist; it is
                // not created here.
                if (cwGlVouchermaxno == null || StringUtils.isBlank(cwGlVouchermaxno.getMaxno())) {
                    //维护凭证号表记录
                    return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.MAXNO_INFO_NOTFOUND.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.MAXNO_INFO_NOTFOUND));
                }
                // The next number is the stored maximum plus one, so "41" becomes "42". maxno must
                // parse as an integer, or Integer.valueOf throws NumberFormatException. The stored
                // maximum is not advanced in this method.
                String voucherno = (Integer.valueOf(cwGlVouchermaxno.getMaxno()) + 1) + "";
                // flag counts vouchers in this call and sets each one's offset, so with a stored
                // 41 the first voucher gets 42, the second 43 and the third 44.
                if (++flag > 1) {
                    //一笔交易多凭证号生成
                    voucherno = Integer.valueOf(voucherno) + flag - 1 + "";
                }
                cwGlVoucherWeb.setVoucherno(voucherno);

                cwGlVoucherWebList.add(cwGlVoucherWeb);
            }

            //保存
            RestfulResponse<Object, CurrencyMeta> addCwGlVoucher = cwGlVoucherServiceImpl.addCwGlVoucherList(cwGlVoucherWebList);
            // Serial records and relations are written only when the save returns code 1;
            // otherwise the save response is returned unchanged.
            if (1 == addCwGlVoucher.getCode()) {
                String batchNo = voucherRequestInfo.getBatchNo();
                String tradeCode = voucherRequestInfo.getTradeCode();
                //指令表 更新 凭证id
                Map<String, Object> map = new HashMap<String, Object>();
                // The map carries the full comma-separated id string, signType "1" and an empty
                // failReason. The same map is also handed to automaticAuditAndSign.
                map.put("pkVoucher", (String) addCwGlVoucher.getData());
                map.put("signType", "1");
                map.put("list", serialPkList);
                map.put("failReason", "");
                map.put("batchNo", batchNo);
                map.put("tradecode", tradeCode);
                map.put("updateTime", new Date());
                // The batch update targets the serials in serialPkList together with the batch
                // number and trade code.
                cwBdRecordSerialMapper.updateRecordByserialNoForBatch(map);

                //凭证关联关系保存
                String[] pkVoucher = ((String) addCwGlVoucher.getData()).split(",");

                // i pairs the i-th returned id with the i-th built voucher, which relies on the
                // ids coming back in the order the list was saved.
                int i = 0;
                for (String pk : pkVoucher) {
                    //每个pkVoucher对应一条凭证关联
                    CwBdRelation cwBdRelation = new CwBdRelation();
                    // Each relation gets a Snowflake key and points at the first record's id, even
                    // when several records fed the voucher.
                    cwBdRelation.setPkRelation(SnowflakeIdWorker.getInstance().nextIdString());
                    cwBdRelation.setPkSrcbillpk(fundsFlowInfo.getId());
                    cwBdRelation.setPkVoucher(pk);
                    cwBdRelation.setUseState("1");
                    cwBdRelation.setCreateUser(userId);
                    cwBdRelation.setCreateTime(new Date());

                    // Wraps the single voucher id as the response passed to the audit step.
                    RestfulResponse<Object, CurrencyMeta> addCwGlVoucherZD = new RestfulResponse(1, "操作成功", pk);
                    //凭证关联.请求关联表
                    cwBdRelationMapper.insert(cwBdRelation);
                    //对每笔凭证直接进行自动审核签字记账
                    try {
                        // An audit or posting failure is only logged; the loop goes on to the next
                        // voucher, and the call still returns the save response.
                        automaticAuditAndSign(addCwGlVoucherZD, cwGlVoucherWebList.get(i), userId, map);
                    } catch (Exception e) {
                        log.error("自动审核记账异常>>>>>>>>>", e);
                    }
                    i++;
                }
            }
            // On success the returned data is the comma-separated voucher id string.
            result = addCwGlVoucher;
            return result;

        } else {
            //返回凭证模板未找到
            return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH));
        }

    }

    /**
     * Builds one entry line for a single record and body row and appends it to the shared
     * cwGlDetailList only when it is non-zero. It returns code 1 on success or a code 0 error; the
     * header is only read, through getParmMap.
     */
    private RestfulResponse<Object, CurrencyMeta> setCwGlDetailWebForEight(CwGlVoucherWeb cwGlVoucherWeb, List<CwGlDetailWeb> cwGlDetailList, FundsFlowInfo fundsFlowInfo, List<FundsFlowInfo> fundsFlowInfoList, CwBdScenario cwBdScenario, CwBdVouchtempB cwBdVouchtempB) {
        // The account is looked up by the body row's subject key; its subject code feeds the value
        // map.
        CwBdAccsubj cwBdAccsubj = cwBdAccsubjMapper.selectByPrimaryKey(cwBdVouchtempB.getPkAccsubj());

        // Named values for this record, used both for direct lookups and for evaluating
        // expressions.
        Map<String, Object> map = getParmMap(cwGlVoucherWeb, cwGlDetailList, fundsFlowInfo, fundsFlowInfoList, cwBdScenario, cwBdVouchtempB, cwBdAccsubj.getSubjcode());

        //原币金额
        BigDecimal orimoney;
        // The orimoney setting is either a key in the map or an expression. A BigDecimal under
        // that key is used as is, "12.50" is parsed, any other type gives null, and otherwise
        // FinanceExpUtil evaluates the text against the map.
        if (map.containsKey(cwBdVouchtempB.getOrimoney())) {
            Object obj = map.get(cwBdVouchtempB.getOrimoney());
            if (obj instanceof BigDecimal) {
                orimoney = (BigDecimal) obj;
            } else if (obj instanceof String) {
                orimoney = new BigDecimal((String) obj);
            } else {
                orimoney = null;
            }
        } else {
            // Evaluation may yield null, which is rejected below with the calculation error.
            orimoney = FinanceExpUtil.getExpResult(cwBdVouchtempB.getOrimoney(), map);
        }

        //本币金额
        BigDecimal basemoney;
        // When the original and base settings are the same text, the original amount is reused
        // instead of evaluating twice. getOrimoney must be non-null for this equals call.
        if (cwBdVouchtempB.getOrimoney().equals(cwBdVouchtempB.getBasemoney())) {
            //相等
            basemoney = orimoney;
        } else {
            if (map.containsKey(cwBdVouchtempB.getBasemoney())) {
                Object obj = map.get(cwBdVouchtempB.getBasemoney());
                if (obj instanceof BigDecimal) {
                    basemoney = (BigDecimal) obj;
                } else if (obj instanceof String) {
                    basemoney = new BigDecimal((String) obj);
                } else {
                    basemoney = null;
                }
            } else {
                basemoney = FinanceExpUtil.getExpResult(cwBdVouchtempB.getBasemoney(), map);
            }
        }
        // A null from either the lookup or the evaluation aborts the line and, through the caller,
        // the whole call.
        if (orimoney == null || basemoney == null) {
            return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.EXP_CALCULATION_FAILURE.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.EXP_CALCULATION_FAILURE));
        }
        CwGlDetailWeb cwGlDetailWeb = new CwGlDetailWeb();
        String abstracts = getAbstracts(fundsFlowInfo, cwBdScenario, cwBdVouchtempB.getAbstracts());
        cwGlDetailWeb.setAbstracts(abstracts);

        cwGlDetailWeb.setPkAccsubj(cwBdAccsubj.getPkAccsubj());
        cwGlDetailWeb.setSubjcode(cwBdAccsubj.getSubjcode());
        cwGlDetailWeb.setSubjname(cwBdAccsubj.getSubjname());
        cwGlDetailWeb.setPkCurrtype(cwBdVouchtempB.getPkCurrtype());
        // zjfx "2" puts the amounts on the debit side and "1" on the credit side, with the other
        // side set to zero.
        if ("2".equals(fundsFlowInfo.getZjfx())) {
            cwGlDetailWeb.setDebitamount(orimoney);
            cwGlDetailWeb.setLocaldebitamount(basemoney);

            cwGlDetailWeb.setCreditamount(new BigDecimal("0"));
            cwGlDetailWeb.setLocalcreditamount(new BigDecimal("0"));
        }
        if ("1".equals(fundsFlowInfo.getZjfx())) {
            cwGlDetailWeb.setDebitamount(new BigDecimal("0"));
            cwGlDetailWeb.setLocaldebitamount(new BigDecimal("0"));

            cwGlDetailWeb.setCreditamount(orimoney);
            cwGlDetailWeb.setLocalcreditamount(basemoney);
        }


        //辅助核算
        List<CwGlFreevalue> cwGlFreevalueList = new ArrayList<CwGlFreevalue>();
        // Each auxiliary row of the body row adds one check type and value pair to the line.
        List<CwBdVouchtempF> cwBdVouchtempFList = CwBdVouchtempFMapper.selectByPkVouchtempB(cwBdVouchtempB.getPkVouchtempB());
        for (CwBdVouchtempF cwBdVouchtempF : cwBdVouchtempFList) {
            CwGlFreevalue cwGlFreevalue = new CwGlFreevalue();

            cwGlFreevalue.setChecktype(cwBdVouchtempF.getPkAccass());

            //重要取值方法
            String methodValue = null;
            try {
                String assvalue = getAssValue(cwBdVouchtempF, fundsFlowInfo);
                // A blank configured assvalue skips this dimension without raising an error.
                if (StringUtils.isBlank(assvalue)) {
                    continue;
                }
                // Reads the value named by assvalue from the record and casts it to String.
                methodValue = (String) FinancePublicUtil.getMethodValue(fundsFlowInfo, assvalue);
            } catch (Exception e) {
                log.error("获取辅助值失败>>>>>>>>>", e);
            }

            // A configured dimension that resolves to blank aborts the call, and the message is
            // prefixed with the template's assvalue.
            if (StringUtils.isBlank(methodValue)) {
                return new RestfulResponse<Object, CurrencyMeta>(0, cwBdVouchtempF.getAssvalue() + FinanceStatusCode.ASSVALUE_IS_NULL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.ASSVALUE_IS_NULL));
            }
            cwGlFreevalue.setCheckvalue(methodValue);
            cwGlFreevalueList.add(cwGlFreevalue);
        }

        cwGlDetailWeb.setCwGlFreevalueList(cwGlFreevalueList);

        // A line with zero on both sides is dropped but still reports success; for example, a zero
        // fee adds no line.
        if (cwGlDetailWeb.getLocalcreditamount().compareTo(BigDecimal.ZERO) != 0 || cwGlDetailWeb.getLocaldebitamount().compareTo(BigDecimal.ZERO) != 0) {
            cwGlDetailList.add(cwGlDetailWeb);
        }
        return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /*
     * Builds one general-ledger voucher from a batch of funds-flow records and contract-asset rows,
     * saves it and then links it back to the source records. createVoucherForSpecialSix resolves the
     * accounting book and period and turns each funds flow into a credit line and each asset into a
     * debit line. It fills each line's auxiliary check values, through setCwBdAccassitemList for flows
     * and inline for assets. It then requires debits to equal credits, takes the next voucher number,
     * saves through CwGlVoucherService, and only on success updates the serial records, inserts a
     * relation row and attempts automatic audit.
     */
    /**
     * Returns at the first failed check with code 0, before anything is written, so a rejected
     * request leaves no partial voucher; only after a successful save are serial, relation and
     * audit updates made.
     */
    private RestfulResponse<Object, CurrencyMeta> createVoucherForSpecialSix(List<FundsFlowInfo> fundsFlowInfoList,
                                                                             List<AsDetailContractAssets> asDetailContractAssetsList,
                                                                             VoucherRequestInfo voucherRequestInfo,
                                                                             List<String> serialPkList, CwBdScenario cwBdScenario) {

        // The first flow alone is validated and supplies the header fields, the currency of every
        // asset line and the relation's source id; the other flows contribute only their own
        // credit lines.
        FundsFlowInfo fundsFlowInfo = fundsFlowInfoList.get(0);

        // 校验数据
        if ((fundsFlowInfo.chackData() != null)) {
            return new RestfulResponse<>(0,
                    fundsFlowInfo.chackData() + SysStatusCode.SERVER_CHECK_ERROR.message(),
                    MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_CHECK_ERROR));
        }
        // 参数校验不能为空
        if (asDetailContractAssetsList.size() == 0) {
            // Unlike the other failures, this reply carries a plain message as its meta instead of
            // tracer-built meta.
            return new RestfulResponse(0,
                    "资产数据获取失败",
                    "资产数据获取失败"
            );
        }
        // 4 组装财务核算账簿主键
        CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByXtzxmbh(fundsFlowInfo.getXtzxmbh());
        // The book is looked up by the first flow's xtzxmbh, and its subject scheme then scopes
        // every subject and auxiliary-item lookup below.
        if (cwBdGlorgbook == null) {
            return new RestfulResponse<>(0, FinanceStatusCode.GLORGBOOK_MISMATCH.message(),
                    MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_MISMATCH));
        }
        String pkSubjscheme = cwBdGlorgbook.getPkSubjscheme();
        // The preparer id is read from the flow through the scenario's "lrry" field mapping and is
        // reused as the relation's creator.
        String userId = (String) getFieldValue(fundsFlowInfo, cwBdScenario, "lrry");
        String periodNow = FinanceDateUtil.getPeriod(voucherRequestInfo.getPreparedate());
        // getPeriod returns periodNow unchanged, so the period is the one derived from the prepare
        // date.
        String period = getPeriod(cwBdGlorgbook.getPkGlorgbook(), periodNow);
        CwGlVoucherWeb cwGlVoucherWeb = new CwGlVoucherWeb();
        cwGlVoucherWeb.setFqmjbh(fundsFlowInfo.getFqcpbh());
        cwGlVoucherWeb.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
        cwGlVoucherWeb.setPkVoucherty("2");
        cwGlVoucherWeb.setPkSystem("01");
        // Falls back to transTime when jysj is null; the same value is set again just before
        // saving.
        cwGlVoucherWeb.setOccDate(fundsFlowInfo.getJysj() == null ? fundsFlowInfo.getTransTime() : fundsFlowInfo.getJysj());
        cwGlVoucherWeb.setVouchertype("1");
        cwGlVoucherWeb.setPkPrepared(userId);
        cwGlVoucherWeb.setPreparedate(voucherRequestInfo.getPreparedate());
        cwGlVoucherWeb.setPeriod(period);
        cwGlVoucherWeb.setAbstracts(cwBdScenario.getJycjmc());
        cwGlVoucherWeb.setTradecode(voucherRequestInfo.getTradeCode());
        // 8 分录信息
        List<CwGlDetailWeb> cwGlDetailList = new ArrayList<>();
        for (FundsFlowInfo fundsFlowInfo1 : fundsFlowInfoList) {
            CwGlDetailWeb cwGlDetailWeb = new CwGlDetailWeb();
            // The lookup passes null as the category, so every flow line maps to the same subject
            // for this trade code; a blank result means no template mapping and rejects the whole
            // request.
            String subjcode = cwBdScenariorelationMapper.selectForSpecialSix("CCLB", null, voucherRequestInfo.getTradeCode());
            if (StringUtils.isBlank(subjcode)) {
                return new RestfulResponse<>(0, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH.message(),
                        MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH));
            }
            CwBdAccsubj cwBdAccsubj = cwBdAccsubjMapper.selectCwBdAccsubjBySubcode(subjcode,
                    pkSubjscheme);
            cwGlDetailWeb.setAbstracts(cwBdScenario.getJycjmc());
            cwGlDetailWeb.setPkAccsubj(cwBdAccsubj.getPkAccsubj());
            cwGlDetailWeb.setSubjcode(subjcode);
            cwGlDetailWeb.setSubjname(cwBdAccsubj.getSubjname());
            cwGlDetailWeb.setPkCurrtype(fundsFlowInfo1.getBzdm());
            cwGlDetailWeb.setDebitamount(new BigDecimal("0"));
            cwGlDetailWeb.setLocaldebitamount(new BigDecimal("0"));
            // Trade codes CJ3003 and CJ3006 credit jyfxjje, while all others credit jyje; original
            // and local amounts are set equal, with no currency conversion.
            if ("CJ3003".equals(voucherRequestInfo.getTradeCode()) || "CJ3006".equals(voucherRequestInfo.getTradeCode())) {
                cwGlDetailWeb.setCreditamount(fundsFlowInfo1.getJyfxjje());
                cwGlDetailWeb.setLocalcreditamount(fundsFlowInfo1.getJyfxjje());
            } else {
                cwGlDetailWeb.setCreditamount(fundsFlowInfo1.getJyje());
                cwGlDetailWeb.setLocalcreditamount(fundsFlowInfo1.getJyje());
            }
            List<CwGlFreevalue> cwGlFreevalueList = new ArrayList<>();
            List<CwBdAccassitem> searchPkAccassitemList = cwBdAccassitemMapper.searchPkAccassitemList(pkSubjscheme, cwBdAccsubj.getPkAccsubj());
            // A non-null result is the name of the first auxiliary item with no value, and it is
            // prefixed to the error message.
            String reString = setCwBdAccassitemList(fundsFlowInfo1, searchPkAccassitemList, cwGlFreevalueList);
            if (reString != null) {
                return new RestfulResponse<>(0, reString + FinanceStatusCode.ASSVALUE_IS_NULL.message(),
                        MetaDataUtil.getMeta(tracer, FinanceStatusCode.ASSVALUE_IS_NULL));
            }
            cwGlDetailWeb.setCwGlFreevalueList(cwGlFreevalueList);
            // A line whose local debit and credit are both zero is dropped, but its auxiliary
            // values were still required above; for example, a flow with jyje 0 adds no line yet
            // can still fail the request.
            if (!(cwGlDetailWeb.getLocalcreditamount().compareTo(BigDecimal.ZERO) == 0
                    && cwGlDetailWeb.getLocaldebitamount().compareTo(BigDecimal.ZERO) == 0)) {
                cwGlDetailList.add(cwGlDetailWeb);
            }

        }
        for (AsDetailContractAssets asDetailContractAssets : asDetailContractAssetsList) {
            CwGlDetailWeb cwGlDetailWeb = new CwGlDetailWeb();
            // Here the asset's cclb category picks the subject, so assets of different categories
            // can post to different subjects.
            String subjcode = cwBdScenariorelationMapper.selectForSpecialSix("CCLB", asDetailContractAssets.getCclb(), voucherRequestInfo.getTradeCode());
            if (StringUtils.isBlank(subjcode)) {
                return new RestfulResponse<>(0, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH.message(),
                        MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH));
            }
            CwBdAccsubj cwBdAccsubj = cwBdAccsubjMapper.selectCwBdAccsubjBySubcode(subjcode,
                    pkSubjscheme);
            cwGlDetailWeb.setAbstracts(cwBdScenario.getJycjmc());
            cwGlDetailWeb.setPkAccsubj(cwBdAccsubj.getPkAccsubj());
            cwGlDetailWeb.setSubjcode(subjcode);
            cwGlDetailWeb.setSubjname(cwBdAccsubj.getSubjname());
            cwGlDetailWeb.setPkCurrtype(fundsFlowInfo.getBzdm());
            // Each asset debits its zcrzjz value, in the first flow's currency.
            cwGlDetailWeb.setDebitamount(asDetailContractAssets.getZcrzjz());
            cwGlDetailWeb.setLocaldebitamount(asDetailContractAssets.getZcrzjz());
            cwGlDetailWeb.setCreditamount(new BigDecimal("0"));
            cwGlDetailWeb.setLocalcreditamount(new BigDecimal("0"));
            List<CwGlFreevalue> cwGlFreevalueList = new ArrayList<>();
            List<CwBdAccassitem> searchPkAccassitemList = cwBdAccassitemMapper.searchPkAccassitemList(pkSubjscheme, cwBdAccsubj.getPkAccsubj());
            // Only items FZ0005 (filled from yyhtbh) and FZ0010 (filled from jjbh) get values;
            // other item codes on the subject are skipped, and a blank required value aborts the
            // request.
            for (CwBdAccassitem cwBdAccassitem : searchPkAccassitemList) {
                CwGlFreevalue cwGlFreevalue = new CwGlFreevalue();
                cwGlFreevalue.setChecktype(cwBdAccassitem.getPkAccassitem());
                if ("FZ0005".equals(cwBdAccassitem.getCode())) {
                    if (StringUtils.isBlank(asDetailContractAssets.getYyhtbh())) {
                        return new RestfulResponse<>(0, cwBdAccassitem.getName() + FinanceStatusCode.ASSVALUE_IS_NULL.message(),
                                MetaDataUtil.getMeta(tracer, FinanceStatusCode.ASSVALUE_IS_NULL));
                    }
                    cwGlFreevalue.setCheckvalue(asDetailContractAssets.getYyhtbh());
                } else if ("FZ0010".equals(cwBdAccassitem.getCode())) {
                    if (StringUtils.isBlank(asDetailContractAssets.getJjbh())) {
                        return new RestfulResponse<>(0, cwBdAccassitem.getName() + FinanceStatusCode.ASSVALUE_IS_NULL.message(),
                                MetaDataUtil.getMeta(tracer, FinanceStatusCode.ASSVALUE_IS_NULL));
                    }
                    cwGlFreevalue.setCheckvalue(asDetailContractAssets.getJjbh());
                } else {
                    continue;
                }
                cwGlFreevalueList.add(cwGlFreevalue);
            }
            cwGlDetailWeb.setCwGlFreevalueList(cwGlFreevalueList);
            if (!(cwGlDetailWeb.getLocalcreditamount().compareTo(BigDecimal.ZERO) == 0
                    && cwGlDetailWeb.getLocaldebitamount().compareTo(BigDecimal.ZERO) == 0)) {
                cwGlDetailList.add(cwGlDetailWeb);
            }
        }
        // 判断分类账是否存在
        if (cwGlDetailList.size() == 0) {
            return new RestfulResponse<>(0, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL.message(),
                    MetaDataUtil.getMeta(tracer, FinanceStatusCode.DETAIL_ACCOUNT_ISNULL));
        }
        // Totals use the local amounts; the same pass stamps the book and prepare date onto every
        // line.
        BigDecimal totaldebit = new BigDecimal("0");
        BigDecimal totalcredit = new BigDecimal("0");
        for (CwGlDetailWeb cwGlDetailWeb : cwGlDetailList) {
            totaldebit = totaldebit.add(cwGlDetailWeb.getLocaldebitamount());
            totalcredit = totalcredit.add(cwGlDetailWeb.getLocalcreditamount());
            cwGlDetailWeb.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
            cwGlDetailWeb.setPreparedate(voucherRequestInfo.getPreparedate());
        }
        // 校验本期合计借贷方金额相等才能入账
        if (totaldebit.compareTo(totalcredit) != 0) {
            return new RestfulResponse<>(0, FinanceStatusCode.LOAN_NOT_BALANCE.message(),
                    MetaDataUtil.getMeta(tracer, FinanceStatusCode.LOAN_NOT_BALANCE));
        }
        // 10 封装cw_gl_voucher信息
        cwGlVoucherWeb.setTotaldebit(totaldebit);
        cwGlVoucherWeb.setTotalcredit(totalcredit);
        cwGlVoucherWeb.setCwGlDetailList(cwGlDetailList);
        cwGlVoucherWeb.setOccDate(fundsFlowInfo.getJysj() == null ? fundsFlowInfo.getTransTime() : fundsFlowInfo.getJysj());
        // The stored maximum number is kept per book and period, so numbering restarts with each
        // period's record.
        CwGlVouchermaxno cwGlVouchermaxno = cwGlVouchermaxnoService.getVoucherMaxNo(cwBdGlorgbook.getPkGlorgbook(),
                period);
        // 判断凭证号是否存在，不存在无法生成凭证号
        if (cwGlVouchermaxno == null || StringUtils.isBlank(cwGlVouchermaxno.getMaxno())) {
            return new RestfulResponse<>(0, FinanceStatusCode.MAXNO_INFO_NOTFOUND.message(),
                    MetaDataUtil.getMeta(tracer, FinanceStatusCode.MAXNO_INFO_NOTFOUND));
        }
        // The next number is the stored maximum plus one, for example "41" gives "42"; a
        // non-numeric maxno throws NumberFormatException here.
        String voucherno = (Integer.valueOf(cwGlVouchermaxno.getMaxno()).intValue() + 1) + "";
        cwGlVoucherWeb.setVoucherno(voucherno);
        // Everything after this runs only when the save returns code 1; any other save response is
        // returned as it is.
        RestfulResponse<Object, CurrencyMeta> addCwGlVoucher = cwGlVoucherService.addCwGlVoucher(cwGlVoucherWeb);
        // 11 更新流水信息&生成关系表信息
        if (1 == addCwGlVoucher.getCode().intValue()) {
            String batchNo = voucherRequestInfo.getBatchNo();
            String tradeCode = voucherRequestInfo.getTradeCode();
            // This map drives the batch update of the serial records named in serialPkList (empty
            // failReason, signType "1") and is also handed to automaticAuditAndSign.
            Map<String, Object> map = new HashMap<>();
            // The save response's data is taken as the new voucher's primary key.
            String pkVoucher = (String) addCwGlVoucher.getData();
            map.put("pkVoucher", pkVoucher);
            map.put("list", serialPkList);
            map.put("failReason", "");
            map.put("batchNo", batchNo);
            map.put("tradecode", tradeCode);
            map.put("updateTime", new Date());
            map.put("signType", "1");
            cwBdRecordSerialMapper.updateRecordByserialNoForBatch(map);
            CwBdRelation cwBdRelation = new CwBdRelation();
            // Only one relation row is written, and it links the first flow's id to the voucher
            // even when several flows were posted.
            cwBdRelation.setPkRelation(SnowflakeIdWorker.getInstance().nextIdString());
            cwBdRelation.setPkSrcbillpk(fundsFlowInfo.getId());
            cwBdRelation.setPkVoucher((String) addCwGlVoucher.getData());
            cwBdRelation.setUseState("1");
            cwBdRelation.setCreateUser(userId);
            cwBdRelation.setCreateTime(new Date());
            cwBdRelationMapper.insert(cwBdRelation);
            // 自动审核记账
            try {
                automaticAuditAndSign(addCwGlVoucher, cwGlVoucherWeb, userId, map);
            } catch (Exception e) {
                log.error("自动审核记账异常>>>>>>>>>", e);
            }
        }
        return addCwGlVoucher;
    }

    /**
     * Copies the funds flow's values into the caller's list, one entry per recognised auxiliary
     * item, in the order the items are listed. It returns the name of the first item whose value
     * is blank, or null when all values are present. Codes FZ0002, FZ0001, FZ0003, FZ0008, FZ0011
     * and FZ0012 map to syrbh, wtrbh, htid, syqfj, fqcpbh and sypjbh, and any other code is
     * skipped. An empty item list therefore returns null with nothing added. On an early return
     * the list keeps the entries added before the failure.
     */
    private String setCwBdAccassitemList(FundsFlowInfo fundsFlowInfo, List<CwBdAccassitem> searchPkAccassitemList, List<CwGlFreevalue> cwGlFreevalueList) {
        for (CwBdAccassitem cwBdAccassitem : searchPkAccassitemList) {
            CwGlFreevalue cwGlFreevalue = new CwGlFreevalue();
            cwGlFreevalue.setChecktype(cwBdAccassitem.getPkAccassitem());
            if ("FZ0002".equals(cwBdAccassitem.getCode())) {
                if (StringUtils.isBlank(fundsFlowInfo.getSyrbh())) {
                    return cwBdAccassitem.getName();
                }
                cwGlFreevalue.setCheckvalue(fundsFlowInfo.getSyrbh());
            } else if ("FZ0001".equals(cwBdAccassitem.getCode())) {
                if (StringUtils.isBlank(fundsFlowInfo.getWtrbh())) {
                    return cwBdAccassitem.getName();
                }
                cwGlFreevalue.setCheckvalue(fundsFlowInfo.getWtrbh());
            } else if ("FZ0003".equals(cwBdAccassitem.getCode())) {
                if (StringUtils.isBlank(fundsFlowInfo.getHtid())) {
                    return cwBdAccassitem.getName();
                }
                cwGlFreevalue.setCheckvalue(fundsFlowInfo.getHtid());
            } else if ("FZ0008".equals(cwBdAccassitem.getCode())) {
                if (StringUtils.isBlank(fundsFlowInfo.getSyqfj())) {
                    return cwBdAccassitem.getName();
                }
                cwGlFreevalue.setCheckvalue(fundsFlowInfo.getSyqfj());
            } else if ("FZ0011".equals(cwBdAccassitem.getCode())) {
                if (StringUtils.isBlank(fundsFlowInfo.getFqcpbh())) {
                    return cwBdAccassitem.getName();
                }
                cwGlFreevalue.setCheckvalue(fundsFlowInfo.getFqcpbh());
            } else if ("FZ0012".equals(cwBdAccassitem.getCode())) {
                if (StringUtils.isBlank(fundsFlowInfo.getSypjbh())) {
                    return cwBdAccassitem.getName();
                }
                cwGlFreevalue.setCheckvalue(fundsFlowInfo.getSypjbh());
            } else {
                continue;
            }
            cwGlFreevalueList.add(cwGlFreevalue);
        }
        return null;
    }

    /**
     * A template assvalue without "|" is returned as it stands, and a blank one gives null. A
     * value with "|" is read as three segments. The first segment is passed to
     * FinancePublicUtil.getMethodValue to read a value from the flow info. The second is a
     * condition "=X" or "!=X", where a full-width "！=" is also accepted. The third is returned
     * when the condition holds. For example, "a|=X|Y" returns "Y" when the read value equals "X",
     * and otherwise returns null.
     */
    private String getAssValue(CwBdVouchtempF cwBdVouchtempF, FundsFlowInfo thirdBusiBenlistInfo) throws Exception {
        if (StringUtils.isBlank(cwBdVouchtempF.getAssvalue())) {
            return null;
        }
        String assValue = cwBdVouchtempF.getAssvalue();
        if (StringUtils.isNotBlank(assValue) && StringUtils.contains(assValue, "|")) {
            String[] split = StringUtils.split(assValue, "|");
            String methodValue = (String) FinancePublicUtil.getMethodValue(thirdBusiBenlistInfo, split[0]);
            // Both parts are cut at the first "="; for "!=X" the prefix is "!=" and the compared
            // text is "X", while a segment with no "=" gives an empty prefix and so a null result.
            String substr = StringUtils.substring(split[1], StringUtils.indexOf(split[1], "=") + 1);
            String prefix = StringUtils.substring(split[1], 0, StringUtils.indexOf(split[1], "=") + 1);
            if ("=".equals(prefix)) {
                if (methodValue.equals(substr)) {
                    return split[2];
                }
            } else if ("!=".equals(prefix) || "！=".equals(prefix)) {
                if (!methodValue.equals(substr)) {
                    return split[2];
                }
            }
            return null;
        }
        return assValue;
    }

    /**
     * pkGlorgbook is not consulted; the period passed in is always the result.
     */
    private String getPeriod(String pkGlorgbook, String period) {
        return period;
    }

    /**
     * The key joins the scenario's flow type and the field name, so flow type T with "lrry" looks
     * up "Tlrry"; the mapped value is then passed to FinancePublicUtil.getMethodValueNoexc to read
     * from the flow info.
     */
    private Object getFieldValue(FundsFlowInfo thirdBusiBenlistInfo, CwBdScenario cwBdScenario, String name) {
        return FinancePublicUtil.getMethodValueNoexc(thirdBusiBenlistInfo, cacheMap.get(cwBdScenario.getFlowType() + name));
    }

    //获取对应模板编号
    private String getCwBdVouchtemp(FundsFlowInfo thirdBusiBenlistInfo, CwBdScenario cwBdScenario) {
        try {

            if (cwBdScenario == null) {
                return null;
            }
            //获取cwBdScenario对象的所有字段
            Field[] fields = cwBdScenario.getClass().getDeclaredFields();
            Map<String, String> resultMap = new HashMap<String, String>();
            for (Field field : fields) {
                //判断字段是否含有自定义的注解TableColumnName
                if (field.isAnnotationPresent(TableColumnName.class)) {
                    field.setAccessible(true);
                    String beanName = field.getName();
                    Object object = field.get(cwBdScenario);
                    TableColumnName annotation = field.getAnnotation(TableColumnName.class);
                    String columnname = annotation.columnname();
                    if (object instanceof String) {
                        String value=(String)object;
  						if ("1".equals(value)) {
							resultMap.put(beanName, columnname);
						}
                    }
                }
            }

  			StringBuilder sb = new StringBuilder(
  					" SELECT  PK_VOUCHTEMP  FROM   CW_BD_SCENARIORELATION  WHERE  USE_STATE = '1'");
  			sb.append(" AND JYM = '" + StringUtils.replace(cwBdScenario.getJym(), "'", "''") + "'    ");
  			Set<Map.Entry<String, String>> entrySet = resultMap.entrySet();
  			for (Map.Entry<String, String> entry : entrySet) {
  				sb.append(" AND ");
  				sb.append(entry.getValue());
  				//查询字段值
  				String flowField = cacheMap.get(cwBdScenario.getFlowType()+entry.getKey());
  				String methodValue = (String) FinancePublicUtil.getMethodValue(thirdBusiBenlistInfo,flowField);
  				if (StringUtils.isBlank(methodValue)) {
  					sb.append("  IS NULL");
  				} else {
  					sb.append("  =  ");
  					sb.append("'" + StringUtils.replace(methodValue, "'", "''") + "'");
  				}
  			}

			String pkCwBdVouchtemp = cwBdScenariorelationMapper.selectCwBdVouchtemp(sb.toString());//获取模板编号
			return pkCwBdVouchtemp;
		} catch (Exception e) {
			log.error("\u83b7\u53d6\u51ed\u8bc1\u6a21\u677f\u7f16\u53f7\u5f02\u5e38>>>>>>>>>>>>>>", e);
			return null;
		}
    }

    private void initScenariofield(){

        List<CwBdScenariofield> selectAllData = cwBdScenariofieldMapper.selectAllData();

        try {
            commitLock.lock();
            Map<String, String> fresh = new HashMap<>();
            for (CwBdScenariofield cwBdScenariofield : selectAllData) {
                fresh.put(cwBdScenariofield.getFlowType()+cwBdScenariofield.getScenarioField()
                ,cwBdScenariofield.getFlowField());
            }
            cacheMap.putAll(fresh);
            cacheMap.keySet().retainAll(fresh.keySet());
        }finally {
            commitLock.unlock();
        }
    }


    private List<FundsFlowInfo> getFlowInfo(VoucherRequestInfo voucherRequestInfo,CwBdScenario cwBdScenario){

        List<FundsFlowInfo> res=new ArrayList<>();

        try {
            if ("2".equals(voucherRequestInfo.getParamType())) {//流水号生成凭证

                if (voucherRequestInfo.getFlowNo() == null || voucherRequestInfo.getFlowNo().isEmpty()){
                    return res;
                }
                StringBuilder sb = new StringBuilder("select a.* from "+FinanceDictConsts.FLOWTYPE.map.get(cwBdScenario.getFlowType()) +"  a  where ");
                sb.append("a."+cacheMap.get(cwBdScenario.getFlowType()+"flowNo"));
                sb.append("  in (");
                voucherRequestInfo.getFlowNo().forEach(x -> {
                    sb.append("'" + StringUtils.replace(String.valueOf(x), "'", "''") + "',");
                });
                sb.deleteCharAt(sb.length()-1);
                sb.append(") ");
                sb.append("  and  a."+cacheMap.get(cwBdScenario.getFlowType()+"useState"));
                sb.append(" = '1'");
                res = financeForThirdMapper.selectFundsFlowInfo(sb.toString());

            }  else if("3".equals(voucherRequestInfo.getParamType())) {	//请求中直接传入流水生成凭证
                res = voucherRequestInfo.getFundsFlowInfoList();
            }else if ("4".equals(cwBdScenario.getFlowType())) { //按财务批次号查询划款流水
                String sql = " select  a.HKSQBH, a.HKPCH, a.HKSX, a.HKYHBH, a.HKYHZH, a.HKYT, a.HKRQ, a.HKJE, a.HKFS, a.SKDW, a.SKYHZH, a.SKYHBH, a.SHYHZHBH, a.SFHWSKH, a.KHHSF, a.KHHCS, a.LRRY, a.LRSJ, a.ZHXGRY, a.ZHXGSJ, a.SKLX, a.SEQ_NO, a.ISCOMPLETE, a.SELECTED, a.ZLZXZT, a.YYZXZT, a.MSHKZT, a.CWPCH, a.EJHKLX, a.PZCLZT, a.WYCLZT,"
                + "b.cwrybh  as hskjbh,b.xtzxmbh as xtzxmbh " + " from ACC_TRANSFER_PROCESS a left join acc_transfer_info  b on  a.HKSQBH=b.HKSQBH  "
                +" where a.cwpch= " + "'" + StringUtils.replace(voucherRequestInfo.getBatchNo(), "'", "''") + "'";
                res = financeForThirdMapper.selectFundsFlowInfo(sql);
            } else {
                StringBuilder sb = new StringBuilder("select a.* from "+FinanceDictConsts.FLOWTYPE.map.get(cwBdScenario.getFlowType()) +" a  where ");
                sb.append("a."+cacheMap.get(cwBdScenario.getFlowType()+"batchNo"));
                sb.append("  =  '" + StringUtils.replace(voucherRequestInfo.getBatchNo(), "'", "''") + "'");
                sb.append("  and  a."+cacheMap.get(cwBdScenario.getFlowType()+"useState"));
                sb.append(" = '1'");
                res= financeForThirdMapper.selectFundsFlowInfo(sb.toString());

            }
        }catch (Exception e){
            log.error("\u67e5\u8be2\u6d41\u6c34\u5f02\u5e38>>>>>>>>>>", e);
        }
        return res;
    }


    //获取比例，为0时取1
    private BigDecimal getProportion(String pkGlorgbook,String period) {
        BigDecimal proportion = cwGlBalanceMapper.selectProportion(pkGlorgbook,period);
        BigDecimal defaultval = new BigDecimal("0");
        if (defaultval.compareTo(proportion) == 0) {
            return  new BigDecimal("1");
        }
        return proportion;
    }

    /**
    *七类会计凭证批量冲销
    */
	@Transactional(rollbackFor = Exception.class)
	RestfulResponse<Object, CurrencyMeta> createVoucherForSpecialSeven(List<FundsFlowInfo> fundsFlowInfoList,
			VoucherRequestInfo voucherRequestInfo, CwBdScenario cwBdScenario, List<String> serialPkList) {
		String flowType = cwBdScenario.getFlowType();
		String YPCH = (String) FinancePublicUtil
				.getMethodValueNoexc(fundsFlowInfoList.get(0), cacheMap.get(flowType + "ypch"));
		String userId = (String) getFieldValue(fundsFlowInfoList.get(0), cwBdScenario, "lrry");
		List<String> voucherList = cwBdRecordSerialMapper.searchVoucherByBatchno(YPCH);// 查询冲销凭证
		if (voucherList.size() == 0) {
			return new RestfulResponse<>(0,
					FinanceStatusCode.BATCHNO_ISNOTEXIST_DEAL.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.BATCHNO_ISNOTEXIST_DEAL));
		}
		List<String> pkList = new ArrayList<String>();
		for (String pkVoucher : voucherList) {
			if (StringUtils.contains(pkVoucher, ",")) { // 一笔流水对应多张凭证
				String[] split = pkVoucher.split(",");
				for (String string : split) {
					pkList.add(string);
				}
			} else {
				pkList.add(pkVoucher);
			}
		}
		String newPkVoucher = "";
		for (String pkVoucher : pkList) {
			CwGlVoucherWeb cwGlVoucherWeb = cwGlVoucherMapper.selectOrderMakingDetil(pkVoucher, "1");
			if (cwGlVoucherWeb == null) {
				return new RestfulResponse<>(0,
						FinanceStatusCode.VOUCHER_IS_DELETE.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_IS_DELETE));
			}
			String pkGlorgbook = cwGlVoucherWeb.getPkGlorgbook();
			String period = cwGlVoucherWeb.getPeriod();
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(pkGlorgbook);
			if (!period.equals(cwBdGlorgbook.getPkCurrperiod())) { // 跨期冲销
				String newPeiod = FinanceDateUtil.getPeriod(voucherRequestInfo.getPreparedate());
				CwGlVoucherWeb cwGlVoucherWeb1 = new CwGlVoucherWeb();
				BeanUtils.copyProperties(cwGlVoucherWeb, cwGlVoucherWeb1);
				if (newPeiod.equals(cwBdGlorgbook.getPkCurrperiod())) { // 制单日期在当前会计期间
					cwGlVoucherWeb1.setPreparedate(voucherRequestInfo.getPreparedate());
					cwGlVoucherWeb1.setPeriod(newPeiod);
				} else { // 取当前会计期间最后一天
					Date monthLastDayDate = FinanceDateUtil.getMonthLastDayDate(cwBdGlorgbook.getPkCurrperiod());
					cwGlVoucherWeb1.setPreparedate(monthLastDayDate);
					cwGlVoucherWeb1.setPeriod(cwBdGlorgbook.getPkCurrperiod());
				}
				cwGlVoucherWeb1.setPkVoucher(null);
				cwGlVoucherWeb1.setTradecode(voucherRequestInfo.getTradeCode());
				cwGlVoucherWeb1.setVouchertype("1");
				cwGlVoucherWeb1.setPkPrepared(userId);
				cwGlVoucherWeb1.setOccDate((Date) getFieldValue(fundsFlowInfoList.get(0), cwBdScenario, "jysj"));
				cwGlVoucherWeb1.setAbstracts("\u51b2" + cwGlVoucherWeb.getAbstracts());
				cwGlVoucherWeb1.setTotalcredit(cwGlVoucherWeb.getTotaldebit().negate());
				cwGlVoucherWeb1.setTotaldebit(cwGlVoucherWeb.getTotaldebit().negate());
				cwGlVoucherWeb1.setIsaudit("0");
				cwGlVoucherWeb1.setIssign("0");
				cwGlVoucherWeb1.setPkAudit(null);
				cwGlVoucherWeb1.setPkSign(null);
				cwGlVoucherWeb1.setAuditdate(null);
				cwGlVoucherWeb1.setSigndate(null);
				cwGlVoucherWeb1.setUpdateTime(null);
				cwGlVoucherWeb1.setUpdateUser(null);
				List<CwGlDetailWeb> cwGlDetailList = cwGlVoucherWeb.getCwGlDetailList();
				for (CwGlDetailWeb cwGlDetailWeb : cwGlDetailList) {
					cwGlDetailWeb.setPkDetail(null);
					cwGlDetailWeb.setUpdateTime(null);
					cwGlDetailWeb.setUpdateUser(null);
					cwGlDetailWeb.setPreparedate(cwGlVoucherWeb1.getPreparedate());
					cwGlDetailWeb.setAbstracts("\u51b2" + cwGlDetailWeb.getAbstracts());
					cwGlDetailWeb.setDebitamount(
							cwGlDetailWeb.getDebitamount() == null ? null : cwGlDetailWeb.getDebitamount().negate());
					cwGlDetailWeb.setCreditamount(
							cwGlDetailWeb.getCreditamount() == null ? null : cwGlDetailWeb.getCreditamount().negate());
					cwGlDetailWeb.setLocalcreditamount(cwGlDetailWeb.getLocalcreditamount() == null ? null
							: cwGlDetailWeb.getLocalcreditamount().negate());
					cwGlDetailWeb.setLocaldebitamount(cwGlDetailWeb.getLocaldebitamount() == null ? null
							: cwGlDetailWeb.getLocaldebitamount().negate());
					List<CwGlFreevalue> cwGlFreevalueList = cwGlDetailWeb.getCwGlFreevalueList();
					List<CwGlFreevalue> arrayList = new ArrayList<CwGlFreevalue>();
					if (StringUtils.isNotBlank(cwGlDetailWeb.getAssid())) {
						for (CwGlFreevalue cwGlFreevalue : cwGlFreevalueList) {
							CwGlFreevalue cwGlFreevalue2 = new CwGlFreevalue();
							cwGlFreevalue2.setChecktype(cwGlFreevalue.getChecktype());
							cwGlFreevalue2.setCheckvalue(cwGlFreevalue.getCheckvalue());
							arrayList.add(cwGlFreevalue2);
						}
						cwGlDetailWeb.setCwGlFreevalueList(arrayList);
					} else {
						cwGlDetailWeb.setCwGlFreevalueList(null);
					}
				}
				CwGlVouchermaxno voucherNo = cwGlVouchermaxnoService.getVoucherMaxNo(pkGlorgbook, cwGlVoucherWeb1.getPeriod());
				if (voucherNo == null || StringUtils.isBlank(voucherNo.getMaxno())) {
					return new RestfulResponse<>(0,
							FinanceStatusCode.MAXNO_INFO_NOTFOUND.message(),
							MetaDataUtil.getMeta(tracer, FinanceStatusCode.MAXNO_INFO_NOTFOUND));
				}
				cwGlVoucherWeb1.setVoucherno(Integer.valueOf(voucherNo.getMaxno()) + 1 + "");
				RestfulResponse<Object, CurrencyMeta> addCwGlVoucher = cwGlVoucherService
						.addCwGlVoucher(cwGlVoucherWeb1);
				if (1 == addCwGlVoucher.getCode().intValue()) {
					String batchNo = voucherRequestInfo.getBatchNo();
					String tradeCode = voucherRequestInfo.getTradeCode();
					Map<String, Object> map = new HashMap<String, Object>();
					String newVoucher = (String) addCwGlVoucher.getData();
					if (StringUtils.isNoneBlank(newPkVoucher)) {
						map.put("pkVoucher", newPkVoucher + "," + newVoucher);
						newPkVoucher = newPkVoucher + "," + newVoucher;
					} else {
						map.put("pkVoucher", newVoucher);
						newPkVoucher = newVoucher;
					}
					map.put("list", serialPkList);
					map.put("failReason", "");
					map.put("batchNo", batchNo);
					map.put("tradecode", tradeCode);
					map.put("updateTime", new Date());
					map.put("signType", "1");// 表示冲销类型
					cwBdRecordSerialMapper.updateRecordByserialNoForBatch(map);
					try {
						automaticAuditAndSign(addCwGlVoucher, cwGlVoucherWeb1, userId, map);// 自动审核记账
					} catch (Exception e) {
						log.error("\u81ea\u52a8\u5ba1\u6838\u8bb0\u8d26\u5f02\u5e38>>>>>>>>>", e);
					}
				} else {
					return addCwGlVoucher;
				}
			} else { // 本期冲销
				List<CwGlVoucher> delVoucher = new ArrayList<CwGlVoucher>();
				CwGlVoucher cwGlVoucher = new CwGlVoucher();
				BeanUtils.copyProperties(cwGlVoucherWeb, cwGlVoucher);
				cwGlVoucher.setUpdateUser(userId);
				delVoucher.add(cwGlVoucher);
				if ("1".equals(cwGlVoucher.getIssign())) {
					RestfulResponse<Object, CurrencyMeta> res0 = cwGlVoucherService
							.updateCwGlVoucherForReverseBooking(delVoucher);
					if (0 == res0.getCode().intValue()) {
						return res0;
					}
				}
				if ("1".equals(cwGlVoucher.getIsaudit())) {
					RestfulResponse<Object, CurrencyMeta> res = cwGlVoucherService
							.updateCwGlVoucherForReverse(delVoucher);
					if (0 == res.getCode().intValue()) {
						return res;
					}
				}
				cwGlVoucherService.deleteCwGlVoucherByPk(pkVoucher);
			}
		}
		return new RestfulResponse<>(1, "\u64cd\u4f5c\u6210\u529f",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

    /*
     * Records third-party glorgbook build requests and runs them through FinanceForThirdSupplyService.
     * It also lists report rows straight from mappers, and turns an incoming fund-flow JSON array into
     * stored advance rows plus vouchers. Both glorgbook methods follow one pattern: insert a tracking
     * row with buildType "0", call the supply service, then set buildType "1" or store the failure
     * reason on that row. The request/payment sync path runs in a fixed order: request row, then
     * cost-flow rows under the same batchNo, then createVoucherGydd, which splits each flow amount
     * across the rows returned by selectAdvanceByXtxmbh. Every response carries meta built from the
     * injected tracer.
     */
    /**
     * Builds one glorgbook for a single child project and keeps a tracking row of the attempt,
     * whose primary key is reused by both later updates.
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> createGlorgbookInfo(ThirdPmProjectChild thirdPmProjectChild) {
        // When no cached user is found, InitiateUse, CreateUser and later UpdateUser are simply
        // left unset.
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        RestfulResponse<Object, CurrencyMeta> createGlorgbookInfos = null;
        CwBdRecordGlorgbook cwBdRecordGlorgbook = new CwBdRecordGlorgbook();
        String pkGlorgbookRecordId = SnowflakeIdWorker.getInstance().nextIdString();
        cwBdRecordGlorgbook.setId(pkGlorgbookRecordId);
        if(sysUserInfo != null) {
            cwBdRecordGlorgbook.setInitiateUse(sysUserInfo.getUserId());
            cwBdRecordGlorgbook.setCreateUser(sysUserInfo.getUserId());
        }
        cwBdRecordGlorgbook.setInitiateTime(new Date());
        cwBdRecordGlorgbook.setProjectCode(thirdPmProjectChild.getXtzxmbh());
        cwBdRecordGlorgbook.setProjectName(thirdPmProjectChild.getXtzxmqc());
        cwBdRecordGlorgbook.setUseState("1");
        cwBdRecordGlorgbook.setCreateTime(new Date());//创建时间
        cwBdRecordGlorgbook.setBuildType("0");
        // The tracking row is inserted before the supply call, so the attempt is recorded even
        // when that call fails or throws.
        cwBdRecordGlorgbookMapper.insertSelective(cwBdRecordGlorgbook);
        //(2) 调演算接口
        try {
            // Any exception is turned into a code 0 response carrying SERVER_UNKNOWN_ERROR, so the
            // branch below always has a response to read.
            createGlorgbookInfos = financeForThirdSupplyService.createGlorgbookInfo(thirdPmProjectChild);
        } catch (Exception e) {
            createGlorgbookInfos = new RestfulResponse<>(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_UNKNOWN_ERROR));
            log.error("生成账套异常>>>>>>>>>>>>>>>>>>>>", e);
        }

        //(3) 数据编排处理
        if(1 == createGlorgbookInfos.getCode().intValue()) {
            if(sysUserInfo != null) {
                cwBdRecordGlorgbook.setUpdateTime(new Date());
                cwBdRecordGlorgbook.setUpdateUser(sysUserInfo.getUserId());
            }
            // Only a code 1 result moves the row from buildType "0" to "1".
            cwBdRecordGlorgbook.setBuildType("1");
            cwBdRecordGlorgbookMapper.updateByPrimaryKeySelective(cwBdRecordGlorgbook);
        } else {
            // On failure buildType stays "0" and the response message is kept as the row's failure
            // reason.
            cwBdRecordGlorgbook.setFailReason(createGlorgbookInfos.getMsg());
            cwBdRecordGlorgbookMapper.updateByPrimaryKeySelective(cwBdRecordGlorgbook);
            // A glorgbook that already exists counts as success for the caller: the code is
            // flipped to 1 only after the row has saved that message as its failure reason.
            if(FinanceStatusCode.GLORGBOOK_EXISTING.message().equals(createGlorgbookInfos.getMsg())){
                createGlorgbookInfos.setCode(1);
            }
        }
        return createGlorgbookInfos;
    }

    /**
     * Plain pass-through query; the response code is 1 even when the list is empty.
     */
    @Override
    public RestfulResponse<List<CwBdGlorgbook>, CurrencyMeta> searchCwBdGlorgbookForNewAdd() {
        List<CwBdGlorgbook> list = cwBdGlorgbookMapper.searchCwBdGlorgbookForNewAdd();
        return new RestfulResponse<>(1, "操作成功", list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<List<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherTodayAdd() {
        // Same pass-through pattern as above, over the voucher mapper.
        List<CwGlVoucherAndName> list = cwGlVoucherMapper.searchCwGlVoucherTodayAdd();
        return new RestfulResponse<>(1, "操作成功", list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<List<XmlxAndBalance>, CurrencyMeta> searchPaidInTrust() {
        // Pass-through; rows are returned as the mapper produces them.
        List<XmlxAndBalance> searchPaidInTrust=  financeForThirdMapper.searchPaidInTrust();
        return new RestfulResponse<>(1, "操作成功", searchPaidInTrust, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<List<XmlxAndBalance>, CurrencyMeta> searchAssetScale() {
        // Pass-through; rows are returned as the mapper produces them.
        List<XmlxAndBalance> searchAssetScale=  financeForThirdMapper.searchAssetScale();
        return new RestfulResponse<>(1, "操作成功", searchAssetScale, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * Batch form of glorgbook creation: one tracking row per child project, a single supply call
     * for the whole list, then per-row results written back.
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> createGlorgbookInfoBatch(List<ThirdPmProjectChild> thirdPmProjectChildList) {
        // A null or empty list is rejected before any database work or ID generation.
        if(thirdPmProjectChildList == null || thirdPmProjectChildList.size() == 0) {
            return new RestfulResponse<>(0, SysStatusCode.SERVER_CHECK_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_CHECK_ERROR));
        }
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        RestfulResponse<List<CwBdRecordGlorgbook>, CurrencyMeta> createGlorgbookInfos = null;
        List<CwBdRecordGlorgbook> cwBdRecordGlorgbookList = new ArrayList<>();
        for(ThirdPmProjectChild thirdPmProjectChild : thirdPmProjectChildList) {
            CwBdRecordGlorgbook cwBdRecordGlorgbook = new CwBdRecordGlorgbook();
            cwBdRecordGlorgbook.setId(SnowflakeIdWorker.getInstance().nextIdString());
            if(sysUserInfo != null) {
                cwBdRecordGlorgbook.setInitiateUse(sysUserInfo.getUserId());
                cwBdRecordGlorgbook.setCreateUser(sysUserInfo.getUserId());
            }
            cwBdRecordGlorgbook.setInitiateTime(new Date());
            cwBdRecordGlorgbook.setProjectCode(thirdPmProjectChild.getXtzxmbh());
            cwBdRecordGlorgbook.setProjectName(thirdPmProjectChild.getXtzxmqc());
            cwBdRecordGlorgbook.setUseState("1");
            cwBdRecordGlorgbook.setCreateTime(new Date());
            cwBdRecordGlorgbook.setBuildType("0");
            // Batch rows also carry xtxmbh, which the single-project method does not set.
            cwBdRecordGlorgbook.setXtxmbh(thirdPmProjectChild.getXtxmbh());
            cwBdRecordGlorgbookList.add(cwBdRecordGlorgbook);
        }
        // 批量插入生成账套信息接口表（前置）
        int res1 = cwBdRecordGlorgbookMapper.insertDataBatch(cwBdRecordGlorgbookList);
        // If the batch insert reports no affected rows, the supply service is never called.
        if(res1 < 1) {
            return new RestfulResponse<>(0, SysStatusCode.SERVER_CHECK_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_CHECK_ERROR));
        }
        //(2) 调演算接口
        try {
            // The supply service receives the tracking rows themselves and returns rows whose
            // failReason marks each project's outcome.
            createGlorgbookInfos = financeForThirdSupplyService.createGlorgbookInfoBatch(cwBdRecordGlorgbookList);
        } catch (Exception e) {
            createGlorgbookInfos = new RestfulResponse<>(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), null, MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_UNKNOWN_ERROR));
            log.error("生成账套异常>>>>>>>>>>>>>>>>>>>>", e);
        }
        //(3) 数据编排处理 更新账套建立记录表
        if(1 == createGlorgbookInfos.getCode().intValue()) {
            // Rows are sorted into lists, but only noPasYjz affects the result; pass and noPass
            // are filled and not read afterwards.
            List<CwBdRecordGlorgbook> pass = new ArrayList<>();
            List<CwBdRecordGlorgbook> noPass = new ArrayList<>();
            List<CwBdRecordGlorgbook> noPasYjz = new ArrayList<>();//不通过非已经存在
            List<CwBdRecordGlorgbook> data  = createGlorgbookInfos.getData();
            for (CwBdRecordGlorgbook cwBdRecordGlorgbook : data){
                if(StringUtils.isBlank(cwBdRecordGlorgbook.getFailReason())){
                    if(sysUserInfo != null) {
                        cwBdRecordGlorgbook.setUpdateUser(sysUserInfo.getUserId());
                    }
                    cwBdRecordGlorgbook.setUpdateTime(new Date());
                    cwBdRecordGlorgbook.setBuildType("1");//已处理
                    pass.add(cwBdRecordGlorgbook);//通过
                }else{
                    if(sysUserInfo != null) {
                        cwBdRecordGlorgbook.setUpdateUser(sysUserInfo.getUserId());
                    }
                    cwBdRecordGlorgbook.setUpdateTime(new Date());
                    noPass.add(cwBdRecordGlorgbook);//不通过
                    // A failure whose reason equals GLORGBOOK_EXISTING is tolerated; any other
                    // reason lands in noPasYjz and makes the batch report failure.
                    if(!FinanceStatusCode.GLORGBOOK_EXISTING.message().equals(cwBdRecordGlorgbook.getFailReason())){
                        noPasYjz.add(cwBdRecordGlorgbook);
                    }
                }
            }
            // The rows returned by the supply service, not the locally built ones, are written
            // back here.
            int updateDataBatch = cwBdRecordGlorgbookMapper.updateDataBatch(data);
            // Example: three projects, one failing with GLORGBOOK_EXISTING, leaves noPasYjz empty
            // and returns success if the update touched rows; a failure with any other reason
            // falls through to the failure return.
            if (noPasYjz.size() == 0 && updateDataBatch > 0){
                return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
            }
        }else{
            // The whole supply call failed, so every local row is given OPERATION_FAIL as its
            // reason.
            for (CwBdRecordGlorgbook result : cwBdRecordGlorgbookList){
                result.setFailReason(SysStatusCode.OPERATION_FAIL.message());
                if(sysUserInfo != null) {
                    result.setUpdateUser(sysUserInfo.getUserId());
                }
                result.setUpdateTime(new Date());
            }
        }
        // Reached after a total failure and also after a partial failure; in the latter case the
        // locally built list is written again on top of the update above.
        cwBdRecordGlorgbookMapper.updateDataBatch(cwBdRecordGlorgbookList);
        return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
    }

    /*************************请款、支付同步接口开始*************************/
    @Override
    public RestfulResponse<Object, CurrencyMeta> createVoucherInfoGydd(String params) {
        // params must be a JSON array of FundsFlowInfoGydd objects; the same raw string is also
        // stored whole as the request's InParams.
        List<FundsFlowInfoGydd> fundsFlowInfoGydds = JSONArray.parseArray(params, FundsFlowInfoGydd.class);
        Date date = new Date();
        // batchNo links the single request row to every cost-flow row created below; id is the
        // request row's own key.
        String batchNo = SnowflakeIdWorker.getInstance().nextIdString();
        String id = SnowflakeIdWorker.getInstance().nextIdString();
        CwNcAdvanceRequest cwNcAdvanceRequest = new CwNcAdvanceRequest();
        cwNcAdvanceRequest.setId(id);
        cwNcAdvanceRequest.setBatchNo(batchNo);
        cwNcAdvanceRequest.setCreateTime(date);
        // Creator and updater are the fixed value "admin", not the cached user used by the
        // glorgbook methods.
        cwNcAdvanceRequest.setCreateUser("admin");
        cwNcAdvanceRequest.setInParams(params);
        cwNcAdvanceRequest.setRemark("");
        cwNcAdvanceRequest.setUpdateTime(date);
        cwNcAdvanceRequest.setUpdateUser("admin");
        cwNcAdvanceRequest.setUseState("1");
        int response = cwNcAdvanceRequestMapper.insert(cwNcAdvanceRequest);
        // A failed request insert returns before any cost-flow row is built.
        if(response <= 0){
            return new RestfulResponse<>(0, FinanceStatusCode.INSERT_ADVANCE_FAIL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.INSERT_ADVANCE_FAIL));
        }
        List<CwNcAdvanceCostflow>cwNcAdvanceCostflows = new ArrayList<>();
        for (FundsFlowInfoGydd fundsFlowInfoGydd : fundsFlowInfoGydds){
            CwNcAdvanceCostflow cwNcAdvanceCostflow = new CwNcAdvanceCostflow();
            String flowId = SnowflakeIdWorker.getInstance().nextIdString();
            cwNcAdvanceCostflow.setBatchNo(batchNo);
            cwNcAdvanceCostflow.setId(flowId);
            cwNcAdvanceCostflow.setCreateTime(date);
            cwNcAdvanceCostflow.setCreateUser("admin");
            cwNcAdvanceCostflow.setUpdateTime(date);
            cwNcAdvanceCostflow.setUpdateUser("admin");
            cwNcAdvanceCostflow.setUseState("1");
            cwNcAdvanceCostflow.setProjectId(fundsFlowInfoGydd.getXtxmbh());
            cwNcAdvanceCostflow.setSubProjectId(fundsFlowInfoGydd.getXtzxmbh());
            cwNcAdvanceCostflow.setProjectName(fundsFlowInfoGydd.getXtxmqc());
            // AccountNo is filled with the same xtzxmbh value as SubProjectId.
            cwNcAdvanceCostflow.setAccountNo(fundsFlowInfoGydd.getXtzxmbh());
            cwNcAdvanceCostflow.setAdvanceAmount(fundsFlowInfoGydd.getGhddkje());
            cwNcAdvanceCostflows.add(cwNcAdvanceCostflow);
        }

        // A non-positive insert count returns failure; the request row inserted above stays in
        // place.
        int resp = cwNcAdvanceCostflowMapper.batchInsertCostflow(cwNcAdvanceCostflows);
        if(resp <= 0){
            return new RestfulResponse<>(0, FinanceStatusCode.INSERT_COSTFLOW_FAIL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.INSERT_COSTFLOW_FAIL));
        }
        // Vouchers are made only after both inserts succeed; success is then returned without
        // inspecting the response of createVoucherGydd.
        createVoucherGydd(params, fundsFlowInfoGydds);//调用生成凭证方法
        return new RestfulResponse<>(1, "操作成功",  MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * For each flow, posts its ghddkje amount as vouchers through voucherInfoDetailGydd. Returns
     * GLORGBOOK_MISMATCH at the first flow that has neither advance rows nor a matching glorgbook,
     * so later flows are skipped. Any voucher response with code 0 is passed to throwNewException.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public RestfulResponse<Object, CurrencyMeta> createVoucherGydd(String params, List<FundsFlowInfoGydd> fundsFlowInfoGydds) {
        for (FundsFlowInfoGydd fundsFlowInfoGydd : fundsFlowInfoGydds) {
            BigDecimal ghddkje = fundsFlowInfoGydd.getGhddkje();
            List<FundProjectInfoGydd> fundProjectInfoGydds = financeForThirdMapper.selectAdvanceByXtxmbh(fundsFlowInfoGydd.getXtxmbh());
            // With no advance rows, the whole amount is posted once against the glorgbook found by
            // xtxmbh, using its pkCurrperiod and xtzxmbh; the split loop below then does nothing
            // because the list is empty.
            if (fundProjectInfoGydds.size() <= 0) {
                CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.searchGlorgbookByXtxmbh(fundsFlowInfoGydd.getXtxmbh());
                if (cwBdGlorgbook == null) {
                    return new RestfulResponse<>(0, FinanceStatusCode.GLORGBOOK_MISMATCH.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_MISMATCH));
                }
                String pkVouchtemp = "SG0026";//凭证模板定死
                Date preparedate = new Date();
                FundProjectInfoGydd flowInfoGydd = new FundProjectInfoGydd();
                flowInfoGydd.setBalance(ghddkje);
                flowInfoGydd.setPkCurrperiod(cwBdGlorgbook.getPkCurrperiod());
                flowInfoGydd.setUserId("max03");
                RestfulResponse<Object, CurrencyMeta> res = voucherInfoDetailGydd(pkVouchtemp, cwBdGlorgbook.getXtzxmbh(), preparedate, flowInfoGydd);
                if (0 == res.getCode().intValue()) {
                    throwNewException(res);
                }
            }
            // 按余额逐项分摊金额，最后一项承担剩余金额
            for (int i = 0; i < fundProjectInfoGydds.size(); i++) {
                BigDecimal balance = null;
                // Example: ghddkje 100 over balances [60, 70]: entry 0 gets min(60, 100) = 60 and
                // 40 remains; entry 1 is last with 40 > 0, so it gets 40 and the loop ends at 0.
                if (i + 1 == fundProjectInfoGydds.size() && ghddkje.compareTo(new BigDecimal(0)) > 0) {
                    balance = ghddkje;
                } else {
                    // Entries before the last take the smaller of their balance and the remaining
                    // amount; with balances [150, 70] and 100 owed, entry 0 takes 100 and the loop
                    // stops.
                    balance = fundProjectInfoGydds.get(i).getBalance().compareTo(ghddkje) == -1 ? fundProjectInfoGydds.get(i).getBalance() : ghddkje;
                }
                // A voucher is made only while the remaining amount is positive, so a zero or
                // negative ghddkje posts nothing.
                if (ghddkje.compareTo(BigDecimal.ZERO) == 1) {
                    String pkVouchtemp = "SG0026";//凭证模板定死
                    Date preparedate = new Date();
                    // The fetched row's balance is overwritten with the share given to it, so
                    // voucherInfoDetailGydd gets that amount and the subtraction below takes it
                    // from what is left.
                    fundProjectInfoGydds.get(i).setBalance(balance);
                    fundProjectInfoGydds.get(i).setUserId("max03");
                    RestfulResponse<Object, CurrencyMeta> res = voucherInfoDetailGydd(pkVouchtemp, fundProjectInfoGydds.get(i).getXtzxmbh(), preparedate, fundProjectInfoGydds.get(i));
                    if (0 == res.getCode().intValue()) {
                        throwNewException(res);
                    }
                }
                // Subtracts the share posted; once nothing positive is left, later entries are not
                // visited.
                ghddkje = ghddkje.subtract(fundProjectInfoGydds.get(i).getBalance());
                int t = ghddkje.compareTo(new BigDecimal(0));
                if (t <= 0) {
                    break;
                }
            }
        }
        return new RestfulResponse<>(1, "操作成功",  MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /*************************请款、支付同步接口结束*************************/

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
			if (0 == setCwGlDetailWebGydd.getCode()) {
				return setCwGlDetailWebGydd;
			}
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
