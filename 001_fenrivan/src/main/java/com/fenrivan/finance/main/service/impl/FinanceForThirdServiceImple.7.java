/*
 * Builds one general-ledger voucher from a batch of funds-flow records and contract-asset rows,
 * saves it and then links it back to the source records. createVoucherForSpecialSix resolves the
 * accounting book and period and turns each funds flow into a credit line and each asset into a
 * debit line. It fills each line's auxiliary check values, through setCwBdAccassitemList for flows
 * and inline for assets. It then requires debits to equal credits, takes the next voucher number,
 * saves through CwGlVoucherService, and only on success updates the serial records, inserts a
 * relation row and attempts automatic audit.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdAccassitemMapper;
import com.fenrivan.finance.main.dao.CwBdAccsubjMapper;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.dao.CwBdRelationMapper;
import com.fenrivan.finance.main.dao.CwBdScenariorelationMapper;
import com.fenrivan.finance.main.domain.AsDetailContractAssets;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRelation;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.domain.CwBdVouchtempF;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.model.CwGlDetailWeb;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.model.FundsFlowInfo;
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
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinanceForThirdServiceImple implements FinanceForThirdService {

    private static final Logger log = LoggerFactory.getLogger(FinanceForThirdServiceImple.class);

    /**
     * Passed to MetaDataUtil.getMeta to build the meta part of every error response below.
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
    CwBdScenariorelationMapper cwBdScenariorelationMapper;

    @Autowired
    CwBdAccassitemMapper cwBdAccassitemMapper;

    @Autowired
    CwBdRecordSerialMapper cwBdRecordSerialMapper;
    @Autowired
    CwGlVouchermaxnoService cwGlVouchermaxnoService;

    /**
     * Static, so it is shared by every instance of this service; getFieldValue reads it with keys
     * made of a scenario flow type followed by a field name.
     */
    private static Map<String, String> cacheMap = new ConcurrentHashMap<String, String>();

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
}
