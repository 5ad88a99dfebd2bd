/*
 * Exposes the period-closing (settle) records over REST, and every handler hands its request
 * parameters straight to CwGlSettleService and returns that service's RestfulResponse unchanged.
 * There are two paged searches, one feeding closing and one feeding reversal, plus a count that
 * takes the same filters without paging. One call initialises records for a period, and two batch
 * PUTs close or reopen the listed records. Paging, filtering and validation all live in the
 * service, and the controller keeps no state beyond the injected service.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlSettle;
import com.fenrivan.finance.main.model.CwGlSettleAndName;
import com.fenrivan.finance.main.model.CwGlTransferWeb;
import com.fenrivan.finance.main.service.CwGlSettleService;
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
@RequestMapping(value = "/api/v1" + CwGlSettleController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value="结账信息controller",tags="结账信息操作接口")
public class CwGlSettleController{

	/**
	 * Joined to "/api/v1" at compile time, so every endpoint here lives under
	 * /api/v1/cw_gl_settle; this prefix uses underscores, while the transfer controller's uses
	 * hyphens.
	 */
	public static final String API_PREFIX = "/cw_gl_settle";
	@Autowired
	CwGlSettleService cwGlSettleService;


	/**
	 * Swagger lists the paging values as String, but the handler binds them to int, so a value
	 * such as pageNum=abc fails Spring's conversion and the method never runs.
	 */
	@ApiOperation(value = "获取全部结账信息数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "nameLike", value = "账套模糊查询", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "periodLike", value = "期间模糊查询", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "issettle", value = "是否结账", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "settleUser", value = "结账人", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "settleTime", value = "结账时间", required = false, dataType = "String", paramType = "query")


	})
	@RequestMapping(value = "/searchCwGlSettleAndName", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwGlSettleAndName>,CurrencyMeta> searchCwGlSettleAndName(@RequestParam(value = "nameLike", required = false)String ccId,
																							 @RequestParam(value = "periodLike", required = false)String periodLike,
																							 @RequestParam(value = "pageNum") int pageNum,
																							 @RequestParam(value = "pageSize") int pageSize,
																							 @RequestParam(value = "navigatePages") int navigatePages,
																							 @RequestParam(value = "issettle", required = false)String issettle,
																							 @RequestParam(value = "settleUser", required = false)String settleUser,
																							 @RequestParam(value = "settleTime", required = false)String settleTime)
	{
		// The nameLike query value arrives as ccId, and the arguments go to the service in the
		// order name, period, paging, then the three settle filters; pageNum, pageSize and
		// navigatePages are required ints, so omitting any of them rejects the request before this
		// line.
		return cwGlSettleService.searchCwGlSettleAndName(ccId,periodLike,pageNum,pageSize,navigatePages, issettle, settleUser, settleTime);
	}





	/**
	 * Unlike the reverse endpoint, this batch takes CwGlTransferWeb items rather than CwGlSettle,
	 * and with no consumes override the body must be a JSON array sent with a JSON content type.
	 */
	@ApiOperation(value = "批量更新结账信息", notes = "批量更新结账信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "CwGlSettle", value = "数据表名", required = true, dataType = "List")
	@RequestMapping(value = "/updateCwGlSettleForBatch", method = RequestMethod.PUT)
	public  RestfulResponse<Object,CurrencyMeta> updateCwGlSettleForBatch(@RequestBody List<CwGlTransferWeb> CwGlSettles){
		// The list reaches the service exactly as deserialised; a body of [] arrives as an empty
		// list, and whatever happens then is decided by the service.
		return cwGlSettleService.updateCwGlSettleForBatch(CwGlSettles);

	}


	/**
	 * Reopening takes CwGlSettle entities directly, unlike the closing batch above.
	 */
	@ApiOperation(value = "批量更新反结账信息", notes = "批量更新结账信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "CwGlSettle", value = "数据表名", required = true, dataType = "List")
	@RequestMapping(value = "/updateCwGlSettleForBatchReverse", method = RequestMethod.PUT)
	public  RestfulResponse<Object,CurrencyMeta> updateCwGlSettleForBatchReverse(@RequestBody List<CwGlSettle> CwGlSettles){
		return cwGlSettleService.updateCwGlSettleForBatchReverse(CwGlSettles);

	}



	/**
	 * The handler declares its filters before the paging values, but query parameters bind by
	 * name, so their order in the URL does not matter.
	 */
	@ApiOperation(value = "获取全部反结账信息数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "nameLike", value = "账套模糊查询", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "periodLike", value = "期间模糊查询", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "issettle", value = "是否结账", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "settleUser", value = "结账人", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "settleTime", value = "结账时间", required = false, dataType = "Decimal", paramType = "query"),
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query")
	})
	@RequestMapping(value = "/searchCwGlSettleAndNameForReverse", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwGlSettleAndName>,CurrencyMeta> searchCwGlSettleAndNameForReverse(@RequestParam(value = "nameLike", required = false)String nameLike,
																										@RequestParam(value = "periodLike", required = false)String periodLike,
																										@RequestParam(value = "issettle", required = false)String issettle,
																										@RequestParam(value = "settleUser", required = false)String settleUser,
																										@RequestParam(value = "settleTime", required = false)String settleTime,
																										@RequestParam(value = "pageNum") int pageNum,
																										@RequestParam(value = "pageSize") int pageSize,
																										@RequestParam(value = "navigatePages") int navigatePages)
	{
		// Arguments are reordered to the service's signature, with paging before issettle,
		// settleUser and settleTime, matching the forward search.
		return cwGlSettleService.searchCwGlSettleAndNameForReverse(nameLike,periodLike,pageNum,pageSize,navigatePages, issettle, settleUser, settleTime);
	}




	@ApiOperation(value = "初始化结账数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParam(name = "period", value = "会计期间", required = true, dataType = "String")
	@RequestMapping(value = "/insertForSettle", method = RequestMethod.POST, consumes = "*/*")
	public  RestfulResponse<Object,CurrencyMeta> insertForSettle(@RequestParam(value = "period", required = true) String period){
		// Because period is required, a request without it is rejected before reaching here, and
		// the service always receives the period string as sent.
		return cwGlSettleService.insertForSettle(period);

	}



	/**
	 * Takes the same filters as searchCwGlSettleAndName but has no paging, so it can report a
	 * total across every matching record.
	 */
	@ApiOperation(value = "获取全部结账信息数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "nameLike", value = "账套模糊查询", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "periodLike", value = "期间模糊查询", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "issettle", value = "是否结账", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "settleUser", value = "结账人", required = false, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "settleTime", value = "结账时间", required = false, dataType = "String", paramType = "query")


	})
	@RequestMapping(value = "/countSettleTotal", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<Object,CurrencyMeta> countSettleTotal(@RequestParam(value = "nameLike", required = false)String ccId,
																							 @RequestParam(value = "periodLike", required = false)String periodLike,
																							 @RequestParam(value = "issettle", required = false)String issettle,
																							 @RequestParam(value = "settleUser", required = false)String settleUser,
																							 @RequestParam(value = "settleTime", required = false)String settleTime)
	{
		// As in the paged search, nameLike is bound to ccId; the count comes back in an untyped
		// Object body.
		return cwGlSettleService.countSettleTotal(ccId,periodLike, issettle, settleUser, settleTime);
	}




}
