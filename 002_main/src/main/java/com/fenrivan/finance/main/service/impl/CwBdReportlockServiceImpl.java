/*
 * Locks and unlocks report periods using rows in the report lock table. A period counts as locked
 * while a row for it has use state "1" and lock flag "1". periodLock checks the requested period
 * against a bound from FinanceDateUtil and against the highest locked period before it inserts a
 * new locked row. periodUnlock clears both flags on the matching rows, and seachMaxLockPeroid
 * reports that highest period. Every answer is a RestfulResponse whose meta is built from the
 * current Tracer, with status 1 for success and 0 for refusal or failure.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdReportlockMapper;
import com.fenrivan.finance.main.domain.CwBdReportlock;
import com.fenrivan.finance.main.domain.CwBdReportlockExample;
import com.fenrivan.finance.main.service.CwBdReportlockService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.MetaDataUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CwBdReportlockServiceImpl implements CwBdReportlockService {

    @Autowired
    CwBdReportlockMapper cwBdReportlockMapper;
    /**
     * Used only to fill the meta of each response through MetaDataUtil.getMeta.
     */
    @Autowired
    private Tracer tracer;
    /**
     * Handed to CacheDataUtil to read the cached user info, which supplies the creator and updater
     * of new lock rows.
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Checks run in order and the first refusal returns: a period beyond the bound, a period
     * before the highest locked period, then a period that already has an active lock row; only
     * after all three is a row inserted.
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> periodLock(String lockPeriod) {
        CwBdReportlock reportlock = new CwBdReportlock();
        Date date = new Date();
        // Periods are compared as strings, so the order is chronological only when both sides
        // share one zero-padded year-month form, like the yyyy-MM used in periodUnlock; any
        // lockPeriod greater than this bound is answered with LOCKED_INFO_CHECK.
        String up = FinanceDateUtil.getLast12Months(-1);
        if (lockPeriod.compareTo(up) <= 0) {
            reportlock.setLockPeriod(lockPeriod);
            CwBdReportlock cwBdReportlocks = cwBdReportlockMapper.selectMaxLockPeroid();
            if (cwBdReportlocks != null) {
                String lockPeriodMax = cwBdReportlocks.getLockPeriodMax();
                // A period earlier than the current maximum is refused, while one equal to it
                // passes on to the duplicate check below; with no lock rows at all the mapper
                // returns null and this check is skipped.
                if (lockPeriodMax.compareTo(lockPeriod) > 0) {
                    return new RestfulResponse(
                            0,
                            FinanceStatusCode.PERIOD_LOCKED.message(),
                            MetaDataUtil.getMeta(tracer,
                                    FinanceStatusCode.PERIOD_LOCKED));
                }
            }
            // Prevents a second active lock row for the same period.
            CwBdReportlockExample example = new CwBdReportlockExample();
            CwBdReportlockExample.Criteria criteria = example.createCriteria();
            criteria.andUseStateEqualTo("1");
            criteria.andLockPeriodEqualTo(lockPeriod);
            criteria.andSfLockEqualTo("1");
            List<CwBdReportlock> CwBdReportlocks = cwBdReportlockMapper.selectByExample(example);
            if (CwBdReportlocks.size() > 0 && CwBdReportlocks != null) {
                return new RestfulResponse(
                        0,
                        FinanceStatusCode.PERIOD_LOCKED.message(),
                        MetaDataUtil.getMeta(tracer,
                                FinanceStatusCode.PERIOD_LOCKED));

            }
            // The user cached under the "sys_user_info:" prefix becomes creator and updater; when
            // none is found, both are recorded as "admin".
            SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);

            reportlock.setId(SnowflakeIdWorker.getInstance().nextIdString());
            reportlock.setLockPeriod(lockPeriod);
            reportlock.setSfLock("1");
            reportlock.setUseState("1");
            if (sysUserInfo != null) {
                reportlock.setCreateUser(sysUserInfo.getUserId());
                reportlock.setUpdateUser(sysUserInfo.getUserId());
            } else {
                reportlock.setCreateUser("admin");
                reportlock.setUpdateUser("admin");
            }
            // The single Date taken at entry makes the create and update times identical.
            reportlock.setCreateTime(date);
            reportlock.setUpdateTime(date);
            int res = cwBdReportlockMapper.insert(reportlock);
            // insert reports the affected row count; zero is answered as OPERATION_FAIL instead of
            // being thrown.
            if (res > 0) {
                return new RestfulResponse(
                        1,
                        "操作成功",
                        MetaDataUtil.getMeta(tracer,
                                SysStatusCode.OPERATION_SUCCESS));
            } else {
                return new RestfulResponse(
                        0,
                        "操作失败",
                        MetaDataUtil.getMeta(tracer,
                                SysStatusCode.OPERATION_FAIL));
            }
        } else {
            return new RestfulResponse(0, FinanceStatusCode.LOCKED_INFO_CHECK.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.LOCKED_INFO_CHECK));
        }
    }

    /**
     * Only three periods can be unlocked: the current month in yyyy-MM and the two values
     * FinanceDateUtil returns for 1 and -1; anything else is refused with UNLOCKED_INFO before the
     * table is touched.
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> periodUnlock(String lockPeriod) {
        CwBdReportlock cwBdReportlocks = cwBdReportlockMapper.selectMaxLockPeroid();
        String lockPeriodMax = cwBdReportlocks != null ? cwBdReportlocks.getLockPeriodMax() : null;
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String now = format.format(date);
        String down = FinanceDateUtil.getLast12Months(1);
        String up = FinanceDateUtil.getLast12Months(-1);

        if ((lockPeriod.compareTo(now) != 0) && (lockPeriod.compareTo(down) != 0) && (lockPeriod.compareTo(up) != 0)) {
            return new RestfulResponse(0, FinanceStatusCode.UNLOCKED_INFO.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.UNLOCKED_INFO));
        } else {
            // updateByExampleSelective writes only the record's non-null fields, here the two
            // flags set to "0", to every row with use state "1", lock flag "1" and this period;
            // ids, users and times stay as they were.
            CwBdReportlockExample example = new CwBdReportlockExample();
            CwBdReportlockExample.Criteria criteria = example.createCriteria();
            criteria.andUseStateEqualTo("1");
            criteria.andLockPeriodEqualTo(lockPeriod);
            criteria.andSfLockEqualTo("1");
            CwBdReportlock cwBdReportlock = new CwBdReportlock();
            cwBdReportlock.setUseState("0");
            cwBdReportlock.setSfLock("0");
            int res = cwBdReportlockMapper.updateByExampleSelective(cwBdReportlock, example);
            // Zero updated rows means the period had no active lock, which is answered with
            // UNLOCKED_MESSAGE.
            if (res <= 0) {
                return new RestfulResponse(0, FinanceStatusCode.UNLOCKED_MESSAGE.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.UNLOCKED_MESSAGE));
            }
            return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }

    }

    /**
     * Always reports success; the data is null when the mapper finds no lock row.
     */
    @Override
    public RestfulResponse<String, CurrencyMeta> seachMaxLockPeroid() {
        String lockPeriodMax = null;
        CwBdReportlock cwBdReportlocks = cwBdReportlockMapper.selectMaxLockPeroid();
        if (cwBdReportlocks != null) {
            lockPeriodMax = cwBdReportlocks.getLockPeriodMax();
        }
        return new RestfulResponse(
                1,
                "操作成功", lockPeriodMax,
                MetaDataUtil.getMeta(tracer,
                        SysStatusCode.OPERATION_SUCCESS));
    }


}
