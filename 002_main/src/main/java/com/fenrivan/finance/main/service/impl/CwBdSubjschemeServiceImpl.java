/*
 * Manages subject schemes: creating a scheme with its subject tree, paging and listing schemes,
 * updating fields and enable state, and soft-deleting a scheme together with its subjects and
 * assist rows. Every write stamps the current time and, when a user is cached in Redis, that
 * user's id. Creation generates a snowflake row key and a code from PKDataUtil. It then either
 * copies subjects and assist rows from a chosen source scheme through three mapper calls, or
 * builds a default root subject with four top-level category subjects beneath it. Creation and
 * deletion are transactional, so a failing mapper step rolls back the whole change.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.PKDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdAccassMapper;
import com.fenrivan.finance.main.dao.CwBdAccsubjMapper;
import com.fenrivan.finance.main.dao.CwBdSubjschemeMapper;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdSubjscheme;
import com.fenrivan.finance.main.model.CwBdSubjschemeAdd;
import com.fenrivan.finance.main.service.CwBdSubjschemeService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

/**
* @ClassName: CwBdSubjschemeServiceImpl
* @Description:  科目方案 ServiceImpl
*/
@Service
public class CwBdSubjschemeServiceImpl implements CwBdSubjschemeService {

    @Autowired
    CwBdSubjschemeMapper cwBdSubjschemeMapper;

    @Autowired
    CwBdAccsubjMapper cwBdAccsubjMapper;

    @Autowired
    CwBdAccassMapper cwBdAccassMapper;

    @Autowired
    private Tracer tracer;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Used only to obtain the scheme code through PKDataUtil.
     */
    @Autowired
    private RestTemplate loadBalancedRestTemplate;

    /**
     * The caller's CwBdSubjschemeAdd is changed in place to carry the generated key, code, state
     * and audit fields. The copy branch hands that same object to the subject and assist mappers.
     */
    @Override
    @Transactional(rollbackFor=Exception.class)
    public RestfulResponse<Object, CurrencyMeta> addCwBdSubjscheme(CwBdSubjschemeAdd cwBdSubjschemeAdd) {
        // 设置创建人和创建时间
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        // Without a cached user, the creator stays as the caller supplied it.
        if(sysUserInfo != null) {
            cwBdSubjschemeAdd.setCreateUser(sysUserInfo.getUserId());
        }
        cwBdSubjschemeAdd.setCreateTime(new Date());
        // This key becomes the scheme primary key. In the default branch it is also the
        // pkSubjscheme of every generated subject.
        String rowkey = String.valueOf( SnowflakeIdWorker.getInstance().nextIdString() );
        String code = PKDataUtil.getPK("cw_bd_subjscheme-PK_SUBJSCHEME", stringRedisTemplate, loadBalancedRestTemplate);
        cwBdSubjschemeAdd.setCode(code);
        cwBdSubjschemeAdd.setPkSubjscheme(rowkey);
        // New schemes start with use state 1; deletion sets it to 0.
        cwBdSubjschemeAdd.setUseState("1");
        CwBdSubjscheme cwBdSubjscheme = new CwBdSubjscheme();
        //插入方案表
        BeanUtils.copyProperties(cwBdSubjschemeAdd,cwBdSubjscheme);
        // The scheme row is inserted first. In the copy branch, subjects are then inserted, their
        // parent ids are updated, and assist rows are copied last.
        cwBdSubjschemeMapper.insert(cwBdSubjscheme);
        // 选择了来源科目时复制科目，否则初始化默认科目
        if(StringUtils.isNotBlank(cwBdSubjschemeAdd.getChoosesubject())){
            //插入科目表
            cwBdAccsubjMapper.insertCpCwBdAccsubj(cwBdSubjschemeAdd);
            //编辑上级科目id
            cwBdAccsubjMapper.updateParentid(cwBdSubjschemeAdd);
            //插入辅助核算
            cwBdAccassMapper.insertCpCwBdAccass(cwBdSubjschemeAdd);
        }else{
            //初始化5个一级科目
            List<CwBdAccsubj> cwBdAccsubjList = new ArrayList<>();
            //初始化会计科目对象（系统默认生成【会计科目】一级科目）
            CwBdAccsubj cwBdAccsubj = new CwBdAccsubj();
            //初始化资产对象
            CwBdAccsubj cwBdAccsubjzc = new CwBdAccsubj();
            //初始化负债对象
            CwBdAccsubj cwBdAccsubjfz = new CwBdAccsubj();
            //初始化所有者权益对象
            CwBdAccsubj cwBdAccsubjsyzqy = new CwBdAccsubj();
            //初始化损益类
            CwBdAccsubj cwBdAccsubsyl = new CwBdAccsubj();
            //设置创建人
            if(sysUserInfo != null) {
                // All five default subjects get the same creator; if no user is cached, they are
                // inserted without one.
                cwBdAccsubj.setCreateUser(sysUserInfo.getUserId());
                cwBdAccsubjzc.setCreateUser(sysUserInfo.getUserId());
                cwBdAccsubjfz.setCreateUser(sysUserInfo.getUserId());
                cwBdAccsubjsyzqy.setCreateUser(sysUserInfo.getUserId());
                cwBdAccsubsyl.setCreateUser(sysUserInfo.getUserId());
            }
            //先插入会计科目
            String valueOfKj = String.valueOf( SnowflakeIdWorker.getInstance().nextIdString() );
            // valueOfKj is the root subject's key and is reused below as the parent id of the four
            // category subjects. This forms a two-level tree whose five nodes all carry subjlev 0.
            cwBdAccsubj.setPkSubjscheme( rowkey );
            cwBdAccsubj.setCreateTime( new Date() );
            cwBdAccsubj.setPkAccsubj( valueOfKj );
            cwBdAccsubj.setUseState( "1" );
            // The root takes code 00, and the categories take 01 to 04 in order.
            cwBdAccsubj.setSubjcode( "00" );
            cwBdAccsubj.setSubjlev( "0" );
            cwBdAccsubj.setSubjname( "会计科目" );
            cwBdAccsubj.setDispname( "会计科目" );
            // Parent id -1 marks the root as having no parent subject.
            cwBdAccsubj.setParentid( "-1" );
            cwBdAccsubj.setEnablestate( "1" );
            // All five defaults are created with enablestate 1 and finalstage 0.
            cwBdAccsubj.setFinalstage( "0" );
            //初始资产对象
            cwBdAccsubjzc.setPkSubjscheme( rowkey );
            cwBdAccsubjzc.setCreateTime( new Date() );
            cwBdAccsubjzc.setPkAccsubj( SnowflakeIdWorker.getInstance().nextIdString() );
            cwBdAccsubjzc.setUseState( "1" );
            cwBdAccsubjzc.setSubjcode( "01" );
            cwBdAccsubjzc.setSubjlev( "0" );
            cwBdAccsubjzc.setSubjname( "资产类" );
            cwBdAccsubjzc.setDispname( "资产类" );
            // Each category points at the root key, not -1, so assets, liabilities, owner's equity
            // and profit-and-loss all hang under the root.
            cwBdAccsubjzc.setParentid( valueOfKj );
            cwBdAccsubjzc.setEnablestate( "1" );
            cwBdAccsubjzc.setFinalstage( "0" );
            //初始负债对象
            cwBdAccsubjfz.setPkSubjscheme( rowkey );
            cwBdAccsubjfz.setCreateTime( new Date() );
            cwBdAccsubjfz.setPkAccsubj( SnowflakeIdWorker.getInstance().nextIdString() );
            cwBdAccsubjfz.setUseState( "1" );
            cwBdAccsubjfz.setSubjcode( "02" );
            cwBdAccsubjfz.setSubjlev( "0" );
            cwBdAccsubjfz.setSubjname( "负债类" );
            cwBdAccsubjfz.setDispname( "负债类" );
            cwBdAccsubjfz.setParentid( valueOfKj );
            cwBdAccsubjfz.setEnablestate( "1" );
            cwBdAccsubjfz.setFinalstage( "0" );
            //初始所有者权益
            cwBdAccsubjsyzqy.setPkSubjscheme( rowkey );
            cwBdAccsubjsyzqy.setCreateTime( new Date() );
            cwBdAccsubjsyzqy.setPkAccsubj( SnowflakeIdWorker.getInstance().nextIdString() );
            cwBdAccsubjsyzqy.setUseState( "1" );
            cwBdAccsubjsyzqy.setSubjcode( "03" );
            cwBdAccsubjsyzqy.setSubjlev( "0" );
            cwBdAccsubjsyzqy.setSubjname( "所有者权益类" );
            cwBdAccsubjsyzqy.setDispname( "所有者权益类" );
            cwBdAccsubjsyzqy.setParentid( valueOfKj );
            cwBdAccsubjsyzqy.setEnablestate( "1" );
            cwBdAccsubjsyzqy.setFinalstage( "0" );
            //初始损益类
            cwBdAccsubsyl.setPkSubjscheme( rowkey );
            cwBdAccsubsyl.setCreateTime( new Date() );
            cwBdAccsubsyl.setPkAccsubj( SnowflakeIdWorker.getInstance().nextIdString() );
            cwBdAccsubsyl.setUseState( "1" );
            cwBdAccsubsyl.setSubjcode( "04" );
            cwBdAccsubsyl.setSubjlev( "0" );
            cwBdAccsubsyl.setSubjname( "损益类" );
            cwBdAccsubsyl.setDispname( "损益类" );
            cwBdAccsubsyl.setParentid( valueOfKj );
            cwBdAccsubsyl.setEnablestate( "1" );
            cwBdAccsubsyl.setFinalstage( "0" );
            //插入一级科目数据
            cwBdAccsubjList.add(cwBdAccsubj);
            cwBdAccsubjList.add(cwBdAccsubjzc);
            cwBdAccsubjList.add(cwBdAccsubjfz);
            cwBdAccsubjList.add(cwBdAccsubjsyzqy);
            cwBdAccsubjList.add(cwBdAccsubsyl);
            // All five rows go to the mapper in a single call, with the root first in the list.
            cwBdAccsubjMapper.inserts(cwBdAccsubjList);
        }
        // The reply is success whenever no exception is thrown; insert counts are not checked.
        return new RestfulResponse<>(1,"操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * PageHelper pages only the next query on this thread, so the mapper call must directly follow
     * startPage. nameLike is passed through as given, with no blank handling.
     */
    @Override
    public RestfulResponse<PageInfo<CwBdSubjscheme>, CurrencyMeta> searchCwBdSubjschemeAllData(int pageNum, int pageSize, int navigatePages, String nameLike){
        // 设置分页参数
        PageHelper.startPage(pageNum, pageSize);
        List<CwBdSubjscheme> selectByExample = cwBdSubjschemeMapper.searchCwBdSubjschemeAllData(nameLike);
        PageInfo<CwBdSubjscheme> pageInfo = new PageInfo<>(selectByExample,navigatePages);
        RestfulResponse<PageInfo<CwBdSubjscheme>, CurrencyMeta> restfulResponse = new RestfulResponse<>(1, "操作成功", pageInfo,MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        return restfulResponse;
    }
    
    @Override
    public RestfulResponse<Object,CurrencyMeta> updateCwBdSubjschemeByPk(CwBdSubjscheme cwBdSubjscheme) {
        // 设置修改人和修改时间
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if(sysUserInfo != null) {
            cwBdSubjscheme.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdSubjscheme.setUpdateTime(new Date());
        // A positive row count gives success. A count of 0, for example from an unknown primary
        // key, gives code 0 with the unknown-error message and the failure meta.
        int res = cwBdSubjschemeMapper.updateByPrimaryKeySelective(cwBdSubjscheme);
        if (res > 0) {
            return new RestfulResponse<>(1,"操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        }
        return new RestfulResponse<>(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
    }


    /**
     * Soft delete: no rows are removed. The scheme, its subjects and its assist rows all get use
     * state 0 and the same update user and time in one transaction. The reply is success whenever
     * no exception occurs, even if no scheme matched.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdSubjschemeByPk(String pkSubjscheme) {
        // This new entity carries only the key, state and audit fields, and the same object goes
        // to all three mappers.
        CwBdSubjscheme cwBdSubjscheme = new CwBdSubjscheme();
        // 设置修改人和修改时间
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if(sysUserInfo != null) {
            cwBdSubjscheme.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdSubjscheme.setUpdateTime(new Date());
        cwBdSubjscheme.setUseState("0");
        cwBdSubjscheme.setPkSubjscheme(pkSubjscheme);
        //更新方案使用状态
        cwBdSubjschemeMapper.updateByPrimaryKeySelective(cwBdSubjscheme);
        //更新会计科目的使用状态
        cwBdAccsubjMapper.updateByPkSubjscheme(cwBdSubjscheme);
        //更新辅助核算使用状态
        cwBdAccassMapper.updateByPkSubjscheme(cwBdSubjscheme);
        return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }
    
    @Override
    public RestfulResponse<Integer, CurrencyMeta> updateEnablestate(CwBdSubjscheme cwBdSubjscheme) {
        // 设置修改人和修改时间
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        if(sysUserInfo != null) {
            cwBdSubjscheme.setUpdateUser(sysUserInfo.getUserId());
        }
        cwBdSubjscheme.setUpdateTime(new Date());
        // The affected-row count is returned as data under code 1 even when it is 0, so callers
        // must check the count to see whether anything changed.
        int res = cwBdSubjschemeMapper.updateEnablestate(cwBdSubjscheme);
        return new RestfulResponse<>(1, "操作成功", res, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<List<CwBdSubjscheme>, CurrencyMeta> searchCwBdSubjschemePKandCode() {
        // Every scheme row is returned unpaged.
        List<CwBdSubjscheme> list = cwBdSubjschemeMapper.selectAll();
        return new RestfulResponse<>(1, "操作成功", list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<Object, CurrencyMeta> selectNumByEnablestate() {
        // The count from the mapper is returned as the reply data under code 1.
        int selectNumByEnablestate = cwBdSubjschemeMapper.selectNumByEnablestate();
        return new RestfulResponse<>(1, "操作成功", selectNumByEnablestate, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<List<CwBdAccsubj>, CurrencyMeta> selectAllSubjCode() {
        // Subject rows are read through the scheme mapper and returned unpaged.
        List<CwBdAccsubj> selectAllSubjcode = cwBdSubjschemeMapper.selectAllSubjcode();
        return new RestfulResponse<>(1, "操作成功", selectAllSubjcode, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }
}
