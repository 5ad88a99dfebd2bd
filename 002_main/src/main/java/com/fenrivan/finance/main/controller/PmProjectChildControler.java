/*
 * Exposes two HTTP endpoints under /api/v1/pm-project-child that hand each request straight to
 * PmProjectChildService and return its RestfulResponse unchanged, so all filtering, paging and
 * response building happen in the service. The class-level mapping makes every endpoint produce
 * JSON and, unless it overrides consumes, accept only a JSON body. The injected service is the
 * only state, and the two endpoints have no required call order.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.PmProjectChild;
import com.fenrivan.finance.main.service.PmProjectChildService;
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
 * <P>
 *  信托项目信息表（子项目）Controller
 * </p>
 *
 */
@RestController
@RequestMapping(value ="/api/v1/pm-project-child",
                produces = { "application/json;charset=UTF-8"},
                consumes = { "application/json;charset=UTF-8"})
@Api(value="信托项目信息表（子项目）操作接口controller", tags={"信托项目信息表（子项目）操作接口"})

public class PmProjectChildControler {
    private static final Logger log = LoggerFactory.getLogger(PmProjectChildControler.class);

    /*
     * URL前缀
     */
    public static final String API_PREFIX = "/pm-project-child";

    // Field-injected by Spring and used by both endpoints; the controller keeps no other state, so
    // each request depends only on its own arguments.
    @Autowired
    PmProjectChildService pmProjectChildService;
	
    /**
     * 
    * @Title: searchPmProjectChildinfoByCclxAndDyjhb 
    * @Description: 按照信托产品类型和单一集合标志查询信托项目信息表（子项目）信息
    * @param pageNum 页码
    * @param pageSize 每页显示数量
    * @param navigatePages 需要连续显示的页码数量
    * @param pmProjectChild 筛选条件
    * @return RestfulResponse<PageInfo<PmProjectChild>,CurrencyMeta> 返回类型 
     */
	@ApiOperation(value = "按照信托产品类型和单一集合标志查询信托项目信息表（子项目）信息 ",
            notes = "按照信托产品类型和单一集合标志查询信托项目信息表（子项目）信息 ",
            produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({
                // These annotations only describe the parameters in the Swagger documentation; the
                // actual binding and conversion are set by @RequestParam and @RequestBody on the
                // method signature.
                @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String",
                                  paramType = "query"),
                @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String",
                                  paramType = "query"),
                @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true,
                                  dataType = "String", paramType = "query"),
                @ApiImplicitParam(name = "pmProjectChild", value = "凭证信息筛选实体类", required = false,
                                  dataType = "PmProjectChild") })
    @RequestMapping(value = "/searchPmProjectChildinfoByCclxAndDyjhb", method = RequestMethod.PUT)
    public RestfulResponse<PageInfo<PmProjectChild>, CurrencyMeta> searchPmProjectChildinfoByCclxAndDyjhb(
            // 页码
            @RequestParam("pageNum") int pageNum,
            // 每页显示的记录
            @RequestParam("pageSize") int pageSize, @RequestParam("navigatePages") int navigatePages,
            // 请求Json；
            @RequestBody PmProjectChild pmProjectChild) {

        // The service takes the filter entity first and then pageNum, pageSize and navigatePages,
        // which is not the order of the request parameters. Values are passed through without
        // checks, so pageNum=0 or pageSize=0 reach the service as sent.
        return pmProjectChildService.searchPmProjectChildinfoByCclxAndDyjhbz(pmProjectChild, pageNum, pageSize,
                navigatePages);
    }
    
    /**
     * 
    * @Title: searchAllProjectName 
    * @Description: 查询所有信托项目信息表（子项目）信息 的项目全称
    * @return RestfulResponse<List<String>,CurrencyMeta> 返回类型 
     */
	@ApiOperation(value = "查询所有信托项目信息表（子项目）信息 的项目全称",
            notes = "查询所有信托项目信息表（子项目）信息 的项目全称 ",
            produces = "application/json;charset=UTF-8")
	@RequestMapping(value = "/searchAllProjectName", method = RequestMethod.GET,consumes="*/*")
    public RestfulResponse<List<String>, CurrencyMeta> searchAllProjectName() {
		return pmProjectChildService.searchAllProjectName();
    }
}
