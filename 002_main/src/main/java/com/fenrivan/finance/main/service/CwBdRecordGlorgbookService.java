/*
 * Declares a paged read of CwBdRecordGlorgbook records filtered by yhh, and an unpaged read of
 * CwBdGlorgbook records.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordGlorgbook;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface CwBdRecordGlorgbookService {
    RestfulResponse<PageInfo<CwBdRecordGlorgbook>, CurrencyMeta> selectcwBdRecordGlorgbookinfo(int pageNum, int pageSize, int total,String yhh);
    /**
     * Returns the CwBdGlorgbook entity, not the record type paged above.
     */
    RestfulResponse<List<CwBdGlorgbook>, CurrencyMeta> selectGlorgbookAllInfo();
}
