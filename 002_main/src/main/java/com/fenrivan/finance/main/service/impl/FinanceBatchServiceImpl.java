/*
 * Runs month-end batch jobs over every general-ledger org book that selectIsBatch returns. There
 * are three variants: carry-forward then settle, carry-forward only, or settle only, all for the
 * month before the current one. The two carry-forward variants insert a CwBdRecordTransfer
 * tracking row for each book, call the service, and then update that same row by id with flags or
 * failure reasons. The settle-only variant inserts nothing; it updates the effective row matched
 * by book and period. Every variant counts failures down from the book count and finishes by
 * reporting SUCCESS, FAILURE or PARTIALSUCCESS to the batch monitor.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.enums.BusStateEnum;
import com.fenrivan.common.constant.enums.UsestateEnum;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.client.BatchTaskMonitorFeignClient;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdRecordTransferMapper;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordTransfer;
import com.fenrivan.finance.main.domain.CwBdRecordTransferExample;
import com.fenrivan.finance.main.model.CwGlTransferWeb;
import com.fenrivan.finance.main.service.CwGlSettleService;
import com.fenrivan.finance.main.service.CwGlTransferExecService;
import com.fenrivan.finance.main.service.FinanceBatchService;
import com.fenrivan.finance.util.FinanceDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Keeps no per-run state in fields: counters, period and responses are locals, so overlapping
 * async runs share only the injected beans.
 */
@Service
public class FinanceBatchServiceImpl implements FinanceBatchService {
    private static final Logger log = LoggerFactory.getLogger(FinanceBatchServiceImpl.class);

    @Autowired
    private Tracer tracer;
    @Autowired
    CwBdGlorgbookMapper cwBdGlorgbookMapper;
    @Autowired
    CwGlTransferExecService cwGlTransferExecService;
    @Autowired
    CwGlSettleService cwGlSettleService;
    @Autowired
    CwBdRecordTransferMapper cwBdRecordTransferMapper;
    /**
     * Receives the final state map, keyed by quartzJobName and batchMonitorId, once the loop over
     * books is finished.
     */
    @Autowired
    BatchTaskMonitorFeignClient batchTaskMonitorFeignClient;

    /**
     * 需要进行期末结转和期末结账任务
     */
    @Async
    @Override
    public void startCarryForwardAndSettle(String quartzJobName, String batchMonitorId) {
        // If this list is empty, allNum and failsNum are both 0, and the failsNum == 0 branch
        // reports SUCCESS even though no book was processed.
        List<CwBdGlorgbook> selectIsBatch = cwBdGlorgbookMapper.selectIsBatch();
        // 上一期间
        String period = FinanceDateUtil.getLastMonth(FinanceDateUtil.getPeriod(new Date()), "yyyy-MM", -1);
        // failsNum starts at the total and drops only on full success, so a book skipped by a
        // failed insert or an exception still counts as a failure. With 5 books and 3 successes,
        // failsNum ends at 2, which reports PARTIALSUCCESS.
        int failsNum = selectIsBatch.size();
        int allNum = selectIsBatch.size();
        for (CwBdGlorgbook cwBdGlorgbook : selectIsBatch) {
            try {
                CwBdRecordTransfer cwBdRecordTransfer = new CwBdRecordTransfer();
                // The id is kept in cwId so the finally block can update exactly the row inserted
                // here, by primary key.
                String cwId = SnowflakeIdWorker.getInstance().nextIdString();
                cwBdRecordTransfer.setId(cwId);
                cwBdRecordTransfer.setBatchMonitorId(batchMonitorId);
                cwBdRecordTransfer.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
                cwBdRecordTransfer.setGlorgbookName(cwBdGlorgbook.getName());
                cwBdRecordTransfer.setPeriod(period);
                // Both flags start at "0" and are only raised to "1" in the finally block once the
                // matching step succeeds.
                cwBdRecordTransfer.setIsTransfer("0");
                cwBdRecordTransfer.setIsSettle("0");
                cwBdRecordTransfer.setUseState("1");
                cwBdRecordTransfer.setCreateTime(new Date());
                int insert = cwBdRecordTransferMapper.insert(cwBdRecordTransfer);
                // When the tracking row was not written, neither service is called for this book,
                // and it stays counted as a failure.
                if (insert != 1) {
                    // 新增失败的情况 没有额外处理的意义
                    continue;
                }
                // Both responses are preset to code 0 with a failure message, so if a service call
                // throws, the finally block records a failure instead of reading a value that was
                // never set.
                RestfulResponse<Object, CurrencyMeta> res1 = new RestfulResponse<Object, CurrencyMeta>(0, "操作失败");
                RestfulResponse<Object, CurrencyMeta> res2 = new RestfulResponse<Object, CurrencyMeta>(0, "操作失败");
                try {
                    List<CwGlTransferWeb> cwGlSettles = new ArrayList<>();
                    CwGlTransferWeb param = new CwGlTransferWeb();
                    // Copies the same-named properties of the book into the request; the period
                    // and accounting id are set afterwards so the copy cannot overwrite them.
                    BeanUtils.copyProperties(cwBdGlorgbook, param);
                    param.setPkCurrperiod(period);
                    param.setAccounting_id("admin");
                    cwGlSettles.add(param);
                    res1 = cwGlTransferExecService.updateCwGlTransferExecForBatch(cwGlSettles);
                    // Settlement runs only if carry-forward returned code 1, or its message
                    // contains the GLORGBOOK_COVERAGE_BEEN_SETTLE text, which this code treats as
                    // the carry-forward already being done.
                    if (res1 != null && (1 == res1.getCode() || res1.getMsg().contains(FinanceStatusCode.GLORGBOOK_COVERAGE_BEEN_SETTLE.message()))) {
                        res2 = cwGlSettleService.updateCwGlSettleForBatch(cwGlSettles);
                    }
                } catch (Exception e) {
                    log.error("结转结账异常>>>>>>>>>>>", e);
                } finally {
                    CwBdRecordTransfer updInfo = new CwBdRecordTransfer();
                    updInfo.setId(cwId);
                    updInfo.setUpdateTime(new Date());
                    // 结转失败的情况 记录异常信息
                    if (0 == res1.getCode() && !res1.getMsg().contains(FinanceStatusCode.GLORGBOOK_COVERAGE_BEEN_SETTLE.message())) {
                        updInfo.setRansferFailreason(res1.getMsg());
                    } else {
                        updInfo.setIsTransfer("1");
                        if (0 == res2.getCode()) {
                            updInfo.setSettleFailreason(res2.getMsg());
                        } else {
                            // A book counts as a success only when carry-forward passed the gate
                            // and settlement returned a nonzero code.
                            failsNum--;
                            // 结账成功标记标志
                            updInfo.setIsSettle("1");
                        }
                    }
                    // Only the fields set on updInfo are written, so a flag that was left unset
                    // keeps the "0" from the insert.
                    cwBdRecordTransferMapper.updateByPrimaryKeySelective(updInfo);
                }
            } catch (Exception e) {
                // 新增失败的情况 没有额外处理的意义
                log.error("结转记录失败>>>>", e);
            }
        }
        // PARTIALSUCCESS is the default, and it is replaced below only when every book succeeded
        // or every book failed.
        Map<String, Object> map = new HashMap<>();
        map.put("quartzJobName", quartzJobName);
        map.put("batchMonitorId", batchMonitorId);
        map.put("busState", BusStateEnum.PARTIALSUCCESS.getCode());
        // With 4 books, failsNum 0 gives SUCCESS, failsNum 4 gives FAILURE, and any value between
        // gives PARTIALSUCCESS.
        if (failsNum == 0) {
            // 全部成功
            map.put("busState", BusStateEnum.SUCCESS.getCode());
        } else if (failsNum == allNum) {
            // 全部失败
            map.put("busState", BusStateEnum.FAILURE.getCode());
        }
        // The report is sent after every book has been tried, whatever the individual outcomes
        // were; an exception from this call is not caught here.
        batchTaskMonitorFeignClient.updateBatchTaskMonitorState(map);
    }

    /**
     * 只进行期末结转任务
     */
    @Async
    @Override
    public void startCarryForward(String quartzJobName, String batchMonitorId) {
        // Follows the same insert-then-update pattern as startCarryForwardAndSettle, but calls
        // only the carry-forward service, and success means any nonzero code.
        List<CwBdGlorgbook> selectIsBatch = cwBdGlorgbookMapper.selectIsBatch();
        // 上一期间
        String period = FinanceDateUtil.getLastMonth(FinanceDateUtil.getPeriod(new Date()), "yyyy-MM", -1);
        int failsNum = selectIsBatch.size();
        int allNum = selectIsBatch.size();
        for (CwBdGlorgbook cwBdGlorgbook : selectIsBatch) {
            try {
                CwBdRecordTransfer cwBdRecordTransfer = new CwBdRecordTransfer();
                String cwId = SnowflakeIdWorker.getInstance().nextIdString();
                cwBdRecordTransfer.setId(cwId);
                cwBdRecordTransfer.setBatchMonitorId(batchMonitorId);
                cwBdRecordTransfer.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
                cwBdRecordTransfer.setGlorgbookName(cwBdGlorgbook.getName());
                cwBdRecordTransfer.setPeriod(period);
                cwBdRecordTransfer.setIsTransfer("0");
                cwBdRecordTransfer.setIsSettle("0");
                cwBdRecordTransfer.setUseState("1");
                cwBdRecordTransfer.setCreateTime(new Date());
                int insert = cwBdRecordTransferMapper.insert(cwBdRecordTransfer);
                if (insert != 1) {
                    // 新增失败的情况 没有额外处理的意义
                    continue;
                }
                // The default failure response means a thrown exception ends up recorded as a
                // carry-forward failure with the default message.
                RestfulResponse<Object, CurrencyMeta> res1 = new RestfulResponse<Object, CurrencyMeta>(0, "操作失败");
                try {
                    List<CwGlTransferWeb> cwGlSettles = new ArrayList<>();
                    CwGlTransferWeb param = new CwGlTransferWeb();
                    BeanUtils.copyProperties(cwBdGlorgbook, param);
                    param.setPkCurrperiod(period);
                    param.setAccounting_id("admin");
                    cwGlSettles.add(param);
                    res1 = cwGlTransferExecService.updateCwGlTransferExecForBatch(cwGlSettles);
                } catch (Exception e) {
                    log.error("结转异常>>>>>>>>>>>", e);
                } finally {
                    CwBdRecordTransfer updInfo = new CwBdRecordTransfer();
                    updInfo.setId(cwId);
                    updInfo.setUpdateTime(new Date());
                    // 结转失败的情况 记录异常信息
                    if (0 == res1.getCode()) {
                        updInfo.setRansferFailreason(res1.getMsg());
                    } else {
                        // 结转成功
                        updInfo.setIsTransfer("1");
                        // Success here means only that carry-forward returned a nonzero code,
                        // because no settlement step follows.
                        failsNum--;
                    }
                    cwBdRecordTransferMapper.updateByPrimaryKeySelective(updInfo);
                }
            } catch (Exception e) {
                // 新增失败的情况 没有额外处理的意义
                log.error("结转记录失败>>>>", e);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("quartzJobName", quartzJobName);
        map.put("batchMonitorId", batchMonitorId);
        map.put("busState", BusStateEnum.PARTIALSUCCESS.getCode());
        if (failsNum == 0) {
            // 全部成功
            map.put("busState", BusStateEnum.SUCCESS.getCode());
        } else if (failsNum == allNum) {
            // 全部失败
            map.put("busState", BusStateEnum.FAILURE.getCode());
        }
        batchTaskMonitorFeignClient.updateBatchTaskMonitorState(map);
    }

    /**
     * 只进行期末结账任务
     */
    @Async
    @Override
    public void startSettle(String quartzJobName, String batchMonitorId) {
        // Inserts no tracking row; the settle outcome is written onto a row an earlier
        // carry-forward run created for the same book and period.
        List<CwBdGlorgbook> selectIsBatch = cwBdGlorgbookMapper.selectIsBatch();
        // 上一期间
        String period = FinanceDateUtil.getLastMonth(FinanceDateUtil.getPeriod(new Date()), "yyyy-MM", -1);
        int failsNum = selectIsBatch.size();
        int allNum = selectIsBatch.size();
        for (CwBdGlorgbook cwBdGlorgbook : selectIsBatch) {
            try {
                // Preset to code 0, so an exception from the settle service is recorded as a
                // settle failure with the default message.
                RestfulResponse<Object, CurrencyMeta> res2 = new RestfulResponse<Object, CurrencyMeta>(0, "操作失败");
                try {
                    List<CwGlTransferWeb> cwGlSettles = new ArrayList<>();
                    CwGlTransferWeb param = new CwGlTransferWeb();
                    BeanUtils.copyProperties(cwBdGlorgbook, param);
                    param.setPkCurrperiod(period);
                    param.setAccounting_id("admin");
                    cwGlSettles.add(param);
                    res2 = cwGlSettleService.updateCwGlSettleForBatch(cwGlSettles);
                } catch (Exception e) {
                    log.error("结转结账异常>>>>>>>>>>>", e);
                } finally {
                    CwBdRecordTransfer updInfo = new CwBdRecordTransfer();
                    // updInfo carries no id; it only holds the values to write, and the example
                    // below picks which rows receive them.
                    updInfo.setUpdateTime(new Date());
                    if (0 == res2.getCode()) {
                        // 结账失败的情况 记录异常信息
                        updInfo.setSettleFailreason(res2.getMsg());
                    } else {
                        // failsNum follows the settle result alone, even when no tracking row
                        // matches and nothing is written.
                        failsNum--;
                        // 结账成功标记标志
                        updInfo.setIsSettle("1");
                    }
                    // 结转和结账为一次结转 暂时以此条件判断
                    CwBdRecordTransferExample example = new CwBdRecordTransferExample();
                    CwBdRecordTransferExample.Criteria criteria = example.createCriteria();
                    criteria.andPkGlorgbookEqualTo(cwBdGlorgbook.getPkGlorgbook());
                    criteria.andPeriodEqualTo(period);
                    criteria.andUseStateEqualTo(UsestateEnum.EFFECTIVE.getCodeStr());
                    cwBdRecordTransferMapper.updateByExampleSelective(updInfo, example);
                }
            } catch (Exception e) {
                log.error("结转记录失败>>>>", e);
            }
        }
        // Same reporting rule as the other jobs: PARTIALSUCCESS unless failsNum is 0 (SUCCESS) or
        // equals allNum (FAILURE).
        Map<String, Object> map = new HashMap<>();
        map.put("quartzJobName", quartzJobName);
        map.put("batchMonitorId", batchMonitorId);
        map.put("busState", BusStateEnum.PARTIALSUCCESS.getCode());
        if (failsNum == 0) {
            // 全部成功
            map.put("busState", BusStateEnum.SUCCESS.getCode());
        } else if (failsNum == allNum) {
            // 全部失败
            map.put("busState", BusStateEnum.FAILURE.getCode());
        }
        batchTaskMonitorFeignClient.updateBatchTaskMonitorState(map);
    }
}
