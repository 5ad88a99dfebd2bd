/*
 * Serves one read endpoint that returns the detail data of a single account set as of a given
 * date. It passes the set's key and the date straight to FinancialGlorgbookService and returns
 * that service's response as is.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.service.FinancialGlorgbookService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
*
* <p>Title: FinancialGlorgbookController</p>
* <p>Description: 账套详情数据接口 </p>
*/
@RestController
@RequestMapping(
        value = "/api/v1" + FinancialGlorgbookController.API_PREFIX,
        produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
        consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
@Api(value = "财务账套详情controller", tags = {"财务账套数据"})
public class FinancialGlorgbookController {
	// Produces the base path /api/v1/financial_glorgbook.
	public static final String API_PREFIX = "/financial_glorgbook";
	
	// Injected service that performs the detail lookup.
	@Autowired
	FinancialGlorgbookService financialGlorgbookService;

	/**
	 * 
	 * 查询账套详情数据
	 */
	@ApiOperation(value = "查看账套详情数据", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
	@ApiImplicitParams({
		// Both values are required at the binding level too, because @RequestParam defaults to
		// required; Spring answers a request missing either one with an error before the service
		// runs.
		@ApiImplicitParam(name = "xtzxmbh", value = "账套主键", required = true, dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "dateTime", value = "指定日期", required = true, dataType = "String", paramType = "query")
	})
    @RequestMapping(value = "/selectCwBdGlorgbookForDetail", consumes = MediaType.ALL_VALUE, method = RequestMethod.GET)
	public RestfulResponse<Object, CurrencyMeta> selectCwBdGlorgbookForDetail(@RequestParam("xtzxmbh") String xtzxmbh,  @RequestParam("dateTime") String dateTime){
		// The date stays a String here, so the service is responsible for parsing and validating
		// it.
		return financialGlorgbookService.selectCwBdGlorgbookForDetail(xtzxmbh, dateTime);
	}
}
