/*
 * Manages product cells and their detail rows. Lookups return only detail rows whose use state is
 * "1", filtered by cell code or by cell id, and one lookup is paged. Writes take a
 * CwBdProductcellWeb that carries one header plus its detail list. Adding inserts the header under
 * a new id and then batch-inserts the details pointed at that id. Updating rewrites the header
 * selectively, switches every current detail of the cell to use state "0" and inserts the
 * submitted list afresh, stamping the user read from the Redis-backed cache.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdProductcellDetailMapper;
import com.fenrivan.finance.main.dao.CwBdProductcellMapper;
import com.fenrivan.finance.main.domain.CwBdProductcell;
import com.fenrivan.finance.main.domain.CwBdProductcellDetail;
import com.fenrivan.finance.main.domain.CwBdProductcellDetailExample;
import com.fenrivan.finance.main.model.CwBdProductcellWeb;
import com.fenrivan.finance.main.service.CwBdProductcellDetailService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CwBdProductcellDetailServiceImpl implements CwBdProductcellDetailService {

    @Autowired
    CwBdProductcellDetailMapper cwBdProductcellDetailMapper;

    @Autowired
    CwBdProductcellMapper cwBdProductcellMapper;

    /**
     * Source of the trace meta that MetaDataUtil attaches to every response.
     */
    @Autowired
    private Tracer tracer;

    /**
     * Handed to CacheDataUtil in both write methods to fetch the cached user under the
     * "sys_user_info:" prefix.
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;


    @Override
    public RestfulResponse<List<CwBdProductcellDetail>,CurrencyMeta> searchCwBdProductcellDetailByCode(String cellCode){


        CwBdProductcellDetailExample cwBdProductcellDetailExample =new CwBdProductcellDetailExample();
        CwBdProductcellDetailExample.Criteria createCriteria = cwBdProductcellDetailExample.createCriteria();
        // Only rows in use state "1" come back, so details an update has switched to "0" drop out;
        // an unknown code yields an empty list, not an error.
        createCriteria.andUseStateEqualTo("1");
        createCriteria.andCellCodeEqualTo(cellCode);

        List<CwBdProductcellDetail> res=cwBdProductcellDetailMapper.selectByExample(cwBdProductcellDetailExample);

        // Success is always code 1 with the fixed message; the result list is passed out as the
        // mapper returned it.
        return new RestfulResponse(1,"\u64cd\u4f5c\u6210\u529f",res, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> addCwBdProductcellDetail(CwBdProductcellWeb cwBdProductcellWeb) {
        // Without a cached user the add answers logged out; a user whose id is null still saves,
        // just without creator stamps.
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
                SysUserInfo.class);
        if (sysUserInfo == null) {
            return new RestfulResponse(0, SysStatusCode.USER_LOGOUT_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.USER_LOGOUT_ERROR));
        }
        CwBdProductcell cwBdProductcell=new CwBdProductcell();
        // Generated before the insert so the same id can be stamped on every detail as its cell
        // id.
        String id = SnowflakeIdWorker.getInstance().nextIdString();
        // Properties are copied first so the id, type, state and time set after it override
        // anything the caller sent.
        BeanUtils.copyProperties(cwBdProductcellWeb,cwBdProductcell);
        cwBdProductcell.setId(id);
        cwBdProductcell.setCellType("1");
        cwBdProductcell.setUseState("1");
        cwBdProductcell.setCreateTime(new Date());
        if (sysUserInfo.getUserId() != null) {
            cwBdProductcell.setCreateUser(sysUserInfo.getUserId());
        }
        // The header goes in before the details; the detail list must be non-null because it is
        // iterated directly.
        cwBdProductcellMapper.insert(cwBdProductcell);

        List<CwBdProductcellDetail> list = cwBdProductcellWeb.getCwBdProductcellDetailList();
        for (CwBdProductcellDetail cwBdProductcellDetail : list) {
            cwBdProductcellDetail.setCellId(id);
            cwBdProductcellDetail.setId(SnowflakeIdWorker.getInstance().nextIdString());
            // Each detail takes the header's cell code as well as its id, which is what lets the
            // search by code find it.
            cwBdProductcellDetail.setCellCode(cwBdProductcell.getCellCode());
            cwBdProductcellDetail.setUseState("1");
            cwBdProductcellDetail.setCreateTime(new Date());
            if (sysUserInfo.getUserId() != null) {
                cwBdProductcellDetail.setCreateUser(sysUserInfo.getUserId());
            }
        }
        // All details are inserted in one batch call, after the loop has filled every row.
        cwBdProductcellDetailMapper.insertBatch(list);
        return new RestfulResponse(1,"\u64cd\u4f5c\u6210\u529f", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<List<CwBdProductcellDetail>, CurrencyMeta> searchCwBdProductcellDetailById(String cellId) {

        CwBdProductcellDetailExample cwBdProductcellDetailExample =new CwBdProductcellDetailExample();
        CwBdProductcellDetailExample.Criteria createCriteria = cwBdProductcellDetailExample.createCriteria();
        createCriteria.andUseStateEqualTo("1");
        createCriteria.andCellIdEqualTo(cellId);

        List<CwBdProductcellDetail> res=cwBdProductcellDetailMapper.selectByExample(cwBdProductcellDetailExample);
        return new RestfulResponse(1,"\u64cd\u4f5c\u6210\u529f",res, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));

    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> updateCwBdProductcellDetail(CwBdProductcellWeb cwBdProductcellWeb) {

        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
                SysUserInfo.class);
        CwBdProductcell cwBdProductcell=new CwBdProductcell();

        // The caller's id must be set: it keys the selective header update and the lookup of the
        // old details below.
        BeanUtils.copyProperties(cwBdProductcellWeb,cwBdProductcell);

        cwBdProductcell.setUpdateTime(new Date());
        if (sysUserInfo != null && sysUserInfo.getUserId() != null) {
            cwBdProductcell.setUpdateUser(sysUserInfo.getUserId());
        }
        // The selective update skips null fields, so values the web model leaves null do not blank
        // the stored header.
        cwBdProductcellMapper.updateByPrimaryKeySelective(cwBdProductcell);

        //先走逻辑删除
        CwBdProductcellDetail cwBdProductcellDetail1=new CwBdProductcellDetail();
        cwBdProductcellDetail1.setUseState("0");

        CwBdProductcellDetailExample example=new CwBdProductcellDetailExample();
        CwBdProductcellDetailExample.Criteria createCriteria1 = example.createCriteria();
        createCriteria1.andUseStateEqualTo("1");
        // Matches only this cell's details still in state "1"; rows retired earlier are left as
        // they are.
        createCriteria1.andCellIdEqualTo(cwBdProductcell.getId());


        // The template sets only useState, so that is the only column changed; the old rows stay
        // in the table with state "0".
        cwBdProductcellDetailMapper.updateByExampleSelective(cwBdProductcellDetail1,example);

        List<CwBdProductcellDetail> list = cwBdProductcellWeb.getCwBdProductcellDetailList();
        for (CwBdProductcellDetail cwBdProductcellDetail : list) {
            cwBdProductcellDetail.setCellId(cwBdProductcell.getId());
            // Resubmitted details always get new ids, so updating a cell with two details leaves
            // two "0" rows and two new "1" rows, even if nothing in them changed.
            cwBdProductcellDetail.setId(SnowflakeIdWorker.getInstance().nextIdString());
            cwBdProductcellDetail.setCellCode(cwBdProductcell.getCellCode());
            cwBdProductcellDetail.setUseState("1");
            cwBdProductcellDetail.setCreateTime(new Date());
            if (sysUserInfo != null && sysUserInfo.getUserId() != null) {
                cwBdProductcellDetail.setCreateUser(sysUserInfo.getUserId());
            }
        }
        cwBdProductcellDetailMapper.insertBatch(list);

        return new RestfulResponse(1,"\u64cd\u4f5c\u6210\u529f", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));

    }

    @Override
    public RestfulResponse<PageInfo<CwBdProductcellDetail>, CurrencyMeta> searchCwBdProductcellDeatilOfList(String cellId, int pageNum, int pageSize, int navigatePages) {
        // PageHelper pages the next query on this thread, so startPage must stay directly before
        // selectByExample; rows are ordered by the XTZXMBH column.
        PageHelper.startPage(pageNum, pageSize,"XTZXMBH");

        CwBdProductcellDetailExample cwBdProductcellDetailExample =new CwBdProductcellDetailExample();
        CwBdProductcellDetailExample.Criteria createCriteria = cwBdProductcellDetailExample.createCriteria();
        createCriteria.andUseStateEqualTo("1");
        createCriteria.andCellIdEqualTo(cellId);

        List<CwBdProductcellDetail> list = cwBdProductcellDetailMapper.selectByExample(cwBdProductcellDetailExample);
        // navigatePages sets how many page numbers PageInfo offers for navigation.
        PageInfo<CwBdProductcellDetail> pageInfo = new PageInfo<>(list, navigatePages);

        return new RestfulResponse(1,"\u64cd\u4f5c\u6210\u529f",pageInfo,MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));

    }
}
