/*
 * Declares lookups of CwBdProductcellDetail lists by code or by id, and a keyword-filtered paged
 * list. Add and update both take a CwBdProductcellWeb model rather than the detail entity.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdProductcellDetail;
import com.fenrivan.finance.main.model.CwBdProductcellWeb;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface CwBdProductcellDetailService {
    RestfulResponse<List<CwBdProductcellDetail>, CurrencyMeta> searchCwBdProductcellDetailByCode(String code);
    RestfulResponse<Object, CurrencyMeta> addCwBdProductcellDetail(CwBdProductcellWeb cwBdProductcellWeb);
    /**
     * Returns a list rather than a single detail, even though it looks up by id.
     */
    RestfulResponse<List<CwBdProductcellDetail>, CurrencyMeta> searchCwBdProductcellDetailById(String id);
    RestfulResponse<Object, CurrencyMeta> updateCwBdProductcellDetail(CwBdProductcellWeb cwBdProductcellWeb);
    /**
     * Takes keyword first, then pageNum, pageSize and total.
     */
    RestfulResponse<PageInfo<CwBdProductcellDetail>, CurrencyMeta> searchCwBdProductcellDeatilOfList(String keyword, int pageNum, int pageSize, int total);

}
