/*
 * Manages scenario relation records through CwBdScenariorelationMapper, and reads a list through
 * CwBdScenarioMapper for one combined lookup. The search pages active rows filtered by ywlx, jym
 * and jycjmc. Add and update stamp the time and the cached user; insertion also sets a Snowflake
 * id and use state "1". Delete works by a single id. Responses carry status 1 or 0 with meta built
 * from the Tracer.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdScenarioMapper;
import com.fenrivan.finance.main.dao.CwBdScenariorelationMapper;
import com.fenrivan.finance.main.domain.CwBdScenariorelation;
import com.fenrivan.finance.main.domain.CwBdScenariorelationExample;
import com.fenrivan.finance.main.service.CwBdScenariorelationService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CwBdScenariorelationServiceImpl implements CwBdScenariorelationService {

    @Autowired
    private Tracer tracer;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Autowired
    private CwBdScenariorelationMapper cwBdScenariorelationMapper;

    /**
     * Read only in selectScenarioreName, to fetch the scenario-side list.
     */
    @Autowired
    private CwBdScenarioMapper cwBdScenarioMapper;

    @Override
    public RestfulResponse<PageInfo<CwBdScenariorelation>, CurrencyMeta> searchcwBdScenariorelationAllData(int pageNum,
            int pageSize, int navigatePages, String ywlx, String jym, String jycjmc) {
        // Paging, ordered by JYM, binds to the very next query on this thread, which must be the
        // selectByExample below.
        PageHelper.startPage(pageNum, pageSize, "JYM");

        CwBdScenariorelationExample cwBdScenariorelationExample = new CwBdScenariorelationExample();
        CwBdScenariorelationExample.Criteria createCriteria = cwBdScenariorelationExample.createCriteria();
        createCriteria.andUseStateEqualTo("1");
        // ywlx must match exactly, while jym and jycjmc match as substrings; for example, jycjmc
        // "pay" becomes LIKE "%pay%". Blank filters are left out.
        if (StringUtils.isNotBlank(ywlx)) {
            createCriteria.andYwlxEqualTo(ywlx);
        }
        if (StringUtils.isNotBlank(jym)) {
            createCriteria.andJymLike("%" + jym + "%");
        }
        if (StringUtils.isNotBlank(jycjmc)) {
            createCriteria.andJycjmcLike("%" + jycjmc + "%");
        }
        List<CwBdScenariorelation> selectByExample = cwBdScenariorelationMapper
                .selectByExample(cwBdScenariorelationExample);
        PageInfo<CwBdScenariorelation> pageInfo = new PageInfo<>(selectByExample, navigatePages);
        return new RestfulResponse<>(1, "操作成功", pageInfo,
                MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));

    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> addCwBdScenariorelation(CwBdScenariorelation cwBdScenariorelation) {
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
                SysUserInfo.class);
        // When a cached user exists, its id is copied even if null; otherwise the create user
        // stays as the caller sent it.
        if (sysUserInfo != null) {
            cwBdScenariorelation.setCreateUser(sysUserInfo.getUserId());
        }
        cwBdScenariorelation.setCreateTime(new Date());
        cwBdScenariorelation.setUseState("1");
        String rowKey = SnowflakeIdWorker.getInstance().nextIdString();
        cwBdScenariorelation.setId(rowKey);
        // Success is returned once insert completes; an exception from it propagates to the caller
        // instead.
        cwBdScenariorelationMapper.insert(cwBdScenariorelation);
        return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> updateCwBdScenariorelation(CwBdScenariorelation cwBdScenariorelation) {
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
                SysUserInfo.class);
        if (sysUserInfo != null) {
            cwBdScenariorelation.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdScenariorelation.setUpdateTime(new Date());
        // Only non-null fields are written, matched by primary key; zero rows updated returns
        // OPERATION_FAIL.
        int updateByPrimaryKey = cwBdScenariorelationMapper.updateByPrimaryKeySelective(cwBdScenariorelation);
        if (updateByPrimaryKey > 0) {
            return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
    }

    /**
     * Deletes by a single id through a dedicated mapper method; a count of zero, as for an unknown
     * id, returns OPERATION_FAIL.
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdScenariorelation(String id) {
        int deleteCwBdScenariorelatioByPrimaryKey = cwBdScenariorelationMapper
                .deleteCwBdScenariorelatioByPrimaryKey(id);
        if (deleteCwBdScenariorelatioByPrimaryKey > 0) {
            return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
    }

    /**
     * Callers read the two lists by the exact keys "ScenarioreName" and "ScenarioreJyM". Each key
     * holds one mapper's list as returned, and the response always reports success.
     */
    @Override
    public RestfulResponse<Map<String, List<String>>, CurrencyMeta> selectScenarioreName() {
        List<String> selectScenarioreName = cwBdScenariorelationMapper.selectScenarioreName();
        List<String> selectScenarioreJyM = cwBdScenarioMapper.selectScenarioreJyM();
        Map<String, List<String>> map = new HashMap<>();
        map.put("ScenarioreName", selectScenarioreName);
        map.put("ScenarioreJyM", selectScenarioreJyM);
        return new RestfulResponse<>(1, "操作成功", map,
                MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }
}
