/*
 * Serves accounting-period data and builds the calendar for a new year. The three search methods
 * page a year-filtered query over CwBdAccperiodyear, CwBdAccperiodquart or CwBdAccperiodmonth rows
 * and default to the current year; searchCwBdAccperiod lists all period headers without paging.
 * addAccountingYear writes one period header, then its four quarters, two half-years and twelve
 * months, all linked to the header's new key inside one transaction. Every method wraps its result
 * in a RestfulResponse whose meta is built from the tracer and a status code.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.Shift;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdAccperiodMapper;
import com.fenrivan.finance.main.dao.CwBdAccperiodmonthMapper;
import com.fenrivan.finance.main.dao.CwBdAccperiodquartMapper;
import com.fenrivan.finance.main.dao.CwBdAccperiodyearMapper;
import com.fenrivan.finance.main.domain.CwBdAccperiod;
import com.fenrivan.finance.main.domain.CwBdAccperiodmonth;
import com.fenrivan.finance.main.domain.CwBdAccperiodquart;
import com.fenrivan.finance.main.domain.CwBdAccperiodyear;
import com.fenrivan.finance.main.service.AccountingPeriodService;
import com.fenrivan.finance.util.LastAndBeginYear;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccountingPeriodServiceImpl implements AccountingPeriodService {
    @Autowired
    private CwBdAccperiodmonthMapper cwBdAccperiodmonthMapper;

    @Autowired
    private CwBdAccperiodquartMapper cwBdAccperiodquartMapper;

    /**
     * addAccountingYear inserts its two half-year rows through this mapper, using the
     * CwBdAccperiodyear entity.
     */
    @Autowired
    private CwBdAccperiodyearMapper cwBdAccperiodyearMapper;

    @Autowired
    private CwBdAccperiodMapper cwBdAccperiodMapper;

    @Autowired
    private Tracer tracer;

    /**
     * Used only to read a cached SysUserInfo under the sys_user_info: prefix, which fills the
     * audit user columns.
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public RestfulResponse<PageInfo<CwBdAccperiodyear>, CurrencyMeta> searchCwBdAccperiodyear(
            int page, int rows, int navigatePages, String searchValue) {
        // PageHelper applies to the next query run on this thread, so startPage must stay directly
        // before selectBy with no other mapper call in between; the default-year check between
        // them runs no query.
        PageHelper.startPage(page, rows);
        if (searchValue == null) {
            // A null filter becomes the current calendar year as a string; an empty string is not
            // replaced and reaches selectBy unchanged.
            searchValue = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        }
        List<CwBdAccperiodyear> list = cwBdAccperiodyearMapper.selectBy(searchValue);
        // PageInfo reads the totals that PageHelper recorded for the query and builds
        // navigatePages page numbers for navigation.
        PageInfo<CwBdAccperiodyear> pageInfo = new PageInfo<>(list, navigatePages);
        return new RestfulResponse<>(1, "操作成功", pageInfo,
                MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public RestfulResponse<PageInfo<CwBdAccperiodquart>, CurrencyMeta> searchCwBdAccperiodquart(
            int page, int rows, int navigatePages, String searchValue) {
        // Same paging order as the half-year search: startPage must come directly before selectBy.
        PageHelper.startPage(page, rows);
        if (searchValue == null) {
            searchValue = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        }
        List<CwBdAccperiodquart> list = cwBdAccperiodquartMapper.selectBy(searchValue);
        PageInfo<CwBdAccperiodquart> pageInfo = new PageInfo<>(list, navigatePages);
        return new RestfulResponse<>(1, "操作成功", pageInfo,
                MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public RestfulResponse<PageInfo<CwBdAccperiodmonth>, CurrencyMeta> searchCwBdAccperiodmonth(
            int page, int rows, int navigatePages, String searchValue) {
        // Same paging order as above: startPage must come directly before selectBy.
        PageHelper.startPage(page, rows);
        if (searchValue == null) {
            searchValue = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        }
        List<CwBdAccperiodmonth> list = cwBdAccperiodmonthMapper.selectBy(searchValue);
        PageInfo<CwBdAccperiodmonth> pageInfo = new PageInfo<>(list, navigatePages);
        return new RestfulResponse<>(1, "操作成功", pageInfo,
                MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public RestfulResponse<List<CwBdAccperiod>, CurrencyMeta> searchCwBdAccperiod() {
        // No paging or filter here, so every period header the mapper returns is sent back.
        List<CwBdAccperiod> list = cwBdAccperiodMapper.selectCwBdAccperiod();
        return new RestfulResponse<>(1, "操作成功", list,
                MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    //新增某年年度数据
    @Transactional(rollbackFor = Exception.class)
    @Override
    public RestfulResponse<Object, CurrencyMeta> addAccountingYear(String year) {
        // res is overwritten by each month insert, so it ends as the row count of month 12 alone,
        // and that value alone chooses the success or failure reply at the end.
        int res = 0;
        String pk = SnowflakeIdWorker.getInstance().nextIdString();
        // If no user is cached, the audit user columns stay unset and the inserts still go ahead.
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // One instance of each entity is refilled on every loop pass, so any field not set again
        // in a pass carries the previous pass's value into the next insert.
        CwBdAccperiod cwBdAccperiod = new CwBdAccperiod();
        CwBdAccperiodmonth cwBdAccperiodmonth = new CwBdAccperiodmonth();
        CwBdAccperiodquart cwBdAccperiodquart = new CwBdAccperiodquart();
        CwBdAccperiodyear cwBdAccperiodyear = new CwBdAccperiodyear();

        if (sysUserInfo != null) {
            cwBdAccperiod.setCreateUser(sysUserInfo.getUserId());
            cwBdAccperiodmonth.setCreateUser(sysUserInfo.getUserId());
            cwBdAccperiodquart.setCreateUser(sysUserInfo.getUserId());
            cwBdAccperiodyear.setCreateUser(sysUserInfo.getUserId());
            cwBdAccperiod.setUpdateUser(sysUserInfo.getUserId());
            cwBdAccperiodmonth.setUpdateUser(sysUserInfo.getUserId());
            cwBdAccperiodquart.setUpdateUser(sysUserInfo.getUserId());
            cwBdAccperiodyear.setUpdateUser(sysUserInfo.getUserId());
        }
        // pk is the parent key that every quarter, half-year and month row points back to. Nothing
        // checks for an existing period of the same year, so a second call creates a second full
        // set under a new pk.
        cwBdAccperiod.setPkAccperiod(pk);
        cwBdAccperiod.setPeriodyear(year);
        // Integer.parseInt fails on a non-numeric year before anything is inserted; an exception
        // thrown later rolls back the earlier inserts through the rollbackFor setting.
        cwBdAccperiod.setBegindate(LastAndBeginYear.getYearFirst(Integer.parseInt(year)));
        cwBdAccperiod.setEnddate(LastAndBeginYear.getYearLast(Integer.parseInt(year)));
        cwBdAccperiod.setCreateTime(new Date());
        cwBdAccperiod.setUpdateTime(new Date());
        cwBdAccperiod.setUseState("1");
        cwBdAccperiodMapper.insert(cwBdAccperiod);

        //新增季
        int monthCursor = 1;
        for (int i = 1; i <= 4; i++) {
            cwBdAccperiodquart.setPkAccperiodquart(SnowflakeIdWorker.getInstance().nextIdString());
            cwBdAccperiodquart.setPkAccperiod(pk);
            cwBdAccperiodquart.setAccperiodquarter("0" + i);
            // monthCursor walks 1, 4, 7, 10, giving the quarters begin months 01, 04, 07 and 10;
            // the begin month is zero-padded while the cursor is below 10.
            cwBdAccperiodquart.setBeginmonth((monthCursor >= 10 ? "" : "0") + monthCursor);
            monthCursor = monthCursor + 3;
            // After adding 3 the cursor is one past the quarter, so the end month is cursor-1. The
            // padding test uses the advanced cursor: 10 > 10 is false, so the third quarter ends
            // at 09, while 13 gives 12.
            cwBdAccperiodquart.setEndmonth((monthCursor > 10 ? "" : "0") + (monthCursor - 1));
            // yearquarter joins the year with a two-digit quarter number, for example year-03 for
            // the third quarter.
            cwBdAccperiodquart.setYearquarter(year + "-0" + i);
            cwBdAccperiodquart.setUseState("1");
            cwBdAccperiodquart.setCreateTime(new Date());
            cwBdAccperiodquart.setUpdateTime(new Date());
            cwBdAccperiodquartMapper.insert(cwBdAccperiodquart);
        }

        //新增半年
        int halfYearCursor = 1;
        for (int i = 1; i <= 2; i++) {
            cwBdAccperiodyear.setPkAcchalfyear(SnowflakeIdWorker.getInstance().nextIdString());
            cwBdAccperiodyear.setPkAccperiod(pk);
            cwBdAccperiodyear.setAcchalfyear("0" + i);
            // The begin month is always zero-padded, since the cursor is only 1 or 7 here.
            cwBdAccperiodyear.setBeginmonth("0" + halfYearCursor);
            // Adding 5 lands on the last month of the half: 1 gives 6, and 7 gives 12, which meets
            // the >= 12 test and so is not padded. The increment after the end moves the cursor to
            // the next half's first month.
            halfYearCursor = halfYearCursor + 5;
            cwBdAccperiodyear.setEndmonth((halfYearCursor >= 12 ? "" : "0") + (halfYearCursor));
            halfYearCursor++;
            // Half-years reuse the yearquarter field, holding year-01 and year-02.
            cwBdAccperiodyear.setYearquarter(year + "-0" + i);
            cwBdAccperiodyear.setUseState("1");
            cwBdAccperiodyear.setCreateTime(new Date());
            cwBdAccperiodyear.setUpdateTime(new Date());
            cwBdAccperiodyearMapper.insert(cwBdAccperiodyear);
        }

        //新增月
        for (int i = 1; i <= 12; i++) {
            cwBdAccperiodmonth.setPkAccperiodmonth(SnowflakeIdWorker.getInstance().nextIdString());
            cwBdAccperiodmonth.setPkAccperiod(pk);
            // Months 1 to 9 are padded to 01 to 09 here, in both date strings and in yearmth
            // alike.
            cwBdAccperiodmonth.setAccperiodmth((i > 9 ? "" : "0") + i);
            String begin = year + "-" + ((i > 9 ? "" : "0") + (i)) + "-01";
            try {
                cwBdAccperiodmonth.setBegindate(sdf.parse(begin));
            } catch (ParseException e1) {
                // A parse failure reports INVALID_MODEL_FIELDS through Shift.fatalThrow instead of
                // leaving the date unset.
                Shift.fatalThrow(SysStatusCode.INVALID_MODEL_FIELDS);
            }
            // The end date takes its day from what getDayOfMonth returns for this year and month,
            // so month lengths depend entirely on that helper.
            String ending = year + "-" + ((i > 9 ? "" : "0") + (i)) + "-" + LastAndBeginYear.getDayOfMonth(Integer.parseInt(year), i);
            try {
                cwBdAccperiodmonth.setEnddate(sdf.parse(ending));
            } catch (ParseException e) {
                Shift.fatalThrow(SysStatusCode.INVALID_MODEL_FIELDS);
            }
            cwBdAccperiodmonth.setYearmth(year + "-" + (i > 9 ? "" : "0") + (i));
            cwBdAccperiodmonth.setUseState("1");
            cwBdAccperiodmonth.setCreateTime(new Date());
            cwBdAccperiodmonth.setUpdateTime(new Date());
            res = cwBdAccperiodmonthMapper.insert(cwBdAccperiodmonth);
        }

        if (res > 0) {
            return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
    }
}
