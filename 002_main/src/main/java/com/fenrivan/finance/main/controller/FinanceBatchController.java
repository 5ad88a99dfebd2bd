/*
 * Starts month-end batch work (carry-forward, settlement, or both) through FinanceBatchService and
 * answers with a fixed success response. All three endpoints take the same two values, a job name
 * and a batch monitor id, and pass them on in that order. Nothing is shared between calls in this
 * class; any ordering between carry-forward and settlement is left to the service.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.service.FinanceBatchService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
*
* <p>Title: FinanceBatchController</p>
* <p>Description: 批量接口 </p>
*/
@RestController
@RequestMapping(
        value = "/api/v1" + FinanceBatchController.API_PREFIX,
        produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
        consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
@Api(value = "批量接口controller", tags = {"批量接口"})
public class FinanceBatchController {

    // Joined to "/api/v1" to form the base path /api/v1/finance_batch.
    public static final String API_PREFIX = "/finance_batch";
    
    // Injected service that performs every batch operation; the controller only forwards to it.
    @Autowired
    FinanceBatchService financeBatchService;
    
	/**
	 * 
	 * 月底批量处理结转结账
	 */
    @ApiOperation(value = "月底批量处理结转结账", notes = "月底批量处理结转结账", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @ApiImplicitParams({
    	// Documentation only; the Java parameters carry no @RequestParam, so Spring binds them
    	// from request parameters of the same name as optional values that are null when missing.
    	@ApiImplicitParam(name = "quartzJobName", value = "任务名", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "batchMonitorId", value = "批次号", required = true, dataType = "String", paramType = "query"),
    })
    @RequestMapping(value = "/startCarryForwardAndSettle",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.POST)
    RestfulResponse<Object, CurrencyMeta> startCarryForwardAndSettle(String quartzJobName,String  batchMonitorId) {
        // Runs carry-forward and settlement together as one service call; this method's own reply
        // does not depend on what that call yields.
        financeBatchService.startCarryForwardAndSettle(quartzJobName, batchMonitorId);
        // The code 1 and the success text are fixed: every call that gets past the service call
        // receives them, and an exception from the service propagates instead of producing this
        // reply.
        return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功");
    }
    /**
     * 
     * 月底批量处理结转
     */
    @ApiOperation(value = "月底批量处理结转", notes = "月底批量处理结转", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @ApiImplicitParams({
    	// Same two parameters as the combined endpoint, bound the same way by name from the query
    	// or form.
    	@ApiImplicitParam(name = "quartzJobName", value = "任务名", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "batchMonitorId", value = "批次号", required = true, dataType = "String", paramType = "query"),
    })
    @RequestMapping(value = "/startCarryForward",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.POST)
    RestfulResponse<Object, CurrencyMeta> startCarryForward(String quartzJobName,String  batchMonitorId) {
        // Carry-forward only; settlement is a separate endpoint.
        financeBatchService.startCarryForward(quartzJobName, batchMonitorId);
        // Same fixed success reply as the other batch endpoints, returned once the service call
        // returns.
        return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功");
    }
    /**
     * 
     * 月底批量处理结账
     */
    @ApiOperation(value = "月底批量处理结账", notes = "月底批量处理结账", produces = MediaType.APPLICATION_JSON_UTF8_VALUE,
            consumes = MediaType.ALL_VALUE)
    @ApiImplicitParams({
    	// The job name and batch id are documented as required, but binding still leaves them null
    	// when omitted.
    	@ApiImplicitParam(name = "quartzJobName", value = "任务名", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "batchMonitorId", value = "批次号", required = true, dataType = "String", paramType = "query"),
    })
    @RequestMapping(value = "/startSettle",
            consumes = MediaType.ALL_VALUE,
            method = RequestMethod.POST)
    RestfulResponse<Object, CurrencyMeta> startSettle(String quartzJobName,String  batchMonitorId) {
        // Settlement only, without carry-forward.
        financeBatchService.startSettle(quartzJobName, batchMonitorId);
        // Same fixed reply, code 1 with the success text.
        return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功");
    }
}
