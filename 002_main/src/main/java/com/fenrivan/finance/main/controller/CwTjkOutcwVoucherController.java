/*
 * Exposes two HTTP endpoints under /api/v1/cw_tjk_outcw_voucher, and each one hands its request
 * straight to CwTjkOutcwVoucherService and returns that service's RestfulResponse unchanged. One
 * endpoint imports voucher data for a list of account sets; the other syncs security code
 * information. The controller holds no state of its own.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwHsGlorgbook;
import com.fenrivan.finance.main.service.CwTjkOutcwVoucherService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
*
* <p>Title: CwTjkOutcwVoucherController</p>
*/
@RestController
@RequestMapping(
	    value = "/api/v1" + CwTjkOutcwVoucherController.API_PREFIX,
	    produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
	    consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
@Api(value = "估值对接凭证主表controller",  tags = {"估值对接凭证主表接口"})
public class CwTjkOutcwVoucherController {

	// Appended to "/api/v1" in the class mapping, so every route here sits under
	// /api/v1/cw_tjk_outcw_voucher.
	public static final String API_PREFIX = "/cw_tjk_outcw_voucher";
	
	// Spring injects the single collaborator; every handler delegates all of its work to it.
	@Autowired
	CwTjkOutcwVoucherService cwTjkOutcwVoucherService;
	
	 /**
     * 凭证数据导入(测试)
     *
     */
    @ApiOperation(value = "凭证数据导入(测试)", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @ApiImplicitParams({
    	// These Swagger annotations only describe parameters for the API docs; the actual binding
    	// comes from the annotations on the method parameters below.
    	@ApiImplicitParam(name = "list", value = "账套List", required = true, dataType = "List"),
        @ApiImplicitParam(name = "beginDate", value = "起始时间", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "endDate", value = "结束时间", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "isCheck", value = "是否和对", required = false, dataType = "Boolean", paramType = "query"),
    })
    @RequestMapping(value = "/insertVoucherAndDetailInfo",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.PUT)
    RestfulResponse<Object, CurrencyMeta> insertVoucherAndDetailInfo(@RequestBody List<CwHsGlorgbook> list,
    																  @RequestParam(value = "beginDate", required = false) String beginDate,
    																  @RequestParam(value = "endDate", required = false)String endDate,
    																  @RequestParam(value = "isCheck") Boolean isCheck) {
    	// PUT, and any content type is accepted because the method-level consumes overrides the
    	// class's JSON-only setting. The account-set list arrives as the JSON body; beginDate and
    	// endDate may be absent and then arrive as null. isCheck has no required=false, so Spring
    	// rejects a request that omits it.
    	return cwTjkOutcwVoucherService.insertVoucherAndDetailInfo(list, beginDate, endDate, isCheck);
    }
    
	  /**
     * 同步证券代码信息
     *
     */
    @ApiOperation(value = "同步证券代码信息", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @RequestMapping(value = "/insertCwHsOutcwZqxx",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.GET)
    public RestfulResponse<Object, CurrencyMeta> insertCwHsOutcwZqxx() {
    	// A GET with no inputs; the service decides what gets synced and what the response holds.
    	return cwTjkOutcwVoucherService.insertCwHsOutcwZqxx();
    }
}
