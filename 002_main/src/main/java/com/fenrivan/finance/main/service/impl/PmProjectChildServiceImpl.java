/*
 * Serves paged queries of project child records filtered by a sample object, and a full list of
 * project names. Each result is wrapped in a success response carrying trace metadata from the
 * injected tracer.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.dao.PmProjectChildMapper;
import com.fenrivan.finance.main.domain.PmProjectChild;
import com.fenrivan.finance.main.service.PmProjectChildService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PmProjectChildServiceImpl implements PmProjectChildService {

    @Autowired
    private Tracer tracer;
    @Autowired
    PmProjectChildMapper pmProjectChildMapper;

    @Override
    public RestfulResponse<PageInfo<PmProjectChild>, CurrencyMeta> searchPmProjectChildinfoByCclxAndDyjhbz(PmProjectChild pmProjectChild, int pageNum, int pageSize, int navigatePages) {
        //将参数传给这个方法就可以实现物理分页
        PageHelper.startPage(pageNum, pageSize);
        // PageHelper.startPage applies to the next query run on this thread, so this mapper call
        // must come right after it with no other query between. The returned list then holds only
        // the requested page.
        List<PmProjectChild> selectByCclxAndDyjhbz = pmProjectChildMapper.selectByCclxAndDyjhbz(pmProjectChild);
        // PageInfo reads the page totals from that list and works out up to navigatePages page
        // numbers for navigation around the current page.
        PageInfo<PmProjectChild> pageInfo = new PageInfo<>(selectByCclxAndDyjhbz, navigatePages);
        return new RestfulResponse<>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }
    @Override
    public RestfulResponse<List<String>, CurrencyMeta> searchAllProjectName() {
        // Not paged: returns every name the mapper yields.
        List<String> selectAllProjectName = pmProjectChildMapper.selectAllProjectName();
        return new RestfulResponse<>(1, "操作成功", selectAllProjectName, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }
}
