/*
 * Serves one POST endpoint that queries advance payment detail records. It passes a raw JSON
 * string body and an optional date range to CwNcAdvanceService and returns that service's
 * RestfulResponse unchanged.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwNcAdvance;
import com.fenrivan.finance.main.service.CwNcAdvanceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level consumes requires a JSON Content-Type on every request to this controller.
 */
@RestController
@RequestMapping(value = {"/api/v1/cw_nc_advance"}, produces = {"application/json;charset=UTF-8"}, consumes = { "application/json;charset=UTF-8" })
@Api(value = "NC垫付款明细controller", tags = {"NC垫付款明细操作接口"})
public class CwNcAdvanceController {

	public static final String API_PREFIX = "/cw_nc_advance";

	@Autowired
	CwNcAdvanceService cwNcAdvanceService;
	
	/**
	 * nc垫付款明细信息查询
	 * @returnType RestfulResponse<List<CwNcAdvance>,CurrencyMeta>
	 * @param params
	 * @return
	 */
	@ApiOperation(value = "NC垫付款明细信息查询", notes = "", produces = "application/json;charset=UTF-8",consumes = "*/*")
    @RequestMapping(value = "/searchNcAdvance", method = RequestMethod.POST)
    public RestfulResponse<List<CwNcAdvance>, CurrencyMeta> searchNcAdvance(@RequestBody String params, @RequestParam(value = "begindate", required = false) String begindate, @RequestParam(value = "enddate", required = false) String enddate) {
        // The body stays an unparsed String, so only the service interprets its shape, and
        // begindate and enddate are null when omitted. The consumes value in @ApiOperation only
        // affects Swagger output, so the class-level JSON consumes rule still applies to this
        // mapping.
        return cwNcAdvanceService.searchNcAdvance(params, begindate, enddate);
    }
}
