/*
 * Exposes voucher-template entry configuration as JSON REST endpoints, each delegating straight to
 * the injected service and returning its RestfulResponse unchanged. Reads are scoped to one
 * template by the pkVouchtemp query parameter, in a paged and an unpaged form. Writes go through
 * request bodies, and deletes go through a single key parameter. The controller holds no state
 * besides the service, and the GET and DELETE handlers override the class-level JSON consumes so
 * that they accept requests without a JSON content type.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import com.fenrivan.finance.main.model.CwBdVouchtempBUpd;
import com.fenrivan.finance.main.model.VouchtempBForTable;
import com.fenrivan.finance.main.service.CwBdVouchtempBService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 *凭证模板分录配置API
 */
@RestController
@RequestMapping(value = "/api/v1" + CwBdVouchtempBController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "凭证模板分录配置Controller", tags = "凭证模板分录配置操作接口")
public class CwBdVouchtempBController {

    /**
     * Combined with "/api/v1" to form the base path "/api/v1/cw_bd_vouchtemp_b" for every endpoint
     * below.
     */
    public static final String API_PREFIX = "/cw_bd_vouchtemp_b";

    /**
     * The only collaborator; all queries and writes are carried out by this service.
     */
    @Autowired
    CwBdVouchtempBService cwBdVouchtempBService;

    @ApiOperation(value = "获取某凭证模板下全部分录配置", notes = "获取某凭证模板下全部分录配置", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = MediaType.ALL_VALUE)
    @ApiImplicitParams({
        // pageNum, pageSize and navigatePages bind as int despite the String dataType in the docs,
        // and all four parameters are required, so Spring rejects the request before delegation if
        // any is missing or unparsable.
        @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "pkVouchtemp", value = "凭证模板配置主键", required = true, dataType = "String", paramType = "query") })
    @RequestMapping(value = "/searchCwBdVouchtempBAllData", method = RequestMethod.GET, consumes = MediaType.ALL_VALUE)
    public RestfulResponse<PageInfo<CwBdVouchtempB>, CurrencyMeta> searchCwBdVouchtempBAllData(
        @RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize,
        @RequestParam("navigatePages") int navigatePages, @RequestParam("pkVouchtemp") String pkVouchtemp) {
        // Only entries of the template given by pkVouchtemp are requested; for example, pageNum=1
        // and pageSize=20 ask the service for that template's first twenty entries.
        return cwBdVouchtempBService.searchCwBdVouchtempBAllData(pageNum, pageSize, navigatePages, pkVouchtemp);
    }

    /**
     * Creation binds the body directly to the CwBdVouchtempB entity.
     */
    @ApiOperation(value = "新增凭证模板分录配置-传递复杂对象", notes = "新增凭证模板分录配置", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ApiImplicitParam(name = "cwBdVouchtempB", value = "凭证模板分录配置对象实体", required = true, dataType = "CwBdVouchtempB")
    @RequestMapping(value = "/addCwBdVouchtempB", method = RequestMethod.POST)
    public RestfulResponse<Object, CurrencyMeta> addCwBdVouchtempB(@RequestBody CwBdVouchtempB cwBdVouchtempB) {
        return cwBdVouchtempBService.addCwBdVouchtempB(cwBdVouchtempB);
    }

    /**
     * Update uses the separate CwBdVouchtempBUpd model rather than the entity type used by
     * creation, so fields sent here follow that model's shape.
     */
    @ApiOperation(value = "修改凭证模板分录配置-传递复杂对象", notes = "修改凭证模板分录配置", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ApiImplicitParam(name = "cwBdVouchtempBUpd", value = "修改凭证模板分录配置对象实体", required = true, dataType = "CwBdVouchtempBUpd")
    @RequestMapping(value = "/updateCwBdVouchtempBByPk", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempBByPk(@RequestBody CwBdVouchtempBUpd cwBdVouchtempBUpd) {
        return cwBdVouchtempBService.updateCwBdVouchtempBByPk(cwBdVouchtempBUpd);
    }

    /**
     * Takes the entry key as a query parameter, and the widened consumes lets a body-less DELETE
     * match.
     */
    @ApiOperation(value = "逻辑删除凭证模板分录配置", notes = "删除凭证模板分录配置", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ApiImplicitParam(name = "pkVouchtempB", value = "凭证模板分录配置主键", required = true, dataType = "String")
    @RequestMapping(value = "/deleteCwBdVouchtempBByPk", method = RequestMethod.DELETE, consumes = MediaType.ALL_VALUE)
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempBByPk(
        @RequestParam("pkVouchtempB") String pkVouchtempB) {
        return cwBdVouchtempBService.deleteCwBdVouchtempBByPk(pkVouchtempB);
    }

    /**
     * Unpaged counterpart of searchCwBdVouchtempBAllData with the same pkVouchtemp filter,
     * returning every entry in one list.
     */
    @ApiOperation(value = "查询某分录模板下所有分录信息不分页", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = MediaType.ALL_VALUE)
    @ApiImplicitParam(name = "pkVouchtemp", value = "凭证模板配置主键", required = true, dataType = "String", paramType = "query")
    @RequestMapping(value = "/searchCwBdVouchtempB", method = RequestMethod.GET, consumes = MediaType.ALL_VALUE)
    public RestfulResponse<List<CwBdVouchtempB>, CurrencyMeta> searchCwBdVouchtempB(
        @RequestParam("pkVouchtemp") String pkVouchtemp) {
        return cwBdVouchtempBService.searchCwBdVouchtempB(pkVouchtemp);
    }

    /**
     * tableName is required and forwarded without any checks here, and the results are
     * VouchtempBForTable rows rather than entries.
     */
    @ApiOperation(value = "查询计算编辑器表名", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = MediaType.ALL_VALUE)
    @ApiImplicitParam(name = "tableName", value = "表名", required = true, dataType = "String", paramType = "query")
    @RequestMapping(value = "/searchCwBdVouchtempBForTableName", method = RequestMethod.GET, consumes = MediaType.ALL_VALUE)
    public RestfulResponse<List<VouchtempBForTable>, CurrencyMeta> searchCwBdVouchtempBForTableName(
        @RequestParam("tableName") String tableName) {
        return cwBdVouchtempBService.searchCwBdVouchtempBForTableName(tableName);
    }

}
