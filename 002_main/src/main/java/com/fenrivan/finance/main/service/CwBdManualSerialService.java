/*
 * Declares paged reads of CwBdManualSerial records, batch import of voucher rows and of an
 * uploaded report file, removal of imported report data, and a lookup of one voucher's detail.
 * Both read methods declare the checked ParseException, which callers must handle.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdManualSerial;
import com.fenrivan.finance.main.model.CwBdManualSerialWeb;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.github.pagehelper.PageInfo;

import java.text.ParseException;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface CwBdManualSerialService {
    RestfulResponse<PageInfo<CwBdManualSerial>, CurrencyMeta> selectAll(int pageNum, int pageSize, int total, String keyword, String bdyf, String bddl) throws ParseException;
    /**
     * Takes the same filters as selectAll, plus bdbh and bdmc.
     */
    RestfulResponse<PageInfo<CwBdManualSerial>, CurrencyMeta> selectDataDetail(int pageNum, int pageSize, int total, String keyword, String bdyf, String bddl, String bdbh, String bdmc) throws ParseException;
    /**
     * Imports a whole list of CwBdManualSerialWeb rows in one call.
     */
    RestfulResponse<Object, CurrencyMeta> importBatchVoucherInfo(List<CwBdManualSerialWeb> data);
    /**
     * Takes no arguments, so the data it removes is chosen by the implementation.
     */
    RestfulResponse<Object, CurrencyMeta> deleteImportReportInfo();
    /**
     * Accepts a Spring MultipartFile upload instead of parsed rows.
     */
    RestfulResponse<Object, CurrencyMeta> importBatchReportInfo(MultipartFile data);
    /**
     * Returns one CwGlVoucherWeb, found from the p and t strings.
     */
    RestfulResponse<CwGlVoucherWeb,CurrencyMeta>selectPLVoucherDetil(String p,String t);
}
