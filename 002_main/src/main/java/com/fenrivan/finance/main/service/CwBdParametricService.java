/*
 * Declares paged and full listing, add, update and delete of CwBdParametric records, each
 * returning a RestfulResponse with CurrencyMeta.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdParametric;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface CwBdParametricService {

    /**
     * Pages by keyword. searchCwBdParametricAll below returns every record unpaged, with no
     * filter.
     */
    RestfulResponse<PageInfo<CwBdParametric>, CurrencyMeta> searchCwBdParametricAllData(String keyword,int pageNum, int pageSize, int total);
    /**
     * Deletes by a single pk string.
     */
    RestfulResponse<Object, CurrencyMeta> deleteCwBdParametricBypk(String pk);
    RestfulResponse<Object, CurrencyMeta> addCwBdParametric(CwBdParametric cwBdParametric);
    RestfulResponse<Object, CurrencyMeta> updateCwBdParametric(CwBdParametric cwBdParametric);
    RestfulResponse<List<CwBdParametric>, CurrencyMeta> searchCwBdParametricAll();

}
