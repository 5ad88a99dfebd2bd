/*
 * Declares a full listing, a paged search by keyword and name, and deletion of CwBdProductcell
 * records.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdProductcell;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface CwBdProductcellService {
    RestfulResponse<List<CwBdProductcell>, CurrencyMeta> searchCwBdProductcellAllData();
    RestfulResponse<PageInfo<CwBdProductcell>, CurrencyMeta> searchCwBdProductcellOfList(String keyword, String name, int pageNum, int pageSize, int total);
    /**
     * Deletes several records in one call from a list of pk strings.
     */
    RestfulResponse<Object, CurrencyMeta> deleteCwBdProductcellById(List<String> pk);

}
