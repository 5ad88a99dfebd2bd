/*
 * Serves outside callers of the finance module under /api/v1/finance_for_third, and forwards every
 * request unchanged to FinanceForThirdService. The service's RestfulResponse is returned directly.
 * POST endpoints create vouchers or account sets from request bodies, and GET endpoints with no
 * parameters return lists of new account sets, today's vouchers, and balances grouped by project
 * type. The controller keeps no state and imposes no call order.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.model.CwGlVoucherAndName;
import com.fenrivan.finance.main.model.ThirdPmProjectChild;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.model.XmlxAndBalance;
import com.fenrivan.finance.main.service.FinanceForThirdService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
*
* <p>Title: FinanceForThirdController</p>
* <p>Description: 财务对外接口 </p>
*/
@RestController
@RequestMapping(
        value = "/api/v1" + FinanceForThirdController.API_PREFIX,
        produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
        consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
@Api(value = "财务对外接口controller", tags = {"财务对外接口"})
public class FinanceForThirdController {

    // Combined with "/api/v1" to give the base path for all external-facing routes in this class.
    public static final String API_PREFIX = "/finance_for_third";
    
    // Injected service that holds all the logic; each handler is a single delegation.
    @Autowired
    FinanceForThirdService financeForThirdService;
    
	/**
	 * 
	 * 流水综合信息-生成凭证
	 */
    @ApiOperation(value = "流水综合信息-生成凭证", notes = "生成凭证信息", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ApiImplicitParam(name = "voucherRequestInfo", value = "流水综合信息", required = true, dataType = "VoucherRequestInfo")
    @RequestMapping(value = "/createVoucherInfo",
            method = RequestMethod.POST)
    RestfulResponse<Object, CurrencyMeta> createVoucherInfo(@RequestBody VoucherRequestInfo voucherRequestInfo) {
        // This handler declares no consumes of its own, so the class-level JSON setting applies:
        // the body must be sent as application/json and is deserialized into VoucherRequestInfo.
        return financeForThirdService.createVoucherInfo(voucherRequestInfo);
    }

	/**
	 * 
	 * 根据子项目生成账套信息
	 */
    @ApiOperation(value = "根据子项目生成账套信息", notes = "生成账套信息", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ApiImplicitParam(name = "thirdPmProjectChild", value = "子项目信息", required = true, dataType = "ThirdPmProjectChild")
    @RequestMapping(value = "/createGlorgbookInfo",
            method = RequestMethod.POST)
    RestfulResponse<Object, CurrencyMeta> createGlorgbookInfo(@RequestBody ThirdPmProjectChild thirdPmProjectChild) {
        // Builds account-set information from one child project sent as a JSON body; the service's
        // response passes through untouched.
        return financeForThirdService.createGlorgbookInfo(thirdPmProjectChild);
    }
    /**
     * 
     * 查询新增账套接口
     */
    @ApiOperation(value = "查询新增账套接口", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @RequestMapping(value = "/searchCwBdGlorgbookForNewAdd",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.GET)
	public RestfulResponse<List<CwBdGlorgbook>, CurrencyMeta> searchCwBdGlorgbookForNewAdd() {
    	// A parameterless GET. Which account sets count as newly added is decided entirely by the
    	// service.
    	return financeForThirdService.searchCwBdGlorgbookForNewAdd();
    }
    
    /**
     * 
     * 查询今日新增凭证接口
     */
    @ApiOperation(value = " 查询今日新增凭证接口", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @RequestMapping(value = "/searchCwGlVoucherTodayAdd",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.GET)
	public RestfulResponse<List<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherTodayAdd() {
    	// A parameterless GET. The meaning of "today" is computed inside the service, not from the
    	// request.
    	return financeForThirdService.searchCwGlVoucherTodayAdd();
    }
    
    // Paid-in trust figures grouped by the property-right category named in the description. No
    // input is taken, and the list comes back as XmlxAndBalance rows.
    @ApiOperation(value = "按照单一集合财产权查询实收信托", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @RequestMapping(value = "/searchPaidInTrust",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.GET)
    public RestfulResponse<List<XmlxAndBalance>, CurrencyMeta> searchPaidInTrust() {
    	// Delegates without any filtering, so every row the service returns reaches the caller.
    	return financeForThirdService.searchPaidInTrust();
    }
    
    // The asset-side counterpart of searchPaidInTrust, using the same XmlxAndBalance row type.
    @ApiOperation(value = "按照单一集合财产权查询资产端规模", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @RequestMapping(value = "/searchAssetScale",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.GET)
    public RestfulResponse<List<XmlxAndBalance>, CurrencyMeta> searchAssetScale() {
    	// Straight pass-through of the service result.
    	return financeForThirdService.searchAssetScale();
    }
	/**
	 * 
	 * 批量建账接口
	 */
    @ApiOperation(value = "批量建账接口", notes = "批量建账接口", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ApiImplicitParam(name = "thirdPmProjectChildList", value = "子项目信息", required = true, dataType = "List")
    @RequestMapping(value = "/createGlorgbookInfoBatch",
            method = RequestMethod.POST)
    RestfulResponse<Object, CurrencyMeta> createGlorgbookInfoBatch(@RequestBody List<ThirdPmProjectChild> thirdPmProjectChildList) {
        // Batch form of createGlorgbookInfo: the whole JSON array goes to the service in one call.
        // How an empty list or one bad entry is handled is up to the service.
        return financeForThirdService.createGlorgbookInfoBatch(thirdPmProjectChildList);
    }
    /**
     * 
     * 固有代垫生成凭证
     */
    @ApiOperation(value = "固有代垫生成凭证", notes = "固有代垫生成凭证", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @RequestMapping(value = "/ms-open-interface/createVoucherInfoGydd",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.POST)
    RestfulResponse<Object, CurrencyMeta> createVoucherInfoGydd(@RequestBody String params) {
        // The route nests an extra ms-open-interface segment under the base path. The body is
        // taken as a raw String and passed unparsed to the service. The handler-level consumes
        // overrides the class's JSON content type, so any content type is accepted.
        return financeForThirdService.createVoucherInfoGydd(params);
    }
}
