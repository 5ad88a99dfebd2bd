/*
 * Declares paged search by code and name, full listing, add, update and batch delete of
 * CwBdScenario records.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface CwBdScenarioService {
    /**
     * Paging arguments come first here, before code and name.
     */
    RestfulResponse<PageInfo<CwBdScenario>, CurrencyMeta> searchCwBdScenarioOfList(int pageNum, int pageSize, int total,String code, String name);
    /**
     * Takes a list of pk strings so that several scenarios are removed in one call.
     */
    RestfulResponse<Object, CurrencyMeta> deleteCwBdScenarioById(List<String> pk);
    RestfulResponse<Object, CurrencyMeta> addCwBdScenario(CwBdScenario cwBdScenario);
    RestfulResponse<Object, CurrencyMeta> updateCwBdScenario(CwBdScenario cwBdScenario);
    RestfulResponse<List<CwBdScenario>, CurrencyMeta> searchCwBdScenarioAllData();
}
