/*
 * Offers one read endpoint that lists, page by page, the serial-number records written during
 * automatic voucher generation, filtered by batch number and trade code. The handler binds the
 * query parameters and forwards them to CwBdRecordSerialService, returning its RestfulResponse
 * unchanged. The controller itself keeps no state.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdRecordSerial;
import com.fenrivan.finance.main.service.CwBdRecordSerialService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Mapped at /api/v1/cw_bd_record_serial. The GET handler overrides the class-level JSON consumes
 * with a wildcard, so plain query requests are accepted.
 */
@RestController
@Api(value = "自动生成凭证流水号记录表controller", tags = { "自动生成凭证流水号记录表" })
@RequestMapping(value = "/api/v1" + CwBdRecordSerialController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
public class CwBdRecordSerialController {
    /**
     * 微服务自身prefix
     */
    public static final String API_PREFIX = "/cw_bd_record_serial";

    @Autowired
    CwBdRecordSerialService cwBdRecordSerialService;

    /**
     * @description 查询所有批次流水信息
     * @param batchNo
     *            批次号
     * @param tradeCode
     *            交易码
     * @param pageNum
     *            页码
     * @param pageSize
     *            每页显示数量
     * @param navigatePages
     *            需要连续显示的页码数量
     * @return RestfulResponse<PageInfo<CwBdRecordSerial>, CurrencyMeta>
     */

    @ApiOperation(value = "查询所有批次流水信息", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @RequestMapping(value = "/searchCwBdRecordSerialAll", method = RequestMethod.GET, consumes = "*/*")
    @ApiImplicitParams({
            // Both filters are required here, unlike the optional filters of the batch listing, so
            // a request must name a batch number and a trade code. If either is omitted, Spring
            // rejects the request before the service runs.
            @ApiImplicitParam(name = "batchNo", value = "批次号", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "tradeCode", value = "交易码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query") })
    RestfulResponse<PageInfo<CwBdRecordSerial>, CurrencyMeta> searchCwBdRecordSerialAll(
            @RequestParam("batchNo") String batchNo, @RequestParam("tradeCode") String tradeCode,
            @RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize,
            @RequestParam("navigatePages") int navigatePages) {

        // Values go out in the signature order batchNo, tradeCode, pageNum, pageSize,
        // navigatePages. For example, pageNum=3 with pageSize=10 asks for the third page of at
        // most ten records.
        return cwBdRecordSerialService.searchCwBdRecordSerialAll(batchNo, tradeCode, pageNum, pageSize, navigatePages);
    }
}
