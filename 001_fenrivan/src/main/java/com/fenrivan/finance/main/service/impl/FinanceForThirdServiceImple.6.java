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
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdAccsubjMapper;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.dao.CwBdRelationMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempBMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempFMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempMapper;
import com.fenrivan.finance.main.dao.CwGlVouchermaxnoMapper;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRelation;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.domain.CwBdVouchtemp;
import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import com.fenrivan.finance.main.domain.CwBdVouchtempF;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.model.CwGlDetailWeb;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.FinanceExpUtil;
import com.fenrivan.finance.util.FinancePublicUtil;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Dependencies are injected into fields, so the class only works when the Spring container creates
 * it.
 */
@Service
public class FinanceForThirdServiceImple implements FinanceForThirdService {

    /**
     * Used only to log exceptions that are caught and not rethrown: the auxiliary-value lookup and
     * the automatic audit.
     */
    private static final Logger log = LoggerFactory.getLogger(FinanceForThirdServiceImple.class);

    /**
     * Passed to MetaDataUtil.getMeta whenever response metadata is built.
     */
    @Autowired
    private Tracer tracer;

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
     * Reads the auxiliary-accounting rows that belong to a template body row.
     */
    @Autowired
    CwBdVouchtempFMapper CwBdVouchtempFMapper;

    @Autowired
    CwBdRelationMapper cwBdRelationMapper;

    /**
     * Updated after a successful save so the serial records listed in serialPkList carry the
     * voucher ids.
     */
    @Autowired
    CwBdRecordSerialMapper cwBdRecordSerialMapper;


    /**
     * Saves the built vouchers; its response data is read as a comma-separated string of voucher
     * ids.
     */
    @Autowired
    CwGlVoucherServiceImpl cwGlVoucherServiceImpl;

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
                // flag counts vouchers in this call. From the second voucher on, one more is
                // added, so with a stored 41 the first voucher gets 42 and the second gets 43.
                if (++flag > 1) {
                    //一笔交易多凭证号生成
                    voucherno = Integer.valueOf(voucherno) + 1 + "";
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


}
