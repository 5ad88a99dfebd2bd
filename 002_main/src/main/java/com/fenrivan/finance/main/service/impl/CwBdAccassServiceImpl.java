/*
 * Maintains auxiliary accounting rows tied to an accounting subject: insert, edit, delete, a paged
 * list for one subject and an unpaged list for one subject within a subject scheme, used by
 * voucher entry. Writes stamp the current user, read from Redis, and the current time onto the
 * row. A delete is refused while any voucher still uses the row; otherwise it only sets the use
 * state to "0". Both searches keep only rows with use state "1", so deleted rows vanish from them.
 * Responses carry code 1 on success and 0 when no row was affected.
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
import com.fenrivan.finance.main.dao.CwBdAccassMapper;
import com.fenrivan.finance.main.domain.CwBdAccass;
import com.fenrivan.finance.main.domain.CwBdAccassExample;
import com.fenrivan.finance.main.service.CwBdAccassService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CwBdAccassServiceImpl implements CwBdAccassService {

    @Autowired
    CwBdAccassMapper cwBdAccassMapper;

    @Autowired
    private Tracer tracer;
    @Autowired
    private StringRedisTemplate stringRedisTemplate;


    /**
     * 辅助核算 新增
     *
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> addCwBdAccass(CwBdAccass cwBdAccass) {
        // 获取redis 中当前登录用户信息 （创建用户）
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        // A missing cached user leaves the create user as the caller sent it.
        if (sysUserInfo != null) {
            cwBdAccass.setCreateUser(sysUserInfo.getUserId());
        }
        cwBdAccass.setCreateTime(new Date());
        // The caller's key is always replaced by a new Snowflake id, and the row starts in use
        // with ismust set to "1" whatever the caller passed.
        cwBdAccass.setPkAccass(SnowflakeIdWorker.getInstance().nextIdString());
        cwBdAccass.setUseState("1");
        cwBdAccass.setIsmust("1");
        // insert returns the rows written; zero gives code 0 with the unknown-error message.
        int res = cwBdAccassMapper.insert(cwBdAccass);
        if (res > 0) {
            return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }
        return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 辅助核算 修改
     *
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> updateCwBdAccassByPk(CwBdAccass cwBdAccass) {
        // 获取redis 中当前登录用户信息 （修改用户）
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if (sysUserInfo != null) {
            cwBdAccass.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdAccass.setUpdateTime(new Date());
        // Only non-null fields are written, so the caller must supply the primary key and leave
        // fields it does not change as null.
        int res = cwBdAccassMapper.updateByPrimaryKeySelective(cwBdAccass);
        if (res > 0) {
            return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }
        return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 辅助核算 删除
     *
     * @param pkAccass 辅助核算
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdAccassByPk(String pkAccass) {
        //删除之前 需要判断是否被凭证使用了
        Long count = cwBdAccassMapper.selectIsExistsFreeForVoucher(pkAccass);
        // The count of vouchers using this key is checked first; any positive count returns code 0
        // with VOUNCHER_HAS_ACCASS before anything is written.
        if(count>0){
            return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.VOUNCHER_HAS_ACCASS.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUNCHER_HAS_ACCASS));
        }
        // A fresh object carrying only key, update user, update time and use state "0" is written
        // selectively, so the other columns stay as stored and the row is hidden, not removed.
        CwBdAccass cwBdAccass = new CwBdAccass();
        // 获取redis 中当前登录用户信息 （修改用户）
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if (sysUserInfo != null) {
            cwBdAccass.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdAccass.setUpdateTime(new Date());
        cwBdAccass.setUseState("0");
        cwBdAccass.setPkAccass(pkAccass);
        int res = cwBdAccassMapper.updateByPrimaryKeySelective(cwBdAccass);
        if (res > 0) {
            return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }
        return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 根据会计科目 主键 查询 分页信息
     *
     * @param pkAccsubj     会计科目主键
     * @param pageNum       起始页
     * @param pageSize      显示条数
     * @param navigatePages pageHelper插件 配置 页面栏最多数量
     */
    @Override
    public RestfulResponse<PageInfo<CwBdAccass>, CurrencyMeta> searchCwBdAccassInfo(String pkAccsubj, int pageNum, int pageSize, int navigatePages) {
        //1 分页 插件
        PageHelper.startPage(pageNum, pageSize, "ASSORDER");

        // 按照会计科目档案 排序
        CwBdAccassExample cwBdAccassExample = new CwBdAccassExample();
        // Two orderings are requested, "ASSORDER" through PageHelper.startPage and "SUBJCODE" on
        // the example; the pager applies to the next query run on this thread, so selectByExample
        // must stay the first query after it.
        cwBdAccassExample.setOrderByClause("SUBJCODE");
        CwBdAccassExample.Criteria create = cwBdAccassExample.createCriteria();
        create.andUseStateEqualTo("1");
        // Only in-use rows of the given subject match; with pageNum 1 and pageSize 10, the first
        // ten are returned.
        create.andPkAccsubjEqualTo(pkAccsubj);
        //2 根据会计科目查询
        List<CwBdAccass> selectByExample = cwBdAccassMapper.selectByExample(cwBdAccassExample);
        // The paged query's result carries the total that PageInfo reads; navigatePages limits the
        // page numbers offered for navigation.
        PageInfo<CwBdAccass> pageInfo = new PageInfo<CwBdAccass>(selectByExample, navigatePages);
        return new RestfulResponse<PageInfo<CwBdAccass>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 凭证录入界面 需要的 辅助核算项
     *
     * @param pkAccsubj   会计科目 主键
     * @param pkSubjscheme 科目方案 id
     */
    @Override
    public RestfulResponse<List<CwBdAccass>, CurrencyMeta> searchCwBdAccassforAddVoucher(String pkAccsubj, String pkSubjscheme) {
        CwBdAccassExample cwBdAccassExample = new CwBdAccassExample();
        CwBdAccassExample.Criteria create = cwBdAccassExample.createCriteria();
        create.andUseStateEqualTo("1");
        create.andPkAccsubjEqualTo(pkAccsubj);
        // The three conditions sit in one criteria and are ANDed, so a row must be in use and
        // match both the subject and the scheme; no paging applies here.
        create.andPkSubjschemeEqualTo(pkSubjscheme);

        List<CwBdAccass> list = cwBdAccassMapper.selectByExample(cwBdAccassExample);
        return new RestfulResponse<List<CwBdAccass>, CurrencyMeta>(1, "操作成功", list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }
}
