/*
 * Declares paged listing, add, delete and two distinct kinds of update for CwBdAccounting records.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccounting;
import com.github.pagehelper.PageInfo;

public interface CwBdAccountingService {
    /**
     * Passes four addCol strings alongside the paging arguments and returns a PageHelper PageInfo
     * page.
     */
    RestfulResponse<PageInfo<CwBdAccounting>, CurrencyMeta> searchCwBdAccountingAllData(int pageNum, int pageSize, int total,String addCol1,String addCol2,String addCol3,String addCol4);
    RestfulResponse<Object,CurrencyMeta> addCwBdAccounting(CwBdAccounting cwBdAccounting);
    RestfulResponse<Object,CurrencyMeta> deleteCwBdAccounting(String pk);
    /**
     * Changes the record named by pk using only a setId string, not a full entity.
     */
    RestfulResponse<Object,CurrencyMeta> updateCwBdAccounting(String pk, String setId);
    /**
     * Takes six plain strings and no key, so the implementation alone decides which rows they
     * affect.
     */
    RestfulResponse<Object, CurrencyMeta> updatePersonnelSettings(String yww,String yhh,String yx,String yq,String bdbh,String bdmc);
}
