/*
 * Builds and queries general-ledger opening balances for an org book identified by pkGlorgbook.
 * earlyYearRecalculation first requires the previous year to have no unbooked vouchers. It then
 * rebuilds that year's opening rows under the period "<year>-00" from the previous year and checks
 * that zcSum equals fzSum plus syzqySum. seachCwGlBalanceSum returns one summed balance for a
 * subject, period and orientation. uploadCwGlInitbuildTemp loads template rows from Excel through
 * CwGlInitbuildTempMapper. The acting user comes from the Redis-cached "sys_user_info:" entry, and
 * every response carries Tracer-based metadata.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.ExcelUtils;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwGlBalanceMapper;
import com.fenrivan.finance.main.dao.CwGlInitbuildTempMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.domain.CwGlInitbuildTemp;
import com.fenrivan.finance.main.model.FileUploadRequest;
import com.fenrivan.finance.main.model.FileUploadRequestTemp;
import com.fenrivan.finance.main.service.CwGlBalanceService;
import com.fenrivan.finance.util.MetaDataUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.multipart.MultipartFile;

/**
 * 期初余额实现
 */
@Service
public class CwGlBalanceServiceImpl implements CwGlBalanceService {

    private static final Logger log = LoggerFactory.getLogger(CwGlBalanceServiceImpl.class);

    /**
     * Passed to MetaDataUtil.getMeta for the metadata of every response.
     */
    @Autowired
    private Tracer tracer;

    /**
     * Used with CacheDataUtil to read the cached SysUserInfo that supplies create-user stamps.
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Autowired
    CwGlBalanceMapper cwGlBalanceMapper;

    /**
     * Used only to count unbooked vouchers of the previous year before a rebuild.
     */
    @Autowired
    CwGlVoucherMapper cwGlVoucherMapper;

    @Autowired
    CwGlInitbuildTempMapper cwGlInitbuildTempMapper;

    @Autowired
    CwBdGlorgbookMapper cwBdGlorgbookMapper;

    /**
     * Turns a year into the opening-balance period, so "2024" becomes "2024-00".
     */
    private static final String PERIODSUFFIX = "-00";

    /**
     * 年初数
     *
     * @param pkGlorgbook,year
     * @return RestfulResponse<Object,CurrencyMeta>
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<Object, CurrencyMeta> earlyYearRecalculation(String pkGlorgbook, String year) {
        // A blank book or year returns a check error before any query runs.
        if (StringUtils.isBlank(pkGlorgbook) || StringUtils.isBlank(year)) {
            return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.SERVER_CHECK_ERROR.message(),
                    MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_CHECK_ERROR));
        }
        // 判断上一年度是否存在未记账凭证
        long countNotBooking = cwGlVoucherMapper.countNotBooking(pkGlorgbook, String.valueOf(Integer.parseInt(year) - 1));
        // The previous year is the year minus one, so "2024" checks "2023". A non-numeric year
        // makes parseInt throw before anything is written. Any unbooked voucher found there blocks
        // the rebuild.
        if (countNotBooking != 0) {
            return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.EXISTENCE_OF_UNRECORDED.message(),
                    MetaDataUtil.getMeta(tracer, FinanceStatusCode.EXISTENCE_OF_UNRECORDED));
        }
        // 生成的年初数月份, 拼上固定 -00
        String period = year + PERIODSUFFIX;

        // Existing opening rows for this book and period are deleted first, so a rerun replaces
        // them instead of adding duplicates. The delete and the insert below run in the same
        // transaction.
        cwGlBalanceMapper.deleteEarlyYearRecalculation(pkGlorgbook, period);
        // Parameters for the insert. lastPeriod is the bare previous year, while period keeps the
        // "-00" suffix.
        Map<String, Object> map = new HashMap<String, Object>();
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
                SysUserInfo.class);
        map.put("createUser", sysUserInfo == null ? null : sysUserInfo.getUserId());
        map.put("createTime", new Date());
        map.put("pkGlorgbook", pkGlorgbook);
        map.put("period", period);
        map.put("lastPeriod", String.valueOf(Integer.parseInt(year) - 1));
        cwGlBalanceMapper.insertEarlyYearRecalculation(map);
        // 判断借贷是否平衡
        Map<String, BigDecimal> balanceCount = cwGlBalanceMapper.balanceCount(pkGlorgbook, period);
        log.info("借贷平衡计算结果>>>>>>>>>>>" + balanceCount);
        // The check runs against the rows just inserted: zcSum must equal fzSum plus syzqySum.
        // compareTo treats scale differences such as 1.0 and 1.00 as equal. All three keys must be
        // present, or get returns null and add or compareTo throws.
        if (balanceCount.get("zcSum").compareTo(balanceCount.get("fzSum").add(balanceCount.get("syzqySum"))) != 0) {
            // A mismatch marks the transaction rollback-only before returning code 0, so the delete
            // and insert above are undone.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.LOAN_NOT_BALANCE.message(),
                    MetaDataUtil.getMeta(tracer, FinanceStatusCode.LOAN_NOT_BALANCE));
        }
        return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
                MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<String, CurrencyMeta> uploadCwGlBalance(FileUploadRequest fileUploadRequest, String type) {
        return new RestfulResponse<>(0, "添加失败", "肯定成功",
                MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
    }

    /**
     * 查询余额合计
     *
     * @param pkGlorgbook, period, pkAccsubj, balanorient
     * @return RestfulResponse<String,CurrencyMeta>
     */
    @Override
    public RestfulResponse<String, CurrencyMeta> seachCwGlBalanceSum(String pkGlorgbook, String period,
                                                                     String pkAccsubj, String balanorient) {
        // The year is the text before the first '-', so "2024-03" gives "2024". A period without
        // '-' makes substring throw.
        String year = period.substring(0, period.indexOf("-"));
        // The mapper receives both the full period and the year; the sum comes back as a string
        // and is returned as the payload.
        String sum = cwGlBalanceMapper.seachCwGlBalanceSum(pkGlorgbook, period, pkAccsubj, balanorient, year);
        return new RestfulResponse(1, "操作成功", sum, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 上传期初余额模版
     *
     * @param fileUploadRequestTemp, pkGlorgbook, period
     * @return RestfulResponse<String,CurrencyMeta>
     */
    @Override
    public RestfulResponse<String, CurrencyMeta> uploadCwGlInitbuildTemp(FileUploadRequestTemp fileUploadRequestTemp,
                                                                         String pkGlorgbook, String period) {
        // result is appended to only when the upload fails, which selects the code 0 path.
        MultipartFile[] files = fileUploadRequestTemp.getFiles();
        StringBuffer result = new StringBuffer("");
        try {
            for (MultipartFile multipartFile : files) {
                // 获取上传文件的真实名字
                String fileRealName = multipartFile.getOriginalFilename();
                // 获取point最后出现的位置
                int pointIndex = fileRealName.lastIndexOf('.');
                // 获取上传文件的类型
                String fileSuffix = fileRealName.substring(pointIndex);
                // 获取上传文件的临时文件
                File excelFile = null;
                // A name without '.' makes the substring call above throw before any row of that
                // file is inserted. Files inserted earlier in the loop are not undone, since this
                // method declares no @Transactional.
                excelFile = File.createTempFile("cwGlInitbuildTemp", fileSuffix);
                // The user is looked up per file; when absent, the template row keeps no create
                // user.
                SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
                Map<String, Object> map = new HashMap<>();
                List<CwGlInitbuildTemp> cwGlInitbuildTempList;
                try {
                    // 将上传内容写入临时文件
                    multipartFile.transferTo(excelFile);
                    // 读取sheet页数据
                    cwGlInitbuildTempList = ExcelUtils.readExcelFile(CwGlInitbuildTemp.class,
                            excelFile);
                } finally {
                    excelFile.delete();
                }

                // One shared row carries the book, period, active state, currency "本币" and
                // creator. The mapper receives it under "cwGlInitbuildTemp", next to the parsed
                // list under "cwGlInitbuildTempList".
                CwGlInitbuildTemp cwGlInitbuildTemp = new CwGlInitbuildTemp();
                cwGlInitbuildTemp.setPkGlorgbook(pkGlorgbook);
                cwGlInitbuildTemp.setPeriod(period);
                cwGlInitbuildTemp.setUseState("1");
                cwGlInitbuildTemp.setPkCurrtype("本币");
                if (sysUserInfo != null) {
                    cwGlInitbuildTemp.setCreateUser(sysUserInfo.getUserId());
                }
                cwGlInitbuildTemp.setCreateTime(new Date());
                map.put("cwGlInitbuildTemp", cwGlInitbuildTemp);
                map.put("cwGlInitbuildTempList", cwGlInitbuildTempList);
                // One batch insert per uploaded file.
                this.cwGlInitbuildTempMapper.batchInsertCwGlInitbuildTemp(map);
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown, so the caller never sees an exception from the
            // upload.
            log.error("数据流操作异常", e);
            result.append("数据流操作异常");
        }
        if ("".equals(result.toString())) {
            return new RestfulResponse<>(1, "添加成功", "数据插入成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            return new RestfulResponse<>(0, "添加失败", result.toString(),
                    MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
    }

}
