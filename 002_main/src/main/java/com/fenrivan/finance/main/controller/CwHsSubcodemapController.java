/*
 * Exposes REST endpoints under /api/v1/cw_hs_subcodemap for the subject code mapping records: a
 * paged search, a listing of all subject codes and valuation codes, deletion by a list of ids,
 * insertion and update. Each handler only binds the request and hands it to CwHsSubcodemapService.
 * It returns that service's RestfulResponse unchanged, so validation, paging and persistence all
 * happen in the service.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwHsSubcodemap;
import com.fenrivan.finance.main.service.CwHsSubcodemapService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level produces and consumes apply to every handler below. A request whose Content-Type
 * is not JSON is rejected with 415 before any handler runs, unless its mapping sets its own
 * consumes.
 */
@RestController
@RequestMapping(value = { "/api/v1/cw_hs_subcodemap" }, produces = {"application/json;charset=UTF-8"}, consumes = {"application/json;charset=UTF-8"})
@Api(value = "恒生估值科目对照controller", tags = {"恒生估值科目对照操作接口"})
public class CwHsSubcodemapController
{

    // Public constant holding this controller's path segment without the /api/v1 prefix.
    public static final String API_PREFIX = "/cw_hs_subcodemap";

    // Spring injects this field, and every handler delegates to it.
    @Autowired
    CwHsSubcodemapService cwHsSubcodemapService;

    /**
     * 查询科目对照信息
     * @param pageNum
     * @param pageSize
     * @param navigatePages
     * @param cwHsSubcodemap
     * @return
     */
    @ApiOperation(value = "按照科目代码和估值系统科目代码查询财务估值导出科目对照表的信息", notes = "按照科目代码和估值系统科目代码查询财务估值导出科目对照表的信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({
        // These Swagger entries only document the parameters. The actual binding comes from the
        // method signature, where pageNum, pageSize and navigatePages are required ints.
        @ApiImplicitParam(name = "pageNum", value = "页码" , required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "cwHsSubcodemap", value = "财务估值导出科目对照表实体类", required = false, dataType = "CwHsSubcodemap"),
        })
    @RequestMapping(value = "/searchCwHsSubcodemapAllData", method = RequestMethod.PUT)
    public RestfulResponse<PageInfo<CwHsSubcodemap>,
            CurrencyMeta> searchCwHsSubcodemapAllData(@RequestParam(value = "pageNum") int pageNum,
            @RequestParam(value = "pageSize") int pageSize, @RequestParam(value = "navigatePages") int navigatePages,
                                                      @RequestBody CwHsSubcodemap cwHsSubcodemap) {
        // A missing or non-numeric paging value fails Spring binding, so the service is never
        // called in that case. The body is required, so a search with no filter still has to send
        // an empty JSON object such as {}.
        return cwHsSubcodemapService.searchCwHsSubcodemapAllData(pageNum,pageSize,navigatePages,cwHsSubcodemap);
    }

    /**
     * 查询科目对照表的所有科目代码和估值科目代码
     * @return
     */
    @ApiOperation(value = "查询科目对照表的所有科目代码和估值科目代码", notes = "查询科目对照表的所有科目代码和估值科目代码", produces = "application/json;charset=UTF-8")
    @RequestMapping(value = "/searchCwHsSubcodemapCodeAndCodeV", method = RequestMethod.GET,consumes = "*/*")
    public RestfulResponse<Map<String, List<String>>, CurrencyMeta> searchCwHsSubcodemapCodeAndCodeV() {
        // The mapping above sets consumes to any type, which overrides the class-level JSON rule.
        // This GET therefore works without a JSON Content-Type header, and the keys of the
        // returned map are chosen by the service.
        return cwHsSubcodemapService.searchCwHsSubcodemapCodeAndCodeV();
    }

    /**
     * 按照科目id删除科目信息
     * @param IdList
     * @return
     */
    @ApiOperation(value = "按照科目id删除科目信息", notes = "按照科目id删除科目信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "IdList", required = true, dataType = "List")
    @RequestMapping(value = "/deleteCwHsSubcodemapInfo", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> deleteCwHsSubcodemapInfo(@RequestBody List<String> IdList) {
        // Deletion is a PUT whose body is a JSON array of id strings, for example ["a","b"]. The
        // list is passed on as received, so duplicates or an empty array reach the service
        // unchanged.
        return cwHsSubcodemapService.deleteCwHsSubcodemapInfo(IdList);
    }

    /**
     * 新增科目信息
     * @param cwHsSubcodemap
     * @return
     */
    @ApiOperation(value = "新增财务估值导出科目对照表信息", notes = "新增财务估值导出科目对照表信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwHsSubcodemap", value = "财务估值导出科目对照表实体类", required = false, dataType = "CwHsSubcodemap")
    @RequestMapping(value = "/addCwHsSubcodemapInfo", method = RequestMethod.POST)
    public RestfulResponse<Object, CurrencyMeta> addCwHsSubcodemapInfo(@RequestBody CwHsSubcodemap cwHsSubcodemap) {
        // The JSON body is bound to a new CwHsSubcodemap and passed on unchanged. Fields absent
        // from the JSON keep their Java default values.
        return cwHsSubcodemapService.addCwHsSubcodemapInfo(cwHsSubcodemap);
    }

    /**
     * 修改科目信息
     * @param cwHsSubcodemap
     * @return
     */
    @ApiOperation(value = "修改财务估值导出科目对照表信息", notes = "修改财务估值导出科目对照表信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwHsSubcodemap", value = "财务估值导出科目对照表实体类", required = false, dataType = "CwHsSubcodemap")
    @RequestMapping(value = "/updataCwHsSubcodemapInfo", method = RequestMethod.POST)
    public RestfulResponse<Object, CurrencyMeta> updataCwHsSubcodemapInfo(@RequestBody CwHsSubcodemap cwHsSubcodemap) {
        // Update uses the same POST method and body shape as insert, so only the path
        // updataCwHsSubcodemapInfo tells the two apart.
        return cwHsSubcodemapService.updataCwHsSubcodemapInfo(cwHsSubcodemap);
    }

}
