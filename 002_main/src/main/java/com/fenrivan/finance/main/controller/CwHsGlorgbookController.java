/*
 * Exposes REST endpoints for account-set records and their subject-code mappings, each delegating
 * directly to the injected CwHsGlorgbookService and returning its RestfulResponse unchanged. The
 * read endpoints page or list account sets, page the CwHsSubcodemap rows for a productId filtered
 * by subCode and subCodeV, and fetch a count per productId. The write endpoints add or update one
 * account set from a JSON body, delete by a list of ids, and call the service's batch insert for a
 * productId. Every response is UTF-8 JSON; handlers without a consumes override need a JSON
 * request body, while the GET handlers accept any Content-Type. The controller holds no state
 * beyond the service reference.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwHsGlorgbook;
import com.fenrivan.finance.main.domain.CwHsSubcodemap;
import com.fenrivan.finance.main.service.CwHsGlorgbookService;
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
 * <p>描述: 恒生估值账套</p>
 */
@RestController
@RequestMapping(value = "/api/v1" + CwHsGlorgbookController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "恒生估值账套操作controller", tags = "恒生估值账套操作接口")
public class CwHsGlorgbookController {

	/**
	 * Joined to "/api/v1" in the class mapping, so the full list is served at
	 * "/api/v1/cw_hs_glorgbook/searchAllData"; changing it moves every endpoint in this class.
	 */
	public static final String API_PREFIX = "/cw_hs_glorgbook";

	// 注入 CwHsGlorgbookService
	@Autowired
	CwHsGlorgbookService cwHsGlorgbookService;
	

	/**
	 * 
	 * @Function com.fenrivan.finance.main.controller.searchCwHsGlorgbookAllData
	 * @Description 获取账套信息-分页
	 *
	 * @param pageNum   页数
	 * @param pageSize  每页数量
	 * @param navigatePages 需要连续显示的页码数量
	 * @param glorgbookCode 账套编码
	 * @return 获取账套信息列表对象
	 */
	@ApiOperation(value = "获取账套信息", notes = "获取全部凭证信息", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			// Only documentation: the int binding below is what really parses pageNum, pageSize
			// and navigatePages, and a missing or non-numeric value fails with a client error;
			// glorgbookCode is the one optional filter.
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "glorgbookCode", value = "账套编码", required = false, dataType = "String", paramType = "query")
			})
	@RequestMapping(value = "/searchCwHsGlorgbookAllData", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<PageInfo<CwHsGlorgbook>, CurrencyMeta> searchCwHsGlorgbookAllData(@RequestParam("pageNum") int pageNum,
									  @RequestParam("pageSize") int pageSize,
									  @RequestParam("navigatePages") int navigatePages,
									  @RequestParam(value="glorgbookCode",required = false) String glorgbookCode
									  ) {
		// When the query omits glorgbookCode the service receives null, and whether null means no
		// filter is decided there; the paging values are forwarded without checks.
		return cwHsGlorgbookService.searchCwHsGlorgbookAllData( pageNum, pageSize, navigatePages, glorgbookCode);
	}
	
	/**
	 * 
	 * @Function com.fenrivan.finance.main.controller.searchAllData
	 * @Description 查询所有账套数据（查询）
	 *
	 * @return 所有账套
	 */
	@ApiOperation(value = "获取所有账套信息", notes = "获取所有账套信息", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@RequestMapping(value = "/searchAllData",method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<List<CwHsGlorgbook>,CurrencyMeta> searchAllData() {
		// This takes no parameters and does no paging, so the whole list comes back in one
		// response and grows with the stored data.
		return cwHsGlorgbookService.searchAllData();
	}
	
	/**
	 * 
	 * @Function com.fenrivan.finance.main.controller.deletCwHsGlorgbookinfo
	 * @Description 按照科目id删除账套信息
	 *
	 * @param IdList 科目id列表
	 * @return 删除结果
	 */
	@ApiOperation(value = "按照科目id删除账套信息", notes = "按照科目id删除账套信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "IdList", required = true, dataType = "List")
	@RequestMapping(value = "/deletCwHsGlorgbookinfo", method = RequestMethod.PUT)
	public RestfulResponse<Object, CurrencyMeta> deletCwHsGlorgbookinfo(@RequestBody List<String> IdList) {
		// Mapped to PUT, not DELETE, with the ids sent in the body as a JSON array such as
		// ["id1","id2"]; the class-level JSON consumes rule applies, and an empty array reaches
		// the service as an empty list.
		return cwHsGlorgbookService.deletCwHsGlorgbookinfo(IdList);
	} 
	
	
	/**
	 * 
	 * @Function com.fenrivan.finance.main.controller.addcwHsGlorgbook
	 * @Description 新增账套信息
	 * @param cwHsGlorgbook  账套信息实体类
	 * @return 返回结果
	 */
	@ApiOperation(value = "新增账套信息", notes = "新增账套信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "cwHsGlorgbook", value = "账套信息实体类", required = false, dataType = "CwHsGlorgbook")
	@RequestMapping(value = "/addcwHsGlorgbook", method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> addcwHsGlorgbook(@RequestBody CwHsGlorgbook cwHsGlorgbook) {
		// Although the docs mark the entity as not required, @RequestBody is required by default,
		// so Spring rejects a request with no body before this line; a JSON Content-Type is also
		// needed.
		return cwHsGlorgbookService.addcwHsGlorgbook(cwHsGlorgbook);
	}
	
	/**
	 * 
	 * @Function com.fenrivan.finance.main.controller.updatacwHsGlorgbook
	 * @Description 修改账套信息
	 * @param cwHsGlorgbook  账套信息实体类
	 * @return 返回结果
	 */
	@ApiOperation(value = "修改账套信息", notes = "修改账套信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "cwHsGlorgbook", value = "账套信息实体类", required = false, dataType = "CwHsGlorgbook")
	@RequestMapping(value = "/updatacwHsGlorgbook", method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> updatacwHsGlorgbook(@RequestBody CwHsGlorgbook cwHsGlorgbook) {
		// Update is mapped to POST, not PUT, so clients must POST to this path; the body rules are
		// the same as for addcwHsGlorgbook, and it is the body's fields that tell the service
		// which set to change.
		return cwHsGlorgbookService.updatacwHsGlorgbook(cwHsGlorgbook);
	}
		/**
		 * 
		 * @Function com.fenrivan.finance.main.controller.selectCwHsGlorgbookAndCwHsSub
		 * @Description 按照productId查询帐套对应的科目信息
		 *
		 * @param   pageNum
		 * @param   pageSize
		 * @param   navigatePages
		 * @param   productId
		 * @param   subCode
		 * @param   subCodeV
		 * @return  根据分页查询帐套对应的科目信息
		 */
		@ApiOperation(value = "按照productId查询帐套对应的科目信息", notes = "按照productId查询帐套对应的科目信息", produces = "application/json;charset=UTF-8")
		@ApiImplicitParams({
				// All six query parameters are marked required here and in the binding below, so
				// leaving out even subCode or subCodeV makes Spring reject the request before the
				// service runs.
				@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
				@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
				@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
				@ApiImplicitParam(name = "productId", value = "productId", required = true, dataType = "String", paramType = "query"),
				@ApiImplicitParam(name = "subCode", value = "科目代码", required = true, dataType = "String", paramType = "query"),
				@ApiImplicitParam(name = "subCodeV", value = "估值科目代码", required = true, dataType = "String", paramType = "query")
				})
		@RequestMapping(value = "/selectCwHsGlorgbookAndCwHsSub", method = RequestMethod.GET , consumes = "*/*")
		public RestfulResponse<PageInfo<CwHsSubcodemap>,CurrencyMeta> selectCwHsGlorgbookAndCwHsSub(@RequestParam("pageNum") int pageNum,
							@RequestParam("pageSize") int pageSize,
							@RequestParam("navigatePages") int navigatePages,
							@RequestParam("productId") String productId,
							@RequestParam("subCode") String subCode,
							@RequestParam("subCodeV") String subCodeV) {
				 
			// The six values are forwarded in this order; the page returned holds CwHsSubcodemap
			// rows, not account sets, so pageNum and pageSize count mapping rows for the given
			// productId.
			return cwHsGlorgbookService.selectCwHsGlorgbookAndCwHsSub( pageNum, pageSize, navigatePages, productId, subCode, subCodeV);
		}
		
		
		/**
		 * 
		 * @Function com.fenrivan.finance.main.controller.insertForBatch
		 * @Description 批量插入帐套科目信息
		 *
		 * @param productId
		 */
		@ApiOperation(value = "批量插入帐套科目信息", notes = "批量插入帐套科目信息", produces = "application/json;charset=UTF-8")
		@ApiImplicitParam(name = "productId", value = "productId", required = true, dataType = "String", paramType = "query")
		@RequestMapping(value = "/insertForBatch",method = RequestMethod.GET, consumes = "*/*")
		public RestfulResponse<Object,CurrencyMeta> insertForBatch(@RequestParam("productId") String productId){
			return cwHsGlorgbookService.insertForBatch(productId);
		}
		


		/**
		 * 
		 * @Function com.fenrivan.finance.main.controller.selectCwHsGlorgbookCount
		 * @Description 按照producId查询帐套对应的科目数
		 *
		 * @param   productId
		 * @return  根据producId查询帐套对应的科目数
		 */
		@ApiOperation(value = "按照producId查询帐套对应的科目数", notes = "按照producId查询帐套对应的科目数", produces = "application/json;charset=UTF-8")
		@ApiImplicitParam(name = "productId", value = "productId", required = true, dataType = "String", paramType = "query")
		@RequestMapping(value = "/selectCwHsGlorgbookCount", method = RequestMethod.GET , consumes = "*/*")
		public RestfulResponse<Object, CurrencyMeta> selectCwHsGlorgbookCount(@RequestParam("productId") String productId) {
			// The count is returned inside an Object-typed response, so its concrete type is set
			// by the service; a request without productId is rejected before the service is
			// called.
			return cwHsGlorgbookService.selectCwHsGlorgbookCount(productId);
		}
		
		

}
