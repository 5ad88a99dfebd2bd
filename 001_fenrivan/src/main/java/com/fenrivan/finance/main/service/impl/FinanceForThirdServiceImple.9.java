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
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.alibaba.fastjson.JSONArray;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdRecordGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.dao.CwNcAdvanceCostflowMapper;
import com.fenrivan.finance.main.dao.CwNcAdvanceRequestMapper;
import com.fenrivan.finance.main.dao.FinanceForThirdMapper;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordGlorgbook;
import com.fenrivan.finance.main.domain.CwNcAdvanceCostflow;
import com.fenrivan.finance.main.domain.CwNcAdvanceRequest;
import com.fenrivan.finance.main.model.CwGlVoucherAndName;
import com.fenrivan.finance.main.model.FundProjectInfoGydd;
import com.fenrivan.finance.main.model.FundsFlowInfoGydd;
import com.fenrivan.finance.main.model.ThirdPmProjectChild;
import com.fenrivan.finance.main.model.XmlxAndBalance;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.main.service.FinanceForThirdSupplyService;
import com.fenrivan.finance.util.MetaDataUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service implementation that builds glorgbook records and batches, lists report data,
 * and creates advance requests, cost flows and vouchers.
 */
@Service
public class FinanceForThirdServiceImple implements FinanceForThirdService {
    private static final Logger log = LoggerFactory.getLogger(FinanceForThirdServiceImple.class);

    /**
     * Passed to MetaDataUtil.getMeta so each response's meta is built from the current tracing
     * context.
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
    private CwBdGlorgbookMapper cwBdGlorgbookMapper;

    @Autowired
    CwGlVoucherMapper cwGlVoucherMapper;

    @Autowired
    FinanceForThirdMapper financeForThirdMapper;

    @Autowired
    CwBdRecordGlorgbookMapper cwBdRecordGlorgbookMapper;

    @Autowired
    FinanceForThirdSupplyService financeForThirdSupplyService;

    @Autowired
    CwNcAdvanceCostflowMapper cwNcAdvanceCostflowMapper;

    @Autowired
    CwNcAdvanceRequestMapper cwNcAdvanceRequestMapper;


    /**
     * Builds one glorgbook for a single child project and keeps a tracking row of the attempt,
     * whose primary key is reused by both later updates.
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> createGlorgbookInfo(ThirdPmProjectChild thirdPmProjectChild) {
        // When no cached user is found, InitiateUse, CreateUser and later UpdateUser are simply
        // left unset.
        SysUserInfo sysUserInfo = (SysUserInfo) CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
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
        SysUserInfo sysUserInfo = (SysUserInfo) CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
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
}
