/*
 * Keeps CwBdParametric records with a soft-delete flag, where useState "1" marks a live row and
 * "0" a deleted one. The paged search lists live rows ordered by PARAMETRIC_CODE, and deletion is
 * an update that sets the flag to "0". Insert and update stamp the cached Redis user and the
 * current time before the mapper write. Each write reports success when the mapper reports at
 * least one affected row, and every reply carries trace metadata from MetaDataUtil.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdParametricMapper;
import com.fenrivan.finance.main.domain.CwBdParametric;
import com.fenrivan.finance.main.domain.CwBdParametricExample;
import com.fenrivan.finance.main.service.CwBdParametricService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CwBdParametricServiceImpl  implements CwBdParametricService {
    @Autowired
    CwBdParametricMapper cwBdParametricMapper;

    @Autowired
    private Tracer tracer;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;


    @Override
    public RestfulResponse<PageInfo<CwBdParametric>, CurrencyMeta> searchCwBdParametricAllData(String code, int pageNum, int pageSize, int navigatePages) {
               // The third argument orders the paged query by PARAMETRIC_CODE; startPage must stay
               // directly before selectByExample because it applies only to the next query.
               PageHelper.startPage(pageNum, pageSize, "PARAMETRIC_CODE");
        CwBdParametricExample cwBdParametricExample = new CwBdParametricExample();
               CwBdParametricExample.Criteria createCriteria = cwBdParametricExample.createCriteria();
        // Only live rows are listed. A non-null code matches anywhere in the parametric code, e.g.
        // code 01 becomes %01%; an empty string matches every live row.
        createCriteria.andUseStateEqualTo("1");
        if (code!=null){
            createCriteria.andParametricCodeLike("%"+code+"%");
        }
        List<CwBdParametric> list = cwBdParametricMapper.selectByExample(cwBdParametricExample);
        PageInfo<CwBdParametric> pageInfo = new PageInfo<>(list, navigatePages);
        return new RestfulResponse<>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdParametricBypk(String pkParametric) {
        // A missing user is tolerated here: the row is still soft-deleted, just without
        // updateUser.
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);

        // A fresh object with only the key, the flag and the audit fields set lets
        // updateByPrimaryKeySelective write just those columns and leave the rest of the row as it
        // was.
        CwBdParametric cwBdParametric = new CwBdParametric();
        cwBdParametric.setUpdateTime(new Date());
        if (sysUserInfo != null) {
            cwBdParametric.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdParametric.setUseState("0");
        cwBdParametric.setPkParametric(pkParametric);
        int res = cwBdParametricMapper.updateByPrimaryKeySelective(cwBdParametric);
        // Zero affected rows, e.g. for an unknown key, yields the failure reply.
        if (res>0){
            return new RestfulResponse<>(1, "操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }else {
            return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> addCwBdParametric(CwBdParametric cwBdParametric) {
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        // Unlike delete and update, insert requires a logged-in user and answers with
        // USER_LOGOUT_ERROR otherwise.
        if (sysUserInfo == null) {
            return new RestfulResponse<>(0, SysStatusCode.USER_LOGOUT_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.USER_LOGOUT_ERROR));
        }
        // The primary key is generated here, overwriting any key the caller sent, and the new row
        // starts live.
        cwBdParametric.setPkParametric(SnowflakeIdWorker.getInstance().nextIdString());
        cwBdParametric.setCreateUser(sysUserInfo.getUserId());
        cwBdParametric.setCreateTime(new Date());
        cwBdParametric.setUseState("1");
        int res = cwBdParametricMapper.insert(cwBdParametric);
        if (res>0){
        return new RestfulResponse<>(1, "操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }else {
            return new RestfulResponse<>(0,SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> updateCwBdParametric(CwBdParametric cwBdParametric) {
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);

        // Only non-null fields of the incoming object are written, so the caller sends
        // pkParametric plus the fields that change; useState is written as sent.
        cwBdParametric.setUpdateTime(new Date());
        if (sysUserInfo != null) {
            cwBdParametric.setUpdateUser(sysUserInfo.getUserId());
        }
        int  res = cwBdParametricMapper.updateByPrimaryKeySelective(cwBdParametric);
        if (res>0){
            return new RestfulResponse<>(1, "操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }else {
            return new RestfulResponse<>(0,SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
    }

    @Override
    public RestfulResponse<List<CwBdParametric>, CurrencyMeta> searchCwBdParametricAll() {
        // An empty example has no criteria, so this returns every row, soft-deleted ones included,
        // without paging.
        CwBdParametricExample cwBdParametricExample = new CwBdParametricExample();
        List<CwBdParametric> list = cwBdParametricMapper.selectByExample(cwBdParametricExample);
        return new RestfulResponse<>(1, "操作成功", list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }
}
