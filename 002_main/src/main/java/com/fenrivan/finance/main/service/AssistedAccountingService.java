/*
 * Declares create, paged search, update, delete, enable-state change and full listing for
 * CwBdAccassitem records, each wrapped in a RestfulResponse with CurrencyMeta.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.model.CwBdAccassitemLike;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface AssistedAccountingService {

        RestfulResponse<Object, CurrencyMeta> addAssistedAccounting(CwBdAccassitem cwBdAccassitem);
        /**
         * Filters with a CwBdAccassitemLike criteria object. pageNum and pageSize pick the page,
         * and total is a further int the caller must supply.
         */
        RestfulResponse<PageInfo<CwBdAccassitem>, CurrencyMeta>  searchAssistedAccountingInfo(CwBdAccassitemLike cwBdAccassitemLike, int pageNum, int pageSize, int total);
        RestfulResponse<Object, CurrencyMeta> updateCwBdAccassitemByPk(CwBdAccassitem cwBdAccassitem);
        RestfulResponse<Object, CurrencyMeta> deleteCwBdAccassByPk(String accassitemcode);
        /**
         * Returns an Integer payload, unlike the Object results of the other writes.
         */
        RestfulResponse<Integer, CurrencyMeta>  updateEnablestate(CwBdAccassitem cwBdAccassitem);
        RestfulResponse<List<CwBdAccassitem>, CurrencyMeta> searchCwBdAccassitem();
}
