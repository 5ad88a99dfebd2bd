/*
 * Read-only lookups over auxiliary accounting items, each passing one mapper call's result
 * straight into a response with code 1. They cover all in-use items, a batch by key list, one item
 * by key, the items of a subject within a subject scheme, and a web model list keyed by xtzxmbh.
 * No method checks for an empty or missing result, so an unmatched key or empty list simply comes
 * back as the data.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.config.DhccCustomPropertiesConfig;
import com.fenrivan.finance.main.dao.CwBdAccassitemMapper;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.domain.CwBdAccassitemExample;
import com.fenrivan.finance.main.model.CwBdAccassitemWeb;
import com.fenrivan.finance.main.service.CwBdAccassitemService;
import com.fenrivan.finance.util.MetaDataUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CwBdAccassitemServiceImpl implements CwBdAccassitemService {

    @Autowired
    private Tracer tracer;
    @Autowired
    private DhccCustomPropertiesConfig dhccCustomPropertiesConfig;
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    CwBdAccassitemMapper cwBdAccassitemMapper;

    /**
     * 查询所有的辅助核算项信息
     */
    @Override
    public RestfulResponse<List<CwBdAccassitem>, CurrencyMeta> searchCwBdAccassitemAllData() {
        // 设置 辅助核算项 查询条件
        CwBdAccassitemExample cwBdAccassitemExample = new CwBdAccassitemExample();
        CwBdAccassitemExample.Criteria create = cwBdAccassitemExample.createCriteria();
        // Only rows with use state "1" are returned, without paging.
        create.andUseStateEqualTo("1");
        //2 查询可用的辅助核算项
        List<CwBdAccassitem> selectByExample = cwBdAccassitemMapper.selectByExample(cwBdAccassitemExample);

        return new RestfulResponse<List<CwBdAccassitem>, CurrencyMeta>(1, "操作成功", selectByExample, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 批量可查询 辅助核算项
     * 查询条件 是 辅助核算项主键 和 状态是可用的即可
     *
     * @param accassitemPks 辅助核算项主键收集 字符串
     */
    @Override
    public RestfulResponse<List<CwBdAccassitem>, CurrencyMeta> searchCwBdAccassitemForBatch(List<String> accassitemPks) {
        // The key list goes unchanged to the mapper's batch query, and the response wraps whatever
        // that query returns.
        List<CwBdAccassitem> list = cwBdAccassitemMapper.selectForBatch(accassitemPks);
        return new RestfulResponse<List<CwBdAccassitem>, CurrencyMeta>(1, "操作成功", list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 根据主键 查询辅助核算对象详细信息
     *
     * @param accassitemPks 辅助核算项主键
     */
    @Override
    public RestfulResponse<CwBdAccassitem, CurrencyMeta> searchCwBdAccassitemByPk(String accassitemPks) {
        // A key that matches no row gives null data while the code stays 1.
        CwBdAccassitem selectByPrimaryKey = cwBdAccassitemMapper.selectByPrimaryKey(accassitemPks);
        return new RestfulResponse<CwBdAccassitem, CurrencyMeta>(1, "操作成功", selectByPrimaryKey, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 查询 科目包括的辅助核算项
     *
     * @param pkAccsubj 科目id
     * @param pkSubjscheme 科目方案主键id
     */
    @Override
    public RestfulResponse<List<CwBdAccassitem>, CurrencyMeta> searchPkAccassitemList(String pkAccsubj, String pkSubjscheme) {

        // The mapper call takes the scheme key first and the subject key second, the reverse of
        // this method's parameters; keep that order if either signature changes.
        List<CwBdAccassitem> list = cwBdAccassitemMapper.searchPkAccassitemList(pkSubjscheme, pkAccsubj);
        return new RestfulResponse<List<CwBdAccassitem>, CurrencyMeta>(1, "操作成功", list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 收养配角色 关联 辅助核算项档案 数据列表
     *
     * @param xtzxmbh
     */
    @Override
    public RestfulResponse<List<CwBdAccassitemWeb>, CurrencyMeta> searchCwBdAccassitemForSypj(String xtzxmbh) {
        // xtzxmbh is passed through unchanged, and rows come back as CwBdAccassitemWeb instead of
        // the table entity.
        List<CwBdAccassitemWeb> list = cwBdAccassitemMapper.searchCwBdAccassitemForSypj(xtzxmbh);
        return new RestfulResponse<List<CwBdAccassitemWeb>, CurrencyMeta>(1, "操作成功", list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }
}
