/*
 * Routes voucher entry requests under /api/v1/cw_gl_detail to CwGlDetailService and returns the
 * service's RestfulResponse as it is. Read calls take their paging values from the query string.
 * Write calls take CwGlDetail or CwGlVoucherAndDetailWeb objects from JSON bodies, which is the
 * content type the class mapping expects. The controller keeps no state beyond the injected
 * service, and no handler checks or changes its arguments before forwarding them, so all rules
 * live in the service.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.model.CwGlDetailLike;
import com.fenrivan.finance.main.model.CwGlVoucherAndDetailWeb;
import com.fenrivan.finance.main.service.CwGlDetailService;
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

/*******************************************************************************
 * 
 * 凭证分录信息controller.
 *
 ******************************************************************************/

@RestController
@RequestMapping(value = "/api/v1" + CwGlDetailController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "凭证分录信息controller", tags = "凭证分录信息操作接口")
public class CwGlDetailController {

	/**
	 * The class mapping appends this to /api/v1, giving /api/v1/cw_gl_detail as the base of every
	 * path below.
	 */
	public static final String API_PREFIX = "/cw_gl_detail";

	/**
	 * Spring fills this field by injection. Without a Spring context it stays null and every
	 * handler fails.
	 */
	@Autowired
	CwGlDetailService cwGlDetailService;


	@ApiOperation(value = "获取全部凭证分录信息", notes = "获取全部凭证分录信息", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"), })
	@RequestMapping(value = "/searchCwGlDetailAllData", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwGlDetail>, CurrencyMeta> searchCwGlDetailAllData(
			@RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize,
			@RequestParam("navigatePages") int navigatePages) {
		return cwGlDetailService
				.searchCwGlDetailAllData(pageNum, pageSize, navigatePages);
	}

	
	/**
	 * This mapping does not override consumes, so the request must be sent as application/json.
	 * The body is deserialized into CwGlDetail and forwarded whole.
	 */
	@ApiOperation(value = "新增凭证分录信息-传递复杂对象", notes = "新增凭证分录信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "cwGlDetail", value = "凭证分录信息对象实体", required = true, dataType = "CwGlDetail")
	@RequestMapping(value = "/addCwGlDetail", method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> addCwGlDetail(@RequestBody CwGlDetail cwGlDetail) {
		return cwGlDetailService.addCwGlDetail(cwGlDetail);
	}


	/**
	 * Only the JSON body is forwarded. There is no separate path or query key, so whatever
	 * identifies the record must travel inside the CwGlDetail body.
	 */
	@ApiOperation(value = "修改凭证分录信息-传递复杂对象", notes = "修改凭证分录信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "cwGlDetail", value = "凭证分录信息对象实体", required = true, dataType = "CwGlDetail")
	@RequestMapping(value = "/updateCwGlDetailByPk", method = RequestMethod.PUT)
	public RestfulResponse<Object, CurrencyMeta> updateCwGlDetailByPk(@RequestBody CwGlDetail cwGlDetail) {
		return cwGlDetailService
				.updateCwGlDetailByPk(cwGlDetail);
	}


	@ApiOperation(value = "逻辑删除凭证分录信息", notes = "删除凭证分录信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "pkDetail",
			value = "凭证分录信息主键", required = true, dataType = "String")
	@RequestMapping(value = "/deleteCwGlDetailByPk", method = RequestMethod.DELETE, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> deleteCwGlDetailByPk(
			@RequestParam("pkDetail") String pkDetail) {
		return cwGlDetailService.deleteCwGlDetailByPk(pkDetail);
	}


	@ApiOperation(value = "获取恢复分录查询", notes = "获取恢复分录查询", produces = "application/json;charset=UTF-8")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "cwGlDetailLike", value = "分录恢复相关实体类", required = false, dataType = "CwGlDetailLike")

	})
	@RequestMapping(value = "/searchCwGlVoucherAndDetailWeb", method = RequestMethod.PUT)
	public RestfulResponse<PageInfo<CwGlVoucherAndDetailWeb>, CurrencyMeta> searchCwGlVoucherAndDetailWeb(
			@RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize,
			@RequestParam("navigatePages") int navigatePages, @RequestBody CwGlDetailLike cwGlDetailLike){
				return cwGlDetailService
						.searchCwGlVoucherAndDetailWeb(pageNum, pageSize, navigatePages,cwGlDetailLike);
	}


	/**
	 * The whole JSON array is bound to one list and handed over in a single service call. An empty
	 * array reaches the service as an empty list rather than being rejected here.
	 */
	@ApiOperation(value = "批量恢复分录信息", notes = "批量恢复分录信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "CwGlVoucherAndDetailWeb",
			value = "数据表名", required = true, dataType = "List")
	@RequestMapping(value = "/updateCwGlVoucherAndDetailWebForBatch", method = RequestMethod.PUT)
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherAndDetailWebForBatch(@RequestBody List<CwGlVoucherAndDetailWeb> cwGlVoucherAndDetailWeb) {
		return cwGlDetailService
				.updateCwGlVoucherAndDetailWebForBatch(cwGlVoucherAndDetailWeb);
	}

}
