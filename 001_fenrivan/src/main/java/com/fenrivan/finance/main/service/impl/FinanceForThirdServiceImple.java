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
import com.fenrivan.common.Shift;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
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
import com.fenrivan.finance.main.domain.CwBdRecordSerial;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.service.CwGlVoucherService;
import com.fenrivan.finance.main.service.CwGlVouchermaxnoService;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.main.service.FinanceForThirdSupplyService;
import com.fenrivan.finance.util.FinancePublicUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FinanceForThirdServiceImple implements FinanceForThirdService {

    private static final Logger log = LoggerFactory.getLogger(FinanceForThirdServiceImple.class);
    @Autowired
    private Tracer tracer;
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    private CwBdVouchtempMapper cwBdVouchtempMapper;
    @Autowired
    private CwBdGlorgbookMapper cwBdGlorgbookMapper;
    @Autowired
    CwGlVouchermaxnoMapper cwGlVouchermaxnoMapper;
    @Autowired
    CwBdVouchtempBMapper cwBdVouchtempBMapper;
    @Autowired
    CwBdAccsubjMapper cwBdAccsubjMapper;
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
    @Autowired
    CwBdRecordSerialMapper cwBdRecordSerialMapper;
    @Autowired
    FinanceForThirdSupplyService financeForThirdSupplyService;
    @Autowired
    CwGlBalanceMapper cwGlBalanceMapper;
    @Autowired
    CwBdScenariofieldMapper cwBdScenariofieldMapper;
    @Autowired
    CwGlDetailMapper cwGlDetailMapper;
    @Autowired
    PmProjectChildMapper PmProjectChildMapper;
    @Autowired
    CwNcAdvanceCostflowMapper cwNcAdvanceCostflowMapper;
    @Autowired
    CwNcAdvanceRequestMapper cwNcAdvanceRequestMapper;
    @Autowired
    BatchTaskMonitorFeignClient batchTaskMonitorFeignClient;
    @Autowired
    CwGlVouchermaxnoService cwGlVouchermaxnoService;
    @Autowired
    CwGlFreevalueMapper cwGlFreevalueMapper;
    @Autowired
    CwGlVoucherServiceImpl cwGlVoucherServiceImpl;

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
            if ("1".equals(getFieldValue(thirdBusiBenlistInfo, cwBdScenario, "sfgz"))) {
                // With sfgz "1", the daily-journal handling's response replaces the template
                // result. This also replaces a single-template failure.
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
        String statusCode = ((CurrencyMeta) res.getMeta()).getStatusCode();
        FinanceStatusCode enumByKey = FinanceStatusCode.getEnumByKey(statusCode);
        if (enumByKey != null) {
            Shift.fatalThrow(enumByKey);
        } else {
            Shift.fatalThrow(SysStatusCode.OPERATION_FAIL);
        }
    }
}
