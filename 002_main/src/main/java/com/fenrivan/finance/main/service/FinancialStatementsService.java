/*
 * Declares report operations keyed by accounting period: initialising balance-sheet and detail
 * data, checking a report, and moving report data in and out as Excel. The two export methods
 * return a Spring ResponseEntity wrapping a FileSystemResource, so a controller can hand the file
 * straight back, while the import takes an uploaded file. Only exportChroAccountInfo declares the
 * checked ParseException.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.model.ChroAccountExportParam;
import com.fenrivan.finance.main.model.FileUploadRequest;

import java.text.ParseException;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.ResponseEntity;

public interface FinancialStatementsService {
    RestfulResponse<Object, CurrencyMeta> insertInitBalanceSheet(String fisrtDate, String lastDate, String glorgbookPk, String timestamp);

    RestfulResponse<Object, CurrencyMeta> initJqDetail(String year, String pkAccperiod, Boolean clear);

    RestfulResponse<String, CurrencyMeta> checkReport(String pkAccperiod);

    ResponseEntity<FileSystemResource> exportExcelInfo(String pkAccperiod,String reportType,String reportName,String glOrgBookPk);

    RestfulResponse<Object, CurrencyMeta> importExcelInfo(FileUploadRequest file, String pkAccperiod, String isMonth, String reportName,String isDw);

    ResponseEntity<FileSystemResource> exportChroAccountInfo(ChroAccountExportParam chroAccountExportParam) throws ParseException;
}
