/*
 * Serves the manual-serial screens: paged list and detail queries, a two-step spreadsheet import,
 * a bulk delete and a voucher detail view. The import first parses the uploaded workbook into
 * CwBdManualSerialWeb rows. It converts the voucher-type cell through dictionary maps that
 * conversionDict fetches over the Feign client, and it returns the rows without saving them.
 * importBatchVoucherInfo then stamps ids, one shared batch number and the cached user onto those
 * rows and inserts them. After that it hands deduplicated CwGlVoucherImport records to
 * FinanceForThirdServiceImple. The current user is read from Redis through CacheDataUtil on each
 * call, and every reply carries trace metadata built from the injected Tracer.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.Shift;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.constant.TaStatusCode;
import com.fenrivan.common.constant.enums.UsestateEnum;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.ExcelColumn;
import com.fenrivan.common.util.ExcelUtils;
import com.fenrivan.common.util.FileUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.client.VoucherTaskMonitorFeignClient;
import com.fenrivan.finance.main.dao.CwBdAccassitemMapper;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdManualSerialMapper;
import com.fenrivan.finance.main.dao.CwBdRecordNcpushMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.dao.CwGlBalanceMapper;
import com.fenrivan.finance.main.dao.CwGlDetailMapper;
import com.fenrivan.finance.main.dao.CwGlFreevalueMapper;
import com.fenrivan.finance.main.dao.CwGlSettleMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.dao.CwGlVouchermaxnoMapper;
import com.fenrivan.finance.main.dao.CwReverseOperationMapper;
import com.fenrivan.finance.main.dao.PmProjectChildMapper;
import com.fenrivan.finance.main.domain.CwBdManualSerial;
import com.fenrivan.finance.main.domain.CwBdManualSerialExample;
import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.domain.SysDictInfo;
import com.fenrivan.finance.main.model.CwBdManualSerialWeb;
import com.fenrivan.finance.main.model.CwGlVoucherImport;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.service.CwBdManualSerialService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 手工流水服务实现
 */
@Service
public class CwBdManualServiceImpl implements CwBdManualSerialService {

    private static final Logger log = LoggerFactory.getLogger(CwBdManualServiceImpl.class);
    /**
     * Supplies the trace context that MetaDataUtil.getMeta puts into each response's metadata.
     */
    @Autowired
    private Tracer tracer;

    @Autowired
    private CwBdManualSerialMapper cwBdManualSerialMapper;

    /**
     * Source of the cached SysUserInfo read under the sys_user_info: prefix; a null result means
     * no logged-in user was found.
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    /**
     * Used only by conversionDict, to fetch dictionary entries by dictionary name.
     */
    @Autowired
    private VoucherTaskMonitorFeignClient voucherTaskMonitorFeignClient;
    /**
     * Receives the deduplicated voucher-import records after the manual rows have been inserted.
     */
    @Autowired
    private FinanceForThirdServiceImple financeForThirdServiceImple;





    @Autowired
    CwGlVoucherMapper cwGlVoucherMapper;
    @Autowired
    CwGlDetailMapper cwGlDetailMapper;
    @Autowired
    CwGlFreevalueMapper CwGlFreevalueMapper;
    @Autowired
    CwGlVouchermaxnoMapper cwGlVouchermaxnoMapper;
    @Autowired
    CwGlBalanceMapper cwGlBalanceMapper;
    @Autowired
    CwGlSettleMapper cwGlSettleMapper;
    @Autowired
    CwBdGlorgbookMapper cwBdGlorgbookMapper;
    @Autowired
    CwReverseOperationMapper cwReverseOperationMapper;
    @Autowired
    CwBdAccassitemMapper cwBdAccassitemMapper;

    @Autowired
    CwBdRecordSerialMapper cwBdRecordSerialMapper;
    @Autowired
    CwBdRecordNcpushMapper cwBdRecordNcpushMapper;

    @Autowired
    PmProjectChildMapper pmProjectChildMapper;
/**
* 配置文件配置的凭证推送接口
*/
@Value("${dhcc.nc.pushVoucherInterface}")
private String pushVoucherInterface;
    /**
     * 全查询
     *          @param pageNum
     * @param pageSize
     * @param navigatePages
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<PageInfo<CwBdManualSerial>, CurrencyMeta> selectAll(int pageNum, int pageSize, int navigatePages, String voucherType, String importDate,String createUser) throws ParseException {
        // startPage must come directly before the mapper call, because PageHelper pages the next
        // query issued on this thread; a query placed between them would be paged instead.
        PageHelper.startPage(pageNum, pageSize);
        List<CwBdManualSerial> list = cwBdManualSerialMapper.selectAll(voucherType,importDate,createUser);
        // navigatePages sets how many page numbers PageInfo lists for navigation, e.g. 8 numbers
        // around the current page.
        PageInfo<CwBdManualSerial> pageInfo = new PageInfo<>(list, navigatePages);
        return new RestfulResponse<>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }



    /**明细查询
     *
     * @param pageNum
     * @param pageSize
     * @param navigatePages
     * @param  batchNo
     * @param subjcode
     * @param  projectCode
     * @param subProjectCode
     * @param pkVoucher
     * @return
     * @throws ParseException
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<PageInfo<CwBdManualSerial>, CurrencyMeta> selectDataDetail(int pageNum, int pageSize, int navigatePages,String batchNo,String subjcode,String projectCode, String subProjectCode, String pkVoucher) throws ParseException {
        // Same paging pattern as selectAll; each filter is passed straight to the mapper query.
        PageHelper.startPage(pageNum, pageSize);
        List<CwBdManualSerial> list = cwBdManualSerialMapper.selectDataDetail(batchNo,subjcode, projectCode, subProjectCode, pkVoucher);
        PageInfo<CwBdManualSerial> pageInfo = new PageInfo<>(list, navigatePages);
        return new RestfulResponse<>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 导入解析
     * @param file
     * @return
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public RestfulResponse<Object, CurrencyMeta> importBatchReportInfo(MultipartFile file) {
        // Without a cached user the upload is refused before the file is touched.
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if (sysUserInfo == null) {
            return new RestfulResponse<>(0, "操作失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
        List<CwBdManualSerialWeb> importList = new ArrayList<>();
        File[] files = null;
        try {
            // The multipart upload is converted into File objects, and each one is opened as an
            // .xlsx workbook whose first sheet is read.
            files = FileUtil.multipartFileTransferToFile(file);
            for (File file2 : files) {
                try (FileInputStream fs = FileUtils.openInputStream(file2);
                     XSSFWorkbook wb = new XSSFWorkbook(fs)) {
                    Sheet sheet = wb.getSheetAt(0);
                    // Each file replaces importList with the rows ExcelUtils.readData maps from its
                    // first sheet, so with several files the rows of the last file are the ones
                    // returned.
                    importList = ExcelUtils.readData(sheet, CwBdManualSerialWeb.class, 1, 10000);
                } finally {
                    file2.delete();
                }
            }
            // A null or empty result ends the call with a failure reply instead of an empty
            // success.
            if (importList == null || importList.size() <= 0) {
                return new RestfulResponse<>(0, "添加失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
            }
        } catch (Exception e) {
            // Read errors are logged and end the call with a failure reply.
            String errorMessage = " 读取导入文件出错";
            log.error(errorMessage, e);
            return new RestfulResponse<>(0, "添加失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
        if (CollectionUtils.isNotEmpty(importList)) {
            // The dictionary is fetched only when there are rows to convert, since conversionDict
            // makes a remote call and goes to Shift.fatalThrow if that call fails.
            Map<String, Map<String, String>> conversionDict = conversionDict(CwBdManualSerialWeb.class);
            for (CwBdManualSerialWeb isir : importList) {
                // The voucher-type cell text is replaced by its entry in the map that
                // conversionDict stored under this column name; text with no entry in that map
                // becomes null.
                isir.setVoucherType(conversionDict.get("生成凭证类型").get(isir.getVoucherType()));

            }
        }
        // The converted rows go back to the caller without being saved; importBatchVoucherInfo
        // stores them in a later call.
        return new RestfulResponse<>(1, "添加成功", importList, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));


    }
    /**
     * 导入成功的数据入库
     * @param list
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<Object, CurrencyMeta> importBatchVoucherInfo(List<CwBdManualSerialWeb> list) {
        // A null or empty list skips everything and falls through to the failure reply at the end.
        if (list != null && list.size() > 0) {
            SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
            if (sysUserInfo == null) {
                return new RestfulResponse<>(0, "添加失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
            }
            // Two formats let the same instant be stored twice: truncated to the day for the
            // import date, and truncated to the second for the create time.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            // One snowflake id is drawn per call and shared as the batch number by every row and
            // every import record, which ties the whole upload to one batchNo that
            // selectDataDetail can filter on.
            String sid = SnowflakeIdWorker.getInstance().nextIdString();
            List<CwGlVoucherImport> arList = new ArrayList<>();
            list.forEach(data -> {
                CwGlVoucherImport cwGlVoucherImport = new CwGlVoucherImport();
                // Each row gets its own snowflake id while sharing the batch number.
                data.setId(SnowflakeIdWorker.getInstance().nextIdString());
                data.setBatchNo(sid);
                data.setUseState(UsestateEnum.EFFECTIVE.getCodeStr());
                data.setCreateUser(sysUserInfo.getUserId());
                // Every import record carries the fixed trade code CJ1033, the row's voucher
                // type and the shared batch number, so within a batch the records differ only
                // by voucher type.
                cwGlVoucherImport.setTradeCode("CJ1033");
                cwGlVoucherImport.setTempType(data.getVoucherType());
                cwGlVoucherImport.setBatchNo(sid);
                arList.add(cwGlVoucherImport);
                try {
                    // Formatting and then parsing drops the parts finer than each pattern,
                    // e.g. a time of 14:03:27.519 becomes midnight of that day for the import
                    // date and 14:03:27.000 for the create time.
                    data.setImportDate(sdf2.parse(sdf2.format(date)));
                    data.setCreateTime(sdf1.parse(sdf1.format(date)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
            //给中间凭证表除重
            List<CwGlVoucherImport> arlist = arList.stream().distinct().collect(Collectors.toList());

            // The manual rows are inserted first, and the import records are sent on only when the
            // insert reports at least one written row.
            int i = cwBdManualSerialMapper.importBatchVoucherInfo(list);
            if (i <= 0) {
                return new RestfulResponse<>(0, "添加失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
            }
            System.out.println("传递值："+arlist.toString());
            financeForThirdServiceImple.addCwGlVoucherBatch(arlist);
            // The reply's data is the insert count i, not the stored rows.
            return new RestfulResponse<>(1, "添加成功", i, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));

        }
        return new RestfulResponse<>(0, "添加失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));

    }
    /**
     * 导入去除数据信息
     * @return
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> deleteImportReportInfo() {
        // An empty example has no criteria, so deleteByExample removes every manual-serial row,
        // not just those of one batch or user.
        cwBdManualSerialMapper.deleteByExample(new CwBdManualSerialExample());
        return new RestfulResponse<>(1, "添加成功",  MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }
    @Override
    public RestfulResponse<CwGlVoucherWeb, CurrencyMeta> selectPLVoucherDetil(String pkVoucher,String useState) {
       // The voucher header and its detail lines come from one query; the lines are fetched again
       // separately so that their abstracts can be copied over by pkDetail.
       CwGlVoucherWeb cwGlVoucherWeb =  cwGlVoucherMapper.selectOrderMakingDetil(pkVoucher,useState);
        List<CwGlDetail> selectByPkVoucher = cwGlDetailMapper.selectByPkVoucher(pkVoucher,useState);
       if (cwGlVoucherWeb!=null){
           // Each header detail line takes the abstracts of the separately fetched line with the
           // same pkDetail; a line with no match keeps its own abstracts.
           cwGlVoucherWeb.getCwGlDetailList().forEach(x->{
               for (CwGlDetail cwGlDetail : selectByPkVoucher) {
                   if(x.getPkDetail().equals(cwGlDetail.getPkDetail())) {
                   x.setAbstracts(cwGlDetail.getAbstracts());}
               }

               // A line with no free values, or with a blank assid, gets an empty list, so the
               // reply carries no null list there and drops free values that lack an assid.
               if (x.getCwGlFreevalueList() == null || x.getCwGlFreevalueList().isEmpty() || !StringUtils.isNotBlank(x.getAssid())) {
                   x.setCwGlFreevalueList(new ArrayList<>());
               }
           });
       }
        return new RestfulResponse<>(1, "操作成功",cwGlVoucherWeb, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    //映射字典
    private <T> Map<String, Map<String, String>> conversionDict(Class<T> cls) {
        List<String> list = new ArrayList<>();
        Map<String, Map<String, String>> map = new HashMap<>();
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            ExcelColumn annotation = field.getAnnotation(ExcelColumn.class);
            if (annotation != null && annotation.col() > 0) {
                if (annotation.key() != "") {
                    list.add(annotation.key());
                }
            }
        }

        // Empty keys are removed before the remote lookup, so only real dictionary names are
        // requested.
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (str.equals("")) {
                iterator.remove();
            }
        }
        // One remote call fetches the entries for all listed dictionaries, and each entry's
        // dictField tells which dictionary it belongs to.
        RestfulResponse<List<SysDictInfo>, CurrencyMeta> response = voucherTaskMonitorFeignClient.searchDictInfoByDictName(list);
        if (response.getCode() == 1 && response.getData() != null) {
            for (Field field : fields) {
                ExcelColumn annotation = field.getAnnotation(ExcelColumn.class);
                Map<String, String> map1 = new HashMap<>();
                Map<String, String> map2 = new HashMap<>();
                if (annotation != null && annotation.col() > 0) {
                    if (!annotation.key().equals("")) {
                        // Entries are matched to this column by dictField; a key with no entries
                        // still gets two empty maps.
                        for (int i = 0; i < response.getData().size(); i++) {
                            if (response.getData().get(i).getDictField().equals(annotation.key())) {
                                map1.put(response.getData().get(i).getDictKey(), response.getData().get(i).getDictValue());
                                map2.put(response.getData().get(i).getDictValue(), response.getData().get(i).getDictKey());
                            }
                        }
                        map.put(annotation.key(), map1);
                        map.put(annotation.value(), map2);
                    }
                }
            }
        } else {
            // A reply with a code other than 1, or with no data, is handed to Shift.fatalThrow
            // with DO_EXPORT_FAIL instead of building any maps.
            Shift.fatalThrow(TaStatusCode.DO_EXPORT_FAIL);
        }
        return map;
    }
}
