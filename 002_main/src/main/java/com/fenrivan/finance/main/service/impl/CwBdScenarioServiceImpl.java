/*
 * Maintains scenario records through CwBdScenarioMapper with a paged filtered search, an unpaged
 * list, deletion by a list of ids, insertion and partial update. Listings return only rows with
 * use state "1". Inserts stamp a fresh Snowflake id, that state, fixed record flags and the cached
 * user, and updates stamp the time and the cached user. Each method turns the mapper's result into
 * a RestfulResponse with status 1 or 0 and meta built from the Tracer.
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
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.domain.CwBdScenarioExample;
import com.fenrivan.finance.main.service.CwBdScenarioService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CwBdScenarioServiceImpl implements CwBdScenarioService {

    @Autowired
    CwBdScenarioMapper cwBdScenarioMapper;

    @Autowired
    private Tracer tracer;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Override
    public RestfulResponse<PageInfo<CwBdScenario>, CurrencyMeta> searchCwBdScenarioOfList(int pageNum, int pageSize,
            int navigatePages, String jym, String jycjmc) {
        // PageHelper's paging, ordered by the JYM column, applies to the next query this thread
        // runs, so no other mapper call may sit between here and selectByExample.
        PageHelper.startPage(pageNum, pageSize, "JYM");

        CwBdScenarioExample cwBdScenarioExample = new CwBdScenarioExample();
        CwBdScenarioExample.Criteria createCriteria = cwBdScenarioExample.createCriteria();
        createCriteria.andUseStateEqualTo("1");
        // Blank filters add no condition; a given one is matched as a substring, so jym "A1"
        // becomes LIKE "%A1%".
        if (StringUtils.isNotBlank(jym)) {
            createCriteria.andJymLike("%" + jym + "%");
        }
        if (StringUtils.isNotBlank(jycjmc)) {
            createCriteria.andJycjmcLike("%" + jycjmc + "%");
        }
        List<CwBdScenario> list = cwBdScenarioMapper.selectByExample(cwBdScenarioExample);
        // PageInfo reads the total and the page data from the paged list and builds a navigation
        // bar of navigatePages page numbers.
        PageInfo<CwBdScenario> pageInfo = new PageInfo<>(list, navigatePages);

        return new RestfulResponse(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * Success is judged only by the count the mapper returns; when no id matches, the count is
     * zero and OPERATION_FAIL is returned.
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdScenarioById(List<String> idList) {
        int res = cwBdScenarioMapper.deleteCwBdScenarioById(idList);
        if (res > 0) {
            return new RestfulResponse<>(1, "操作成功",
                    MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(),
                    MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
    }

    /**
     * The caller's object is changed in place: id, use state, create time and the three record
     * flags are always overwritten, so any values sent for them are lost.
     */
    @Override
    public RestfulResponse<Object, CurrencyMeta> addCwBdScenario(CwBdScenario cwBdScenario) {
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
                SysUserInfo.class);
        String id = SnowflakeIdWorker.getInstance().nextIdString();
        cwBdScenario.setId(id);
        cwBdScenario.setUseState("1");
        cwBdScenario.setCreateTime(new Date());
        cwBdScenario.setRecordAccount("1");
        cwBdScenario.setRecordBenefit("0");
        cwBdScenario.setRecordSeq("0");
        // Without a cached user id, the create user keeps whatever the caller sent.
        if (sysUserInfo != null && sysUserInfo.getUserId() != null) {
            cwBdScenario.setCreateUser(sysUserInfo.getUserId());
        }

        int res = cwBdScenarioMapper.insert(cwBdScenario);
        if (res > 0) {
            return new RestfulResponse<>(1, "操作成功",
                    MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(),
                    MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> updateCwBdScenario(CwBdScenario cwBdScenario) {
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
                SysUserInfo.class);
        // The update time is always reset; the update user is replaced only when a cached user id
        // exists.
        cwBdScenario.setUpdateTime(new Date());
        if (sysUserInfo != null && sysUserInfo.getUserId() != null) {
            cwBdScenario.setUpdateUser(sysUserInfo.getUserId());
        }

        // Only non-null fields of the object are written, to the row with its id; a missing or
        // unknown id updates nothing and returns OPERATION_FAIL.
        int res = cwBdScenarioMapper.updateByPrimaryKeySelective(cwBdScenario);
        if (res > 0) {
            return new RestfulResponse<>(1, "操作成功",
                    MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(),
                    MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
    }

    /**
     * Unpaged: returns every row with use state "1", in whatever order the mapper yields them.
     */
    @Override
    public RestfulResponse<List<CwBdScenario>, CurrencyMeta> searchCwBdScenarioAllData() {
        CwBdScenarioExample cwBdScenarioExample = new CwBdScenarioExample();
        CwBdScenarioExample.Criteria createCriteria = cwBdScenarioExample.createCriteria();
        createCriteria.andUseStateEqualTo("1");
        List<CwBdScenario> res = cwBdScenarioMapper.selectByExample(cwBdScenarioExample);
        return new RestfulResponse<>(1, "操作成功", res,
                MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

}
