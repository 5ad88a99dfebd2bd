/*
 * Exposes voucher operations as REST endpoints under one base path. Each endpoint takes query
 * parameters or a JSON body, hands them to the injected voucher service, and returns the service's
 * RestfulResponse unchanged. Searches, detail lookups, totals, counts and single-call updates only
 * delegate. The audit, reverse-audit, charge and reverse-booking batch endpoints split the
 * incoming list into chunks of at most SIZE items and call the service once per chunk, stopping
 * when a chunk's response carries code 0. The two booking batches then may call refreshBalance
 * over the whole list and choose between that result and the last chunk's response.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.Resubmit;
import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.model.CwGlVoucherAndLike;
import com.fenrivan.finance.main.model.CwGlVoucherAndName;
import com.fenrivan.finance.main.model.CwGlVoucherRequest;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.service.CwGlVoucherService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 凭证信息的Controller层
 * 
 *
 */
@RestController
@RequestMapping(value = "/api/v1/cw_gl_voucher", produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "凭证信息controller", tags = "凭证信息操作接口")
public class CwGlVoucherController {
    /**
     * Shared by all requests; only the two endpoints that accept a CwGlVoucherWeb write to it,
     * logging the whole incoming object at info level.
     */
    private static final Logger log = LoggerFactory.getLogger(CwGlVoucherController.class);

    /**
     * Public constant holding a path fragment; the class-level mapping above spells out its own
     * full base path instead of using it.
     */
    public static final String API_PREFIX = "/cw_gl_voucher";

    /**
     * Field-injected by Spring. Every endpoint forwards to this one service instance, so all
     * business rules, persistence and response codes come from there.
     */
    @Autowired
    CwGlVoucherService cwGlVoucherService;
    
    /**
     * Maximum number of vouchers sent to the service in one call by the chunked batch endpoints. A
     * list of 1700 becomes chunks of 800, 800 and 100.
     */
    private static final int SIZE = 800;

    /**
     * 
     * 获取全部凭证信息
     * @param pageNum 页码
     * @param pageSize 每页显示数量
     * @param navigatePages 需要连续显示的页码数量
     * @param cwGlVoucherAndLike 凭证信息筛选实体类
     * 
     */
    @ApiOperation(value = "获取全部凭证信息", notes = "获取全部凭证信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({
        // Documented as String, but the method binds pageNum, pageSize and navigatePages as int.
        // Spring converts the query text, and a non-numeric value fails binding before the method
        // runs.
        @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "cwGlVoucherAndLike", value = "凭证信息筛选实体类", required = false, dataType = "CwGlVoucherAndLike")

    })
    @RequestMapping(value = "/searchCwGlVoucherAllData", method = RequestMethod.PUT)
    public RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherAllData(
            @RequestParam(value = "pageNum") int pageNum,
            @RequestParam(value = "pageSize") int pageSize,
            @RequestParam(value = "navigatePages") int navigatePages,
            @RequestBody CwGlVoucherAndLike cwGlVoucherAndLike) {
        // Uses PUT rather than GET because the filter travels as a JSON body. @RequestBody
        // defaults to required in Spring, so a request with no body is rejected before this line.
        return cwGlVoucherService.searchCwGlVoucherAllData(pageNum, pageSize, navigatePages, cwGlVoucherAndLike);
    }

    /**
     * 新增制单信息
     *@return
     */
    @ApiOperation(value = "新增制单-传递复杂对象", notes = "新增制单信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwGlVoucherWeb", value = "凭证信息Web对象实体", required = true, dataType = "CwGlVoucherWeb")
    @RequestMapping(value = "/addCwGlVoucher", method = RequestMethod.POST)
    @Resubmit("新增制单")
    public RestfulResponse<Object, CurrencyMeta> addCwGlVoucher(@RequestBody CwGlVoucherWeb cwGlVoucherWeb) {
    	// Logs the full payload through its toString before anything is saved. Large detail lists
    	// therefore end up in the info log in full.
    	log.info(cwGlVoucherWeb.toString());
    	// Passes the web object, header plus details, to the service in one call; any splitting or
    	// validation happens there.
    	return cwGlVoucherService.addCwGlVoucher(cwGlVoucherWeb);
    }

    /**
     * 修改凭证信息
     * @return
     */
    @ApiOperation(value = "修改凭证信息-传递复杂对象", notes = "修改凭证信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "cwGlVoucher", value = "凭证信息对象实体", required = true, dataType = "CwGlVoucher")
    @RequestMapping(value = "/updateCwGlVoucherByPk", method = RequestMethod.PUT)
  	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByPk(@RequestBody CwGlVoucher cwGlVoucher) {
    	// Whole-object update keyed by the entity's primary key, delegated without any check here.
    	return cwGlVoucherService.updateCwGlVoucherByPk(cwGlVoucher);
    }
    
    /**
     * 逻辑删除凭证信息
     * @return
     */
    @ApiOperation(value = "逻辑删除凭证信息", notes = "删除凭证信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "pkVoucher", value = "凭证信息主键", required = true, dataType = "String")
    @RequestMapping(value = "/deleteCwGlVoucherByPk", method = RequestMethod.DELETE, consumes = "*/*")
  	public RestfulResponse<Object, CurrencyMeta> deleteCwGlVoucherByPk(@RequestParam("pkVoucher") String pkVoucher) {
    	return cwGlVoucherService.deleteCwGlVoucherByPk(pkVoucher);
    }
    
    /**
     * 批量审核凭证信息
     * 审核
     * @return
     */
    @ApiOperation(value = "审核凭证信息", notes = "批量审核凭证信息", produces = "application/json;charset=UTF-8")
  	@ApiImplicitParam(name = "CwGlVoucher", value = "数据表名", required = true, dataType = "List")
    @RequestMapping(value = "/updateCwGlVoucherByPkForBatch", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByPkForBatch(@RequestBody List<CwGlVoucher> cwGlVouchers) {
    	// Sends the entire list in a single service call, with no chunking, unlike the
    	// updateCwGlVoucherByAuditForBatch endpoint below.
    	return cwGlVoucherService.updateCwGlVoucherByPkForBatch(cwGlVouchers);
    }
    
    /**
     * 批量审核凭证信息
     * 审核
     * @return
     */
    @ApiOperation(value = "批量审核凭证信息", notes = "批量审核凭证信息", produces = "application/json;charset=UTF-8")
  	@ApiImplicitParam(name = "CwGlVoucher", value = "数据表名", required = true, dataType = "List")
    @RequestMapping(value = "/updateCwGlVoucherByAuditForBatch", method = RequestMethod.PUT)
  	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByAuditForBatch(@RequestBody List<CwGlVoucher> cwGlVouchers) {
    	// Default response with code 0 and the success message. It is returned as-is when the list
    	// is empty, because the loop below never runs for size 0.
    	RestfulResponse<Object, CurrencyMeta> res = new RestfulResponse<Object, CurrencyMeta>(0, "操作成功");
    	// Chunk loop. With 1700 items, size/SIZE is 2, so i runs 0, 1, 2 and covers 0–800,
    	// 800–1600 and 1600–1700. With exactly 1600 items, i=2 passes the first test, but 1600 <
    	// 1600 fails, so no empty trailing chunk is sent.
    	for(int i = 0; i <= cwGlVouchers.size() / SIZE&&i*SIZE < cwGlVouchers.size(); i ++) {
    		List<CwGlVoucher> subList = new ArrayList<CwGlVoucher>();
    		// Picks the chunk end. A full SIZE block is used when more items follow; otherwise the
    		// end is the list size, so subList never goes past the end.
    		if(SIZE * (1+i) <cwGlVouchers.size()) {
    			// subList returns a view backed by the request list, not a copy.
    			subList = cwGlVouchers.subList(i*SIZE, SIZE * (1+i));
    		}else {
    			subList = cwGlVouchers.subList(i*SIZE, cwGlVouchers.size());
    		}
    		// Each chunk's response replaces the previous one, so only the last chunk's response
    		// reaches the caller.
    		res = cwGlVoucherService.updateCwGlVoucherByAuditForBatch(subList);
    		// The loop moves on to the next chunk only while the service answers with a non-zero
    		// code. The first chunk answering 0 ends the loop.
    		if(0 == res.getCode()) {
    			break;
    		}
    	}
    	return res;
    }
    
    /**
     * 单个反审核凭证信息
     * @return
     */
    @ApiOperation(value = "单个反审核凭证信息", notes = "批量反审核凭证信息", produces = "application/json;charset=UTF-8")
  	@ApiImplicitParam(name = "CwGlVoucher", value = "数据表名", required = true, dataType = "List")
    @RequestMapping(value = "/updateCwGlVoucherForReverseAudit", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverse(@RequestBody List<CwGlVoucher> cwGlVouchers) {
    	// Forwards the whole list in one call; no SIZE chunking is applied on this path.
    	return cwGlVoucherService.updateCwGlVoucherForReverse(cwGlVouchers);
    }
    
    /**
     * 批量反审核凭证信息
     * @return
     */
    @ApiOperation(value = "批量反审核凭证信息", notes = "批量反审核凭证信息", produces = "application/json;charset=UTF-8")
  	@ApiImplicitParam(name = "CwGlVoucher", value = "数据表名", required = true, dataType = "List")
    @RequestMapping(value = "/updateCwGlVoucherForReverseByAudit", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverseByAudit(@RequestBody List<CwGlVoucher> cwGlVouchers) {
    	// Same default response and chunking as updateCwGlVoucherByAuditForBatch, but each chunk
    	// goes to the reverse-by-audit service method. An empty list returns this default
    	// directly.
    	RestfulResponse<Object, CurrencyMeta> res = new RestfulResponse<Object, CurrencyMeta>(0, "操作成功");
    	for(int i = 0; i <= cwGlVouchers.size() / SIZE&&i*SIZE < cwGlVouchers.size(); i ++) {
    		List<CwGlVoucher> subList = new ArrayList<CwGlVoucher>();
    		if(SIZE * (1+i) <cwGlVouchers.size()) {
    			subList = cwGlVouchers.subList(i*SIZE, SIZE * (1+i));
    		}else {
    			subList = cwGlVouchers.subList(i*SIZE, cwGlVouchers.size());
    		}
    		// The response of the chunk that stopped the loop, or of the final chunk, becomes the
    		// result.
    		res = cwGlVoucherService.updateCwGlVoucherForReverseByAudit(subList);
    		if(0 == res.getCode()) {
    			break;
    		}
    	}
    	return res;
    }
    
    /**
     * 单个更新记账凭证信息
     * @return
     */
    @ApiOperation(value = "单个更新记账凭证信息", notes = "批量记账凭证信息", produces = "application/json;charset=UTF-8")
  	@ApiImplicitParam(name = "CwGlVoucher", value = "数据表名", required = true, dataType = "List")
    @RequestMapping(value = "/updateCwGlVoucherForBookingBatch", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForBookingBatch(@RequestBody List<CwGlVoucher> cwGlVouchers) {
    	// Single-call booking path; the full list is handed to the service at once without
    	// chunking or a balance refresh.
    	return cwGlVoucherService.updateCwGlVoucherForBookingBatch(cwGlVouchers);
    }
    
    /**
     * 批量记账凭证信息
     * @return
     */
    @ApiOperation(value = "批量记账凭证信息", notes = "批量记账凭证信息", produces = "application/json;charset=UTF-8")
  	@ApiImplicitParam(name = "CwGlVoucher", value = "数据表名", required = true, dataType = "List")
    @RequestMapping(value = "/updateCwGlVoucherByChargeForBatch", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByChargeForBatch(@RequestBody List<CwGlVoucher> cwGlVouchers) {
    	// Stays null until the first chunk returns, and the finally block and the final code check
    	// depend on that.
    	RestfulResponse<Object, CurrencyMeta> res = null;
    	// Filled only when the finally block calls refreshBalance. It is returned when the last
    	// chunk's code is non-zero.
    	RestfulResponse<Object, CurrencyMeta> res2 = null;
    	 // Index of the last chunk that was started. A value of 1 or more means at least two
    	 // chunks were sent.
    	 int flag = 0;
    	 try{
    		 // Same SIZE chunking as the audit batch. 1700 vouchers give chunks 0–800, 800–1600
    		 // and 1600–1700, with flag taking 0, 1 and 2.
    		 for(int i = 0; i <= cwGlVouchers.size() / SIZE&&i*SIZE < cwGlVouchers.size(); i ++) {
 	    		List<CwGlVoucher> subList = new ArrayList<CwGlVoucher>();
 	    		flag = i;
 	    		if(SIZE * (1+i) <cwGlVouchers.size()) {
 	    			subList = cwGlVouchers.subList(i*SIZE, SIZE * (1+i));
 	    		}else {
 	    			subList = cwGlVouchers.subList(i*SIZE, cwGlVouchers.size());
 	    		}
 	    		// Each chunk is charged separately; res holds only the latest chunk's response.
 	    		res = cwGlVoucherService.updateCwGlVoucherByChargeForBatch(subList);
 	    		// A code of 0 stops further chunks. With 1700 items, if chunk 0 returns non-zero
 	    		// and chunk 1 returns 0, the loop ends with flag 1.
 	    		if(0 == res.getCode()) {
 	    			break;
 	    		}
    		}
    	 }catch(Exception e){
    		 log.error("updateCwGlVoucherByChargeForBatch failed", e);
    		 return new RestfulResponse<Object, CurrencyMeta>(0, "操作失败");
    	 }finally{
    		 // finally runs on the normal path and also after the catch block has returned. The
    		 // balance refresh covers the whole request list, not just the processed chunks, and
    		 // runs when the last code is non-zero or more than one chunk was sent.
    		 if( res != null &&( 0 != res.getCode() || flag >= 1 )) {
    			 // Example: a single chunk answering 0 leaves flag at 0, so no refresh happens. If
    			 // that chunk answers 1 instead, the refresh runs.
    			 res2 = cwGlVoucherService.refreshBalance(cwGlVouchers);
    		 }
    	 }
    	 if(res == null) {
    		 return new RestfulResponse<Object, CurrencyMeta>(0, "操作成功");
    	 }
    	 // When the last chunk's code is non-zero, the finally condition was met, so res2 holds
    	 // refreshBalance's result and is what the caller gets.
    	 if(0 == res.getCode()) {
    		 return res;
    	 }else {
    		 return res2;
    	 }
    }
    
    /**
     * 单个反记账凭证信息
     * @return
     */
    @ApiOperation(value = "单个反记账凭证信息", notes = "单个反记账凭证信息", produces = "application/json;charset=UTF-8")
  	@ApiImplicitParam(name = "CwGlVoucher", value = "数据表名", required = true, dataType = "List")
    @RequestMapping(value = "/updateCwGlVoucherForReverseBooking", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverseBooking(@RequestBody List<CwGlVoucher> cwGlVouchers) {
    	// Forwards the whole list in one call; no chunking or balance refresh is done here.
    	return cwGlVoucherService.updateCwGlVoucherForReverseBooking(cwGlVouchers);
    }
    
    /**
     * 批量反记账凭证信息
     * @return
     */
    @ApiOperation(value = "批量反记账凭证信息", notes = "批量反记账凭证信息", produces = "application/json;charset=UTF-8")
  	@ApiImplicitParam(name = "CwGlVoucher", value = "数据表名", required = true, dataType = "List")
    @RequestMapping(value = "/updateCwGlVoucherForReverseBookingToBatch", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverseBookingToBatch(@RequestBody List<CwGlVoucher> cwGlVouchers) {
    	// Mirrors the charge batch: chunk by SIZE, stop on the first code 0, refresh balances in
    	// finally, then choose between the chunk response and the refresh response.
    	RestfulResponse<Object, CurrencyMeta> res = null;
    	RestfulResponse<Object, CurrencyMeta> res2 = null;
    	int flag = 0;
    	 try{
    		 for(int i = 0; i <= cwGlVouchers.size() / SIZE&&i*SIZE < cwGlVouchers.size(); i ++) {
	    		List<CwGlVoucher> subList = new ArrayList<CwGlVoucher>();
	    		// Records the chunk index. The finally check uses it to tell a multi-chunk run
	    		// from a single-chunk one.
	    		flag = i;
	    		if(SIZE * (1+i) <cwGlVouchers.size()) {
	    			subList = cwGlVouchers.subList(i*SIZE, SIZE * (1+i));
	    		}else {
	    			subList = cwGlVouchers.subList(i*SIZE, cwGlVouchers.size());
	    		}
	    		// Each chunk is reverse-booked in its own service call; the last response wins.
	    		res = cwGlVoucherService.updateCwGlVoucherForReverseBookingToBatch(subList);
	    		if(0 == res.getCode()) {
	    			break;
	    		}
    		}
    	 }catch(Exception e){
    		 log.error("updateCwGlVoucherForReverseBookingToBatch failed", e);
    		 return new RestfulResponse<Object, CurrencyMeta>(0, "操作失败");
    	 }finally{
    		 // Same rule as the charge batch. Two chunks with the second answering 0 give flag 1,
    		 // so the refresh still runs, and res is returned because its code is 0.
    		 if( res != null &&( 0 != res.getCode() || flag >= 1 )) {
    			 res2 = cwGlVoucherService.refreshBalance(cwGlVouchers);
    		 }
    	 }
    	 if(res == null) {
    		 return new RestfulResponse<Object, CurrencyMeta>(0, "操作成功");
    	 }
    	 // A code of 0 returns the chunk response; a non-zero code returns the refresh result
    	 // computed in finally.
    	 if(0 == res.getCode()) {
    		 return res;
    	 }else {
    		 return res2;
    	 }
    }

    
    /**
     * 
     * 获取审核列表信息
     * @param pageNum 页码
     * @param pageSize 每页显示数量
     * @param navigatePages 需要连续显示的页码数量
     * @param cwGlVoucherAndLike 凭证信息筛选实体类
     * 
     */
    @ApiOperation(value = "获取审核列表信息", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
        // Documentation order only; binding follows the method signature, with paging from the
        // query string and the filter from the body.
        @ApiImplicitParam(name = "cwGlVoucherAndLike", value = "凭证信息筛选实体类", required = false, dataType = "CwGlVoucherAndLike"),

    		@ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query")
    })
    @RequestMapping(value = "/searchCwGlVoucherForAudit", method = RequestMethod.PUT, consumes = "*/*")
    public RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherForAudit(
            @RequestParam(value = "pageNum") int pageNum,
            @RequestParam(value = "pageSize") int pageSize,
            @RequestParam(value = "navigatePages") int navigatePages,
            @RequestBody CwGlVoucherAndLike cwGlVoucherAndLike) {
        // Paged audit list; page numbers and the number of navigation pages are passed straight to
        // the service.
        return cwGlVoucherService.searchCwGlVoucherForAudit(pageNum, pageSize, navigatePages, cwGlVoucherAndLike);
    }
    
    /**
     * 查询记账列表数据兼模糊查询
     * @param cwGlVoucherAndLike
     * @param pageNum
     * @param pageSize
     * @param navigatePages
     * @return
     */
    @ApiOperation(value = "查询记账列表数据兼模糊查询", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
	    @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
	    @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
	    @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
	    @ApiImplicitParam(name = "cwGlVoucherAndLike", value = "凭证信息筛选实体类", required = false, dataType = "CwGlVoucherAndLike")
	})
    @RequestMapping(value = "/searchCwGlVoucherForBooking", method = RequestMethod.PUT, consumes = "*/*")
    public RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherForBooking(
    		@RequestParam(value = "pageNum") int pageNum,
    		@RequestParam(value = "pageSize") int pageSize,
    		@RequestParam(value = "navigatePages") int navigatePages,
    		@RequestBody CwGlVoucherAndLike cwGlVoucherAndLike) {
    	// Same paging contract as the other list endpoints, applied to the booking list.
    	return cwGlVoucherService.searchCwGlVoucherForBooking(pageNum, pageSize, navigatePages, cwGlVoucherAndLike);
    }

    /**
     * 批量删除凭证信息（制单）
     * @param cwGlVoucherList
     * @return
     */
	@ApiOperation(value = "批量删除凭证信息（制单）", notes = "批量删除凭证信息（制单）", produces = "application/json;charset=UTF-8")
	@ApiImplicitParam(name = "cwGlVoucherList", required = true, dataType = "List")
	@RequestMapping(value = "/deleteOrderMakingBatch", method = RequestMethod.PUT)
	public RestfulResponse<Object, CurrencyMeta> deleteOrderMakingBatch(@RequestBody List<CwGlVoucher> cwGlVoucherList) {
		// Bulk delete via PUT with the voucher list in the body; whether the delete is logical or
		// physical is up to the service.
		return cwGlVoucherService.deleteOrderMakingBatch(cwGlVoucherList);
	}
	
	/**
	 * 
     * 获取反记账列表信息
     * @param pageNum 页码
     * @param pageSize 每页显示数量
     * @param navigatePages 需要连续显示的页码数量
     * @param cwGlVoucherAndLike 凭证信息筛选实体类
     * @return
     */
	@ApiOperation(value = "获取反记账列表信息", notes = "获取反记账列表信息", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "cwGlVoucherAndLike", value = "凭证信息筛选实体类", required = false, dataType = "CwGlVoucherAndLike")

    })
	@RequestMapping(value = "/searchCwGlVoucherForRerverseBooking", method = RequestMethod.PUT, consumes = "*/*")
	public RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherForRerverseBooking(
			@RequestParam(value = "pageNum") int pageNum, 
			@RequestParam(value = "pageSize") int pageSize,
			@RequestParam(value = "navigatePages") int navigatePages,
			@RequestBody CwGlVoucherAndLike cwGlVoucherAndLike) {
		// Endpoint and service method names are spelled as they stand; renaming either changes the
		// public path or breaks the call.
		return cwGlVoucherService.searchCwGlVoucherForRerverseBooking(pageNum, pageSize, navigatePages, cwGlVoucherAndLike);
	}
	
	/**
	 * 
     * 查询制单详情
     * @param pkVoucher 凭证主键
     * @param useState 使用状态
     * @return 
     */
	@ApiOperation(value = "查询制单详情", notes = "查询制单详情", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "pkVoucher", value = "凭证主键", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "useState", value = "使用状态", required = true, dataType = "String", paramType = "query")
    })
	@RequestMapping(value = "/selectOrderMakingDetil", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<CwGlVoucherWeb, CurrencyMeta> selectOrderMakingDetil(
			@RequestParam(value = "pkVoucher", required = true) String pkVoucher, 
			@RequestParam(value = "useState", required = true) String useState) {
		// Both parameters are required, so Spring rejects the request before this line if either
		// is missing.
		return cwGlVoucherService.selectOrderMakingDetil(pkVoucher, useState);
	}
	
	/**
	 * 
     * 打印查询制单详情
     * @param pkVoucher 凭证主键
     * @param useState 使用状态
     * @return 
     */
	@ApiOperation(value = "打印查询制单详情", notes = "打印查询制单详情", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "pkVoucher", value = "凭证主键", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "useState", value = "使用状态", required = true, dataType = "String", paramType = "query")
    })
	@RequestMapping(value = "/selectOrderMakingPrint", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<CwGlVoucherWeb, CurrencyMeta> selectOrderMakingPrint(
			@RequestParam(value = "pkVoucher", required = true) String pkVoucher, 
			@RequestParam(value = "useState", required = true) String useState) {
		// Same inputs as the detail lookup but routed to the service's print query, so the two
		// results can differ in content.
		return cwGlVoucherService.selectOrderMakingPrint(pkVoucher, useState);
	}
	
	/**
     * 修改制单详情信息-传递复杂对象
     *@return
     */
    @ApiOperation(value = "修改制单详情信息-传递复杂对象", notes = "修改制单详情信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwGlVoucherWeb", value = "制单信息Web对象实体", required = true, dataType = "CwGlVoucherWeb")
    @RequestMapping(value = "/updateOrderMakingDetil", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateOrderMakingDetil(@RequestBody CwGlVoucherWeb cwGlVoucherWeb) {
    	// Logs the full edited web object before delegating, the same as addCwGlVoucher.
    	log.info(cwGlVoucherWeb.toString());
    	// Header and details are updated together through one service call.
    	return cwGlVoucherService.updateOrderMakingDetil(cwGlVoucherWeb);
    }
    
    /**
     * 查询结转凭证接口
     * @param pkGlorgbook 账套
     * @param period 期间
     * @return
     */
    @ApiOperation(value = "查询结转凭证接口", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
	    // The trailing comma inside the annotation array is legal Java and adds no third entry.
	    @ApiImplicitParam(name = "pkGlorgbook", value = "账套", required = true, dataType = "String", paramType = "query"),
	    @ApiImplicitParam(name = "period", value = "期间", required = true, dataType = "String", paramType = "query"),
	})
    @RequestMapping(value = "/searchCwGlVoucherForTransfer", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<List<CwGlVoucherWeb>, CurrencyMeta> searchCwGlVoucherForTransfer(
    		@RequestParam(value = "pkGlorgbook") String pkGlorgbook,
    		@RequestParam(value = "period") String period) {
    	// Returns a list of web objects for one account set and period.
    	return cwGlVoucherService.searchCwGlVoucherForTransfer(pkGlorgbook, period);
    }
    
  	/**
     * 恢复已删除的凭证信息
     *@return
     */
    @ApiOperation(value = "恢复已删除的凭证信息", notes = "恢复已删除的凭证信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwGlVoucherList", required = true, dataType = "List")
    @RequestMapping(value = "/reverseVoucher", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> reverseVoucher(@RequestBody List<CwGlVoucher> cwGlVoucherList) {
    	// Restores the given vouchers through the service in a single call; no chunking is
    	// applied.
    	return cwGlVoucherService.reverseVoucher(cwGlVoucherList);
    }
    
    /**
     * 查询凭证数量
     * @return
     */
    @ApiOperation(value = "查询凭证数量", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({

    	// Parameter names such as falg and fqmc are the public query keys and must keep this exact
    	// spelling.
    	@ApiImplicitParam(name = "useState", value = "使用状态", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "vouchertype", value = "凭证状态", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "falg", value = "标记", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "pkGlorgbook", value = "账套", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "period", value = "期间", required = false, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "fqmc", value = "分期名称", required = false, dataType = "String", paramType = "query")
    })
    @RequestMapping(value = "/searchCwGlVoucherCount", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<Object, CurrencyMeta> searchCwGlVoucherCount(
    		@RequestParam(value = "useState") String useState,
    		@RequestParam(value = "vouchertype", required = false) String vouchertype,
    		@RequestParam(value = "falg", required = false) String falg,
    		@RequestParam(value = "pkGlorgbook", required = false) String pkGlorgbook,
    		@RequestParam(value = "period", required = false) String period,
    		@RequestParam(value = "fqmc", required = false) String fqmc){
        // Only useState is required; any omitted optional parameter reaches the service as null,
        // in the fixed positional order shown.
        return cwGlVoucherService.searchCwGlVoucherCount(useState, vouchertype, falg, pkGlorgbook, period, fqmc);
    }
    
    
    /**
     * 根据流水号查询凭证信息
     * @param serialNoList 流水号List
     * @param tradeCode 交易码
     * @return
     */
    @ApiOperation(value = "根据流水号查询凭证信息", notes = "根据流水号查询凭证信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({
	    // The serial numbers come from the JSON body, while tradeCode is an optional query
	    // parameter.
	    @ApiImplicitParam(name = "serialNoList", value = "流水号List", required = true, dataType = "List"),
	    @ApiImplicitParam(name = "tradeCode", value = "交易码", required = false, dataType = "String", paramType = "query")
	})
    @RequestMapping(value = "/searchVoucherDetailForSerialNo", method = RequestMethod.PUT)
	public RestfulResponse<Object, CurrencyMeta> searchVoucherDetailForSerialNo(
    		@RequestBody List<String> serialNoList,
    		@RequestParam(value = "tradeCode", required = false) String tradeCode) {
    	// A missing tradeCode is passed to the service as null.
    	return cwGlVoucherService.searchVoucherDetailForSerialNo(serialNoList, tradeCode);
    }
    
    /**
     * 制单下查看贷方合计总和和借放合计总和
     * @param cwGlVoucherAndLike
     * @return
     */
    @ApiOperation(value = "制单下查看贷方合计总和和借放合计总和", notes = "制单下查看贷方合计总和和借放合计总和", produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({@ApiImplicitParam(name = "cwGlVoucherAndLike", value = "凭证信息筛选实体类", required = false, dataType = "CwGlVoucherAndLike")})
    @RequestMapping(value = "/searchDebitANdCredit", method = RequestMethod.PUT, consumes = "*/*")
    public RestfulResponse<Object, CurrencyMeta> searchDebitANdCredit(@RequestBody CwGlVoucherAndLike cwGlVoucherAndLike) {
    	// Totals for the making view. The filter body is required by Spring even though the
    	// documentation marks it optional.
    	return cwGlVoucherService.searchDebitANdCredit(cwGlVoucherAndLike);
    }
    
    /**
     *  审核下查看贷方合计总和和借放合计总和
     * @param cwGlVoucherAndLike
     * @return
     */
	@ApiOperation(value = " 审核下查看贷方合计总和和借放合计总和", notes = " 审核下查看贷方合计总和和借放合计总和", produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({@ApiImplicitParam(name = "cwGlVoucherAndLike", value = "凭证信息筛选实体类", required = false, dataType = "CwGlVoucherAndLike")})
	@RequestMapping(value = "/sumDebitANdCredit", method = RequestMethod.PUT, consumes = "*/*")
    public RestfulResponse<Object, CurrencyMeta> sumDebitANdCredit(@RequestBody CwGlVoucherAndLike cwGlVoucherAndLike) {
    	// Same filter type as the making totals, but computed by the audit-view service method.
    	return cwGlVoucherService.sumDebitANdCredit(cwGlVoucherAndLike);
    }
    
    /**
     *  记账下查看贷方合计总和和借放合计总和
     * @param cwGlVoucherAndLike
     * @return
     */
    @ApiOperation(value = " 记账下查看贷方合计总和和借放合计总和", notes = " 记账下查看贷方合计总和和借放合计总和", produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({@ApiImplicitParam(name = "cwGlVoucherAndLike", value = "凭证信息筛选实体类", required = false, dataType = "CwGlVoucherAndLike")})
    @RequestMapping(value = "/sumDebitANdCreditByLike", method = RequestMethod.PUT, consumes = "*/*")
    public RestfulResponse<Object, CurrencyMeta> sumDebitANdCreditByLike(@RequestBody CwGlVoucherAndLike cwGlVoucherAndLike) {
    	// Totals for the booking view, using the same filter type.
    	return cwGlVoucherService.sumDebitANdCreditByLike(cwGlVoucherAndLike);
    }
    
    /**
     * 根据凭证主键查询凭证分录信息
     * @return
     */
    @ApiOperation(value = "根据凭证主键查询凭证分录信息", notes = "根据凭证主键查询凭证分录信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({@ApiImplicitParam(name = "PkVoucher", value = "凭证主键", required = false, dataType = "String", paramType = "query")})
    @RequestMapping(value = "/selectCwGlDetailInfoByPkVoucher", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<List<CwGlDetail>, CurrencyMeta> selectCwGlDetailInfoByPkVoucher(
    		@RequestParam(value = "PkVoucher", required = false) String PkVoucher) {
    	// PkVoucher is optional and capitalised as shown. An absent parameter reaches the service
    	// as null.
    	return cwGlVoucherService.selectCwGlDetailInfoByPkVoucher(PkVoucher);
    }
    
    
    /**
     * 查询凭证号的接口，费用报销使用
     * @param batchNo
     * @return
     */
    @ApiOperation(value = "查询凭证号的接口，费用报销使用", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
	    // batchNo is required, so a missing value is rejected before the service runs.
	    @ApiImplicitParam(name = "batchNo", value = "批次号", required = true, dataType = "String", paramType = "query")
	})
    @RequestMapping(value = "/searchVoucherNoByBatchno", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> searchVoucherNoByBatchno(
			@RequestParam(value = "batchNo") String batchNo) {
		// Looks up voucher numbers for one batch number and returns whatever the service builds.
		return cwGlVoucherService.searchVoucherNoByBatchno(batchNo);
	}
    
    /**
     * 费用报销代垫凭证推送NC系统
     * @param cwGlVoucherRequests
     * @return
     */
    @ApiOperation(value = "费用报销代垫凭证推送NC系统", notes = "费用报销代垫凭证推送NC系统", produces = "application/json;charset=UTF-8")
  	@ApiImplicitParam(name = "cwGlVoucherRequests", value = "推送参数", required = true, dataType = "List")
	@RequestMapping(value = "/pushVoucherToNC", method = RequestMethod.POST)
	public RestfulResponse<Object, CurrencyMeta> pushVoucherToNC(@RequestBody List<CwGlVoucherRequest> cwGlVoucherRequests){
		// The list of push requests is handed to the service in one call, without chunking.
		return cwGlVoucherService.pushVoucherToNC(cwGlVoucherRequests);
	}
    
    /**
     * 根据子项目编号和制单日期查询凭证详情（每日计提）
     * @return
     */
    @ApiOperation(value = "根据子项目编号和制单日期查询凭证详情（每日计提）", notes = "根据子项目编号和制单日期查询凭证详情", produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({
    	// Both parameters are optional, so either may reach the service as null; the PUT carries
    	// no body.
    	@ApiImplicitParam(name = "xtzxmbh", value = "信托子项目编号", required = false, dataType = "String", paramType = "query"),
    	@ApiImplicitParam(name = "dateTime", value = "制单日期", required = false, dataType = "String", paramType = "query")
    })
    @RequestMapping(value = "/searchVoucherDetailForXtzxmbh", method = RequestMethod.PUT, consumes = "*/*")
    public RestfulResponse<Object, CurrencyMeta> searchVoucherDetailForXtzxmbh(
    		@RequestParam(value = "xtzxmbh", required = false) String xtzxmbh,
    		@RequestParam(value = "dateTime", required = false) String dateTime) {
    	// Delegates the sub-project and date lookup unchanged.
    	return cwGlVoucherService.searchVoucherDetailForXtzxmbh(xtzxmbh, dateTime);
    }
}
