/*
 * Handles requests under /api/v1/cw_gl_freevalue for freevalue records and forwards each one
 * unchanged to CwGlFreevalueService. Reads are GETs driven by query parameters: a paged listing of
 * CwGlFreevalue rows and a paged lookup by assid that returns CwGlFreevalueInfo. Writes take a
 * CwGlFreevalue JSON body, except the delete, which takes only a key. The controller keeps no
 * state and does no checking, so each response is exactly what the service builds.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.model.CwGlFreevalueInfo;
import com.fenrivan.finance.main.service.CwGlFreevalueService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/*******************************************************************************
 * 
 * 辅助标识controller.
 *
 ******************************************************************************/

@RestController
@RequestMapping(value = "/api/v1" + CwGlFreevalueController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "辅助标识controller", tags = "辅助标识操作接口")
public class CwGlFreevalueController {

	/**
	 * The class mapping places this after /api/v1, so all paths below start with
	 * /api/v1/cw_gl_freevalue.
	 */
	public static final String API_PREFIX = "/cw_gl_freevalue";

	/**
	 * Spring fills this field by injection. It is null in an instance built without Spring, and
	 * every handler would then throw.
	 */
	@Autowired
	CwGlFreevalueService cwGlFreevalueService;


	/**
	 * pageNum, pageSize and navigatePages are required primitive ints. Spring rejects an absent or
	 * non-numeric value before this method runs. The three values are passed on in the same order.
	 */
	@ApiOperation(value = "获取全部辅助标识", notes = "获取全部辅助标识", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"), })
	@RequestMapping(value = "/searchCwGlFreevalueAllData", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwGlFreevalue>, CurrencyMeta> searchCwGlFreevalueAllData(
			@RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize,
			@RequestParam("navigatePages") int navigatePages) {
		return cwGlFreevalueService
				.searchCwGlFreevalueAllData(pageNum, pageSize, navigatePages);
	}

	
	/**
	 * The class-level consumes still applies here, so the body must be sent as application/json.
	 * Spring deserializes it into CwGlFreevalue.
	 */
	@ApiOperation(value = "新增辅助标识-传递复杂对象", notes = "新增辅助标识", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "cwGlFreevalue", value = "辅助标识对象实体", required = true, dataType = "CwGlFreevalue")
	@RequestMapping(value = "/addCwGlFreevalue", method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> addCwGlFreevalue(@RequestBody CwGlFreevalue cwGlFreevalue) {
		return cwGlFreevalueService.addCwGlFreevalue(cwGlFreevalue);
	}


	/**
	 * The entity arrives as one JSON body with no separate key parameter, so the body alone tells
	 * the service which row to change.
	 */
	@ApiOperation(value = "修改辅助标识-传递复杂对象", notes = "修改辅助标识", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "cwGlFreevalue", value = "辅助标识对象实体", required = true, dataType = "CwGlFreevalue")
	@RequestMapping(value = "/updateCwGlFreevalueByPk", method = RequestMethod.PUT)
	public RestfulResponse<Object, CurrencyMeta> updateCwGlFreevalueByPk(@RequestBody CwGlFreevalue cwGlFreevalue) {
		return cwGlFreevalueService
				.updateCwGlFreevalueByPk(cwGlFreevalue);
	}


	@ApiOperation(value = "逻辑删除辅助标识", notes = "删除辅助标识", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "pkFreevalue",
			value = "辅助标识主键", required = true, dataType = "String")
	@RequestMapping(value = "/deleteCwGlFreevalueByPk", method = RequestMethod.DELETE, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> deleteCwGlFreevalueByPk(
			@RequestParam("pkFreevalue") String pkFreevalue) {
		return cwGlFreevalueService.deleteCwGlFreevalueByPk(pkFreevalue);
	}
	
	
	/**
	 * assid is forwarded ahead of the three paging values. All four are required, so Spring
	 * refuses the request if assid or any paging value is missing.
	 */
	@ApiOperation(value = "根据ASSID查询辅助项", notes = "根据ASSID查询辅助项", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "assid", value = "assid", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"), })
	@RequestMapping(value = "/searchCwGlFreevalueByAssid", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwGlFreevalueInfo>, CurrencyMeta> searchCwGlFreevalueByAssid(
			@RequestParam("assid") String assid, @RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize,
			@RequestParam("navigatePages") int navigatePages) {
		return cwGlFreevalueService
				.searchCwGlFreevalueByAssid(assid, pageNum, pageSize, navigatePages);
	}

}
