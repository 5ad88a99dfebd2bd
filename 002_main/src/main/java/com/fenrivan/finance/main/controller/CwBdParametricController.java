package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdParametric;
import com.fenrivan.finance.main.service.CwBdParametricService;
import com.github.pagehelper.PageInfo;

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
 * <p>
 * 财务参数化配置 前端控制器
 * </p>
 */
@RestController
@RequestMapping(value = "/api/v1" + CwBdParametricController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "财务参数化配置Controller", tags = { "财务参数化配置" })
public class CwBdParametricController {
	// Combined with "/api/v1" in the class mapping; for example, the paged search is served at
	// /api/v1/cw_bd_parametric/searchCwBdParametricAllData.
	public final static String API_PREFIX = "/cw_bd_parametric";

	// Sole collaborator; every handler here delegates to it.
	@Autowired
	CwBdParametricService cwBdParametricService;

	@ApiOperation(value = "获取全部参数信息配置", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = "*/*")
	@ApiImplicitParams({
			// code is optional and reaches the service as null when omitted. The three paging
			// values are required and are bound by name, so their order in the query string does
			// not matter.
			@ApiImplicitParam(name = "code", value = "参数编码", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query") })
	@RequestMapping(value = "/searchCwBdParametricAllData", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwBdParametric>, CurrencyMeta> searchCwBdParametricAllData(@RequestParam(value = "code", required = false) String code,
			@RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize,
			@RequestParam("navigatePages") int navigatePages) {
		// The argument order here (code first, then the paging values) must match the service
		// method, which takes them in that sequence.
		return cwBdParametricService.searchCwBdParametricAllData(code, pageNum, pageSize, navigatePages);
	}

	// The consumes override lets a DELETE without a JSON body match; the key travels only as the
	// pkParametric query parameter.
	@ApiOperation(value = "逻辑删除参数配置", notes = "逻辑删除参数配置", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
	@ApiImplicitParam(name = "pkParametric", value = "主键", required = true, dataType = "String")
	@RequestMapping(value = "/deleteCwBdParametricByPk", method = RequestMethod.DELETE, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> deleteCwBdParametricByPk(@RequestParam("pkParametric") String pkParametric) {
		// The service method is spelled deleteCwBdParametricBypk, with a lowercase "p", unlike
		// this handler's name.
		return cwBdParametricService.deleteCwBdParametricBypk(pkParametric);
	}

	@ApiOperation(value = "新增参数配置", notes = "新增参数配置", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
	@ApiImplicitParam(name = "cwBdParametric", value = "财务参数配置实体", required = true, dataType = "CwBdParametric")
	@RequestMapping(value = "/addCwBdParametric", method = RequestMethod.POST)
	RestfulResponse<Object, CurrencyMeta> addCwBdParametric(@RequestBody CwBdParametric cwBdParametric) {
		// The whole JSON body becomes one CwBdParametric, and the service decides which fields are
		// stored.
		return cwBdParametricService.addCwBdParametric(cwBdParametric);
	}

	@ApiOperation(value = "修改财务参数配置", notes = "修改财务参数配置", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
	@ApiImplicitParam(name = "cwBdParametric", value = "财务参数配置实体", required = true, dataType = "CwBdParametric")
	@RequestMapping(value = "/updateCwBdParametric", method = RequestMethod.PUT)
	RestfulResponse<Object, CurrencyMeta> updateCwBdParametric(@RequestBody CwBdParametric cwBdParametric) {
		// Same body shape as add but mapped to PUT; whatever result the service reports is
		// returned unchanged.
		return cwBdParametricService.updateCwBdParametric(cwBdParametric);
	}

	/**
	 * 
	 * @Description: 获取全部参数信息配置 不分页
	 */
	@ApiOperation(value = "获取全部参数信息配置不分页", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = "*/*")
	@RequestMapping(value = "/searchCwBdParametricAll", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<List<CwBdParametric>, CurrencyMeta> searchCwBdParametricAll() {
		// Returns every row without PageHelper paging, so the response grows with the table.
		return cwBdParametricService.searchCwBdParametricAll();
	}

}
