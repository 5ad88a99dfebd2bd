package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.service.CwBdScenarioService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 交易场景参数配置 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping(value="/api/v1" + CwBdScenarioController.API_PREFIX,produces="application/json;charset=UTF-8",consumes="application/json;charset=UTF-8")
@Api(value = "交易场景参数配置controller",tags = {"交易场景参数配置操作接口"})
public class CwBdScenarioController {

	// Public so the class mapping can append it to /api/v1, which makes every path here start with
	// /api/v1/cw_bd_scenario, e.g. /api/v1/cw_bd_scenario/addCwBdScenario.
	public static final String API_PREFIX="/cw_bd_scenario";
	
	// Field-injected by Spring and shared by all handlers; the controller keeps no state of its
	// own between requests.
	@Autowired
	CwBdScenarioService cwBdScenarioService;
	
	
	/**
	 * @describe 查询全部交易场景参数配置数据
	 * @return
	 */
	@ApiOperation(value="查询全部交易场景参数配置数据",notes="",produces="application/json;charset=UTF-8",consumes="*/*")
	@RequestMapping(value="/searchCwBdScenarioAllData",method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<List<CwBdScenario>, CurrencyMeta> searchCwBdScenarioAllData() {
       // Takes no parameters and does no paging, so the whole result list comes back in one
       // response.
       return cwBdScenarioService.searchCwBdScenarioAllData();
	}
	
	/**
	 * 分页查询获取交易场景参数配置列表
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @param jym
	 * @param jycjmc
	 * @return
	 */
	@ApiOperation(value="获取交易场景参数配置数据列表",notes="",produces="application/json;charset=UTF-8",consumes="*/*")
	@ApiImplicitParams({
		// These annotations only describe the parameters to Swagger; actual binding follows the
		// @RequestParam declarations below, which take the three paging values as required ints.
		@ApiImplicitParam(name = "pageNum", value = "页码", required= true,dataType = "String",paramType = "query"),
	    @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required= true,dataType = "String",paramType = "query"),
	    @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required= true,dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "jym", value = "交易码", required= true,dataType = "String",paramType = "query"),
	    @ApiImplicitParam(name = "jycjmc", value = "交易场景名称", required= true,dataType = "String", paramType = "query")
	})
	@RequestMapping(value="/searchCwBdScenarioOfList",method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwBdScenario>, CurrencyMeta> searchCwBdScenarioOfList(@RequestParam(value = "pageNum") int pageNum,
			@RequestParam(value = "pageSize") int pageSize,
			@RequestParam(value = "navigatePages") int navigatePages,
			@RequestParam(value = "jym", required = false) String jym,
			@RequestParam(value = "jycjmc", required = false) String jycjmc
			) {
		
	  // A missing or non-numeric pageNum, pageSize or navigatePages is rejected by Spring before
	  // this line runs; jym and jycjmc are null when absent, so
	  // ?pageNum=1&pageSize=10&navigatePages=5 passes two nulls as filters.
	  return cwBdScenarioService.searchCwBdScenarioOfList(pageNum,pageSize,navigatePages,jym,jycjmc);
		
	}
	
	/**
	 * 根据ID删除交易场景参数配置
	 * @param idList
	 * @return
	 */
	@ApiOperation(value="删除交易场景参数配置",notes="",produces="application/json;charset=UTF-8",consumes="*/*")
	@RequestMapping(value="/deleteCwBdScenarioById",method = RequestMethod.PUT, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> deleteCwBdScenarioById(@RequestBody List<String> idList) {
		
		// The ids arrive as a JSON array body on a PUT, e.g. ["a","b"], and go to the service as
		// one list, so the whole batch is handled in a single call.
		return cwBdScenarioService.deleteCwBdScenarioById(idList);
		
	}
	
	/**
	 * 新增交易场景参数配置
	 * @param cwBdScenario
	 * @return
	 */
	@ApiOperation(value="新增交易场景参数配置",notes="新增交易场景参数配置",produces="application/json;charset=UTF-8")
	@ApiImplicitParam(name="cwBdScenario",value="交易场景参数配置对象实体",required=true,dataType="CwBdScenario")
	@RequestMapping(value="/addCwBdScenario",method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> addCwBdScenario(@RequestBody CwBdScenario cwBdScenario) {
	  // There is no consumes override here, so the request must carry the class-level
	  // application/json content type; the deserialized entity goes straight to the service.
	  return cwBdScenarioService.addCwBdScenario(cwBdScenario);
		
	}
	
	/**
	 * 修改交易场景参数配置
	 * @param cwBdScenario
	 * @return
	 */
	@ApiOperation(value="修改交易场景参数配置",notes="修改交易场景参数配置",produces="application/json;charset=UTF-8")
	@ApiImplicitParam(name="cwBdScenario",value="交易场景参数配置对象实体",required=true,dataType="CwBdScenario")
	@RequestMapping(value="/updateCwBdScenario",method = RequestMethod.PUT)
	public RestfulResponse<Object, CurrencyMeta> updateCwBdScenario(@RequestBody CwBdScenario cwBdScenario) {
	  // Same contract as add: a JSON entity body, with the choice of which record to change left
	  // to the service.
	  return cwBdScenarioService.updateCwBdScenario(cwBdScenario);
		
	}
	
}
