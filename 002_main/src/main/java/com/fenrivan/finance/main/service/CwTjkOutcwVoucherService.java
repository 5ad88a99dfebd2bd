/*
 * Declares two write operations that each return an untyped RestfulResponse. One inserts vouchers
 * and their detail from CwHsGlorgbook records for a period and a book, with a settlement flag; the
 * other takes no input.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwHsGlorgbook;

import java.util.List;

public interface CwTjkOutcwVoucherService{
    RestfulResponse<Object, CurrencyMeta> insertVoucherAndDetailInfo(List<CwHsGlorgbook> cwHsGlorgbookList,String pkAccperiod,String glOrgBookPk,Boolean isCompositiveSettle);

    RestfulResponse<Object, CurrencyMeta> insertCwHsOutcwZqxx();
}
