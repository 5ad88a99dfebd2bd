package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccounting;
import com.fenrivan.finance.main.service.CwBdAccountingService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/v1" + CwBdAccountingController.API_PREFIX,
		produces = "application/json;charset=UTF-8",
		consumes = "application/json;charset=UTF-8")
@Api(value = "人员设置controller", tags = "人员设置信息操作接口")
public class CwBdAccountingController {

    private static final Logger log = LoggerFactory.getLogger(CwBdAccountingController.class);

    /**
     * Appended to /api/v1 in the class mapping, so editing it relocates every endpoint in this
     * controller.
     */
    public static final String API_PREFIX = "/cw_bd_accounting";

    /**
     * Spring injects this service, and all requests share it. It is the only collaborator these
     * handlers call.
     */
    @Autowired
	CwBdAccountingService cwBdAccountingService;

    /**
     * 获取全部人员设置信息
     */
    @ApiOperation(value = "获取全部人员设置信息", notes = "获取全部人员设置信息", produces = "application/json;charset=UTF-8")
	@ApiImplicitParams({ @ApiImplicitParam(name = "pageNum", value = "页码", required = true,
			dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true,
					dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量",
					required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkPrepared", value = "制单人", required = false,
					dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkAudit", value = "审核人", required = false,
					dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkSign", value = "记账人", required = false,
					dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkAccounting", value = "人员ID", required = false,
                    dataType = "String", paramType = "query")
    })
    @RequestMapping(value = "/searchCwBdAccountingAllData", method = RequestMethod.GET,
			consumes = "*/*")
    public RestfulResponse<PageInfo<CwBdAccounting>,CurrencyMeta> searchCwBdAccountingAllData(@RequestParam("pageNum") int pageNum, @RequestParam("pageSize") int pageSize, @RequestParam("navigatePages") int navigatePages,
																							  @RequestParam(value = "pkPrepared", required = false) String pkPrepared,
																							  @RequestParam(value = "pkAudit", required = false) String pkAudit,
																							  @RequestParam(value = "pkSign", required = false) String pkSign,
                                                                                              @RequestParam(value = "pkAccounting", required = false) String pkAccounting){
        // pageNum, pageSize and navigatePages are required ints, so a missing or non-numeric value
        // yields a 400. The four filters are optional and arrive as null when absent, and all
        // seven values reach the service in declaration order. For example,
        // ?pageNum=1&pageSize=20&navigatePages=5 with no filters forwards (1, 20, 5, null, null,
        // null, null).
        return cwBdAccountingService.searchCwBdAccountingAllData(pageNum, pageSize,navigatePages, pkPrepared, pkAudit, pkSign,pkAccounting);
    }

    /**
     * 新增人员设置
     * @param cwBdAccounting
     */
    @ApiOperation(value = "新增人员设置信息", notes = "人员设置信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({ @ApiImplicitParam(name = "cwBdAccounting", value = "人员设置信息", required = true, dataType = "CwBdAccounting") })
    @RequestMapping(value = "/addCwBdAccounting", method = RequestMethod.POST)
    public RestfulResponse<Object,CurrencyMeta> addCwBdAccounting(@RequestBody  CwBdAccounting cwBdAccounting){

        // The whole record is read from the JSON body. Because this POST keeps the class-level
        // consumes, a request whose Content-Type is not application/json is refused before this
        // line.
        return cwBdAccountingService.addCwBdAccounting(cwBdAccounting);
    }

    /**
     * 删除人员设置
     * @param pkAccounting
     */
    @ApiOperation(value = "删除人员设置信息", notes = "人员设置信息", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParam(name = "pkAccounting", value = "删除(单个)", required = true,
			dataType = "String")
    @RequestMapping(value = "/deleteCwBdAccounting", method = RequestMethod.DELETE, consumes = "*/*")
    public RestfulResponse<Object,CurrencyMeta> deleteCwBdAccounting(@RequestParam("pkAccounting") String pkAccounting){

        // Each call removes one key, taken from the pkAccounting query parameter. The parameter is
        // required, so a request without it never reaches the service.
        return cwBdAccountingService.deleteCwBdAccounting(pkAccounting);
    }

    /**
     * Both parameters are required and are passed as enablestate, then pkAccounting, and the
     * service decides which enablestate values are valid. This PUT keeps the class-level consumes,
     * so clients must send a JSON Content-Type even though no body is read.
     */
    @ApiOperation(value = "启用，禁用人员设置信息", notes = "人员设置信息", produces = "application/json;charset=UTF-8")
    @ApiImplicitParams({ @ApiImplicitParam(name = "enablestate", value = "启用，禁用状态", required = true,
			dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkAccounting", value = "启用，禁用主键(单个)", required = true,
					dataType = "String", paramType = "query") })
    @RequestMapping(value = "/updateCwBdAccounting", method = RequestMethod.PUT)
    public RestfulResponse<Object,CurrencyMeta> updateCwBdAccounting(@RequestParam(value = "enablestate",
			required = true) String enablestate, @RequestParam(value = "pkAccounting",
			required = true) String pkAccounting){
        return cwBdAccountingService.updateCwBdAccounting(enablestate,pkAccounting);
    }
    /**
     * 修改人员设置信息
     */
    @ApiOperation(value = "修改人员设置", notes = "人员设置信息", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "pkPrepared", value = "制单人", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkAudit", value = "审核人", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkSign", value = "记账人", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "remark", value = "备注", required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "enablestate", value = "启用状态", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkAccounting", value = "人员ID", required = false, dataType = "String", paramType = "query"),
						})
    @RequestMapping(value = "/updatePersonnelSettings",method = RequestMethod.PUT, consumes = "*/*")
    public RestfulResponse<Object,CurrencyMeta> updatePersonnelSettings(@RequestParam(value = "pkPrepared", required = false) String pkPrepared,
																		@RequestParam(value = "pkAudit", required = false) String pkAudit,
																		@RequestParam(value = "pkSign", required = false) String pkSign,
																		@RequestParam(value = "remark", required = false) String remark,
																		@RequestParam(value = "enablestate", required = false) String enablestate,
																		@RequestParam(value = "pkAccounting", required = false) String pkAccounting){
        // Every parameter is optional at binding, so any absent one, pkAccounting included, is
        // passed as null. The service receives them as pkPrepared, pkAudit, pkSign, remark,
        // enablestate, pkAccounting and decides what a null means.
        return cwBdAccountingService.updatePersonnelSettings(pkPrepared, pkAudit, pkSign,remark,enablestate,pkAccounting);
    }
}
