package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.service.CwGlVouchermaxnoService;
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
 * <p>描述: 最大凭证号controller</p>
 */
@RestController
@RequestMapping(value = "/api/v1" + CwGlVouchermaxnoController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "最大凭证号controller", tags = "最大凭证号操作接口")
public class CwGlVouchermaxnoController {

	/**
	 * Joined to "/api/v1" in the class mapping, so the paging query is served at
	 * "/api/v1/cw_gl_vouchermaxno/searchCwGlVouchermaxnoAllData"; changing it moves every endpoint
	 * here, and it must stay a compile-time constant because the annotation above uses it.
	 */
	public static final String API_PREFIX = "/cw_gl_vouchermaxno";

	// 注入 CwGlVouchermaxnoService
	@Autowired
	CwGlVouchermaxnoService cwGlVouchermaxnoService;
	
	/**
	 * 
	 * @Function com.fenrivan.finance.main.controller.searchCwGlVouchermaxnoAllData
	 * @Description 获取全部最大凭证
	 *
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return 最大凭证信息
	 */
	@ApiOperation(value = "获取全部最大凭证号", notes = "获取全部最大凭证号", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			// These annotations only feed the generated API docs; the actual binding comes from
			// the @RequestParam declarations below, which take ints, so Spring rejects a missing
			// or non-numeric value with a client error before the service is called.
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query") })
	@RequestMapping(value = "/searchCwGlVouchermaxnoAllData", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwGlVouchermaxno>, CurrencyMeta> searchCwGlVouchermaxnoAllData(@RequestParam("pageNum") int pageNum,
										  @RequestParam("pageSize") int pageSize,
										  @RequestParam("navigatePages") int navigatePages) {
		// The three paging values reach the service unchanged, so any range check, such as on a
		// zero or negative page size, is left to the service; navigatePages is the count of
		// consecutive page numbers the returned PageInfo should list.
		return cwGlVouchermaxnoService.searchCwGlVouchermaxnoAllData( pageNum, pageSize, navigatePages);
	}
	
	/**
	 * 
	 * @Function com.fenrivan.finance.main.controller.addCwGlVouchermaxno
	 * @Description 新增最大凭证号
	 *
	 * @param cwGlVouchermaxno
	 *            最大凭证号对象实体
	 * @return 新增结果
	 */
	@ApiOperation(value = "新增最大凭证号-传递复杂对象", notes = "新增最大凭证号", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "cwGlVouchermaxno", value = "最大凭证号对象实体", required = true, dataType = "CwGlVouchermaxno")

	@RequestMapping(value = "/addCwGlVouchermaxno", method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> addCwGlVouchermaxno(@RequestBody CwGlVouchermaxno cwGlVouchermaxno) {
		// There is no consumes override here, so the request must carry a JSON Content-Type to
		// match the class-level rule; the body is deserialized into CwGlVouchermaxno and passed on
		// as it is.
		return cwGlVouchermaxnoService.addCwGlVouchermaxno(cwGlVouchermaxno);
	}
	
	/**
	 * 
	 * @Function com.fenrivan.finance.main.controller.updateCwGlVouchermaxnoByPk
	 * @Description 修改最大凭证号
	 *
	 * @param cwGlVouchermaxno
	 *            最大凭证号对象实体
	 * @return 修改结果
	 */
	@ApiOperation(value = "修改最大凭证号-传递复杂对象", notes = "修改最大凭证号", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "cwGlVouchermaxno", value = "最大凭证号对象实体", required = true, dataType = "CwGlVouchermaxno")

	@RequestMapping(value = "/updateCwGlVouchermaxnoByPk", method = RequestMethod.PUT)
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVouchermaxnoByPk(@RequestBody CwGlVouchermaxno cwGlVouchermaxno) {
		// Mapped to PUT with a JSON body; neither the path nor the query carries a key, so the
		// fields of the body are all the service gets to find the row to change.
		return cwGlVouchermaxnoService.updateCwGlVouchermaxnoByPk(cwGlVouchermaxno);
	}

	/**
	 * 
	 * @Function com.fenrivan.finance.main.controller.deleteCwGlVouchermaxnoByPk
	 * @Description 逻辑删除凭证信息
	 *
	 * @param pkVouchermaxno
	 *            凭证信息主键
	 * @return 删除结果
	 */
	@ApiOperation(value = "逻辑删除凭证信息", notes = "删除凭证信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "pkVouchermaxno", value = "凭证信息主键", required = true, dataType = "String")
	@RequestMapping(value = "/deleteCwGlVouchermaxnoByPk", method = RequestMethod.DELETE, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> deleteCwGlVouchermaxnoByPk(@RequestParam("pkVouchermaxno") String pkVouchermaxno) {
		// The key comes as a query parameter rather than a body, which is why this DELETE accepts
		// any Content-Type; a request without pkVouchermaxno is rejected before the service runs.
		return cwGlVouchermaxnoService.deleteCwGlVouchermaxnoByPk(pkVouchermaxno);
	} 
	
	
	
	/**
	 * 
	 * @Function com.fenrivan.finance.main.controller.searchCwGlVouchermaxnoMaxNo
	 * @Description 获取最大凭证号
	 *
	 * @param pkGlorgbook
	 *            账套主键
	 * @param period
	 *            会计期间
	 * @return 最大凭证信息
	 */
	@ApiOperation(value = "获取最大凭证号", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			// Both values are required Strings read from the query string, as in
			// "?pkGlorgbook=...&period=..."; period stays text here, so its format is whatever the
			// service expects.
			@ApiImplicitParam(name = "pkGlorgbook", value = "账套主键", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "period", value = "会计期间", required = true, dataType = "String", paramType = "query")})
	@RequestMapping(value = "/searchCwGlVouchermaxnoMaxNo", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<CwGlVouchermaxno, CurrencyMeta> searchCwGlVouchermaxnoMaxNo(@RequestParam("pkGlorgbook") String pkGlorgbook,
																					   @RequestParam("period") String period) {
		// Returns one CwGlVouchermaxno for the given book and period rather than a page; what
		// comes back when nothing matches is up to the service.
		return cwGlVouchermaxnoService.searchCwGlVouchermaxnoMaxNo(pkGlorgbook,period);
	}
	

}
