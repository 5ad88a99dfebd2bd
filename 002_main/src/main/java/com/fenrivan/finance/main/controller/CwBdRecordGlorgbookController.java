/*
 * Provides two read endpoints for automatic account-set creation. One is a paged query of
 * creation-result records narrowed by a trust sub-project number, and the other an unpaged list of
 * every account set's sub-project number and name. Both only forward to CwBdRecordGlorgbookService
 * and return its RestfulResponse, holding no state themselves.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordGlorgbook;
import com.fenrivan.finance.main.service.CwBdRecordGlorgbookService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Paths sit under /api/v1/cw-bd-record-glorgbook, which uses hyphens where the sibling controllers
 * use underscores, so clients must match this spelling exactly.
 */
@RestController
@Api(value = "自动建账记录表Controller", tags = { "自动建账记录表配置" })
@RequestMapping(value = "/api/v1" + CwBdRecordGlorgbookController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")

public class CwBdRecordGlorgbookController {

    @Autowired
    CwBdRecordGlorgbookService cwBdRecordGlorgbookService;

    /**
     * 微服务自身prefix
     */
    public static final String API_PREFIX = "/cw-bd-record-glorgbook";

    /**
     * @description 根据信托子项目编号获取自动建账的建账结果信息
     * @param xtzxmbh
     *            信托子项目编号
     * @param pageNum
     *            页码
     * @param pageSize
     *            每页显示数量
     * @param navigatePages
     *            需要连续显示的页码数量
     * @return RestfulResponse<PageInfo<CwBdRecordGlorgbook>, CurrencyMeta>
     */

    @ApiOperation(value = "根据信托子项目编号获取自动建账的建账结果信息", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @RequestMapping(value = "/selectcwBdRecordGlorgbookinfo", method = RequestMethod.GET, consumes = "*/*")
    @ApiImplicitParams({

            // Binding is decided by the method signature, not by these documentation entries.
            // nameLike is not bound at all, and xtzxmbh and navigatePages use the default
            // required=true, so Spring rejects a request missing either.
            @ApiImplicitParam(name = "nameLike", value = "模糊查询名称", required = false, dataType = "String", paramType = "query"),

            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "xtzxmbh", value = "信托子项目编号", required = false, dataType = "String", paramType = "query") })
    public RestfulResponse<PageInfo<CwBdRecordGlorgbook>, CurrencyMeta> selectcwBdRecordGlorgbookinfo(
            @RequestParam("xtzxmbh") String xtzxmbh, @RequestParam("pageNum") int pageNum,
            @RequestParam("pageSize") int pageSize, @RequestParam("navigatePages") int navigatePages) {

        // The service takes the paging values first and the sub-project number last, the reverse
        // of this method's parameter order. Keep that order when editing the call, since a mix-up
        // with the int values would not compile but a reordering of them would.
        return cwBdRecordGlorgbookService.selectcwBdRecordGlorgbookinfo(pageNum, pageSize, navigatePages, xtzxmbh);

    }

    /**
     * @description 查询帐套表的全部信托子项目编号和帐套名称
     * @return RestfulResponse<List<CwBdGlorgbook>, CurrencyMeta>
     */
    @ApiOperation(value = "查询帐套表的全部信托子项目编号和帐套名称", notes = "查询帐套表的全部信托子项目编号和帐套名称", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @RequestMapping(value = "/selectGlorgbookAllInfo", method = RequestMethod.GET, consumes = "*/*")


    public RestfulResponse<List<CwBdGlorgbook>, CurrencyMeta> selectGlorgbookAllInfo() {

        // Takes no input and applies no paging, so the whole list the service returns is sent in
        // one response.
        return cwBdRecordGlorgbookService.selectGlorgbookAllInfo();

    }

}
