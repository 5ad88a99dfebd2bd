package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.model.CwBdAccassitemWeb;
import com.fenrivan.finance.main.service.CwBdAccassitemService;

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

@RestController
@RequestMapping(value = "/api/v1" + CwBdAccassitemController.API_PREFIX,
		produces = "application/json;charset=UTF-8",
		consumes = "application/json;charset=UTF-8")
@Api(value = "辅助核算项目controller", tags = "辅助核算项目接口")
public class CwBdAccassitemController {

    public static final String API_PREFIX = "/cw_bd_accassitem";

    /**
     * Spring field-injects this service, and all requests share it. The handlers keep no other
     * state.
     */
    @Autowired
    CwBdAccassitemService cwBdAccassitemService;
    /**
     * 获取全部辅助核算项目
     */
    @ApiOperation(value = "获取全部辅助核算项目", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @RequestMapping(value = "/searchCwBdAccassitemAllData", method = RequestMethod.GET,
			consumes = "*/*")
    public RestfulResponse<List<CwBdAccassitem>,CurrencyMeta>
	searchCwBdAccassitemAllData(){
        // This handler takes no parameters, so every call returns the full list the service
        // produces, with no paging.
        return cwBdAccassitemService.searchCwBdAccassitemAllData();
	}

	/**
	 * 批量获取全部辅助核算项目
	 */
	@ApiOperation(value = "批量获取全部辅助核算项目", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@RequestMapping(value = "/searchCwBdAccassitemForBatch", method = RequestMethod.PUT,
			consumes = "*/*")
	public RestfulResponse<List<CwBdAccassitem>,CurrencyMeta>
	searchCwBdAccassitemForBatch(@RequestBody List<String> AccassitemPks){
		// Mapped to PUT instead of GET so the key list can travel in the body. The body must
		// deserialize as an array of strings, for example ["a","b"], and the list is passed on as
		// bound.
		return cwBdAccassitemService.searchCwBdAccassitemForBatch(AccassitemPks);
	}
	
    /***
     * 根据主键获取辅助项数据
     * @param pkAccassitem
     */
    @ApiOperation(value = "根据主键获取辅助项数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParam(name = "pkAccassitem", value = "辅助项设置编号", required = true,
			dataType = "String")
    @RequestMapping(value = "/searchCwBdAccassitemByPk", method = RequestMethod.GET,
			consumes = "*/*")
    RestfulResponse<CwBdAccassitem,CurrencyMeta> searchCwBdAccassitemByPk(
			@RequestParam("pkAccassitem") String pkAccassitem){

        // pkAccassitem is read by @RequestParam and is required, so Spring answers 400 before the
        // service runs if it is missing.
        return cwBdAccassitemService.searchCwBdAccassitemByPk(pkAccassitem);

	}

    /**
     * 根据科目版本和科目获取辅助项数据
     * @param pkAccsubj
     * @param pkSubjscheme
     */
    @ApiOperation(value = "根据科目版本和科目获取辅助项数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pkAccsubj", value = "科目主键", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pkSubjscheme", value = "科目版本", required = true, dataType = "String", paramType = "query") })
    @RequestMapping(value = "/searchPkAccassitemList", method = RequestMethod.GET, consumes = "*/*")
    RestfulResponse<List<CwBdAccassitem>,CurrencyMeta> searchPkAccassitemList(@RequestParam("pkAccsubj") String pkAccsubj,
                                                                              @RequestParam("pkSubjscheme") String pkSubjscheme){

        // Both keys are required. They are passed with pkAccsubj first, the same order used by the
        // accass controller's voucher lookup.
        return cwBdAccassitemService.searchPkAccassitemList(pkAccsubj,pkSubjscheme);

    }
	/***
     * 获取受益凭据信息
     */
    @ApiOperation(value = "获取受益凭据信息", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParam(name = "xtzxmbh", value = "信托子项目编号", required = true,
			dataType = "String")
    @RequestMapping(value = "/searchCwBdAccassitemForSypj", method = RequestMethod.GET,
			consumes = "*/*")
    public RestfulResponse<List<CwBdAccassitemWeb>,CurrencyMeta>
	searchCwBdAccassitemForSypj(@RequestParam("xtzxmbh") String xtzxmbh){
        // Returns the CwBdAccassitemWeb model instead of the CwBdAccassitem entity. The required
        // xtzxmbh is forwarded unchanged.
        return cwBdAccassitemService.searchCwBdAccassitemForSypj(xtzxmbh);
	}
}
