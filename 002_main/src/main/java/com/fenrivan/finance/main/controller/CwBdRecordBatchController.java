/*
 * Serves three endpoints over the batch records kept for automatic voucher generation. The first
 * is a filtered, paged listing of all batches, the second a paged lookup by batch number, and the
 * third a POST that triggers voucher creation from a VoucherRequestInfo body. Each handler only
 * binds its input and forwards it to CwBdRecordBatchService, returning that service's
 * RestfulResponse unchanged. Filtering, paging and voucher logic therefore all live in the
 * service, and the controller keeps no state of its own.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdRecordBatch;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.service.CwBdRecordBatchService;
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
 * Paths resolve to /api/v1/cw_bd_record_batch/... The two GET mappings override the class-level
 * consumes with a wildcard, while the voucher POST inherits it and so needs a JSON Content-Type.
 */
@RestController
@Api(value = "自动生成凭证批次号记录controller", tags = { "自动生成凭证批次号记录接口" })
@RequestMapping(value = "/api/v1" + CwBdRecordBatchController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
public class CwBdRecordBatchController {
    /**
     * 微服务自身prefix
     */
    public static final String API_PREFIX = "/cw_bd_record_batch";

    // This is the only collaborator. It is injected by field, so it is null if the class is built
    // outside Spring.
    @Autowired
    CwBdRecordBatchService cwBdRecordBatchService;

    /**
     * @description 查询所有批次信息
     * @param pageNum
     *            页码
     * @param pageSize
     *            每页显示数量
     * @param navigatePages
     *            需要连续显示的页码数量
     * @return RestfulResponse<PageInfo<CwBdRecordBatch>, CurrencyMeta>
     */

    @ApiOperation(value = "查询所有批次信息", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @RequestMapping(value = "/searchCwBdRecordBatchAll", method = RequestMethod.GET, consumes = "*/*")
    @ApiImplicitParams({
            // The five filters are optional both here and in their @RequestParam bindings, so any
            // of them arrives as null when omitted. Only the three paging values must be present.
            @ApiImplicitParam(name = "signType", value = "是否记账", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "batchNo", value = "批次号", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "failReason", value = "失败原因", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "tradeCode", value = "交易码", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "xtzxmbh", value = "子项目名", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query") })
    RestfulResponse<PageInfo<CwBdRecordBatch>, CurrencyMeta> searchCwBdRecordBatchAll(
            @RequestParam(value = "signType", required = false) String signType,
            @RequestParam(value = "batchNo", required = false) String batchNo,
            @RequestParam(value = "failReason", required = false) String failReason,
            @RequestParam(value = "tradeCode", required = false) String tradeCode,
            @RequestParam(value = "xtzxmbh", required = false) String xtzxmbh, @RequestParam("pageNum") int pageNum,
            @RequestParam("pageSize") int pageSize, @RequestParam("navigatePages") int navigatePages) {

        // Arguments go out in the order signType, batchNo, failReason, tradeCode, xtzxmbh, then
        // the paging trio, matching the service signature. Swapping two String filters would still
        // compile but would filter on the wrong field.
        return cwBdRecordBatchService.searchCwBdRecordBatchAll(signType, batchNo, failReason, tradeCode, xtzxmbh,
                pageNum, pageSize, navigatePages);
    }

    
    // Looks up batches by a single batch number but still pages the result, so the response is a
    // PageInfo even when only one record matches.
    @ApiOperation(value = "根据批次号查询批次信息", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @RequestMapping(value = "/searchCwBdRecordBatchByBatchNo", method = RequestMethod.GET, consumes = "*/*")
    @ApiImplicitParams({
            // Unlike the listing above, batchNo is required here, and its @RequestParam keeps the
            // default required=true. Spring therefore refuses a request without it before the
            // service is reached.
            @ApiImplicitParam(name = "batchNo", value = "批次号", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query") })
    RestfulResponse<PageInfo<CwBdRecordBatch>, CurrencyMeta> searchCwBdRecordBatchByBatchNo(
            @RequestParam("batchNo") String batchNo, @RequestParam("pageNum") int pageNum,
            @RequestParam("pageSize") int pageSize, @RequestParam("navigatePages") int navigatePages) {

        // Passes the batch number and paging values straight through. For example, pageNum=1 with
        // pageSize=20 asks the service for the first page of at most twenty entries.
        return cwBdRecordBatchService.searchCwBdRecordBatchByBatchNo(batchNo, pageNum, pageSize, navigatePages);
    }

    // The Java method name differs from its URL. Clients call /createVoucherByInterface, which is
    // also the name of the service method it forwards to.
    @ApiOperation(value = "流水综合信息-生成凭证", notes = "生成凭证信息", produces = "application/json;charset=UTF-8")
    @RequestMapping(value = "/createVoucherByInterface", method = RequestMethod.POST)
    @ApiImplicitParam(name = "voucherRequestInfo", value = "流水综合信息", required = true, dataType = "VoucherRequestInfo")
    RestfulResponse<Object, CurrencyMeta> createVoucherInfo(@RequestBody VoucherRequestInfo voucherRequestInfo) {
        // The body is forwarded with no logging or checks here; any validation of the flow
        // information happens inside the service.
        return cwBdRecordBatchService.createVoucherByInterface(voucherRequestInfo); 
    }
}
