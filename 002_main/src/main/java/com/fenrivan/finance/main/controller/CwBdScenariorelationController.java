/*
 * Serves REST endpoints for the mapping between transaction scenarios and voucher templates
 * (CwBdScenariorelation): paged search, add, delete by id, update, and a lookup of scenario names
 * and transaction codes. Each handler only binds request data, hands it to
 * CwBdScenariorelationService and returns that service's RestfulResponse unchanged. Paths are
 * /api/v1/cw_bd_scenariorelation plus the method mapping, with JSON output everywhere. The two GET
 * handlers accept any request content type, and the others inherit the class-level JSON consumes.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdScenariorelation;
import com.fenrivan.finance.main.service.CwBdScenariorelationService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 交易场景凭证模板对应关系  前端控制器 java类 CwBdScenariorelationController
 * </p>
 */
@RestController
@RequestMapping(value="/api/v1"+ CwBdScenariorelationController.API_PREFIX,produces="application/json;charset=UTF-8",consumes="application/json;charset=UTF-8")
@Api(value = "交易场景凭证模板对应关系controller",tags = {"交易场景凭证模板对应关系操作接口"})
public class CwBdScenariorelationController {

	// Appended to /api/v1 in the class mapping, so the search handler answers at
	// /api/v1/cw_bd_scenariorelation/searchcwBdScenariorelationAllData.
	public static final String API_PREFIX="/cw_bd_scenariorelation";
	
	// Injected by Spring and shared by all handlers; the controller itself keeps no state between
	// requests.
	@Autowired
	CwBdScenariorelationService cwBdScenariorelationService;
	/**
	 * @describe 获取全部交易场景凭证模板对应关系信息
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @param ywlx
	 * @param jym 
	 * @param jycjmc
	 * @return
	 */
	@ApiOperation(value="查询全部交易场景凭证模板对应关系信息",notes="查询全部交易场景凭证模板对应关系信息",produces="application/json;charset=UTF-8",consumes="*/*")
	@ApiImplicitParams({
		// Swagger metadata only; the actual required and optional rules come from the
		// @RequestParam declarations, where the three paging values are required ints and the
		// three filters are optional.
		@ApiImplicitParam(name = "pageNum", value = "页码", required= true,dataType = "String",paramType = "query"),
	    @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required= true,dataType = "String",paramType = "query"),
	    @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required= true,dataType = "String", paramType = "query"),
	    @ApiImplicitParam(name = "ywlx", value = "业务类型", required= true,dataType = "String", paramType = "query"),
	    @ApiImplicitParam(name = "jym", value ="交易码", required= true,dataType = "String", paramType = "query"),
	    @ApiImplicitParam(name = "jycjmc", value = "交易场景名称", required= true,dataType = "String", paramType = "query")
	})
	@RequestMapping(value="/searchcwBdScenariorelationAllData",method = RequestMethod.GET, consumes = "*/*")
	public  RestfulResponse<PageInfo<CwBdScenariorelation>, CurrencyMeta> searchCwBdVouchtempAllData(
			@RequestParam(value = "pageNum") int pageNum,
			@RequestParam(value = "pageSize") int pageSize, 
			@RequestParam(value = "navigatePages") int navigatePages,
			@RequestParam(value = "ywlx", required = false) String ywlx,
			@RequestParam(value = "jym", required = false) String jym,
			@RequestParam(value = "jycjmc", required = false) String jycjmc
			) {
		// The filters are passed in the order ywlx, jym, jycjmc. All three are Strings, so
		// reordering them would still compile but hand the service the wrong filter values. Any
		// filter left out of the query string arrives as null; for example,
		// ?pageNum=1&pageSize=10&navigatePages=8&jym=X gives null, X, null.
		return cwBdScenariorelationService.searchcwBdScenariorelationAllData(pageNum,pageSize,navigatePages,ywlx,jym,jycjmc);
		
	}
	
	
	/**
	 * @describe 新增交易场景凭证模板对应关系信息
	 * @param cwBdScenariorelation
	 */
	@ApiOperation(value="新增交易场景凭证模板对应关系信息",notes="新增交易场景凭证模板对应关系信息",produces="application/json;charset=UTF-8")
	@ApiImplicitParam(name="cwBdScenariorelation",value="信息筛选实体类",required=false,dataType="CwBdScenariorelation")
	@RequestMapping(value="/addCwBdScenariorelation",method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> addCwBdScenariorelation(@RequestBody CwBdScenariorelation cwBdScenariorelation) {
			
		// The JSON body is bound to the entity and passed through. The controller checks nothing
		// here, so required fields and duplicates are up to the service.
		return cwBdScenariorelationService.addCwBdScenariorelation(cwBdScenariorelation);
	}
	
	/**
	 * @describe 删除交易场景凭证模板对应关系信息
	 * @param id
	 */
	@ApiOperation(value="删除交易场景凭证模板对应关系信息",notes="删除交易场景凭证模板对应关系信息",produces="application/json;charset=UTF-8")
	@ApiImplicitParam(name="id",value="交易场景凭证模板对应关系主键",required=true,dataType="String",paramType="query")
	@RequestMapping(value="/DeleteCwBdScenariorelation",method = RequestMethod.DELETE)
	public RestfulResponse<Object, CurrencyMeta> DeleteCwBdScenariorelation(@RequestParam(value = "id") String id) {
		// Deletes one record per call. The key comes from the required id query parameter rather
		// than a body, and Spring rejects a request without id before the service is reached.
		return cwBdScenariorelationService.deleteCwBdScenariorelation(id);

	}

	/**
	 * @describe 修改交易场景凭证模板对应关系信息
	 * @param cwBdScenariorelation
	 */
	@ApiOperation(value="修改交易场景凭证模板对应关系信息",notes="修改交易场景凭证模板对应关系信息",produces="application/json;charset=UTF-8")
	@ApiImplicitParam(name="cwBdScenariorelation",value="信息筛选实体类",required=false,dataType="CwBdScenariorelation")
	@RequestMapping(value="/UpdateCwBdScenariorelation",method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> UpdateCwBdScenariorelation(@RequestBody CwBdScenariorelation cwBdScenariorelation) {
			
		// Mapped to POST on its own path, so it is told apart from add only by its URL; the body
		// is the full entity, as for add.
		return cwBdScenariorelationService.updateCwBdScenariorelation(cwBdScenariorelation);
	}
	
	/**
	 * @describe 查询全部交易场景名称 和交易码
	 * @return
	 */
	@ApiOperation(value="查询全部交易场景名称 和交易码",notes="查询全部交易场景名称 和交易码",produces="application/json;charset=UTF-8")
	@RequestMapping(value="/selectScenarioreName",method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<Map<String,List<String>>, CurrencyMeta> selectScenarioreName() {
		// Takes no input; the service builds the whole map of string lists, and the controller
		// returns it without reshaping.
		return cwBdScenariorelationService.selectScenarioreName();
	
	}
}
