/*
 * Declares paged keyword search, add, update, delete and two list lookups of CwBdVouchtempB
 * records, each inside a RestfulResponse with CurrencyMeta.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import com.fenrivan.finance.main.model.CwBdVouchtempBUpd;
import com.fenrivan.finance.main.model.VouchtempBForTable;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface CwBdVouchtempBService {
    RestfulResponse<PageInfo<CwBdVouchtempB>, CurrencyMeta> searchCwBdVouchtempBAllData(int pageNum, int pageSize, int total, String keyword);
    RestfulResponse<Object, CurrencyMeta> addCwBdVouchtempB(CwBdVouchtempB cwBdVouchtempB);
    /**
     * Update takes the CwBdVouchtempBUpd model, while add takes the entity itself.
     */
    RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempBByPk(CwBdVouchtempBUpd cwBdVouchtempBUpd);
    RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempBByPk(String pk);
    /**
     * Returns a whole list for one pk string.
     */
    RestfulResponse<List<CwBdVouchtempB>,CurrencyMeta> searchCwBdVouchtempB(String pk);
    /**
     * Looks up VouchtempBForTable rows by a table name string.
     */
    RestfulResponse<List<VouchtempBForTable> , CurrencyMeta>searchCwBdVouchtempBForTableName(String tableName);
}
