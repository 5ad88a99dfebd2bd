/*
 * Declares one paged search of CwBdRecordSerial records by bdbh and bdmc, returning a PageHelper
 * PageInfo inside a RestfulResponse.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdRecordSerial;
import com.github.pagehelper.PageInfo;

public interface CwBdRecordSerialService {
    RestfulResponse<PageInfo<CwBdRecordSerial>, CurrencyMeta> searchCwBdRecordSerialAll(String bdbh,String bdmc,int pageNum, int pageSize, int total);
}
