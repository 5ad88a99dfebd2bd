/*
 * Declares book and record operations for outside callers. insertRecordAccountForStart takes a
 * list of FundsFlowInfo records with the voucher request, a timestamp string and a string map of
 * user details, and returns a list of strings. createGlorgbookInfoBatch returns a list of the same
 * CwBdRecordGlorgbook type it receives.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdRecordGlorgbook;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.model.ThirdPmProjectChild;
import com.fenrivan.finance.main.model.VoucherRequestInfo;

import java.util.List;
import java.util.Map;

public interface FinanceForThirdSupplyService{
    RestfulResponse<Object, CurrencyMeta> createGlorgbookInfo(ThirdPmProjectChild pmProjectChild);

    RestfulResponse<List<String>, CurrencyMeta> insertRecordAccountForStart(List<FundsFlowInfo> fundeRecordList, VoucherRequestInfo voucherRequestInfo, String timestamp, Map<String,String> userInfoMap);

    RestfulResponse<Object, CurrencyMeta> insertRecordForBatch(VoucherRequestInfo voucherRequestInfo);

    RestfulResponse<List<CwBdRecordGlorgbook>, CurrencyMeta> createGlorgbookInfoBatch(List<CwBdRecordGlorgbook> recordGlorgbooks);
}
