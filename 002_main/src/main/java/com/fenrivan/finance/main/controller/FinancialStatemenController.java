/*
 * Handles financial reporting under /api/v1/financial_statemen: setting up the balance sheet,
 * weighted details, report checks, and Excel import and export. Each handler forwards its request
 * values to FinancialStatementsService and returns whatever that service produces. Plain String
 * and Boolean parameters have no binding annotations, so they are matched by name from the query
 * or form and are null when absent. Export endpoints return a ResponseEntity with a file body
 * instead of a RestfulResponse.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.model.ChroAccountExportParam;
import com.fenrivan.finance.main.model.FileUploadRequest;
import com.fenrivan.finance.main.service.FinancialStatementsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
*
* <p>Title: FinancialStatemenController</p>
* <p>Description: 财务报表接口 </p>
*/
@RestController
@RequestMapping(
        value = "/api/v1" + FinancialStatemenController.API_PREFIX,
        produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
        consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
@Api(value = "财务报表controller", tags = {"财务报表"})
public class FinancialStatemenController {

    // Joined with "/api/v1" to make the base path for every report route.
    public static final String API_PREFIX = "/financial_statemen";
    
    // Injected service that does all report building, checking and file handling.
    @Autowired
    FinancialStatementsService financialStatementsService;
    
	/**
	 * 
	 * 初始化资产负债表
	 */
    @ApiOperation(value = "初始化资产负债表", notes = "初始化资产负债表", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @ApiImplicitParams({
    	// Documentation for the four report selectors. The same four names recur on the export and
    	// import endpoints, so a client can reuse one parameter set for all three.
    	@ApiImplicitParam(name = "reportDate", value = "查询时间", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "searchType", value = "查询类型", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "param", value = "参数值", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "reportType", value = "类型", required = false, dataType = "String", paramType = "query"),
    })
    @RequestMapping(value = "/insertInitBalanceSheet",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.POST)
    RestfulResponse<Object, CurrencyMeta> createVoucherInfo(String reportDate,String searchType,String param,String reportType) {
        // Although the Java method is named createVoucherInfo, its route is
        // /insertInitBalanceSheet and it calls insertInitBalanceSheet. The four values are passed
        // in the order reportDate, searchType, param, reportType.
        return financialStatementsService.insertInitBalanceSheet(reportDate, searchType, param,reportType);
    }
    /**
     * 
     * 初始化/查询加权详情
     */
    @ApiOperation(value = "初始化/查询加权详情", notes = "初始化/查询加权详情", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @ApiImplicitParams({
    	// isInit is a Boolean object, not a primitive, so leaving it out sends null to the service
    	// rather than false.
    	@ApiImplicitParam(name = "endDate", value = "截止时间", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "beginDate", value = "开始时间", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "isInit", value = "是否初始化", required = false, dataType = "Boolean", paramType = "query"),
    })
    @RequestMapping(value = "/initJqDetail",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.POST)
    RestfulResponse<Object, CurrencyMeta> initJqDetail(String endDate,String  beginDate,Boolean isInit) {
        // Passes endDate ahead of beginDate, matching the service's own parameter order.
        return financialStatementsService.initJqDetail(endDate, beginDate,isInit);
    }
    /**
     * 
     * 校验报表数据
     */
    @ApiOperation(value = "校验报表数据", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @RequestMapping(value = "/checkReport",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.GET)
	public RestfulResponse<String, CurrencyMeta> checkReport(String reportDate) {
    	// A GET with one optional reportDate, returning a String payload inside the
    	// RestfulResponse.
    	return financialStatementsService.checkReport(reportDate);
    }
    
    /**
     * 
     * 导出数据
     */
    @ApiOperation(value = "导出数据", notes = "导出数据", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @ApiImplicitParams({
    	// Same four selectors as the balance-sheet endpoint. Binding is by name, so their order in
    	// the request has no effect.
    	@ApiImplicitParam(name = "reportDate", value = "查询时间", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "searchType", value = "查询类型", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "param", value = "参数值", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "reportType", value = "类型", required = false, dataType = "String", paramType = "query"),
    })
    @RequestMapping(value = "/exportExcelInfo",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.POST)
	public ResponseEntity<FileSystemResource> exportExcelInfo(String param,String reportDate,String  reportType,String searchType) {
    	// Arguments go in the order param, reportDate, reportType, searchType, which differs from
    	// insertInitBalanceSheet. Reordering either call would swap values, since all four are
    	// Strings. The file body and headers come from the service.
    	return financialStatementsService.exportExcelInfo(param, reportDate, reportType,searchType);
    }
    
    
    /**
     * 
     * 导入数据
     */
    @ApiOperation(value = "导入数据", notes = "导入数据", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
    consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    @ApiImplicitParams({
    	// The selectors travel as form fields alongside the upload in the multipart request.
    	@ApiImplicitParam(name = "reportDate", value = "查询时间", required = false, dataType = "String", paramType = "query"),
    	@ApiImplicitParam(name = "searchType", value = "查询类型", required = false, dataType = "String", paramType = "query"),
    	@ApiImplicitParam(name = "param", value = "参数值", required = false, dataType = "String", paramType = "query"),
    	@ApiImplicitParam(name = "reportType", value = "类型", required = false, dataType = "String", paramType = "query"),
    })
@RequestMapping(value = "/importExcelInfo",
	consumes = MediaType.MULTIPART_FORM_DATA_VALUE,
	method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> importExcelInfo(FileUploadRequest fileUploadRequest,String param,String reportDate,String  reportType,String searchType) {
	// The request must be multipart/form-data. FileUploadRequest carries no annotation, so Spring
	// fills it from the multipart fields as a model object. The four selectors follow in the same
	// order as the export call.
	return financialStatementsService.importExcelInfo(fileUploadRequest, param, reportDate, reportType,searchType);
	}
    /**
     * 
     * 序时账数据导出excel
     */
    @ApiOperation(value = "序时账数据导出excel", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @RequestMapping(value = "/exportChroAccountInfo",
            method = RequestMethod.POST)
    public ResponseEntity<FileSystemResource> exportChroAccountInfo(@RequestBody ChroAccountExportParam chroAccountExportParam) throws ParseException {
        // Takes its settings as a JSON body, not as query values. A ParseException from the
        // service, presumably from date parsing, is not caught here and propagates out of the
        // handler.
        return financialStatementsService.exportChroAccountInfo(chroAccountExportParam);
    }
}
