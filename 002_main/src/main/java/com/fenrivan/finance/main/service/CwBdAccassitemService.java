/*
 * Declares read-only lookups of CwBdAccassitem: the full set, a batch chosen by a list of strings,
 * a single item by pk, and a code-or-name search. It also declares a CwBdAccassitemWeb list for
 * one pk. Nothing here writes data.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.model.CwBdAccassitemWeb;

import java.util.List;

public interface CwBdAccassitemService {
    RestfulResponse<List<CwBdAccassitem>, CurrencyMeta> searchCwBdAccassitemAllData();
    RestfulResponse<List<CwBdAccassitem>, CurrencyMeta> searchCwBdAccassitemForBatch(List<String> info);

    /**
     * 根据发生额表的pk获取对应辅助核算项目详情数据
     * @param pk
     * @return
     */
    RestfulResponse<CwBdAccassitem, CurrencyMeta> searchCwBdAccassitemByPk(String pk);
    /**
     *根据编码或名称模糊搜索辅助核算项目相关信息
     */
    RestfulResponse<List<CwBdAccassitem>, CurrencyMeta> searchPkAccassitemList(String code, String name);
    /**
     * Unlike the other lookups, it returns the CwBdAccassitemWeb model rather than the domain
     * entity.
     */
    RestfulResponse<List<CwBdAccassitemWeb>, CurrencyMeta> searchCwBdAccassitemForSypj(String pk);
}
