/*
 * Exposes read endpoints for accounting-period data and one endpoint that adds an accounting year.
 * Each endpoint delegates straight to AccountingPeriodService and returns its RestfulResponse
 * unchanged. The month, quarter and half-year queries page their results through PageInfo using
 * pageNum, pageSize and navigatePages, and can be narrowed by pkAccperiod. The controller does no
 * validation or transformation of its own.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccperiod;
import com.fenrivan.finance.main.domain.CwBdAccperiodmonth;
import com.fenrivan.finance.main.domain.CwBdAccperiodquart;
import com.fenrivan.finance.main.domain.CwBdAccperiodyear;
import com.fenrivan.finance.main.service.AccountingPeriodService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/v1" + AccountingPeriodController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "会计期间controller", tags = "会计期间操作接口")
public class AccountingPeriodController {
	
	
	/**
	 * This is public so the class-level mapping can reference it; the full base path becomes
	 * /api/v1/accounting-period.
	 */
	public static final String API_PREFIX = "/accounting-period";
	
	/**
	 * The controller uses field injection; every handler depends on this one service, and the
	 * controller holds no other state.
	 */
	@Autowired
	AccountingPeriodService accountingPeriodService;

	/**
	 * 获取会计月份数据列表
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@ApiOperation(value = "获取会计月份数据列表",notes = "",produces = "application/json;charset=UTF-8",consumes = "*/*")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "pageNum",value = "页码",required = true,dataType = "String",paramType = "query"),
					@ApiImplicitParam(name = "pageSize",value = "每页显示数量",required = true,dataType = "String",paramType = "query"),
					@ApiImplicitParam(name ="navigatePages",value = "需要连续显示的页码数量",required = true,dataType = "String",paramType = "query")
	})
	@RequestMapping(value = "/searchCwBdAccperiodmonth",method = RequestMethod.GET ,consumes = "*/*")
	public RestfulResponse<PageInfo<CwBdAccperiodmonth>, CurrencyMeta> searchCwBdAccperiodmonth(
			@RequestParam("pageNum")Integer pageNum,
			@RequestParam("pageSize")Integer pageSize,
			@RequestParam("navigatePages")Integer navigatePages,
			@RequestParam(value = "pkAccperiod",required=false)String pkAccperiod){
		// pageNum, pageSize and navigatePages are required query parameters, so a missing value,
		// or one that cannot be parsed as an Integer, fails during Spring binding before this line
		// runs. pkAccperiod is optional and arrives as null when absent.
		return	accountingPeriodService.searchCwBdAccperiodmonth(pageNum,pageSize,navigatePages,pkAccperiod);
	}


	/**
	 * 获取会计季度数据列表
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@ApiOperation(value = "获取会计季度数据列表",notes = "",produces = "application/json;charset=UTF-8",consumes = "*/*")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "pageNum",value = "页码",required = true,dataType = "String",paramType = "query"),
					@ApiImplicitParam(name = "pageSize",value = "每页显示数量",required = true,dataType = "String",paramType = "query"),
					@ApiImplicitParam(name ="navigatePages",value = "需要连续显示的页码数量",required = true,dataType = "String",paramType = "query")
	})
	@RequestMapping(value = "/searchCwBdAccperiodquart",method = RequestMethod.GET ,consumes = "*/*")
	public RestfulResponse<PageInfo<CwBdAccperiodquart>, CurrencyMeta> searchCwBdAccperiodquart(
			@RequestParam("pageNum")Integer pageNum,
			@RequestParam("pageSize")Integer pageSize,
			@RequestParam("navigatePages")Integer navigatePages,
			@RequestParam(value = "pkAccperiod",required=false)String pkAccperiod){
		// Parameter handling is the same as in the month query; only the service method and the
		// row type differ.
		return	accountingPeriodService.searchCwBdAccperiodquart(pageNum,pageSize,navigatePages,pkAccperiod);
	}

	/**
	 * 获取会计半年份数据列表
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@ApiOperation(value = "获取会计半年份数据列表",notes = "",produces = "application/json;charset=UTF-8",consumes = "*/*")
	@ApiImplicitParams(
			{
					@ApiImplicitParam(name = "pageNum",value = "页码",required = true,dataType = "String",paramType = "query"),
					@ApiImplicitParam(name = "pageSize",value = "每页显示数量",required = true,dataType = "String",paramType = "query"),
					@ApiImplicitParam(name ="navigatePages",value = "需要连续显示的页码数量",required = true,dataType = "String",paramType = "query")
			})
	@RequestMapping(value = "/searchCwBdAccperiodyear",method = RequestMethod.GET ,consumes = "*/*")
	public RestfulResponse<PageInfo<CwBdAccperiodyear>, CurrencyMeta> searchCwBdAccperiodyear(
			@RequestParam("pageNum") Integer pageNum,
			@RequestParam("pageSize") Integer pageSize,
			@RequestParam("navigatePages") Integer navigatePages,
			@RequestParam(value = "pkAccperiod",required=false)String pkAccperiod){
		// Returns year-level rows through the same paging parameters, and pkAccperiod may again be
		// null.
		return accountingPeriodService.searchCwBdAccperiodyear(pageNum,pageSize,navigatePages,pkAccperiod);
	}

	/**
	 * 获取会计年度年份
	 * @return
	 */
	@ApiOperation(value = "获取会计年度年份",notes = "",produces = "application/json;charset=UTF-8",consumes = "*/*")
	@RequestMapping(value = "/searchCwBdAccperiod",method = RequestMethod.GET ,consumes = "*/*")
	public RestfulResponse<List<CwBdAccperiod>, CurrencyMeta> searchCwBdAccperiod(){
		// No paging parameters are passed, so any limiting of the result is left to the service.
		return accountingPeriodService.searchCwBdAccperiod();
	}


	/**
	 * 增加年份
	 * @param year
	 * @return
	 */
	@ApiOperation(value ="增加年份",notes = "",produces = "application/json;charset=UTF-8",consumes = "*/*")
	@ApiImplicitParam(name = "year",value = "年份",required = true,dataType = "String")
	@RequestMapping(value = "/addAccountingYear",method=RequestMethod.POST ,consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> addAccountingYear(@RequestParam(value = "year",required = false)String year){
		// year is declared optional for binding, so a request without it reaches the service as
		// null. Any check on its presence or format happens in the service.
		return accountingPeriodService.addAccountingYear(year);
	}


}
