/*
 * Exposes accounting-subject scheme operations as JSON REST endpoints under one base path. Each
 * handler binds either a JSON request body or query parameters and passes them unchanged to the
 * injected service, then returns the service's RestfulResponse as is. The controller keeps no
 * state apart from the service reference and enforces no call order. The class-level mapping
 * requires JSON request bodies, and every GET or DELETE handler widens consumes to any media type.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdSubjscheme;
import com.fenrivan.finance.main.model.CwBdSubjschemeAdd;
import com.fenrivan.finance.main.service.CwBdSubjschemeService;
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

@RestController
@RequestMapping(value = "/api/v1" + CwBdSubjschemeController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "会计科目版本controller", tags = "会计科目版本操作接口")
public class CwBdSubjschemeController {

    /**
     * Joined to "/api/v1" in the class mapping, giving "/api/v1/cw_bd_subjscheme"; changing it
     * moves every endpoint in this controller.
     */
    public static final String API_PREFIX = "/cw_bd_subjscheme";

    /**
     * Injected by Spring field injection; every handler delegates to it, so all behaviour and
     * response content come from the service.
     */
    @Autowired
    CwBdSubjschemeService cwBdSubjschemeService;

    /**
     * POST that requires a JSON body, which is deserialized into CwBdSubjschemeAdd and forwarded
     * untouched; any validation happens in the service.
     */
    @ApiOperation(value = "新增会计科目版本-传递复杂对象", notes = "创建会计科目版本", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ApiImplicitParam(name = "cwBdSubjschemeAdd", value = "会计科目版本新增对象实体", required = true, dataType = "CwBdSubjschemeAdd")
    @RequestMapping(value = "/addCwBdSubjscheme", method = RequestMethod.POST)
    public RestfulResponse<Object, CurrencyMeta> addCwBdSubjscheme(@RequestBody CwBdSubjschemeAdd cwBdSubjschemeAdd) {
        return cwBdSubjschemeService.addCwBdSubjscheme(cwBdSubjschemeAdd);
    }

    /**
     * The three paging parameters are bound as int even though the Swagger annotations list them
     * as String, so Spring rejects a missing or non-numeric value before the service runs, while
     * nameLike is null when it is absent.
     */
    @ApiOperation(value = "获取全部版本信息列表", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = MediaType.ALL_VALUE)
    @ApiImplicitParams({
        @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
        @ApiImplicitParam(name = "nameLike", value = "查询条件", required = false, dataType = "String", paramType = "query"), })
    @RequestMapping(value = "/searchCwBdSubjschemeAll", method = RequestMethod.GET, consumes = MediaType.ALL_VALUE)
    public RestfulResponse<PageInfo<CwBdSubjscheme>, CurrencyMeta> searchCwBdSubjschemeAllData(
        @RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize,
        @RequestParam("navigatePages") int navigatePages,
        @RequestParam(value = "nameLike", required = false) String nameLike) {
        // Arguments are passed in declaration order, so pageNum=2, pageSize=10, navigatePages=5
        // reach the service exactly as sent, and the service builds the PageInfo.
        return cwBdSubjschemeService.searchCwBdSubjschemeAllData(pageNum, pageSize, navigatePages, nameLike);
    }

    /**
     * PUT whose JSON body is bound to the full entity type, not a separate update model, and is
     * forwarded as is.
     */
    @ApiOperation(value = "修改会计科目版本-传递复杂对象", notes = "修改会计科目版本", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ApiImplicitParam(name = "cwBdSubjscheme", value = "会计科目版本对象实体", required = true, dataType = "CwBdSubjscheme")
    @RequestMapping(value = "/updateCwBdSubjschemeByPk", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwBdSubjschemeByPk(@RequestBody CwBdSubjscheme cwBdSubjscheme) {
        return cwBdSubjschemeService.updateCwBdSubjschemeByPk(cwBdSubjscheme);
    }

    /**
     * The key arrives as the pkSubjscheme query parameter rather than in a body, which is why
     * consumes is widened here.
     */
    @ApiOperation(value = "逻辑删除版本", notes = "删除会计科目版本", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ApiImplicitParam(name = "pkSubjscheme", value = "科目版本编号", required = true, dataType = "String")
    @RequestMapping(value = "/deleteCwBdSubjschemeByPk", method = RequestMethod.DELETE, consumes = MediaType.ALL_VALUE)
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdSubjschemeByPk(
        @RequestParam("pkSubjscheme") String pkSubjscheme) {
        return cwBdSubjschemeService.deleteCwBdSubjschemeByPk(pkSubjscheme);
    }

    /**
     * Unlike the other write handlers, the response payload is typed Integer, and its value comes
     * from the service.
     */
    @ApiOperation(value = "启动会计科目版本-传递复杂对象", notes = "启动会计科目版本", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    @ApiImplicitParam(name = "cwBdSubjscheme", value = "会计科目版本对象实体", required = true, dataType = "CwBdSubjscheme")
    @RequestMapping(value = "/updateEnablestate", method = RequestMethod.PUT)
    RestfulResponse<Integer, CurrencyMeta> updateEnablestate(@RequestBody CwBdSubjscheme cwBdSubjscheme) {
        return cwBdSubjschemeService.updateEnablestate(cwBdSubjscheme);
    }

    /**
     * Takes no parameters and returns an unpaged list, in contrast to the paged
     * searchCwBdSubjschemeAll endpoint.
     */
    @ApiOperation(value = "获取全部版本信息", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = MediaType.ALL_VALUE)
    @RequestMapping(value = "/searchCwBdSubjschemePKandCode", method = RequestMethod.GET, consumes = MediaType.ALL_VALUE)
    public RestfulResponse<List<CwBdSubjscheme>, CurrencyMeta> searchCwBdSubjschemePKandCode() {
        return cwBdSubjschemeService.searchCwBdSubjschemePKandCode();
    }

    /**
     * Parameterless GET whose count, typed only as Object, comes entirely from the service.
     */
    @ApiOperation(value = "获取正在启动科目的数目", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = MediaType.ALL_VALUE)
    @RequestMapping(value = "/selectNumByEnablestate", method = RequestMethod.GET, consumes = MediaType.ALL_VALUE)
    public RestfulResponse<Object, CurrencyMeta> selectNumByEnablestate() {
        return cwBdSubjschemeService.selectNumByEnablestate();
    }

    /**
     * Returns CwBdAccsubj records rather than scheme records, although it lives on the scheme
     * path.
     */
    @ApiOperation(value = "查询所有的科目编号", notes = "", produces = MediaType.APPLICATION_JSON_UTF8_VALUE, consumes = MediaType.ALL_VALUE)
    @RequestMapping(value = "/selectAllSubjCode", method = RequestMethod.GET, consumes = MediaType.ALL_VALUE)
    public RestfulResponse<List<CwBdAccsubj>, CurrencyMeta> selectAllSubjCode() {
        return cwBdSubjschemeService.selectAllSubjCode();
    }

}
