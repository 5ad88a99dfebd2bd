/*
 * Serves opening balance records under /api/v1/cw_gl_initbuild through CwGlInitbuildService. One
 * GET returns a paged list of CwGlInitbuild rows. A second GET forwards a ledger book key and a
 * period to the service's uploadCwGlBalance. Neither handler checks or changes its arguments; each
 * returns the service response as it is.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlInitbuild;
import com.fenrivan.finance.main.service.CwGlInitbuildService;
import com.github.pagehelper.PageInfo;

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
 * 期初余额信息controller.
 *
 ******************************************************************************/

@RestController
@RequestMapping(value = "/api/v1" + CwGlInitbuildController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "期初余额信息controller", tags = "期初余额信息操作接口")
public class CwGlInitbuildController {

	/**
	 * The class mapping adds this to /api/v1. The upload path below is therefore distinct from the
	 * one in the balance controller, even though both end in /uploadCwGlBalance.
	 */
	public static final String API_PREFIX = "/cw_gl_initbuild";

	/**
	 * Spring fills this field by injection, so it is null outside a Spring context.
	 */
	@Autowired
	CwGlInitbuildService cwGlInitbuildService;


	/**
	 * The paging values are required ints. A missing or non-numeric value stops the request in
	 * binding, before the service is called.
	 */
	@ApiOperation(value = "获取全部期初余额", notes = "获取全部期初余额", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"), })
	@RequestMapping(value = "/searchCwGlInitbuildAllData", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwGlInitbuild>, CurrencyMeta> searchCwGlInitbuildAllData(
			@RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize,
			@RequestParam("navigatePages") int navigatePages) {
		return cwGlInitbuildService
				.searchCwGlInitbuildAllData(pageNum, pageSize, navigatePages);
	}
	
	



    /**
     * This overload shares its name with the paged listing but takes different parameters, so Java
     * keeps both and Spring routes to it by its own path alone. pkGlorgbook and period have no
     * annotations, so they are optional query parameters and reach the service as null when
     * absent.
     */
    @RequestMapping(value = "/uploadCwGlBalance", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<Object, CurrencyMeta> searchCwGlInitbuildAllData(String pkGlorgbook, String period) {
        return cwGlInitbuildService
                .uploadCwGlBalance(pkGlorgbook, period);

    }

}
