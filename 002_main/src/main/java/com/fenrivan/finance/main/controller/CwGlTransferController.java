/*
 * Serves transfer definitions (结转方案) over REST as thin delegations to CwGlTransferService: list
 * all, list only enabled ones, delete by key, add, update, and two paged name searches, one
 * returning the definitions and one joined with subject names. Only the two searches do work of
 * their own: they build a CwGlTransferLike filter and turn an empty name into null, so the service
 * receives a single "no filter" value. The controller holds no state beyond the injected service.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlTransfer;
import com.fenrivan.finance.main.model.CwGlTransferAndSubjectName;
import com.fenrivan.finance.main.model.CwGlTransferLike;
import com.fenrivan.finance.main.service.CwGlTransferService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/v1" + CwGlTransferController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value="转账定义controller",tags="转账定义操作接口")
public class CwGlTransferController {

    /**
     * The resulting base path is /api/v1/cw-gl-transfer, which uses hyphens, unlike the settle
     * controller's underscores.
     */
    public static final String API_PREFIX = "/cw-gl-transfer";
    @Autowired
    CwGlTransferService cwGlTransferService;

    @ApiOperation(value = "查询转账定义表", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @RequestMapping(value = "/searchCwGlTransfer",method = RequestMethod.GET,consumes = "*/*")
    public RestfulResponse<List<CwGlTransfer>,CurrencyMeta> searchCwGlTransfer(){
        // Returns every definition as a plain list, without paging.
        return cwGlTransferService.searchCwGlTranser();
    }

    @ApiOperation(value = "删除转账定义表", notes = "结转方案表", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParam(name = "pkTransfer", value = "删除(单个)", required = true, dataType = "String")
    @RequestMapping(value = "/deleteCwGlTransfer",method = RequestMethod.DELETE,consumes = "*/*")
    public RestfulResponse<Object,CurrencyMeta> deleteCwGlTransfer(@RequestParam("pkTransfer") String pkTransfer){
        // pkTransfer is required, so a DELETE without it is rejected by Spring before the service
        // is called.
        return cwGlTransferService.deleteCwGlTransfer(pkTransfer);
    }

    /**
     * The add and update endpoints read a JSON body and keep the class-level consumes, so the
     * request needs a JSON content type.
     */
    @ApiOperation(value = "增加结转方案", notes = "结转方案表", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwGlTransfer", value = "结转方案", required = true, dataType = "CwGlTransfer")
    @RequestMapping(value = "/addCwGlTransfer", method = RequestMethod.POST)
    public RestfulResponse<Object,CurrencyMeta> addCwGlTransfer(@RequestBody CwGlTransfer cwGlTransfer){
        return cwGlTransferService.addCwGlTransfer(cwGlTransfer);
    }

    @ApiOperation(value = "修改结转方案", notes = "更新放结转方案", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwGlTransfer", value = "结转方案", required = true, dataType = "CwGlTransfer")
    @RequestMapping(value = "/updateCwGlTransfer", method = RequestMethod.PUT)
    public RestfulResponse<Object,CurrencyMeta> updateCwGlTransfer(@RequestBody CwGlTransfer cwGlTransfer){
        return cwGlTransferService.updateCwGlTransfer(cwGlTransfer);
    }

    /**
     * Swagger marks the paging values optional, but the bindings below are int parameters without
     * defaults and are therefore required.
     */
    @ApiOperation(value = "根据结转方案名称模糊查询", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "nameLike", value = "通过结转方案名称模糊查询", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页码", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = false, dataType = "String", paramType = "query")
    })
    @RequestMapping(value = "/searchCwGlTransferByNameLike", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<PageInfo<CwGlTransfer>,CurrencyMeta> searchCwGlTransferByNameLike(@RequestParam(value = "nameLike", required = false)String nameLike,
                                                                                             @RequestParam(value = "pageNum") int pageNum,
                                                                                             @RequestParam(value = "pageSize") int pageSize,
                                                                                             @RequestParam(value = "navigatePages") int navigatePages){
        // A new filter object is built for every request, so no filter state carries over between
        // calls.
        CwGlTransferLike cwGlTransferLike=new CwGlTransferLike();
        // StringUtils.isEmpty treats null and "" alike, so ?nameLike= behaves like omitting it and
        // becomes null; it does not trim, so nameLike=" " still passes through as a one-space
        // filter.
        cwGlTransferLike.setNameLike(StringUtils.isEmpty(nameLike) ? null :nameLike);
        return cwGlTransferService.searchCwGlTransferByNameLike(cwGlTransferLike,pageNum,pageSize,navigatePages);
    }

    @ApiOperation(value = "根据结转方案名称模糊查询", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "nameLike", value = "通过结转方案名称模糊查询", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页码", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = false, dataType = "String", paramType = "query")
    })
    @RequestMapping(value = "/searchTransferAndSubjscheme", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<PageInfo<CwGlTransferAndSubjectName>,CurrencyMeta> searchTransferAndSubjscheme(@RequestParam(value = "nameLike", required = false)String nameLike,
                                                                                                          @RequestParam(value = "pageNum") int pageNum,
                                                                                                          @RequestParam(value = "pageSize") int pageSize,
                                                                                                          @RequestParam(value = "navigatePages") int navigatePages){
        // The filter is built the same way as in searchCwGlTransferByNameLike; only the service
        // call differs, returning definitions paired with subject names.
        CwGlTransferLike cwGlTransferLike=new CwGlTransferLike();
        cwGlTransferLike.setNameLike(StringUtils.isEmpty(nameLike) ? null :nameLike);
        return cwGlTransferService.searchTransferAndSubjscheme(cwGlTransferLike,pageNum,pageSize,navigatePages);
    }

    @ApiOperation(value = "查询正在启用的结转方案", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @RequestMapping(value = "/selectAllForEnablestate", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<List<CwGlTransfer>,CurrencyMeta> selectAllForEnablestate(){
        // Returns only the enabled definitions, as an unpaged list.
        return cwGlTransferService.selectAllForEnablestate();
    }
}
