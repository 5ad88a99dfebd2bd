/*
 * Serves paged listing, add, update and delete for rows tied to a voucher template entry key. Each
 * handler is a single call to CwBdVouchtempFService, and its RestfulResponse is returned as is.
 * Listing is always scoped to one pkVouchtempB, so rows are fetched per entry rather than across
 * all templates. The injected service is the only shared state.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdVouchtempF;
import com.fenrivan.finance.main.service.CwBdVouchtempFService;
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

@RestController
@RequestMapping(value= "/api/v1" + CwBdVouchtempFController.API_PREFIX, produces="application/json;charset=UTF-8", consumes="application/json;charset=UTF-8")
@Api(value="凭证模板分录辅助配置Controller",tags = {"凭证模板分录辅助配置操作接口"})
public class CwBdVouchtempFController {

    // Public path segment read by the mapping above; renaming it moves all four endpoints.
    public static final String API_PREFIX = "/cw_bd_vouchtemp_f";

    // Field-injected by Spring and must be set before any handler runs, including in tests.
    @Autowired
    CwBdVouchtempFService cwBdVouchtempFService;

    /**
     * 分页获取全部凭证模板分录辅助配置数据
     * @param pageNum
     * @param pageSize
     * @param navigatePages
     * @return
     */
    @ApiOperation(value = "获取全部凭证模板分录辅助配置", notes = "获取全部凭证模板分录辅助配置", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            // Documentation only; the method's own @RequestParam names decide what is bound.
            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkVouchtempB", value = "分录主键", required = true, dataType = "String", paramType = "query")
    })
    @RequestMapping(value = "/searchCwBdVouchtempFAllData", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<PageInfo<CwBdVouchtempF>, CurrencyMeta> searchCwBdVouchtempFAllData(@RequestParam(value = "pageNum") int pageNum, @RequestParam(value = "pageSize") int pageSize, @RequestParam(value = "navigatePages") int navigatePages, @RequestParam(value = "pkVouchtempB") String pkVouchtempB) {
        // pkVouchtempB and the three paging ints are all required. A request without the entry
        // key, or with a non-numeric paging value, is refused before the service is called, so the
        // service always receives a key to filter on.
        return cwBdVouchtempFService.searchCwBdVouchtempFAllData(pageNum, pageSize, navigatePages, pkVouchtempB);
    }

    /**
     * 传递单个对象
     * @param cwBdVouchtempF
     * @return
     */
    @ApiOperation(value = "新增凭证模板分录辅助配置-传递复杂对象", notes = "新增凭证模板分录辅助配置", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdVouchtempF", value = "凭证模板分录辅助配置对象实体", required = true, dataType = "CwBdVouchtempF")
    @RequestMapping(value = "/addCwBdVouchtempF", method = RequestMethod.POST)
    public RestfulResponse<Object, CurrencyMeta> addCwBdVouchtempF(@RequestBody CwBdVouchtempF cwBdVouchtempF) {
        // One CwBdVouchtempF type serves both add and update, so a single JSON shape fits both
        // calls.
        return cwBdVouchtempFService.addCwBdVouchtempF(cwBdVouchtempF);
    }

    /**
     * 修改
     * @param cwBdVouchtempF
     * @return
     */
    @ApiOperation(value = "修改凭证模板分录辅助配置-传递复杂对象", notes = "修改凭证模板分录辅助配置", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdVouchtempF", value = "凭证模板分录辅助配置对象实体", required = true, dataType = "CwBdVouchtempF")
    @RequestMapping(value = "/updateCwBdVouchtempFByPk", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempFByPk(@RequestBody CwBdVouchtempF cwBdVouchtempF) {
        // As with add, the body must be JSON, and the row to change can only be identified from
        // the body's contents.
        return cwBdVouchtempFService.updateCwBdVouchtempFByPk(cwBdVouchtempF);
    }

    /**
     * 删除
     *
     * @param pkVouchtempF
     * @return
     */
    @ApiOperation(value = "逻辑删除凭证模板分录辅助配置本", notes = "删除凭证模板分录辅助配置", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "pkVouchtempF", value = "凭证模板分录辅助配置主键", required = true, dataType = "String")
    @RequestMapping(value = "/deleteCwBdVouchtempFByPk", method = RequestMethod.DELETE, consumes = "*/*")
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempFByPk(@RequestParam(value = "pkVouchtempF") String pkVouchtempF) {
        // The key is a required query parameter and the request body is ignored.
        return cwBdVouchtempFService.deleteCwBdVouchtempFByPk(pkVouchtempF);
    }
}
