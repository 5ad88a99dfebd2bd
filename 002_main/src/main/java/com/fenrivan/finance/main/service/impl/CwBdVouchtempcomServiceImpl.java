/*
 * Maintains CwBdVouchtempcom records through CwBdVouchtempcomMapper. It offers paged and full
 * searches over rows whose use state is "1", an insert, a selective update, a soft delete that
 * sets the state to "0", and a bulk import from uploaded Excel files. Every write stamps the
 * acting user, read from the Redis-cached "sys_user_info:" entry when present, and the current
 * time. The use-state flag ties the methods together: inserts and imports write "1", deletes write
 * "0", and searches return only "1". Responses carry code 1 for success or 0 otherwise, plus
 * metadata built from the current Tracer.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.ExcelUtils;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdVouchtempcomMapper;
import com.fenrivan.finance.main.domain.CwBdVouchtempcom;
import com.fenrivan.finance.main.domain.CwBdVouchtempcomExample;
import com.fenrivan.finance.main.model.CwBdVouchtempcomLike;
import com.fenrivan.finance.main.model.FileUploadRequest;
import com.fenrivan.finance.main.service.CwBdVouchtempcomService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 凭证模板用途（大类）实现
 */
@Service
public class CwBdVouchtempcomServiceImpl implements CwBdVouchtempcomService {
	
	private static final Logger log = LoggerFactory.getLogger(CwBdVouchtempcomServiceImpl.class);
	
    /**
     * Every query and write in this class goes through this mapper.
     */
    @Autowired
    CwBdVouchtempcomMapper cwBdVouchtempcomMapper;

	/**
	 * Passed to MetaDataUtil.getMeta so that every response built here carries trace-based
	 * metadata.
	 */
	@Autowired
    private Tracer tracer;

    /**
     * Used with CacheDataUtil to fetch the cached SysUserInfo for the create and update user
     * stamps.
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<PageInfo<CwBdVouchtempcom>, CurrencyMeta> searchCwBdVouchtempcomByNameLike(CwBdVouchtempcomLike cwBdVouchtempcomLike, int pageNum, int pageSize, int navigatePages) {
        // startPage must come right before selectByExample, because PageHelper pages only the next
        // query on the current thread; a query inserted between them would be paged instead.
        PageHelper.startPage(pageNum, pageSize);

        String nameLike = cwBdVouchtempcomLike.getNameLike();
        CwBdVouchtempcomExample cwBdVouchtempcomExample = new CwBdVouchtempcomExample();
        CwBdVouchtempcomExample.Criteria create = cwBdVouchtempcomExample.createCriteria();
        // Only active rows are returned, so records soft-deleted by deleteCwBdVouchtempcomByPk
        // never appear.
        create.andUseStateEqualTo("1");
        // A null filter skips the name condition. An empty string still adds it, and "%%" then
        // matches every non-null name. Input "cash" becomes the pattern "%cash%".
        if(nameLike!=null){
            create.andVouchtempnameLike("%"+nameLike+"%");
        }
        List<CwBdVouchtempcom> list = cwBdVouchtempcomMapper.selectByExample(cwBdVouchtempcomExample);
        // navigatePages sets how many page numbers PageInfo lists for navigation; the totals come
        // from the paged query above.
        PageInfo<CwBdVouchtempcom> pageInfo = new PageInfo<>(list, navigatePages);
        return new RestfulResponse(1, "操作成功",pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<Object, CurrencyMeta> addCwBdVouchtempcom(CwBdVouchtempcom cwBdVouchtempcom) {
        // The user stamp is optional: without a cached user the row is inserted with no create
        // user.
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if(sysUserInfo!=null){
            cwBdVouchtempcom.setCreateUser(sysUserInfo.getUserId());
        }
        cwBdVouchtempcom.setCreateTime(new Date());
        // The key is always generated here, replacing any key the caller sent, and every new row
        // starts active.
        cwBdVouchtempcom.setPkVouchtempcom(SnowflakeIdWorker.getInstance().nextIdString());
        cwBdVouchtempcom.setUseState("1");
        int res = cwBdVouchtempcomMapper.insert(cwBdVouchtempcom);
        // Zero affected rows gives code 0 with the unknown-error message, while the metadata still
        // carries the success status.
        if(res>0){
            return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }
        return new RestfulResponse(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempcomByPk(CwBdVouchtempcom cwBdVouchtempcom) {
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if(sysUserInfo!=null){
            cwBdVouchtempcom.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdVouchtempcom.setUpdateTime(new Date());
        // A selective update writes only non-null fields, so the caller must supply the key and
        // may send just the fields to change.
        int res = cwBdVouchtempcomMapper.updateByPrimaryKeySelective(cwBdVouchtempcom);
        if(res>0){
            return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }
        return new RestfulResponse(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempcomByPk(String pkVouchtempcom) {
        // Deletion is a soft delete. A fresh object carrying only the key, state "0", updater and
        // time is written selectively, so the other columns keep their values. The row stays in
        // the table but drops out of both searches.
        CwBdVouchtempcom cwBdVouchtempcom = new CwBdVouchtempcom();
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if(sysUserInfo!=null){
            cwBdVouchtempcom.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdVouchtempcom.setUpdateTime(new Date());
        cwBdVouchtempcom.setUseState("0");
        cwBdVouchtempcom.setPkVouchtempcom(pkVouchtempcom);
        // An unknown key updates no rows and leads to code 0.
        int res = cwBdVouchtempcomMapper.updateByPrimaryKeySelective(cwBdVouchtempcom);
        if(res>0){
            return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }
        return new RestfulResponse(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<List<CwBdVouchtempcom>, CurrencyMeta> searchCwBdVouchtempcomInfo() {
        // Unpaged counterpart of the name search: it returns all active rows with no name filter.
        CwBdVouchtempcomExample cwBdVouchtempcomExample = new CwBdVouchtempcomExample();
        CwBdVouchtempcomExample.Criteria create = cwBdVouchtempcomExample.createCriteria();
        create.andUseStateEqualTo("1");
        List<CwBdVouchtempcom> list = cwBdVouchtempcomMapper.selectByExample(cwBdVouchtempcomExample);
        return new RestfulResponse(1, "操作成功",list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 上传凭证模板Excel
     */
    @Override
    public RestfulResponse<String, CurrencyMeta> uploadVouchtempcomInfo(FileUploadRequest fileUploadRequest,
            String type) {
        // result gathers validation messages across all files; an empty buffer at the end means
        // success.
        MultipartFile[] files = fileUploadRequest.getFiles();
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
                // A name without '.' gives index -1, and the substring call above then throws; the
                // catch below logs it and the remaining files are not read.
                excelFile = File.createTempFile("vouchtempcomInfo", fileSuffix);
                // 将上传内容写入临时文件
                multipartFile.transferTo(excelFile);
                // The cached user is looked up once per file and applied to every row read from
                // it.
                SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
                        SysUserInfo.class);
                // 读取sheet页数据
                List<CwBdVouchtempcom> cwBdVouchtempcom = ExcelUtils.readExcelFile(CwBdVouchtempcom.class, excelFile);
                excelFile.delete();
                // 检测数据的合法性
                if ("".equals(result.toString())) {
                    // Rows are processed only while no earlier file has produced validation text,
                    // so files after the first one with messages are skipped. Each row is checked
                    // with its list index as its label (the first row passes "0"). It then gets a
                    // new Snowflake key, the creator, the time and the active state.
                    cwBdVouchtempcom.forEach(data -> {
                        result.append(data.checkExcelInputDataLegal(cwBdVouchtempcom.indexOf(data) + ""));
                        String id = SnowflakeIdWorker.getInstance().nextIdString();
                        data.setPkVouchtempcom(id);
                        data.setCreateUser(sysUserInfo == null ? null : sysUserInfo.getUserId());
                        data.setCreateTime(new Date());
                        data.setUseState("1");
                    });
                    // After every row of the sheet is stamped, a single mapper call inserts them
                    // all when no row reported a problem.
                    if ("".equals(result.toString())) {
                        this.cwBdVouchtempcomMapper.batchInsertCwBdVouchtempcom(cwBdVouchtempcom);
                    }
                }
            }
        } catch (Exception e) {
            // Any I/O, parse or insert failure is logged and not rethrown. The response then
            // reports failure.
            log.error("数据流操作异常", e);
            return new RestfulResponse<>(0, "添加失败", SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
        // Code 1 with a fixed message when no row reported a problem; otherwise code 0 with the
        // collected messages as the payload.
        if ("".equals(result.toString())) {
            return new RestfulResponse<>(1, "添加成功", "数据插入成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            return new RestfulResponse<>(0, "添加失败", result.toString(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
    }

}
