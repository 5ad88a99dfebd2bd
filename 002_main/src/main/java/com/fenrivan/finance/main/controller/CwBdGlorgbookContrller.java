/*
 * Exposes bookkeeping-set (账套) records over REST under one base path, and every handler passes its
 * input straight to the injected CwBdGlorgbookService and returns that service's RestfulResponse
 * unchanged. The controller keeps no state beyond that service reference, so requests are
 * independent and can arrive in any order. Only the paged search with a period filter reshapes its
 * input: it turns empty filter strings into null before building a CwBdGlorgbookLike. The handlers
 * cover plain and paged listing, create, update and logical delete, make-date checks for one or
 * many trust sub-project numbers, and paged transfer and settlement listings.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.model.CwBdGlorgbookAndOther;
import com.fenrivan.finance.main.model.CwBdGlorgbookLike;
import com.fenrivan.finance.main.model.CwGlTransferWeb;
import com.fenrivan.finance.main.service.CwBdGlorgbookService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 主数据管理-账套管理controller
 */
@RestController
@RequestMapping(value = "/api/v1/cw_bd_glorgbook", produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "账套管理controller", tags = {"账套管理操作接口" })
public class CwBdGlorgbookContrller {
	// Holds the resource segment alone, without the "/api/v1" part that the class mapping puts in
	// front of it.
	public static final String API_PREFIX = "/cw_bd_glorgbook";
	
	// Injected by type; every handler below calls only this service, so whatever instance is
	// injected here decides all of the controller's behaviour.
	@Autowired
	CwBdGlorgbookService cwBdGlorgbookService;


    
    /***************************************
     * 分页查询
     ***************************************/
    /**
     * 分页查询账套信息和其他信息
     */
    @ApiOperation(value = "获取全部版本信息列表", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            // These Swagger annotations only document the parameters; binding comes from the
            // @RequestParam declarations in the signature, so editing this list does not change
            // which values are accepted.
            @ApiImplicitParam(name = "nameLike", value = "账套名称模糊查询", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkAccperiodLike", value = "启用期间模糊查询", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query")})
    @RequestMapping(value = "/searchCwBdGlorgbookAndOther", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<PageInfo<CwBdGlorgbookAndOther>, CurrencyMeta> searchCwBdGlorgbookAndOther(
            @RequestParam(value = "nameLike", required = false) String nameLike,
            @RequestParam(value = "pkAccperiodLike", required = false) String pkAccperiodLike,
            @RequestParam(value = "pageNum") int pageNum, @RequestParam(value = "pageSize") int pageSize,
            @RequestParam(value = "navigatePages") int navigatePages) {
        // A new filter object is built for each request, so nothing from one search carries over
        // into the next.
        CwBdGlorgbookLike cwBdGlorgbookLike=new CwBdGlorgbookLike();
        // StringUtils.isEmpty is true for null and "", so "?nameLike=" becomes null while a single
        // space " " passes through as " "; the service therefore sees the same null whether the
        // parameter was absent or sent blank.
        cwBdGlorgbookLike.setNameLike( StringUtils.isEmpty(nameLike)?null:nameLike);
        // Uses the same empty-to-null rule as the name filter; the two filters are set
        // independently, so either, both or neither may be null.
        cwBdGlorgbookLike.setPkAccperiodLike(StringUtils.isEmpty(pkAccperiodLike)?null:pkAccperiodLike);
        // pageNum, pageSize and navigatePages are required int parameters, so a request that omits
        // one or sends non-numeric text is rejected by Spring before this method runs; values such
        // as 0 or negatives are passed on without any check here.
        return cwBdGlorgbookService.searchCwBdGlorgbookAndOther(
                cwBdGlorgbookLike, pageNum, pageSize, navigatePages);
    }
    /***************************************
     * 
     * 逻辑删除
     ***************************************/
	@ApiOperation(value = "逻辑删除账套", notes = "删除账套", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "pkGlorgbook", value = "账套主键", required = true, dataType = "String")
	@RequestMapping(value = "/deleteCwBdGlorgbook", method = RequestMethod.DELETE,consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> deleteCwBdGlorgbookByPk(@RequestParam(value = "pkGlorgbook") String pkGlorgbook) {
		return cwBdGlorgbookService.deleteCwBdGlorgbookByPk(pkGlorgbook);
	}

	/***************************************
	 * 增加账套
	 ***************************************/
	@ApiOperation(value = "新增账套数据", notes = "新增账套数据", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "CwBdGlorgbook", value = "账套管理数据", required = true, dataType = "CwBdGlorgbook")
	@RequestMapping(value = "/addCwBdGlorgbook", method = RequestMethod.POST)
	RestfulResponse<Object, CurrencyMeta> addCwBdGlorgbook(@RequestBody CwBdGlorgbook CwBdGlorgbook) {
		// This mapping does not override consumes, so the class-level rule applies: the body must
		// be sent as application/json;charset=UTF-8 for Spring to bind it into the CwBdGlorgbook
		// argument.
		return cwBdGlorgbookService.addCwBdGlorgbook(CwBdGlorgbook);
	}
	
	/***************************************
	 * 修改账套
	 ***************************************/
	@ApiOperation(value = "修改账套数据", notes = "修改账套数据", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "CwBdGlorgbook", value = "账套管理数据", required = true, dataType = "CwBdGlorgbook")
	@RequestMapping(value = "/updateCwBdGlorgbook", method = RequestMethod.PUT)
	RestfulResponse<Object, CurrencyMeta> updateCwBdGlorgbook(@RequestBody CwBdGlorgbook CwBdGlorgbook,@RequestParam(value = "pkCurrperiodBefore") String pkCurrperiodBefore) throws ParseException {
		// The JSON body carries the edited record and pkCurrperiodBefore arrives separately as a
		// required query parameter, so one PUT must supply both; a ParseException from the service
		// is not caught here and goes on to Spring's exception handling.
		return cwBdGlorgbookService.updateCwBdGlorgbook(CwBdGlorgbook,pkCurrperiodBefore);
	}

	/***************************************
	 * 不分页查询所有账套信息
	 ***************************************/
	@ApiOperation(value = "获取全部的账套信息", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@RequestMapping(value = "/searchCwBdGlorgbookAllData", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<List<CwBdGlorgbook>, CurrencyMeta> searchCwBdGlorgbookAllData() {
		// Takes no input, and the service returns a List rather than a PageInfo, so no page bounds
		// limit the size of this response.
		return cwBdGlorgbookService.searchCwBdGlorgbookAllData();
	}
	
	/***************************************
	 * 账套查询今日新增数目和总数
	 ***************************************/
	@ApiOperation(value = "查询帐套今日新增数目和总数", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@RequestMapping(value = "/searchCwBdGlorgbookNowDayNuANDSum", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> searchCwBdGlorgbookNowDayNuANDSum() {
		// The result is typed as Object, so the service alone decides the shape of the count data.
		return cwBdGlorgbookService.searchCwBdGlorgbookNowDayNuANDSum();
	}
	
	/***************************************
	 * 校验制单日期是否允许生成凭证(对外)
	 ***************************************/
	@ApiOperation(value = "校验:当前日期是否允许生成凭证(对外)", notes = "", produces = "application/json;charset=UTF-8")
	@ApiImplicitParams({
		// The required flags here only document the parameters; the binding rule is in
		// @RequestParam, where only tradeCode has required=false and so may arrive as null.
		@ApiImplicitParam(name = "xtzxmbh", value = "信托子项目编号", required = true, dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "makeDate", value = "制单日期", required = true, dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "tradeCode", value = "交易码", required = false, dataType = "String", paramType = "query")
	})
	@RequestMapping(value = "/selectCwBdGlorgbookIsCreate", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> selectCwBdGlorgbookIsCreate(@RequestParam(value = "xtzxmbh") String xtzxmbh,@RequestParam(value = "makeDate") String makeDate,@RequestParam(value = "tradeCode",required=false) String tradeCode) {
		// xtzxmbh and makeDate are forwarded as raw strings, so any date parsing or format
		// checking happens in the service, not here; tradeCode is null when it is omitted.
		return cwBdGlorgbookService.selectCwBdGlorgbookIsCreate(xtzxmbh,makeDate,tradeCode);
	}
	
	/***************************************
	 * 批量校验多个子项目的制单日期
	 ***************************************/
	@ApiOperation(value = "批量校验多个子项目的制单日期是否在当前期间", notes = "", produces = "application/json;charset=UTF-8",consumes= "application/json;charset=UTF-8")
	@ApiImplicitParams({
		// This entry describes only the JSON body; makeDate and tradeCode are not listed here, but
		// the method signature still binds them from the query string.
		@ApiImplicitParam(name = "xtzxmbhs", value = "信托子项目编号", required = true, dataType = "List<String>")
	})
	@RequestMapping(value = "/batchCheckCwBdGlorgbookIsCreate", method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> batchCheckCwBdGlorgbookIsCreate(@RequestBody List<String> xtzxmbhs,@RequestParam(value = "makeDate") String makeDate,@RequestParam(value = "tradeCode",required=false) String tradeCode) {
		// Unlike the single check, this POST keeps the class-level JSON consumes, so the
		// sub-project numbers must be sent as a JSON array body such as ["x1","x2"]; one makeDate
		// (required) and one tradeCode (optional) from the query string are shared by the whole
		// list.
		return cwBdGlorgbookService.batchCheckCwBdGlorgbookIsCreate(xtzxmbhs,makeDate,tradeCode);
	}
	
	/***************************************
	 * 跟据信托子项目编号查询帐套主键信息
	 ***************************************/
	@ApiOperation(value = "跟据信托子项目编号查询帐套主键信息", notes = "跟据信托子项目编号查询帐套主键信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "xtzxmbh", value = "账套名称模糊查询", required = false, dataType = "String",paramType = "query")
	@RequestMapping(value = "/searchBdGlorgbooksbyXTzxmbh", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<CwBdGlorgbook, CurrencyMeta> searchBdGlorgbooksbyXTzxmbh(@RequestParam(value = "xtzxmbh") String xtzxmbh) {
		// @RequestParam is required by default, so xtzxmbh must be present; the response wraps a
		// single CwBdGlorgbook rather than a list.
		return cwBdGlorgbookService.searchBdGlorgbooksbyXTzxmbh(xtzxmbh);
	}
	
	/***************************************
	 * 分页查询账套列表
	 ***************************************/
	@ApiOperation(value = "获取全部版本信息列表", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({@ApiImplicitParam(name = "nameLike", value = "账套名称模糊查询", required = false, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query")})
	@RequestMapping(value = "/searchCwBdGlorgbookForSelect", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwBdGlorgbook>, CurrencyMeta> searchCwBdGlorgbookForSelect(@RequestParam(value = "nameLike", required = false) String nameLike, @RequestParam(value = "pageNum") int pageNum,
			@RequestParam(value = "pageSize") int pageSize, @RequestParam(value = "navigatePages") int navigatePages) {
		// Unlike the first paged search, nameLike is forwarded as received, so "?nameLike="
		// reaches the service as "" rather than null; this endpoint has no period filter.
		return cwBdGlorgbookService.searchCwBdGlorgbookForSelect(nameLike, pageNum, pageSize, navigatePages);
	}
	
	/***************************************
	 * 校验制单日期是否允许生成凭证(内部使用)
	 ***************************************/
	@ApiOperation(value = "校验:当前日期是否允许生成凭证(内部使用)", notes = "", produces = "application/json;charset=UTF-8")
	@ApiImplicitParams({
		// Only two parameters are declared for this internal check; unlike the external
		// selectCwBdGlorgbookIsCreate, it takes no tradeCode.
		@ApiImplicitParam(name = "xtzxmbh", value = "信托子项目编号", required = true, dataType = "String", paramType = "query"),
		@ApiImplicitParam(name = "makeDate", value = "制单日期", required = true, dataType = "String", paramType = "query")
	})
	@RequestMapping(value = "/selectCwBdGlorgbookForLocal", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> selectCwBdGlorgbookForLocal(@RequestParam(value = "xtzxmbh") String xtzxmbh,@RequestParam(value = "makeDate") String makeDate) {
		// Takes the same inputs as the external check minus the trade code, so any other
		// difference between the two endpoints comes from the service methods they call.
		return cwBdGlorgbookService.selectCwBdGlorgbookForLocal(xtzxmbh,makeDate);
	}
	
	
	/***************************************
	 * 分页查询结转信息
	 ***************************************/
	@ApiOperation(value = "获取全部结转信息列表", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({@ApiImplicitParam(name = "nameLike", value = "账套名称模糊查询", required = false, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "period", value = "启用期间模糊查询", required = false, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "userId", value = "核算会计", required = false, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "istransfer", value = "是否结转", required = false, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query")})
	@RequestMapping(value = "/searchCwBdGlorgbookofTransferDetail", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwGlTransferWeb>, CurrencyMeta> searchCwBdGlorgbookofTransferDetail(@RequestParam(value = "nameLike", required = false) String nameLike, 
	@RequestParam(value = "period", required = false) String period,@RequestParam(value = "userId", required = false) String userId,@RequestParam(value = "istransfer", required = false) String istransfer
			,@RequestParam(value = "pageNum") int pageNum,@RequestParam(value = "pageSize") int pageSize,@RequestParam(value = "navigatePages") int navigatePages) {
		// All four filters are optional and are forwarded as received, nulls included, in the
		// order nameLike, period, userId, istransfer; the service call is positional, so swapping
		// two of these String arguments would still compile but would filter on the wrong fields.
		return cwBdGlorgbookService.searchCwBdGlorgbookofTransferDetail(nameLike,period,userId,istransfer,pageNum,pageSize, navigatePages);
	}
	
	/***************************************
	 * 分页查询结账账套
	 ***************************************/
	@ApiOperation(value = "获取全部结账账套列表", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({@ApiImplicitParam(name = "nameLike", value = "账套名称模糊查询", required = false, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "period", value = "启用期间模糊查询", required = false, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "userId", value = "核算会计", required = false, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
						@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query")})
	@RequestMapping(value = "/searchCwBdGlorgbookofSettle", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwGlTransferWeb>, CurrencyMeta> searchCwBdGlorgbookofSettle(@RequestParam(value = "nameLike", required = false) String nameLike, 
	@RequestParam(value = "period", required = false) String period,@RequestParam(value = "userId", required = false) String userId,@RequestParam(value = "pageNum") int pageNum,
	@RequestParam(value = "pageSize") int pageSize,@RequestParam(value = "navigatePages") int navigatePages) {
		// Takes the same parameters as the transfer listing minus istransfer, and both return
		// pages of CwGlTransferWeb, so one result type serves both the transfer and the settlement
		// views.
		return cwBdGlorgbookService.searchCwBdGlorgbookofSettle(nameLike, period, userId, pageNum, pageSize, navigatePages);
	}
}
