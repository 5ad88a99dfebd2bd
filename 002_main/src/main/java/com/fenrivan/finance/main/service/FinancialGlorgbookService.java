/*
 * Declares one detail lookup for a book, taking its id and an isQXPK string flag.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;

public interface FinancialGlorgbookService{
    RestfulResponse<Object, CurrencyMeta> selectCwBdGlorgbookForDetail(String id,String isQXPK);
}
