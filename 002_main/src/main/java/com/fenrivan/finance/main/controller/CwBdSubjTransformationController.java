/*
 * Offers REST endpoints for subject code conversion (CwBdSubjTransformation). One is a paged query
 * filtered by account book key and subject code; the other is a conversion request that replaces
 * an old subject code with a new one. The query forwards its bound parameters to
 * CwBdSubjTransformationService. The conversion unpacks five fields from the JSON body and passes
 * them to the service as separate arguments. Both return the service's RestfulResponse unchanged.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdSubjTransformation;
import com.fenrivan.finance.main.service.CwBdSubjTransformationService;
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

/**
 * <p>
 * 科目转化接口 前端控制器
 * </p>
 */
@RestController
@RequestMapping(value = "/api/v1" + CwBdSubjTransformationController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "科目转换接口controller", tags = { "科目转换接口操作接口" })
public class CwBdSubjTransformationController {
	// Combined with /api/v1 in the class mapping, giving paths such as
	// /api/v1/cw_bd_subj_transformation/updatecwBdSubjTransformation.
	public static final String API_PREFIX = "/cw_bd_subj_transformation";
	// Field-injected service used by both handlers; the controller holds no other state.
	@Autowired
	CwBdSubjTransformationService cwBdSubjTransformationService;
	
	/**
	 * @describe 按照账套主键和科目代码查询科目转换信息
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @param subjcode
	 * @param pkGlorgbook
	 * @return
	 */
	@ApiOperation(value="按照账套主键和科目代码查询科目转换信息",notes="",produces="application/json;charset=UTF-8",consumes="*/*")
	@ApiImplicitParams({
		// Documentation for Swagger only; binding follows the @RequestParam declarations below,
		// where the three paging values are required ints.
		@ApiImplicitParam(name = "pageNum", value = "页码", required= true,dataType = "String",paramType = "query"),
		@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required= true,dataType = "String",paramType = "query"),
		@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required= true,dataType = "String", paramType = "query"),
	    @ApiImplicitParam(name = "subjcode", value = "科目代码", required= false,dataType = "String",paramType = "query"),
	    @ApiImplicitParam(name = "pkGlorgbook", value = "科目代码", required= false,dataType = "String",paramType = "query"),
	})
	@RequestMapping(value="/selectCwBdSubjTransformation",method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwBdSubjTransformation>, CurrencyMeta> selectCwBdSubjTransformation(
			 @RequestParam(value = "pageNum") int pageNum,
			 @RequestParam(value = "pageSize") int pageSize, 
			 @RequestParam(value = "navigatePages") int navigatePages,
			 @RequestParam(value = "subjcode", required = false) String subjcode,
			 @RequestParam(value = "pkGlorgbook", required = false) String pkGlorgbook) {
		// subjcode and pkGlorgbook are optional and null when absent, so a request carrying only
		// the three paging values passes two nulls and leaves filtering to the service.
		return cwBdSubjTransformationService.selectCwBdSubjTransformation(pageNum,pageSize,navigatePages,subjcode,pkGlorgbook);
		
	}
	
	 /**
	 * @describe 科目转换
	 * @return
	 */
	@ApiOperation(value = "科目转换", notes = "科目转换", produces = "application/json;charset=UTF-8")
	@ApiImplicitParams({ 
		@ApiImplicitParam(name = "pkGlorgbook", value = "账套主键", required = true, dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "pk_accsubj", value = "科目主键", required = true, dataType = "String", paramType = "query"),
	    @ApiImplicitParam(name = "subjcodeN", value = "新科目代码", required = true, dataType = "String", paramType = "query"),
	    @ApiImplicitParam(name = "subjname", value = "科目名称", required = true, dataType = "String", paramType = "query"),
	    @ApiImplicitParam(name = "subjcodeO", value = "旧科目代码", required = true, dataType = "String", paramType = "query") 
	})
	@RequestMapping(value = "/updatecwBdSubjTransformation", method = RequestMethod.PUT)
	public RestfulResponse<Object, CurrencyMeta> updatecwBdSubjTransformation(
			@RequestBody CwBdSubjTransformation CwBdSubjTransformation) {
		// The body is bound to an entity, but the service takes plain strings. The parameter is
		// named like its type, so these are instance getter calls on the request object, not
		// static calls.
		String pkGlorgbook = CwBdSubjTransformation.getPkGlorgbook();
		String pk_accsubj = CwBdSubjTransformation.getPk_accsubj();
		String subjcodeN = CwBdSubjTransformation.getSubjcodeN();
		String subjname = CwBdSubjTransformation.getSubjname();
		String subjcodeO = CwBdSubjTransformation.getSubjcodeO();
		// Argument order must match the service signature: account book key, subject key, new
		// code, name, old code. All five are Strings, so swapping subjcodeN and subjcodeO would
		// still compile and hand the service the codes reversed.
		return cwBdSubjTransformationService.updatecwBdSubjTransformation(pkGlorgbook,pk_accsubj, subjcodeN, subjname,subjcodeO);
	}
	
	
	
	
}
