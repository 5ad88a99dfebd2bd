/*
 * Turns third-party funds-flow records into general-ledger voucher detail lines by following a
 * voucher template. getDetailInfo loads the template's body rows. For each row it builds either
 * one line from the current flow through setCwGlDetailWeb, or one line per flow in the list
 * through setCwGlDetailWebList. Both builders take their variables from getParmMap, resolve the
 * original and local amounts, fill the summary through getAbstracts, attach auxiliary accounting
 * values and append to the caller's cwGlDetailList. Responses use code 1 for success and 0 for
 * failure; the first failure stops the run, and lines already appended stay in the list.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.dao.CwBdAccsubjMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempBMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempFMapper;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.domain.CwBdVouchtemp;
import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import com.fenrivan.finance.main.domain.CwBdVouchtempF;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.model.CwGlDetailWeb;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.util.FinanceExpUtil;
import com.fenrivan.finance.util.FinancePublicUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinanceForThirdServiceImple implements FinanceForThirdService {

    private static final Logger log = LoggerFactory.getLogger(FinanceForThirdServiceImple.class);

    /**
     * Supplies the trace context that MetaDataUtil.getMeta stamps onto every response this class
     * returns.
     */
    @Autowired
    private Tracer tracer;

    @Autowired
    CwBdVouchtempBMapper cwBdVouchtempBMapper;

    @Autowired
    CwBdAccsubjMapper cwBdAccsubjMapper;

    /**
     * The field carries the type's own name, so calls written as
     * CwBdVouchtempFMapper.selectByPkVouchtempB resolve to this injected instance, since Java
     * prefers a variable over a type for an ambiguous simple name.
     */
    @Autowired
    CwBdVouchtempFMapper CwBdVouchtempFMapper;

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
            String res = abstracts.replace(exp, fieldValue);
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

}
