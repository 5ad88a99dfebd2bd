/*
 * Generates, checks, imports and exports monthly financial reports using database mappers, a
 * FastDFS store that holds the Excel templates, and a Redis cache that holds the current user.
 * Report generation fills a temporary table and then replaces the stored report rows for the date
 * from it. While that temporary table still has rows, no other generation can start. Exports
 * download a template workbook into memory and fill it with current-month and previous-month rows,
 * plus previous-December rows for report type "01". Imports read the first uploaded workbook and
 * batch-update the stored report rows under the cached user's id.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.RestStatus;
import com.fenrivan.common.Shift;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.constant.TaStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.ExcelUtils;
import com.fenrivan.finance.main.dao.CwBdProductcellDetailMapper;
import com.fenrivan.finance.main.dao.CwBdReportlockMapper;
import com.fenrivan.finance.main.dao.CwGlWeightedDetailMapper;
import com.fenrivan.finance.main.dao.CwGlWeightedMapper;
import com.fenrivan.finance.main.dao.FinancialStatementsMapper;
import com.fenrivan.finance.main.domain.CwBdReportlock;
import com.fenrivan.finance.main.model.ChroAccountExportParam;
import com.fenrivan.finance.main.model.CwChroAccountInfo;
import com.fenrivan.finance.main.model.CwGlReportInfo;
import com.fenrivan.finance.main.model.FileUploadRequest;
import com.fenrivan.finance.main.service.FinancialStatementsService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.FinanceExcelUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.tobato.fastdfs.domain.StorePath;
import com.github.tobato.fastdfs.proto.storage.DownloadByteArray;
import com.github.tobato.fastdfs.service.FastFileStorageClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.FileSystemResource;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FinancialStatementsServiceImple implements FinancialStatementsService {
    private static final Logger log = LoggerFactory.getLogger(FinancialStatementsServiceImple.class);
    @Autowired
    private Tracer tracer;
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    FinancialStatementsMapper financialStatementsMapper;
    @Autowired
    CwGlWeightedDetailMapper cwGlWeightedDetailMapper;
    @Autowired
    CwGlWeightedMapper cwGlWeightedMapper;
    @Autowired
    public FastFileStorageClient fastFileStorageClient;
    @Autowired
    CwBdReportlockMapper cwBdReportlockMapper;
    @Autowired
    CwBdProductcellDetailMapper cwBdProductcellDetailMapper;
    /**
     * Prefix added to the template locations stored in the database, so that
     * StorePath.praseFromUrl can split the combined string into a storage group and path.
     */
    @Value("${fdfsUrl.pre}")
    private String preUrl;
    /**
     * Returned as the data payload when another report generation still holds rows in the
     * temporary table.
     */
    private static final String MSG = "其他报表生成中，请稍后查询";

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<Object, CurrencyMeta> insertInitBalanceSheet(String reportDate, String searchType, String param, String reportType) {
        // Set only once a temporary-table insert is attempted, so the finally block clears the
        // temporary table only for this call's own work. It is not cleared after an early return
        // for a locked period or for another generation in progress.
        boolean flag = false;//是否有生成数据
        try {
            String lockPeriodMax = null;
            // Turns the yyyyMMdd report date into yyyy-MM so it can be compared as a string with
            // the locked maximum period. Zero-padded fields make string order match time order,
            // and an equal or earlier month counts as locked.
            String lockPeroid = reportDate.substring(0, 4) + "-" + reportDate.substring(4, 6);
            CwBdReportlock cwBdReportlocks = cwBdReportlockMapper.selectMaxLockPeroid();
            if (cwBdReportlocks != null) {
                lockPeriodMax = cwBdReportlocks.getLockPeriodMax();
            }
            if (lockPeriodMax != null && lockPeroid.compareTo(lockPeriodMax) <= 0) {
                return new RestfulResponse<>(0, FinanceStatusCode.PERIOD_LOCKED.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.PERIOD_LOCKED));
            }
            long startTime = System.currentTimeMillis();
            // Any rows left in the temporary table mean another generation is running. Returning
            // before flag is set leaves those rows for that run to clear.
            Long selectCountTemp = financialStatementsMapper.selectCountTemp();
            if (selectCountTemp > 0) {
                return new RestfulResponse<>(0, "操作失败", MSG, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
            }
            // Runs only after both the lock check and the busy check have passed, and before any
            // report type is built.
            cwBdProductcellDetailMapper.updateProductcellDetail();
            FinanceDateUtil.getPeriodByDatestr(reportDate, "yyyyMMdd");
            if ("01".equals(reportType)) {
                if ("1".equals(searchType)) {
                    flag = true;
                    // Search type "1" passes param to the temporary insert, while "2" and "3"
                    // share a query that ignores it. The old report rows for the date and type are
                    // deleted only when the temporary insert produced rows, so a month with no
                    // source data keeps its existing report.
                    int insertBalanceTempZcfzbZt = financialStatementsMapper.insertBalanceTempZcfzbZt(reportDate, param);
                    if (insertBalanceTempZcfzbZt > 0) {
                        financialStatementsMapper.deleteCwGlReport(reportDate, reportType);
                        financialStatementsMapper.insertBalanceSheet(reportDate);
                    }
                }
                if ("2".equals(searchType) || "3".equals(searchType)) {
                    flag = true;
                    int insertBalanceTempZcfzbXtxm = financialStatementsMapper.insertBalanceTempZcfzbXtxm(reportDate);
                    if (insertBalanceTempZcfzbXtxm > 0) {
                        financialStatementsMapper.deleteCwGlReport(reportDate, reportType);
                        financialStatementsMapper.insertBalanceSheet(reportDate);
                    }
                }
            }
            // Type "02" ignores searchType. Any type other than "01" and "02" inserts nothing and
            // still reports success.
            if ("02".equals(reportType)) {
                flag = true;
                int insertBalanceTempZcfzbZt = financialStatementsMapper.insertBalanceTempLrbZt(reportDate);
                if (insertBalanceTempZcfzbZt > 0) {
                    financialStatementsMapper.deleteCwGlReport(reportDate, reportType);
                    financialStatementsMapper.insertProfitStatement(reportDate);
                }
            }
            long endTime = System.currentTimeMillis();
            // Elapsed milliseconds divided by 1000 as a float, so 2500 ms is logged as 2.5 s.
            float excTime = (float) (endTime - startTime) / 1000;
            log.info("执行时间：" + excTime + "s");
        } catch (Exception e) {
            // Any failure during generation becomes a failure response. The finally block still
            // clears the temporary table if an insert was started.
            log.error("报表数据初始化失败>>>>>>", e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return new RestfulResponse<>(0, "操作失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        } finally {
            if (flag) {
                financialStatementsMapper.deleteBalanceTemp();
            }
        }
        return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> initJqDetail(String endDate, String beginDate, Boolean isInit) {
        // The user may be missing from the cache; in that case createUser is stored as null in
        // both the daily and the weighted records.
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        // isInit is unboxed here. When true, the per-day detail rows are rebuilt first. Any
        // exception from that rebuild is logged and turned into a failure response before the
        // weighted table is touched.
        if (isInit) {
            Boolean res = false;
            try {
                res = initData(endDate, beginDate, sysUserInfo);
            } catch (Exception e) {
                log.error("初始化每天余额异常>>>>>>", e);
            }
            if (!res) {
                return new RestfulResponse<>(0, "操作失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
            }
        }
        // The whole weighted table is cleared and rebuilt from the given range on every call,
        // whether or not the daily rows were rebuilt.
        cwGlWeightedMapper.deleteAll();
        Map<String, Object> map = new HashMap<>();
        map.put("startDate", beginDate);
        map.put("endDate", endDate);
        map.put("createUser", sysUserInfo == null ? null : sysUserInfo.getUserId());
        map.put("useState", "1");
        cwGlWeightedMapper.initCwGlWeighted(map);
        return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<String, CurrencyMeta> checkReport(String reportDate) {
        boolean flag = true;
        // Expects at least two counts for the date. A null result, or a zero in either of the
        // first two entries, means the reports have not been generated yet.
        List<Integer> sum = financialStatementsMapper.getReportNum(reportDate);
        if (sum == null || sum.get(0) == 0 || sum.get(1) == 0) {
            return new RestfulResponse<>(0, FinanceStatusCode.TABLE_DATA_NOT_INITIALIZATION.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
        StringBuffer sb = new StringBuffer();
        // The three checks run independently. Each non-zero difference appends its heading
        // followed by the per-item lines from the matching Single query, so the failure message
        // lists every failed check in order. A null difference counts as passing.
        BigDecimal diff1 = financialStatementsMapper.checkBalanceSheet(reportDate);
        if (diff1 != null && diff1.compareTo(new BigDecimal(0)) != 0) {
            flag = false;
            sb.append("资产不等于负债和所有者权益之和：");
            List<String> strings = financialStatementsMapper.checkBalanceSheetSingle(reportDate);
            strings.forEach(sb::append);
        }
        BigDecimal diff2 = financialStatementsMapper.checkIncomeStatements(reportDate);
        if (diff2 != null && diff2.compareTo(new BigDecimal(0)) != 0) {
            flag = false;
            sb.append("期初未分配不等于上期期末未分配：");
            List<String> strings = financialStatementsMapper.checkIncomeStatementsSingle(reportDate);
            strings.forEach(sb::append);
        }
        BigDecimal diff3 = financialStatementsMapper.checkBalanceSheetAndIncomeStatements(reportDate);
        if (diff3 != null && diff3.compareTo(new BigDecimal(0)) != 0) {
            flag = false;
            sb.append("期初未分配不等于损益平准金和未分配利润之和：");
            List<String> strings = financialStatementsMapper.checkBalanceSheetAndIncomeStatementsSingle(reportDate);
            strings.forEach(sb::append);
        }
        if (flag) {
            return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }
        return new RestfulResponse<>(0, sb.toString(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<FileSystemResource> exportExcelInfo(String param, String reportDate, String reportType, String searchType) {
        // Report type "01" selects the balance-sheet template and every other type selects the
        // profit template. The template's stored location is looked up by its file name.
        String fileLocal = null;
        if ("01".equals(reportType)) {
            fileLocal = financialStatementsMapper.searchExportTemplate("资产负债表模板.xlsx");
        } else {
            fileLocal = financialStatementsMapper.searchExportTemplate("利润表模板.xlsx");
        }

        StorePath storePath = StorePath.praseFromUrl(preUrl + fileLocal);
        File file = null;
        XSSFWorkbook workbook = null;
        // The template is downloaded from FastDFS as a byte array and parsed in memory, so no
        // template copy is written locally. A download or parse error is logged and reported as an
        // export failure.
        try {
            //下载对应的excel
            byte[] content = fastFileStorageClient.downloadFile(storePath.getGroup(), storePath.getPath(), new DownloadByteArray());
            //模板文件的输入流
            InputStream input = new ByteArrayInputStream(content);
            //由输入流构建工作簿
            workbook = new XSSFWorkbook(input);
        } catch (Exception e) {
            log.error("读取模板文件异常" + e);
            Shift.fatalThrow(TaStatusCode.DO_EXPORT_FAIL);
        }
        // Only the first sheet of the template is filled.
        Sheet sheet = workbook.getSheetAt(0);
        List<CwGlReportInfo> list = financialStatementsMapper.selectCwGlReportInfo(param, reportDate, reportType, searchType);

        // Finds the end of the previous month by subtracting one month and then setting the day to
        // that month's actual maximum. Any day in month 3 therefore yields the last day of month 2
        // (28 or 29). A parse error leaves lastMonth null, and the query still runs with it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String lastMonth = null;
        try {
            Date date = sdf.parse(reportDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.MONTH, -1);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date date1 = c.getTime();
            lastMonth = sdf.format(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<CwGlReportInfo> lastMonthList = financialStatementsMapper.selectCwGlReportInfo(param, lastMonth, reportType, searchType);
        //报表为资产负债表时查询上年十二月数据
        List<CwGlReportInfo> lastYearList = null;
        // Balance sheets are also compared with December of the previous year. Calendar months
        // start at 0, so month 11 is December, and its report is dated the 31st.
        if ("01".equals(reportType)) {
            SimpleDateFormat sdfY = new SimpleDateFormat("yyyyMMdd");
            String lastYear = null;
            try {
                Date date = sdfY.parse(reportDate);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.YEAR, -1);
                c.set(Calendar.MONTH, 11);
                c.set(Calendar.DAY_OF_MONTH, 31);
                Date date1 = c.getTime();
                lastYear = sdfY.format(date1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lastYearList = financialStatementsMapper.selectCwGlReportInfo(param, lastYear, reportType, searchType);
        }

        // The writers look rows up under these keys, and "lastYear" is present only for the
        // balance sheet.
        Map<String, List<CwGlReportInfo>> map = new HashMap<String, List<CwGlReportInfo>>();
        map.put("nowMonth", list);
        map.put("lastMonth", lastMonthList);
        if ("01".equals(reportType)) {//是资产负债表
            map.put("lastYear", lastYearList);
        }
        try {
            if ("01".equals(reportType)) {//是资产负债表
                file = FinanceExcelUtil.writeBalanceSheet(map, sheet, workbook, searchType);
            } else {
                file = FinanceExcelUtil.writeProfit(map, sheet, workbook, searchType);
            }
        } catch (Exception e) {
            // Any writer error is logged and handed to Shift.fatalThrow with the export-failure
            // code.
            log.error("导出表错误" + e);
            Shift.fatalThrow(TaStatusCode.DO_EXPORT_FAIL);
        }
        FileSystemResource fileSystemResource = new FileSystemResource(file);
        String SUFFIX = ".";
        HttpHeaders headers = new HttpHeaders();
        // The download name is the current time as yyyyMMddHHmmss, then a dot and the extension of
        // the file the writer produced. The response is 201 Created with a binary content type.
        headers.setContentDispositionFormData("attachment", new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()) + SUFFIX + FilenameUtils.getExtension(file.getName()));
        headers.setContentType(MediaType.APPLICATION_OCTET_STREAM);
        return new ResponseEntity<>(fileSystemResource, headers, HttpStatus.CREATED);
    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> importExcelInfo(FileUploadRequest fileUploadRequest, String param, String reportDate, String reportType, String searchType) {
        // The current user comes from the Redis cache under the "sys_user_info:" prefix.
        // checkBeforeImport returns null only when both the user and the request are present.
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        RestStatus code = checkBeforeImport(sysUserInfo, fileUploadRequest);
        if (code != null) {
            return new RestfulResponse<>(0, code.message(), null, MetaDataUtil.getMeta(tracer, code));
        }
        MultipartFile[] files = fileUploadRequest.getFiles();    // 获取文件
        List<CwGlReportInfo> list = null;
        try {
            // 获取该文件的相关信息
            MultipartFile multipartFile = files[0];
            // Only the first uploaded file is read. The suffix keeps its dot, so "report.xlsx"
            // gives ".xlsx" and the temporary copy keeps the original extension. A name with no
            // dot makes substring(-1) throw, which lands in the catch and returns the read-failure
            // code.
            String fileRealName = multipartFile.getOriginalFilename();    // 原始文件全名
            int pointIndex = fileRealName.lastIndexOf('.');
            String fileSuffix = fileRealName.substring(pointIndex);    // 文件后缀，用于构造临时文件
            File excelFile = File.createTempFile("tmp_", fileSuffix);
            try {
                multipartFile.transferTo(excelFile);
                // 解析一个sheet
                list = FinanceExcelUtil.readExcel(excelFile, reportType);
            } finally {
                excelFile.delete();
            }
        } catch (Exception e) {
            log.error("数据流操作异常");
            code = TaStatusCode.READ_EXCEL_FILE_FAIL;
            return new RestfulResponse<>(0, code.message(), null, MetaDataUtil.getMeta(tracer, code));
        }
        // A null parse result is a read failure, and an empty list means there was nothing to
        // import. Both stop before any update.
        if (list == null) {
            code = TaStatusCode.READ_EXCEL_FILE_FAIL;
        } else if (list.size() <= 0) {
            code = TaStatusCode.NO_IMPORT_DATA_ERROR;
        }
        if (code != null) {
            return new RestfulResponse<>(0, code.message(), null, MetaDataUtil.getMeta(tracer, code));
        }
        // All parsed rows are updated in one mapper call, stamped with the same time and the
        // cached user's id. The report type and search type are not passed to it.
        Date updateTime = new Date();
        String updateUser = sysUserInfo.getUserId();
        financialStatementsMapper.updateBalanceSheetInfo(list, param, reportDate, updateTime, updateUser);
        log.debug("批量修改成功");
        return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 导入前判断是否存在用户，导入请求是否为空
     */
    private RestStatus checkBeforeImport(SysUserInfo sysUserInfo, FileUploadRequest fileUploadRequest) {
        // A missing user is reported ahead of a missing request when both are absent.
        RestStatus code = null;
        if (sysUserInfo == null) {
            code = SysStatusCode.USER_LOGOUT_ERROR;
        } else if (fileUploadRequest == null) {
            code = TaStatusCode.IMPORT_DATA_READ_FAIL;
        }
        return code;
    }

    private Boolean initData(String endDate, String beginDate, SysUserInfo sysUserInfo) throws Exception {
        // Clears the detail rows for the whole range first, so the range is rebuilt from scratch.
        // Dates here are parsed as yyyy-MM-dd, unlike the yyyyMMdd report dates used elsewhere.
        cwGlWeightedDetailMapper.deleteByDay(beginDate, endDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date eDate = sdf.parse(endDate);//得到结束时间
        Date bDate = sdf.parse(beginDate);//得到开始时间
        Calendar c = Calendar.getInstance();
        c.setTime(bDate);//设置时间为开始时间

        // One map is reused for every day, with only reportDate overwritten before each insert.
        // The subject code "4001" is fixed.
        Map<String, Object> map = new HashMap<>();
        map.put("subjcode", "4001");
        map.put("useState", "1");
        map.put("createUser", sysUserInfo == null ? null : sysUserInfo.getUserId());
        // The range includes both ends. Equal begin and end dates insert one day and a three-day
        // span inserts three. A begin date after the end date inserts nothing and still returns
        // true.
        while (c.getTime().compareTo(eDate) <= 0) {
            Date reportDate = c.getTime();
            map.put("reportDate", reportDate);
            cwGlWeightedDetailMapper.insertByDay(map);
            c.add(Calendar.DATE, 1);
        }
        // Always true when nothing is thrown, so a failure reaches initJqDetail only as an
        // exception.
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<FileSystemResource> exportChroAccountInfo(ChroAccountExportParam chroAccountExportParam) throws ParseException {
        File file = null;
        XSSFWorkbook wb = null;
        List<CwChroAccountInfo> cwChroAccountInfoList = null;
        // Rows are fetched with the export parameter object before the template is downloaded. The
        // template is looked up by name, in the same way as the report templates.
        cwChroAccountInfoList = financialStatementsMapper.selectChroAccountInfo(chroAccountExportParam);
        List<Integer> list = new ArrayList<>();
        String fileLocal = financialStatementsMapper.searchExportTemplate("序时账数据导出模板.xlsx");
        StorePath storePath = StorePath.praseFromUrl(preUrl + fileLocal);
        try {
            //下载对应的excel
            byte[] content = fastFileStorageClient.downloadFile(storePath.getGroup(), storePath.getPath(), new DownloadByteArray());
            //模板文件的输入流
            InputStream input = new ByteArrayInputStream(content);
            //由输入流构建工作簿
            wb = new XSSFWorkbook(input);
            Sheet sheet = wb.getSheetAt(0);
            // Writes the rows into the first sheet using the CwChroAccountInfo class as the row
            // type, passing the integer list still empty.
            file = ExcelUtils.writeExcelData(cwChroAccountInfoList, CwChroAccountInfo.class, sheet, null, 1, wb, list);
        } catch (Exception e) {
            e.printStackTrace();
            Shift.fatalThrow(TaStatusCode.DO_EXPORT_FAIL);
        }
        //构建下载文件对象
        FileSystemResource fileSystemResource = new FileSystemResource(file);
        //设置响应头
        String SUFFIX = ".";
        HttpHeaders headers = new HttpHeaders();
        // The download name is the current epoch milliseconds, then a dot and the extension of the
        // written file.
        headers.setContentDispositionFormData("attachment",
                (Calendar.getInstance().getTimeInMillis()) + SUFFIX + FilenameUtils.getExtension(file.getName()));
        headers.setContentType(MediaType.APPLICATION_OCTET_STREAM);
        return new ResponseEntity<>(fileSystemResource, headers, HttpStatus.CREATED);
    }
}
