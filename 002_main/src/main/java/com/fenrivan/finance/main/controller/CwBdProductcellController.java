package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdProductcell;
import com.fenrivan.finance.main.service.CwBdProductcellService;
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
 * 项目单元 前端控制器
 * </p>
 */
@RestController
@RequestMapping(value = "/api/v1" + CwBdProductcellController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "项目单元controller", tags = { "项目单元操作接口" })
public class CwBdProductcellController {
	// Appended to "/api/v1", so the paged search is served at
	// /api/v1/cw_bd_productcell/searchCwBdProductcellOfList.
	public final static String API_PREFIX = "/cw_bd_productcell";

	// Injected by Spring, this service is the only dependency of the controller.
	@Autowired
	CwBdProductcellService cwBdProductcellService;

	/**
	 * 
	 * *
	 * 
	 * @Description:查询全部项目单元
	 */
	@ApiOperation(value = "查询全部项目单元", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = "*/*")

	@RequestMapping(value = "/searchCwBdProductcellAllData", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<List<CwBdProductcell>, CurrencyMeta> searchCwBdProductcellAllData() {
		// Takes no parameters and returns the service's unpaged list as-is.
		return cwBdProductcellService.searchCwBdProductcellAllData();
	}

	// ///////////////////////////////// RestController Interface
	// //////////////////////////////////////////////
	/**
	 * 
	 * *
	 * 
	 * @Description:获取项目单元表数据列表
	 */
	@ApiOperation(value = "获取项目单元表数据列表", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = "*/*")
	@ApiImplicitParams({
			// code and name are optional filters passed as null when absent; pageNum, pageSize and
			// navigatePages are required and bound to int.
			@ApiImplicitParam(name = "code", value = "项目单元编码", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "name", value = "项目单元名称", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query") })
	@RequestMapping(value = "/searchCwBdProductcellOfList", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwBdProductcell>, CurrencyMeta> searchCwBdProductcellOfList(@RequestParam(value = "code", required = false) String code,
			@RequestParam(value = "name", required = false) String name, @RequestParam("pageNum") int pageNum,
			@RequestParam("pageSize") int pageSize, @RequestParam("navigatePages") int navigatePages) {
		// The arguments go to the service in the order code, name, then paging; code and name are
		// both Strings, so swapping them would still compile.
		return cwBdProductcellService.searchCwBdProductcellOfList(code, name, pageNum, pageSize, navigatePages);
	}

	/**
	 * 
	 * *
	 * 
	 * @Description:删除单元数据
	 */
	@ApiOperation(value = "删除单元数据", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = "*/*")

	@RequestMapping(value = "/deleteCwBdProductcellById", method = RequestMethod.PUT, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> deleteCwBdProductcellById(@RequestBody List<String> idList) {
		// The ids come from a JSON array in the PUT body, and the whole list is handed to the
		// service in one call; an empty array is forwarded as-is.
		return cwBdProductcellService.deleteCwBdProductcellById(idList);
	}
}
