/*
 * Serves the archive of auxiliary accounting items: a paged list with an optional name filter, a
 * full list, insert, edit, an enable-state change and a delete that only flips the use state.
 * Every write first reads the current user from Redis through CacheDataUtil, then stamps that user
 * and the current time onto the row. Both reads keep only rows whose use state is "1", so rows
 * deleted here drop out of them. Results are wrapped in RestfulResponse with code 1 on success and
 * 0 when the mapper reports no affected row.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdAccassitemMapper;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.domain.CwBdAccassitemExample;
import com.fenrivan.finance.main.model.CwBdAccassitemLike;
import com.fenrivan.finance.main.service.AssistedAccountingService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class AssistedAccountingServiceImpl implements AssistedAccountingService {

    @Autowired
    CwBdAccassitemMapper cwBdAccassitemMapper;

    @Autowired
    private Tracer tracer;
    @Autowired
    private StringRedisTemplate stringRedisTemplate;


    /**
     * 查询辅助核算项档案列表
     */
    @Override
    public RestfulResponse<PageInfo<CwBdAccassitem>, CurrencyMeta> searchAssistedAccountingInfo(CwBdAccassitemLike cwBdAccassitemLike, int pageNum, int pageSize, int navigatePages) {
        //1 分页 插件
        PageHelper.startPage(pageNum, pageSize);

        // PageHelper.startPage above pages only the next query run on this thread, so no other
        // mapper call may come between it and selectByExample; with pageNum 2 and pageSize 10 the
        // query returns rows 11 to 20.
        String nameLike = cwBdAccassitemLike.getNameLike();
        // 设置 辅助核算项 查询条件
        CwBdAccassitemExample cwBdAccassitemExample = new CwBdAccassitemExample();
        CwBdAccassitemExample.Criteria create = cwBdAccassitemExample.createCriteria();
        create.andUseStateEqualTo("1");
        // A null name skips the LIKE filter, so every in-use row is listed; otherwise the term
        // becomes a contains match, e.g. "cash" turns into "%cash%".
        if (nameLike!=null) {
                create.andNameLike("%"+nameLike+"%");
        }
        // 查询 辅助核算项
        List<CwBdAccassitem> list = cwBdAccassitemMapper.selectByExample(cwBdAccassitemExample);

        // The list from the paged query carries the total row count that PageInfo reads;
        // navigatePages caps how many page numbers the navigation bar offers.
        PageInfo<CwBdAccassitem> pageInfo = new PageInfo<CwBdAccassitem>(list, navigatePages);
        return new RestfulResponse<PageInfo<CwBdAccassitem>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 辅助核算项档案 新增
     *
     * @param cwBdAccassitem 辅助核算项
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> addAssistedAccounting(CwBdAccassitem cwBdAccassitem) {
        // 获取redis 中当前登录用户信息 （创建用户）
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        // When no user is cached, the create user is left as the caller sent it rather than
        // cleared.
        if (sysUserInfo != null) {
            cwBdAccassitem.setCreateUser(sysUserInfo.getUserId());
        }
        cwBdAccassitem.setCreateTime(new Date());
        // Any key sent by the caller is replaced by a fresh Snowflake id, so this always inserts a
        // new row.
        cwBdAccassitem.setPkAccassitem(SnowflakeIdWorker.getInstance().nextIdString());
        // New items start both in use and enabled, so they show up at once in the filtered lists.
        cwBdAccassitem.setUseState("1");
        cwBdAccassitem.setEnablestate("1");
        //2 新增
        int res = cwBdAccassitemMapper.insert(cwBdAccassitem);
        // insert returns the number of rows written; zero yields code 0 with the unknown-error
        // message.
        if (res > 0) {
            return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }
        return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }


    /**
     * 辅助核算项档案 修改
     *
     * @param cwBdAccassitem 辅助核算项
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> updateCwBdAccassitemByPk(CwBdAccassitem cwBdAccassitem) {
        // 获取redis 中当前登录用户信息 （修改用户）
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if (sysUserInfo != null) {
            cwBdAccassitem.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdAccassitem.setUpdateTime(new Date());
        // The selective update writes only non-null fields, so the caller must set the primary
        // key, and any field left null keeps its stored value.
        int res = cwBdAccassitemMapper.updateByPrimaryKeySelective(cwBdAccassitem);
        if (res > 0) {
            return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }
        return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 辅助核算项档案 删除
     *
     * @param pkAccassitem 辅助核算项主键
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdAccassByPk(String pkAccassitem) {
        // The delete is a soft delete: a fresh object with only key, update user, update time and
        // use state "0" is written selectively, so the row stays but no longer matches the
        // searches.
        CwBdAccassitem cwBdAccassitem = new CwBdAccassitem();
        // 获取redis 中当前登录用户信息 （修改用户）
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if (sysUserInfo != null) {
            cwBdAccassitem.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdAccassitem.setUpdateTime(new Date());
        cwBdAccassitem.setUseState("0");
        cwBdAccassitem.setPkAccassitem(pkAccassitem);
        int res = cwBdAccassitemMapper.updateByPrimaryKeySelective(cwBdAccassitem);
        if (res > 0) {
            return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }
        return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 辅助核算项档案 修改状态
     *
     * @param cwBdAccassitem 辅助核算项
     */
    @Override
    public RestfulResponse<Integer, CurrencyMeta> updateEnablestate(CwBdAccassitem cwBdAccassitem) {
        // 获取redis 中当前登录用户信息 （修改用户）
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if (sysUserInfo != null) {
            cwBdAccassitem.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdAccassitem.setUpdateTime(new Date());
        // Unlike the other writes, the code here is always 1; the affected row count is returned
        // as data, so callers must check it for 0 themselves.
        int res = cwBdAccassitemMapper.updateEnablestate(cwBdAccassitem);
        return new RestfulResponse<Integer, CurrencyMeta>(1, "操作成功", res, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 查询 所有的辅助核算项档案
     */
    @Override
    public RestfulResponse<List<CwBdAccassitem>, CurrencyMeta> searchCwBdAccassitem() {
        CwBdAccassitemExample cwBdAccassitemExample = new CwBdAccassitemExample();
        CwBdAccassitemExample.Criteria createCriteria = cwBdAccassitemExample.createCriteria();
        // Only in-use rows are returned, with no paging and no name filter.
        createCriteria.andUseStateEqualTo("1");
        List<CwBdAccassitem> listCwBdAccassitem = cwBdAccassitemMapper.selectByExample(cwBdAccassitemExample);
        return new RestfulResponse<List<CwBdAccassitem>, CurrencyMeta>(1, "操作成功", listCwBdAccassitem, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }
}
