/*
 * Exposes the general-ledger period-end transfer (结转) records over REST under
 * /api/v1/cw_gl_transfer_exec. Every handler binds its request data and passes it straight to
 * CwGlTransferExecService, then returns that service's RestfulResponse unchanged. Searches and
 * counts arrive as query parameters on GET. Batch transfer, reverse-transfer and profit-transfer
 * updates arrive as JSON arrays on PUT. Initialising a period's transfer rows is a POST keyed by a
 * period string. The controller keeps no state and enforces no call order of its own.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlTransferExec;
import com.fenrivan.finance.main.model.CwGlTransferExecAndName;
import com.fenrivan.finance.main.model.CwGlTransferExecDetail;
import com.fenrivan.finance.main.model.CwGlTransferWeb;
import com.fenrivan.finance.main.service.CwGlTransferExecService;
import com.esotericsoftware.minlog.Log;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/v1/cw_gl_transfer_exec", produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "结转信息controller", tags = "结转信息操作接口")
public class CwGlTransferExecController {

    /**
     * Holds the resource segment of the request mapping, without the /api/v1 version prefix.
     */
    public static final String API_PREFIX = "/cw_gl_transfer_exec";

    /**
     * The only collaborator. Every endpoint delegates to it, and the controller adds no state,
     * caching or transformation of its own.
     */
    @Autowired
    CwGlTransferExecService cwGlTransferExecService;

    /**
     * 获取全部结转信息数据
     */
    @ApiOperation(value = "获取全部结转信息数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "nameLike", value = "账套模糊查询", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query")
    })
    @GetMapping(value = "/searchCwGlTransferExecAndName", consumes = "*/*")
    public RestfulResponse<PageInfo<CwGlTransferExecAndName>, CurrencyMeta> searchCwGlTransferExecAndName(@RequestParam("nameLike") String nameLike, @RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize, @RequestParam("navigatePages") int navigatePages) {
        // All four parameters are mandatory at binding, and pageNum, pageSize and navigatePages
        // must parse as int, or Spring answers 400 before the service is reached. For example,
        // pageNum=2, pageSize=10, navigatePages=5 asks for the second page of ten rows, with five
        // consecutive page numbers in the returned PageInfo.
        return cwGlTransferExecService.searchCwGlTransferExecAndName(nameLike, pageNum, pageSize, navigatePages);
    }


    /**
     * 传入List,批量更新对应的结转信息表
     */
    @ApiOperation(value = "批量更新结转信息", notes = "批量更新结转信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "CwGlTransferExec", value = "数据表名", required = true, dataType = "List")
    @PutMapping(value = "/updateCwGlTransferExecForBatch")
    public RestfulResponse<Object, CurrencyMeta> updateCwGlTransferExecForBatch(@RequestBody List<CwGlTransferWeb> CwGlTransferExecs
    ) {
        // Writes the whole incoming list to the log at info level through minlog before the
        // update, so every element's toString ends up in the log. An empty JSON array logs as []
        // and is still forwarded.
        Log.info(CwGlTransferExecs.toString());
        // Unlike the reverse endpoint, this one binds CwGlTransferWeb objects rather than the
        // CwGlTransferExec domain type, and the service receives that list as bound.
        return cwGlTransferExecService.updateCwGlTransferExecForBatch(CwGlTransferExecs);
    }

    /**
     * 传入List,批量更新反结转信息
     */
    @ApiOperation(value = "批量更新反结转信息", notes = "批量更新结转信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "CwGlTransferExec", value = "数据表名", required = true, dataType = "List")
    @PutMapping(value = "/updateCwGlTransferExecForBatchReverse")
    public RestfulResponse<Object, CurrencyMeta> updateCwGlTransferExecForBatchReverse(@RequestBody List<CwGlTransferExec> CwGlTransferExecs
    ) {
        // Binds the JSON array directly to CwGlTransferExec domain objects and forwards it without
        // logging or any checks in the controller.
        return cwGlTransferExecService.updateCwGlTransferExecForBatchReverse(CwGlTransferExecs);
    }

    /**
     * 获取全部反结转信息数据
     */
    @ApiOperation(value = "获取全部反结转信息数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "nameLike", value = "账套模糊查询", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkAccperiodLike", value = "期间模糊查询", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "istransfer", value = "是否结转", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "transferUser", value = "结转人", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "transferTime", value = "结转时间", required = false, dataType = "Decimal", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query")
    })
    @GetMapping(value = "/searchCwGlTransferExecAndNameForReverse", consumes = "*/*")
    public RestfulResponse<PageInfo<CwGlTransferExecAndName>, CurrencyMeta> searchCwGlTransferExecAndNameForReverse(@RequestParam(value = "nameLike", required = false) String nameLike,
                                                                                                                    @RequestParam(value = "pkAccperiodLike", required = false) String pkAccperiodLike,
                                                                                                                    @RequestParam(value = "istransfer", required = false) String istransfer,
                                                                                                                    @RequestParam(value = "transferUser", required = false) String transferUser,
                                                                                                                    @RequestParam(value = "transferTime", required = false) String transferTime,
                                                                                                                    @RequestParam("pageNum") int pageNum,
                                                                                                                    @RequestParam("pageSize") int pageSize,
                                                                                                                    @RequestParam("navigatePages") int navigatePages) {
        // The filters are optional and arrive as null when absent, while the three paging values
        // are required ints. The service takes the paging values before istransfer, transferUser
        // and transferTime, so the arguments are reordered relative to the parameter list. The
        // string filters are not distinguished by the compiler, so their positions must match the
        // service signature exactly. transferTime is bound as a plain String whatever type the API
        // description gives it.
        return cwGlTransferExecService.searchCwGlTransferExecAndNameForReverse(nameLike, pkAccperiodLike, pageNum, pageSize, navigatePages, istransfer, transferUser, transferTime);
    }

    /**
     * 初始化结转数据
     */
    @ApiOperation(value = "初始化结转数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "period", value = "会计期间", required = true, dataType = "String")
    })
    @PostMapping(value = "/insertForTransfer", consumes = "*/*")
    public RestfulResponse<Object, CurrencyMeta> insertForTransfer(@RequestParam(value = "period", required = true) String period) {
        // Although this is a POST, the period comes from the query string and no body is read. A
        // request without period fails binding and never reaches the service.
        return cwGlTransferExecService.insertForTransfer(period);
    }

    /**
     * 结转统计
     */
    @ApiOperation(value = "结转统计", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "nameLike", value = "账套模糊查询", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkAccperiodLike", value = "期间模糊查询", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "istransfer", value = "是否结转", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "transferUser", value = "结转人", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "transferTime", value = "结转时间", required = false, dataType = "String", paramType = "query")
    })
    @GetMapping(value = "/countTransferTotal", consumes = "*/*")
    public RestfulResponse<Object, CurrencyMeta> countTransferTotal(@RequestParam(value = "nameLike", required = false) String nameLike,
                                                                    @RequestParam(value = "pkAccperiodLike", required = false) String pkAccperiodLike,
                                                                    @RequestParam(value = "istransfer", required = false) String istransfer,
                                                                    @RequestParam(value = "transferUser", required = false) String transferUser,
                                                                    @RequestParam(value = "transferTime", required = false) String transferTime) {
        // Takes the same optional filters as the reverse search but no paging values, so every
        // absent filter reaches the service as null.
        return cwGlTransferExecService.countTransferTotal(nameLike, pkAccperiodLike, istransfer, transferUser, transferTime);
    }

    /**
     * 查询结转金额数据(收入费用)
     */
    @ApiOperation(value = "查询结转金额数据(收入费用)", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pkGlorgbook", value = "账套id", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "period", value = "当前期间", required = false, dataType = "String", paramType = "query")
    })
    @GetMapping(value = "/searchTransferForIncome", consumes = "*/*")
    public RestfulResponse<List<CwGlTransferExecDetail>, CurrencyMeta> searchTransferForIncome(@RequestParam("pkGlorgbook") String pkGlorgbook, @RequestParam("period") String period) {
        // Binding requires both pkGlorgbook and period, so a request missing either is rejected
        // with 400 before the service runs.
        return cwGlTransferExecService.searchTransferForIncome(pkGlorgbook, period);
    }


    /**
     * 传入List,批量更新对应的结转信息表
     */
    @ApiOperation(value = "利润结转", notes = "批量更新结转信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "CwGlTransferWeb", value = "数据表名", required = true, dataType = "List")
    @PutMapping(value = "/updateCwGlTransferExecForProfit")
    public RestfulResponse<Object, CurrencyMeta> updateCwGlTransferExecForProfit(@RequestBody List<CwGlTransferWeb> CwGlTransferExecs
    ) {
        // Uses the same CwGlTransferWeb list shape as the batch transfer update but routes it to
        // the profit-transfer service method, without the logging step.
        return cwGlTransferExecService.updateCwGlTransferExecForProfit(CwGlTransferExecs);
    }

}
