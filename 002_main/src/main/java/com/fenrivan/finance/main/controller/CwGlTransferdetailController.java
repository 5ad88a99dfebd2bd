/*
 * Exposes the detail lines of a transfer definition under /api/v1/cw_gl_transferdetail. Clients
 * can list the lines of one scheme, paged or in full, by its pkTransfer key, add a line to a
 * scheme, update a line, and delete one line or a batch of them. Each handler binds its input and
 * passes it untouched to CwGlTransferdetailService, returning the service's RestfulResponse as is.
 * An added line is tied to its scheme through a separate pkTransfer query parameter rather than
 * through the body.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlTransferdetail;
import com.fenrivan.finance.main.model.CwGlTransferdetailAndSubName;
import com.fenrivan.finance.main.service.CwGlTransferdetailService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/v1/cw_gl_transferdetail", produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "转账定义详情controller", tags = "转账定义详情操作接口")
public class CwGlTransferdetailController {

    public static final String API_PREFIX = "/cw_gl_transferdetail";

    /**
     * The only collaborator. The controller holds no other state, and every handler's result comes
     * straight from this service.
     */
    @Autowired
    CwGlTransferdetailService cwGlTransferdetailService;

    /**
     * 根据结案方案主键分页查询转账定义详情
     */
    @ApiOperation(value = "根据结案方案主键查询", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pkTransfer", value = "结案方案主键", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页码", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = false, dataType = "String", paramType = "query")
    })
    @GetMapping(value = "/searchCwGlTransferdetailBypkTransfer", consumes = "*/*")
    public RestfulResponse<PageInfo<CwGlTransferdetailAndSubName>, CurrencyMeta> searchCwGlTransferdetailBypkTransfer(@RequestParam("pkTransfer") String pkTransfer, @RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize, @RequestParam("navigatePages") int navigatePages) {
        // Passes pkTransfer as the first argument to searchCwGlTransferByNameLike, together with
        // the paging values. All four are required at binding, and the paging values must parse as
        // int.
        return cwGlTransferdetailService.searchCwGlTransferByNameLike(pkTransfer, pageNum, pageSize, navigatePages);
    }

    /**
     * 根据主键删除转账定义详情表
     */
    @ApiOperation(value = "删除转账定义详情表", notes = "结转方案详情表", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParam(name = "pkTransferdetail", value = "删除(单个)", required = true, dataType = "String")
    @DeleteMapping(value = "/deleteCwGlTransferdetail", consumes = "*/*")
    public RestfulResponse<Object, CurrencyMeta> deleteCwGlTransferdetailBypkTransferdetail(

            @RequestParam("pkTransferdetail") String pkTransferdetail) {
        // Works on a single row identified by the query parameter. No body is read, and a missing
        // pkTransferdetail is rejected before the service is called.
        return cwGlTransferdetailService.deleteCwGlTransferdetail(pkTransferdetail);
    }

    /**
     * 传入CwGlTransferdetail信息和结案方案主键,添加结转方案详情
     */
    @ApiOperation(value = "增加结转方案详情", notes = "结转方案表详情", produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "cwGlTransferdetail", value = "结转方案详情", required = true, dataType = "CwGlTransferdetail"),
            @ApiImplicitParam(name = "pkTransfer", value = "结案方案主键", required = false, dataType = "String", paramType = "query")
    })
    @PostMapping(value = "/addCwGlTransferdetail")
    public RestfulResponse<Object, CurrencyMeta> addCwGlTransferdetail(@RequestBody CwGlTransferdetail cwGlTransferdetail,
                                                                       @RequestParam("pkTransfer") String pkTransfer
    ) {
        // The body carries the detail fields and pkTransfer comes from the query string. Both are
        // needed at binding, so a POST without pkTransfer fails with 400 before anything is added.
        return cwGlTransferdetailService.addCwGlTransfer(cwGlTransferdetail, pkTransfer);
    }

    /**
     * 修改转账定义详情
     */
    @ApiOperation(value = "修改结转方案详情", notes = "更新放结转方案详情", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwGlTransferdetail", value = "结转方案详情", required = true, dataType = "CwGlTransferdetail")
    @PutMapping(value = "/updateCwGlTransferdetail")
    public RestfulResponse<Object, CurrencyMeta> updateCwGlTransferdetail(@RequestBody CwGlTransferdetail cwGlTransferdetail) {
        // Only the JSON body is read and no separate key parameter is bound, so whatever
        // identifies the row must travel inside the CwGlTransferdetail object.
        return cwGlTransferdetailService.updateCwGlTransfer(cwGlTransferdetail);
    }


    /**
     * 根据传入的PKID进行查询
     */
    @ApiOperation(value = "获取转账详情全部数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParam(name = "pkTransfer", value = "结转方案主键", required = true, dataType = "String", paramType = "query")
    @GetMapping(value = "/searchCwGlTransferdetail", consumes = "*/*")
    public RestfulResponse<List<CwGlTransferdetail>, CurrencyMeta> searchCwGlTransferdetail(@RequestParam("pkTransfer") String pkTransfer) {
        // The unpaged counterpart of the paged search: it returns the service's full list of
        // CwGlTransferdetail for one pkTransfer, with no page size limit.
        return cwGlTransferdetailService.searchCwGlTransferdetail(pkTransfer);
    }

    /**
     * Described in the API text as a batch delete, but exposed as a PUT that takes a JSON array of
     * primary-key strings. The list is forwarded unchanged to updateCwGlTransferByPkForBatch, and
     * an empty array is passed on as well.
     */
    @ApiOperation(value = "批量删除结转明细", notes = "批量删除结转明细", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "List", value = "主键名list", required = true, dataType = "List")
    @PutMapping(value = "/updateCwGlTransferByPkForBatch")
    public RestfulResponse<Object, CurrencyMeta> updateCwGlTransferByPkForBatch(
            @RequestBody List<String> pkDetailList) {
        return cwGlTransferdetailService.updateCwGlTransferByPkForBatch(pkDetailList);
    }

}
