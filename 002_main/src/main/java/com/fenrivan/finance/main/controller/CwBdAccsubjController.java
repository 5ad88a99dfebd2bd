/*
 * Exposes accounting-subject operations as a JSON REST API under /api/v1/cw_bd_accsubj. Each
 * handler binds the request data and passes it straight to CwBdAccsubjService, then returns that
 * service's RestfulResponse unchanged. Writes take a JSON body: add uses the composite
 * CwBdAccsubjManage and update uses the bare CwBdAccsubj. Delete and the queries read query
 * parameters, and most of them are scoped by the scheme version pkSubjscheme. The controller keeps
 * no state beyond the injected service, so it requires no call order, and any validation lives in
 * the service.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.model.CwBdAccsubjManage;
import com.fenrivan.finance.main.service.CwBdAccsubjService;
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

@RestController
@RequestMapping(value = "/api/v1/cw_bd_accsubj", produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value="会计科目controller",tags = {"会计科目操作接口"})
public class CwBdAccsubjController {

    // Holds the mapping path without its leading /api/v1 segment.
    public static final String API_PREFIX = "/cw_bd_accsubj";
	// Spring injects this field, and all handlers share this one service instance.
	@Autowired
    CwBdAccsubjService cwBdAccsubjService;

    
    /**
     * 新增会计科目
     */
	@ApiOperation(value="新增会计科目-传递复杂对象", notes = "新增会计科目",  produces ="application/json;charset=UTF-8")
	@ApiImplicitParam(name="CwBdAccsubjManage",value = "会计科目加辅助实体", required = true,dataType = "CwBdAccsubjManage")
	@RequestMapping(value = "/addCwBdAccsubj", method = RequestMethod.POST)  
	public RestfulResponse<Object,CurrencyMeta> addCwBdAccsubj(@RequestBody CwBdAccsubjManage cwBdAccsubjManage) {
		// This mapping inherits the class-level consumes, so the body must be JSON; the whole
		// composite is passed on and the service's response is returned as is.
		return cwBdAccsubjService.addCwBdAccsubj(cwBdAccsubjManage);
	}
	
	
	/**
     * 修改会计科目
     */
	@ApiOperation(value="修改会计科目-传递复杂对象", notes = "修改会计科目",  produces ="application/json;charset=UTF-8")
	@ApiImplicitParam(name="cwBdAccsubj",value = "会计科目对象实体", required = true,dataType = "CwBdAccsubj")
	@RequestMapping(value = "/updateCwBdAccsubjByPk", method = RequestMethod.PUT)  
	public RestfulResponse<Object,CurrencyMeta> updateCwBdAccsubjByPk(@RequestBody CwBdAccsubj cwBdAccsubj) {
		// Unlike add, this binds only CwBdAccsubj, without the auxiliary part carried by
		// CwBdAccsubjManage, and forwards it unchanged.
		return cwBdAccsubjService.updateCwBdAccsubjByPk(cwBdAccsubj);
	}
	
	/**
     * 删除会计科目,条件为pkAccsubj主键和pkSubjscheme版本
     */
	@ApiOperation(value="逻辑删除会计科目", notes = "删除会计科目",  produces ="application/json;charset=UTF-8")
	@ApiImplicitParams({
	 // Both keys are documented as required, which matches the binding below, where @RequestParam
	 // defaults to required.
	 @ApiImplicitParam(name="pkAccsubj",value = "科目主键", required = true,dataType = "String"),
	 @ApiImplicitParam(name="pkSubjscheme",value = "科目版本", required = true,dataType = "String")
	})
	@RequestMapping(value = "/deleteCwBdAccsubj", method = RequestMethod.DELETE, consumes="*/*")  
	public RestfulResponse<Object,CurrencyMeta> deleteCwBdAccsubjByPk(@RequestParam String pkAccsubj,@RequestParam String pkSubjscheme) {
		// If either parameter is missing, Spring rejects the request with a 400 before the service
		// runs; the subject is named by its key and scheme version together.
		return cwBdAccsubjService.deleteCwBdAccsubjByPk(pkAccsubj,pkSubjscheme);
	}
	
	/**
     * 查询指定版本下的所有科目
     */
	@ApiOperation(value="获取全部会计科目信息列表", notes = "",  produces ="application/json;charset=UTF-8",consumes="*/*")
	@ApiImplicitParam(name="pkSubjscheme",value = "版本编码", required = true,dataType = "String", paramType = "query")
	@RequestMapping(value = "/searchCwBdAccsubjAll", method = RequestMethod.GET, consumes="*/*") 
	public RestfulResponse<List<CwBdAccsubj>,CurrencyMeta> searchCwBdAccsubjAllData(@RequestParam("pkSubjscheme")String pkSubjscheme) {
		// Returns every subject of one scheme version as an unpaged list; the service decides what
		// to answer for an unknown version.
		return cwBdAccsubjService.searchCwBdAccsubjAllData(pkSubjscheme);
	}
	
	/**
     * 查询节点和该节点下所有的科目
     */
	@ApiOperation(value="查询节点和该节点下所有会计科目信息", notes = "",  produces ="application/json;charset=UTF-8",consumes="*/*")
	@ApiImplicitParams({
	 // Swagger documents the paging values as String, but the handler binds them as int, so a
	 // non-numeric value fails conversion and never reaches the service.
	 @ApiImplicitParam(name="pkSubjscheme",value = "版本编码", required = true,dataType = "String", paramType = "query"),
	 @ApiImplicitParam(name="subjcode",value = "节点编码", required = true,dataType = "String", paramType = "query"),
	 @ApiImplicitParam(name="pageNum",value = "页码", required = true,dataType = "String", paramType = "query"),
	 @ApiImplicitParam(name="pageSize",value = "每页显示数量", required = true,dataType = "String", paramType = "query"),
	 @ApiImplicitParam(name="navigatePages",value = "需要连续显示的页码数量", required = true,dataType = "String", paramType = "query")
	})
	@RequestMapping(value = "/searchCwBdAccsubjByNode", method = RequestMethod.GET, consumes="*/*") 
	public RestfulResponse<PageInfo<CwBdAccsubj>,CurrencyMeta> searchCwBdAccsubjByNode(@RequestParam("pkSubjscheme")String pkSubjscheme,@RequestParam("subjcode")String subjcode,
			@RequestParam("pageNum")int pageNum,@RequestParam("pageSize")int pageSize,@RequestParam("navigatePages")int navigatePages){
		// No range checks happen here, so a zero or negative pageNum, pageSize or navigatePages
		// reaches the service as given.
		return cwBdAccsubjService.searchCwBdAccsubjByNode(pkSubjscheme,subjcode, pageNum, pageSize, navigatePages);
	}
	
	/**
     * 按节点名称分页查询科目
     */
	@ApiOperation(value="查询节点和该节点下所有会计科目信息", notes = "",  produces ="application/json;charset=UTF-8",consumes="*/*")
	@ApiImplicitParams({
		// Follows the same paging contract as the node search, with subjname in place of subjcode
		// as the filter.
		@ApiImplicitParam(name="pkSubjscheme",value = "版本编码", required = true,dataType = "String", paramType = "query"),
	 	@ApiImplicitParam(name="subjname",value = "节点名称", required = true,dataType = "String", paramType = "query"),
	 	@ApiImplicitParam(name="pageNum",value = "页码", required = true,dataType = "String", paramType = "query"),
	 	@ApiImplicitParam(name="pageSize",value = "每页显示数量", required = true,dataType = "String", paramType = "query"),
	 	@ApiImplicitParam(name="navigatePages",value = "需要连续显示的页码数量", required = true,dataType = "String", paramType = "query")
	})
	@RequestMapping(value = "/searchCwBdAccsubjByName", method = RequestMethod.GET, consumes="*/*") 
	public RestfulResponse<PageInfo<CwBdAccsubj>,CurrencyMeta> searchCwBdAccsubjByName(@RequestParam("pkSubjscheme")String pkSubjscheme,@RequestParam("subjname")String subjname,
			@RequestParam("pageNum")int pageNum,@RequestParam("pageSize")int pageSize,@RequestParam("navigatePages")int navigatePages){
		// Passes the arguments in the same order as the node search, with the name taking the
		// code's position.
		return cwBdAccsubjService.searchCwBdAccsubjByName(pkSubjscheme,subjname, pageNum, pageSize, navigatePages);
	}
	
	/**
     * 查询现在正启用的版本下的所有科目
     */
	@ApiOperation(value="查询现在正启用的版本下的所有科目", notes = "",  produces ="application/json;charset=UTF-8",consumes="*/*")
	@RequestMapping(value = "/selectNowUseCwBdAccsubj", method = RequestMethod.GET, consumes="*/*") 
	public RestfulResponse<List<CwBdAccsubj>,CurrencyMeta> selectNowUseCwBdAccsubj(){
		// Takes no version parameter; the service alone decides which scheme version counts as
		// currently in use.
		return cwBdAccsubjService.selectNowUseCwBdAccsubj();
	}
	
	/**
     * 查询该科目主键的信息
     */
	@ApiOperation(value="查询该科目主键的信息", notes = "",  produces ="application/json;charset=UTF-8",consumes="*/*")
	@ApiImplicitParam(name="pkAccsubj",value = "科目主键", required = true,dataType = "String", paramType = "query")
	@RequestMapping(value = "/selectCwBdAccsubjByPk", method = RequestMethod.GET, consumes="*/*") 
	public RestfulResponse<CwBdAccsubj,CurrencyMeta> selectCwBdAccsubjByPk(@RequestParam("pkAccsubj")String pkAccsubj){
		// Looks up by subject key alone with no scheme version, unlike delete, which needs both.
		return cwBdAccsubjService.selectCwBdAccsubjByPk(pkAccsubj);
	}


	
}
