/*
 * Handles create, read, update and delete of voucher template records over HTTP. Each handler
 * passes its bound arguments straight to CwBdVouchtempService and returns that service's
 * RestfulResponse unchanged, so all checking and paging happens in the service. The class-level
 * mapping fixes JSON as the response type and as the default request type. Read and delete
 * handlers widen the accepted request type so that calls without a body are not rejected. Handlers
 * share only the injected service and keep no state between requests.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdVouchtemp;
import com.fenrivan.finance.main.model.CwBdVouchtempAdd;
import com.fenrivan.finance.main.service.CwBdVouchtempService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class path and method paths are joined, so the unpaged list is GET
 * /api/v1/cw_bd_vouchtemp/searchCwBdVouchtemp. A method-level consumes replaces the JSON
 * requirement set here, while produces is inherited by every handler.
 */
@RestController
@RequestMapping(value= "/api/v1" + CwBdVouchtempController.API_PREFIX, produces="application/json;charset=UTF-8", consumes="application/json;charset=UTF-8")
@Api(value="凭证模板配置controller",tags = {"凭证模板配置操作接口"})
public class CwBdVouchtempController {

    // Public so the path segment is written once and also used in the mapping above; changing it
    // moves every endpoint of this controller.
    public static final String API_PREFIX = "/cw_bd_vouchtemp";

    // Field-injected by Spring; it is the only collaborator, so a test must set it before calling
    // any handler.
    @Autowired
    CwBdVouchtempService cwBdVouchtempService;

    /**
     * 获取全部凭证模板数据
     * @return
     */
    @ApiOperation(value = "获取凭证模板全部数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @RequestMapping(value = "/searchCwBdVouchtemp", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<List<CwBdVouchtemp>, CurrencyMeta> searchCwBdVouchtemp() {
        // Returns every template row unpaged, so the response grows with the table.
        return cwBdVouchtempService.searchCwBdVouchtemp();
    }

    /**
     * 分页获取全部凭证模板数据
     * @param pageNum
     * @param pageSize
     * @param navigatePages
     * @return
     */
    @ApiOperation(value = "获取全部凭证模板配置", notes = "获取全部凭证模板配置", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            // These entries only describe parameters for the generated API docs; binding is done
            // by the @RequestParam names on the method below, matched case-sensitively.
            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "nameLike", value = "查询条件", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "code", value = "凭证模板编码", required = true, dataType = "String", paramType = "query")
    })
    @RequestMapping(value = "/searchCwBdVouchtempAllData", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<PageInfo<CwBdVouchtemp>, CurrencyMeta> searchCwBdVouchtempAllData(@RequestParam(value = "pageNum") int pageNum, @RequestParam(value ="pageSize")int pageSize, @RequestParam(value = "navigatePages") int navigatePages, @RequestParam(value = "nameLike", required = false) String nameLike, @RequestParam(value = "Ismanual", required = false) String Ismanual, @RequestParam(value = "CODE", required = false) String CODE) {
        // pageNum, pageSize and navigatePages are primitive ints, so Spring rejects a request that
        // omits one or sends a non-number before the service runs. nameLike, Ismanual and CODE are
        // optional and arrive as null when absent, and CODE is read only from a query key spelled
        // exactly CODE.
        return cwBdVouchtempService.searchCwBdVouchtempAllData(pageNum, pageSize, navigatePages, nameLike, Ismanual,CODE);
    }

    /**
     * 分页获取手工凭模板为一全部凭证模板数据
     * @param pageNum
     * @param pageSize
     * @param navigatePages
     * @return
     */
    @ApiOperation(value = "获取手工凭模板为一全部凭证模板配置", notes = "获取手凭模板为一全部凭证模板配置", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query")
    })
    @RequestMapping(value = "/searchCwBdVouchtempAllDataForISMANUAL", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<PageInfo<CwBdVouchtemp>, CurrencyMeta> searchCwBdVouchtempAllDataForISMANUAL(@RequestParam(value = "pageNum") int pageNum, @RequestParam(value ="pageSize")int pageSize, @RequestParam(value = "navigatePages") int navigatePages) {
        // Only the three paging values reach the service, so whatever sets this list apart from
        // searchCwBdVouchtempAllData happens inside the service.
        return cwBdVouchtempService.searchCwBdVouchtempAllDataForISMANUAL(pageNum, pageSize, navigatePages);
    }

    /**
     * 传递单个对象
     * @param cwBdVouchtempAdd
     * @return
     */
    @ApiOperation(value = "新增凭证模板配置-传递复杂对象", notes = "新增凭证模板配置", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdVouchtempAdd", value = "凭证模板配置对象实体", required = true, dataType = "CwBdVouchtempAdd")
    @RequestMapping(value = "/addCwBdVouchtemp", method = RequestMethod.POST)
    public RestfulResponse<Object, CurrencyMeta> addCwBdVouchtemp(@RequestBody CwBdVouchtempAdd cwBdVouchtempAdd) {
        // The body binds to CwBdVouchtempAdd, a different type from the CwBdVouchtemp that update
        // takes, so a field added to one is not accepted by the other. The body must be JSON
        // because this handler keeps the class-level consumes.
        return cwBdVouchtempService.addCwBdVouchtemp(cwBdVouchtempAdd);
    }

    /**
     * 修改
     * @param cwBdVouchtemp
     * @return
     */
    @ApiOperation(value = "修改凭证模板配置-传递复杂对象", notes = "修改凭证模板配置", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdVouchtemp", value = "凭证模板配置对象实体", required = true, dataType = "CwBdVouchtemp")
    @RequestMapping(value = "/updateCwBdVouchtempByPk", method = RequestMethod.PUT)
    public RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempByPk(@RequestBody CwBdVouchtemp cwBdVouchtemp) {
        // No separate key parameter is passed, so the record to change must be identified from the
        // body itself.
        return cwBdVouchtempService.updateCwBdVouchtempByPk(cwBdVouchtemp);
    }

    /**
     * 删除
     *
     * @param pkVouchtemp
     * @return
     */
    @ApiOperation(value = "逻辑删除凭证模板配置", notes = "删除凭证模板配置", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "pkVouchtemp", value = "凭证模板配置主键", required = true, dataType = "String")
    @RequestMapping(value = "/deleteCwBdVouchtempByPk", method = RequestMethod.DELETE, consumes = "*/*")
    public RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempByPk(@RequestParam(value = "pkVouchtemp") String pkVouchtemp) {
        // The key comes from the query string and no body is read, which is why this DELETE
        // accepts any content type; an absent pkVouchtempF fails binding.
        return cwBdVouchtempService.deleteCwBdVouchtempByPk(pkVouchtemp);
    }
}
