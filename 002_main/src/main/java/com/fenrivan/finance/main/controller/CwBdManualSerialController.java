package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdManualSerial;
import com.fenrivan.finance.main.model.CwBdManualSerialWeb;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.service.CwBdManualSerialService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 批量凭证 前端控制器
 * </p>
 */
@RestController
@RequestMapping(value = "/api/v1" + CwBdManualSerialController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "批量凭证controller", tags = { "批量管理凭证操作接口" })
public class CwBdManualSerialController {
	// Joined to "/api/v1" in the class mapping, so every handler path here is relative to it; for
	// example, selectAll answers at /api/v1/cw_bd_manual_serial/selectAll.
	public final static String API_PREFIX = "/cw_bd_manual_serial";

	// Field-injected by Spring; every handler depends on it and adds no logic of its own, so
	// paging, filtering, parsing and persistence all happen in the service.
	@Autowired
	CwBdManualSerialService cwBdManualSerialService;

	// ###################################### 数据查询 ############################################################
	/**
	 * 
	 * *
	 * 
	 * @Description:获取所需凭证信息
	 */
	@ApiOperation(value = "获取所需凭证信息", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = "*/*")
	@ApiImplicitParams({
			// Swagger documents the paging values as strings, but the handler binds them to int,
			// so Spring converts the query text. A non-numeric or missing value is rejected before
			// the service is called.
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "voucherType", value = "凭证类型", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "importDate", value = "导入时间", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "createUser", value = "录入人", required = false, dataType = "String", paramType = "query") })
	@RequestMapping(value = "/selectAll", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwBdManualSerial>, CurrencyMeta> selectAll(@RequestParam("pageNum") int pageNum,
			@RequestParam("pageSize") int pageSize, @RequestParam("navigatePages") int navigatePages,
			@RequestParam(value = "voucherType", required = false) String voucherType,
			@RequestParam(value = "importDate", required = false) String importDate,
			@RequestParam(value = "createUser", required = false) String createUser) throws ParseException {
		// The three optional filters arrive as null when absent and are passed on as-is. The
		// ParseException declared by this handler comes from the service and is not caught here.
		return cwBdManualSerialService.selectAll(pageNum, pageSize, navigatePages, voucherType, importDate, createUser);
	}

	

	/**
	 * 
	 * *
	 * 
	 * @Description:获取同批次凭证信息详情
	 */
	@ApiOperation(value = "获取同批次凭证信息详情", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = "*/*")
	@ApiImplicitParams({
			// Only the three paging values are required; batchNo, subjcode, projectCode,
			// subProjectCode and pkVoucher may all be omitted and reach the service as null.
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "batchNo", value = "凭证批次号", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "subjcode", value = "科目编号", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "projectCode", value = "项目编号", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "subProjectCode", value = "子项目编号", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pkVoucher", value = "凭证编号", required = false, dataType = "String", paramType = "query") })
	@RequestMapping(value = "/selectDataDetail", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwBdManualSerial>, CurrencyMeta> selectDataDetail(@RequestParam("pageNum") int pageNum,
			@RequestParam("pageSize") int pageSize, @RequestParam("navigatePages") int navigatePages,
			@RequestParam(value = "batchNo", required = false) String batchNo,
			@RequestParam(value = "subjcode", required = false) String subjcode,
			@RequestParam(value = "projectCode", required = false) String projectCode,
			@RequestParam(value = "subProjectCode", required = false) String subProjectCode,
			@RequestParam(value = "pkVoucher", required = false) String pkVoucher) throws ParseException {
		// The five filters are all Strings and are passed by position, so their order must match
		// the service signature exactly; a swapped pair would still compile but filter on the
		// wrong column.
		return cwBdManualSerialService.selectDataDetail(pageNum, pageSize, navigatePages, batchNo,subjcode,projectCode,subProjectCode,pkVoucher);
	}
	
	// ############################## 凭证存储 ##########################################################

	/**
	 * 
	 * *
	 * 
	 * @Description: 批量导入
	 */
	@ApiOperation(value = "导入批量凭证信息", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
	@RequestMapping(value = "/importBatchReportInfo", method = RequestMethod.POST, consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
	public RestfulResponse<Object, CurrencyMeta> importBatchReportInfo(@RequestParam("file") MultipartFile file)
			throws Exception {
		// The uploaded file goes straight to the service without size or type checks here. Any
		// exception the import throws propagates out of this handler to Spring.
		return cwBdManualSerialService.importBatchReportInfo(file);
	}

	/**
	 * 
	 * *
	 * 
	 * @Description: 保存批量凭证信息
	 */
	@ApiOperation(value = "保存批量凭证信息", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
	@ApiImplicitParam(name = "list", value = "", required = true, dataType = "CwBdManualSerialWeb")
	@RequestMapping(value = "/importBatchVoucherInfo", method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> importBatchVoucherInfo(@RequestBody List<CwBdManualSerialWeb> list) {
		// No consumes override here, so the class-level JSON rule applies and the body must be a
		// JSON array of CwBdManualSerialWeb. An empty array is passed through unchanged.
		return cwBdManualSerialService.importBatchVoucherInfo(list);
	}

	// Clients call the path selectPLVoucherDetil, not the Java method name selectOrderMakingDetil.
	// Renaming the method does not change the URL, but editing the mapping value does.
	@ApiOperation(value = "查询凭证详情", notes = "查询凭证详情", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "pkVoucher", value = "凭证主键", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "useState", value = "使用状态", required = true, dataType = "String", paramType = "query") })
	@RequestMapping(value = "/selectPLVoucherDetil", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<CwGlVoucherWeb, CurrencyMeta> selectOrderMakingDetil(
			@RequestParam(value = "pkVoucher", required = true) String pkVoucher,
			@RequestParam(value = "useState", required = true) String useState) {
		// Both pkVoucher and useState are required, so Spring rejects the request before this line
		// if either is missing.
		return cwBdManualSerialService.selectPLVoucherDetil(pkVoucher, useState);
	}
}
