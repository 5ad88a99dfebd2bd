/*
 * Pages through subject-transformation records for an account book and applies a subject code
 * change to balances, assist-item free values and the transformation record in one transaction.
 * The query path turns a blank code filter into null, lets PageHelper page the single mapper query
 * that follows, and wraps the rows in a PageInfo. The update path rewrites balance rows first.
 * When both subjects have assist items that differ, it then remaps free-value check types in
 * pairs. It always ends by updating the transformation record, whose row count the response helper
 * turns into a reply.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.finance.main.dao.CwBdAccassitemMapper;
import com.fenrivan.finance.main.dao.CwBdSubjTransformationMapper;
import com.fenrivan.finance.main.dao.CwGlBalanceMapper;
import com.fenrivan.finance.main.dao.CwGlFreevalueMapper;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.domain.CwBdSubjTransformation;
import com.fenrivan.finance.main.service.CwBdSubjTransformationService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CwBdSubjTransformationServiceImpl implements CwBdSubjTransformationService {
    @Autowired
    CwBdSubjTransformationMapper cwBdSubjTransformationMapper;

    @Autowired
    CwBdAccassitemMapper cwBdAccassitemMapper;

    @Autowired
    CwGlFreevalueMapper cwGlFreevalueMapper;

    @Autowired
    CwGlBalanceMapper cwGlBalanceMapper;

    @Autowired
    private Tracer tracer;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * PageHelper.startPage applies paging to the next query run on this thread, so no other query
     * may run between it and searchSubjTransInfo.
     */
    @Override
    public RestfulResponse<PageInfo<CwBdSubjTransformation>, CurrencyMeta> selectCwBdSubjTransformation(int pageNum, int pageSize, int navigatePages, String subjcode, String pkGlorgbook) {
        // A blank or whitespace-only code becomes null, so an unset filter reaches the mapper as
        // null.
        subjcode = StringUtils.isBlank(subjcode) ? null : subjcode;
        // 设置分页参数
        PageHelper.startPage(pageNum, pageSize);
        // 分页查询数据
        List<CwBdSubjTransformation> list = cwBdSubjTransformationMapper.searchSubjTransInfo(subjcode, pkGlorgbook);
        // 将分页查询数据封装到PageInfo对象
        PageInfo<CwBdSubjTransformation> pageInfo = new PageInfo<>(list, navigatePages);
        // 封装查询结果
        RestfulResponse<PageInfo<CwBdSubjTransformation>, CurrencyMeta> response =
                new RestfulResponse<>(1, "操作成功", pageInfo,
                        MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        return response;
    }

    /**
     * Rollback applies to any exception, checked ones included, so balance, free-value and
     * transformation updates are kept together or discarded together.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RestfulResponse<Object, CurrencyMeta> updatecwBdSubjTransformation(String pkGlorgbook, String pk_accsubj, String subjcodeN, String subjname, String subjcodeO) {
        //获取用户信息
        SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        // With no cached user the update still runs, and a null user id is passed to the balance
        // update.
        String userId = sysUserInfo != null ? sysUserInfo.getUserId() : null;
        //更换余额表科目信息
        cwGlBalanceMapper.updateBalanceforSubjcode(pkGlorgbook,pk_accsubj,subjcodeN,subjname,subjcodeO,userId);
        List<CwBdAccassitem> listO = new ArrayList<CwBdAccassitem>();
        List<CwBdAccassitem> listN = new ArrayList<CwBdAccassitem>();
        listO = cwBdAccassitemMapper.selectCheckType(subjcodeO);
        listN = cwBdAccassitemMapper.selectCheckType(subjcodeN);
        // Check types are remapped only when both the old and the new subject have assist items;
        // otherwise only the transformation record is updated.
        if( listO.size() != 0 && listN.size() != 0 ) {
            // When every new assist item already appears in the old list, no remapping is done.
            if( !listO.containsAll(listN) ) {
                // Items are paired by list position, as far as both lists reach: the i-th old check
                // type is replaced with the i-th new one in the free values of the old subject code,
                // all pairs in one statement, so that no value is changed twice.
                Map<String, String> checkTypes = new HashMap<>();
                for (int i = 0; i < listO.size() && i < listN.size(); i++) {
                    String checkTypeO = listO.get(i).getPkAccassitem();
                    String checkTypeN = listN.get(i).getPkAccassitem();
                    checkTypes.put(checkTypeO, checkTypeN);
                }
                cwGlFreevalueMapper.updateCheckType( pkGlorgbook, subjcodeO, checkTypes );
                // All three branches end with the same transformation-record update, and its row
                // count decides the reply.
                int updateSubjTransInfo = cwBdSubjTransformationMapper.updateSubjTransInfo(pkGlorgbook, pk_accsubj, subjcodeN, subjname, subjcodeO);
                return response(updateSubjTransInfo);
            }else {
                int updateSubjTransInfo = cwBdSubjTransformationMapper.updateSubjTransInfo(pkGlorgbook, pk_accsubj, subjcodeN, subjname, subjcodeO);
                return response(updateSubjTransInfo);
            }
        }else {
            int updateSubjTransInfo = cwBdSubjTransformationMapper.updateSubjTransInfo(pkGlorgbook,pk_accsubj,subjcodeN,subjname,subjcodeO);
            return response(updateSubjTransInfo);
        }
    }

    /**
     * Maps an affected-row count to a reply. Any positive count, for example 1, gives code 1 with
     * the success meta; 0 or less gives code 0 with the failure message and meta.
     */
    public RestfulResponse<Object, CurrencyMeta> response( int num ){
        RestfulResponse<Object, CurrencyMeta> response= null;
        if ( num > 0) {
            response= new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            response = new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
        return response;
    }

}
