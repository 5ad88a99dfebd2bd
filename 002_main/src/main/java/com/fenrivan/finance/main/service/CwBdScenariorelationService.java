/*
 * Declares paged search by bdbh, bdmc and ywmc, plus add, update and delete by pk, for
 * CwBdScenariorelation records.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdScenariorelation;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

public interface CwBdScenariorelationService {
    RestfulResponse<PageInfo<CwBdScenariorelation>, CurrencyMeta> searchcwBdScenariorelationAllData(int pageNum,int pageSize,int total,String bdbh,String bdmc,String ywmc);
    RestfulResponse<Object,CurrencyMeta> addCwBdScenariorelation(CwBdScenariorelation cwBdScenariorelation);
    RestfulResponse<Object,CurrencyMeta> updateCwBdScenariorelation(CwBdScenariorelation cwBdScenariorelation);
    /**
     * Deletes by one pk string, while add and update take the whole entity.
     */
    RestfulResponse<Object,CurrencyMeta> deleteCwBdScenariorelation(String pk);
    /**
     * Returns a map from string keys to lists of strings rather than entities. What the keys and
     * values hold is set by the implementation.
     */
    RestfulResponse<Map<String, List<String>>, CurrencyMeta> selectScenarioreName();
}
