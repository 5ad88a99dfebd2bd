/*
 * Exposes HTTP endpoints for the detail records of a product cell. Each endpoint binds request
 * parameters or a JSON body and hands them to the injected CwBdProductcellDetailService, then
 * returns that service's RestfulResponse unchanged. The controller holds no state besides the
 * logger and the service reference, so calls may arrive in any order, and lookup, insert, update
 * and paging all happen in the service. Every path sits under /api/v1 plus API_PREFIX. The
 * class-level produces and consumes settings apply to each mapping unless a method overrides them,
 * as the GET handlers do with a wildcard consumes.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdProductcellDetail;
import com.fenrivan.finance.main.model.CwBdProductcellWeb;
import com.fenrivan.finance.main.service.CwBdProductcellDetailService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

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
 * <pre>
 * 项目单元详情Controller类
 * </pre>
 */
@RestController
@Api(value = "项目单元详情controller", tags = { "项目单元详情接口" })
@RequestMapping(value = "/api/v1" + CwBdProductcellDetailController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
public class CwBdProductcellDetailController {
    /**
     * Logger for this class
     */
    private static final Logger log                      = LoggerFactory.getLogger(CwBdProductcellDetailController.class);
    /**
     * 微服务自身prefix
     */
    public static final String  API_PREFIX               = "/cw_bd_productcell_detail";


    // Injected by Spring through the field, and every handler delegates to it. It stays null if
    // the class is created with new outside the Spring context.
    @Autowired
    CwBdProductcellDetailService cwBdProductcellDetailService;


    /**
     * @description 根据项目单元编号查询详情
     * @param cellCode
     *            单元编号
     * @return RestfulResponse<List<CwBdProductcellDetail>, CurrencyMeta>
     */

    @RequestMapping(value = "/searchCwBdProductcellDetailByCode", method = RequestMethod.GET, consumes = "*/*")
    @ApiOperation(value = "根据项目单元编号查询详情", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParam(name = "cellCode", value = "产品单元编号", required = true, dataType = "String")
    public RestfulResponse<List<CwBdProductcellDetail>, CurrencyMeta> searchCwBdProductcellDetailByCode(
            @RequestParam("cellCode") String cellCode) {

        // The code is passed on exactly as received. Because the parameter is required, Spring
        // rejects a request without cellCode before this call, but an empty value still reaches
        // the service.
        return cwBdProductcellDetailService.searchCwBdProductcellDetailByCode(cellCode);
    }

    // 新增复杂对象结构-传递复杂对象
    @ApiOperation(value = "新增单元-传递复杂对象", notes = "新增项目信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdProductcellWeb", value = "项目信息Web对象实体", required = true, dataType = "CwBdProductcellWeb")
    @RequestMapping(value = "/addCwBdProductcellDetail", method = RequestMethod.POST)
    public RestfulResponse<Object, CurrencyMeta> addCwBdProductcellDetail(
            @RequestBody CwBdProductcellWeb cwBdProductcellWeb) {
        // The whole request body is written to the info log through its toString before the insert
        // is delegated, so what appears depends on how CwBdProductcellWeb renders itself.
        // @RequestBody is required by default, so a missing body fails during binding and never
        // gets here as null. This POST keeps the class-level consumes, so the client must send a
        // JSON Content-Type.
        log.info(cwBdProductcellWeb.toString());
        // The method adds no status handling of its own; the outcome is whatever RestfulResponse
        // the service builds for the insert.
        return cwBdProductcellDetailService.addCwBdProductcellDetail(cwBdProductcellWeb);
    }

    /**
     * @description 根据项目单元主键查询详情
     * @param cellId
     *            项目单元主键
     * @return RestfulResponse<List<CwBdProductcellDetail>, CurrencyMeta>
     */

    @RequestMapping(value = "/searchCwBdProductcellDetailById", method = RequestMethod.GET, consumes = "*/*")
    @ApiOperation(value = "根据项目单元主键查询详情", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParam(name = "cellId", value = "产品单元主键", required = true, dataType = "String")
    public RestfulResponse<List<CwBdProductcellDetail>, CurrencyMeta> searchCwBdProductcellDetailById(
            @RequestParam("cellId") String cellId) {

        // This is the same pass-through as the lookup by code, but keyed on the cell's primary
        // key. It also returns a List, so an absent match is expressed by the service's response
        // and not by an HTTP error raised here.
        return cwBdProductcellDetailService.searchCwBdProductcellDetailById(cellId);
    }

    // 修改复杂对象结构-传递复杂对象
    @ApiOperation(value = "新增单元-传递复杂对象", notes = "新增项目信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdProductcellWeb", value = "项目信息Web对象实体", required = true, dataType = "CwBdProductcellWeb")
    @RequestMapping(value = "/updateCwBdProductcellDetail", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwBdProductcellDetail(
            @RequestBody CwBdProductcellWeb cwBdProductcellWeb) {
        // Logs the body in the same way as the add endpoint. As a PUT it also inherits the
        // class-level JSON consumes, unlike the GET handlers.
        log.info(cwBdProductcellWeb.toString());
        // The whole web object goes to the service's update path; the controller does not decide
        // which records it changes.
        return cwBdProductcellDetailService.updateCwBdProductcellDetail(cwBdProductcellWeb);
    }

    /**
     * @description 获取项目单元表详情数据列表
     * @param cellId
     *            项目单元编码
     * @param pageNum
     *            页码
     * @param pageSize
     *            每页显示数量
     * @param navigatePages
     *            需要连续显示的页码数量
     * @return RestfulResponse<PageInfo<CwBdProductcellDetail>, CurrencyMeta>
     */
    @RequestMapping(value = "/searchCwBdProductcellDeatilOfList", method = RequestMethod.GET, consumes = "*/*")
    @ApiOperation(value = "获取项目单元表详情数据列表", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            // These entries only shape the generated API documentation, where the paging numbers
            // appear as String. Actual binding comes from the @RequestParam int parameters of the
            // method.
            @ApiImplicitParam(name = "cellId", value = "项目单元编码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query") })
    public RestfulResponse<PageInfo<CwBdProductcellDetail>, CurrencyMeta> searchCwBdProductcellDeatilOfList(
            @RequestParam("cellId") String cellId, @RequestParam("pageNum") int pageNum,
            @RequestParam("pageSize") int pageSize, @RequestParam("navigatePages") int navigatePages) {

        // The three paging values are bound as int, so a missing or non-numeric value fails
        // conversion in Spring and never reaches the service. For example, pageNum=2, pageSize=10
        // and navigatePages=5 arrive as those ints and are passed in the service's parameter
        // order.
        return cwBdProductcellDetailService.searchCwBdProductcellDeatilOfList(cellId, pageNum, pageSize, navigatePages);
    }

}
