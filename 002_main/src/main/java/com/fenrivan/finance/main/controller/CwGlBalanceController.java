/*
 * Exposes the ledger balance endpoints under /api/v1/cw_gl_balance and passes every request
 * straight to CwGlBalanceService, returning its RestfulResponse unchanged. The controller keeps no
 * state of its own besides the injected service, so each call stands alone. All calculation,
 * parsing and storage happen behind the service. The two upload endpoints take multipart form
 * data, bound from form fields rather than from a JSON body.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.model.FileUploadRequest;
import com.fenrivan.finance.main.model.FileUploadRequestTemp;
import com.fenrivan.finance.main.service.CwGlBalanceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/*******************************************************************************
 * 
 * 科目辅助余额表controller.
 *
 ******************************************************************************/

@RestController
@RequestMapping(value = "/api/v1" + CwGlBalanceController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "科目辅助余额表controller", tags = "科目辅助余额表接口")
public class CwGlBalanceController {

	/**
	 * The class mapping joins this onto /api/v1, so every path here starts with
	 * /api/v1/cw_gl_balance. Changing it moves all four endpoints at once.
	 */
	public static final String API_PREFIX = "/cw_gl_balance";

	/**
	 * Spring fills this field by injection after construction. A controller built with new would
	 * leave it null, and every handler would then throw NullPointerException.
	 */
	@Autowired
	CwGlBalanceService cwGlBalanceService;


	@ApiOperation(value = "年初重算", notes = "年初重算", produces = "application/json;charset=UTF-8")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "pkGlorgbook", value = "账套主键", required = true, dataType = "String"),
			@ApiImplicitParam(name = "year", value = "年", required = true, dataType = "String") })
	@RequestMapping(value = "/earlyYearRecalculation", method = RequestMethod.POST, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> earlyYearRecalculation(@RequestParam("pkGlorgbook") String pkGlorgbook,@RequestParam("year") String year) {
		return cwGlBalanceService
				.earlyYearRecalculation(pkGlorgbook,year);
	}

	
	/**
	 * fileUploadRequest has no annotation, so Spring binds it field by field from the multipart
	 * form. type is an optional request parameter that reaches the service as null when it is
	 * absent.
	 */
	@ApiOperation(value = "导入期初余额", notes = "", produces = "application/json;charset=UTF-8", consumes = "multipart/form-data")
	@RequestMapping(value = "/uploadCwGlBalance", method = RequestMethod.POST, consumes = ("multipart/form-data"))
	RestfulResponse<String, CurrencyMeta> uploadCwGlBalance(FileUploadRequest fileUploadRequest,String type) {
		return cwGlBalanceService
				.uploadCwGlBalance(fileUploadRequest,type);
	}
	/**
	 * This GET reaches the service only when all four query parameters are present. They are
	 * forwarded as raw strings in the order pkGlorgbook, period, pkAccsubj, balanorient.
	 */
	@ApiOperation(value = "计算科目余额(余额控制方向)", notes = "年初重算", produces = "application/json;charset=UTF-8")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "pkGlorgbook", value = "账套主键", required = true, dataType = "String"),
			@ApiImplicitParam(name = "period", value = "期间", required = true, dataType = "String"),
			@ApiImplicitParam(name = "pkAccsubj", value = "科目主键", required = true, dataType = "String"),
			@ApiImplicitParam(name = "balanorient", value = "科目方向", required = true, dataType = "String") })
	@RequestMapping(value = "/seachCwGlBalanceSum", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<String, CurrencyMeta> seachCwGlBalanceSum(@RequestParam("pkGlorgbook") String pkGlorgbook,@RequestParam("period") String period,@RequestParam("pkAccsubj") String pkAccsubj,@RequestParam("balanorient") String balanorient) {
		return cwGlBalanceService
				.seachCwGlBalanceSum(pkGlorgbook,period,pkAccsubj,balanorient);
	}


	@ApiOperation(value = "期初余额Excel导入", notes = "", produces = "application/json;charset=UTF-8", consumes = "multipart/form-data")
	@RequestMapping(value = "/uploadCwGlInitbuildTemp", method = RequestMethod.POST, consumes = ("multipart/form-data"))
	RestfulResponse<String, CurrencyMeta> uploadCwGlInitbuildTemp(FileUploadRequestTemp fileUploadRequestTemp,String pkGlorgbook, String period) {
		return cwGlBalanceService
				.uploadCwGlInitbuildTemp(fileUploadRequestTemp, pkGlorgbook, period);
	}

}
