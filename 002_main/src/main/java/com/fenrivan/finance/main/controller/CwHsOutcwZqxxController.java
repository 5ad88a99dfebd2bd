/*
 * Exposes one read-only REST endpoint that returns the security-code list from the injected
 * CwHsOutcwZqxxService as a JSON list of CwHsOutcwZqxxWeb, with no parameters or paging.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.model.CwHsOutcwZqxxWeb;
import com.fenrivan.finance.main.service.CwHsOutcwZqxxService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>描述: 恒生证券代码controller</p>
 */
@RestController
@RequestMapping(value = "/api/v1" + CwHsOutcwZqxxController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "恒生证券代码controller", tags = "恒生证券代码操作接口")
public class CwHsOutcwZqxxController {

	/**
	 * Joined to "/api/v1", so the single endpoint is served at
	 * "/api/v1/cw_hs_outcw_zqxx/searchCwHsOutcwZqxx".
	 */
	public static final String API_PREFIX = "/cw_hs_outcw_zqxx";

	// 注入 CwHsOutcwZqxxService
	@Autowired
	CwHsOutcwZqxxService cwHsOutcwZqxxService;

	/**
	 * 
	 * @Function com.fenrivan.finance.main.controller.searchCwHsOutcwZqxx
	 * @Description 查询证券代码
	 *
	 * @return 证券代码数据
	 */
	@ApiOperation(value = "查询证券代码", notes = "查询证券代码", produces = "application/json;charset=UTF-8")
	@RequestMapping(value = "/searchCwHsOutcwZqxx", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<List<CwHsOutcwZqxxWeb>, CurrencyMeta> searchCwHsOutcwZqxx() {

		return cwHsOutcwZqxxService.searchCwHsOutcwZqxx();
	}

}
