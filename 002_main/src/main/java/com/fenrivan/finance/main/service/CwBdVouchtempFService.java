/*
 * Declares paged keyword search, add, update by pk and delete by pk for CwBdVouchtempF records,
 * each inside a RestfulResponse with CurrencyMeta.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdVouchtempF;
import com.github.pagehelper.PageInfo;

public interface CwBdVouchtempFService {
    /**
     * Arguments run pageNum, pageSize and total first, then keyword.
     */
    RestfulResponse<PageInfo<CwBdVouchtempF>, CurrencyMeta> searchCwBdVouchtempFAllData(int pageNum,int pageSize, int total, String keyword);
    RestfulResponse<Object, CurrencyMeta> addCwBdVouchtempF(CwBdVouchtempF cwBdVouchtempF);
    RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempFByPk(CwBdVouchtempF cwBdVouchtempF);
    RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempFByPk(String pk);
}
