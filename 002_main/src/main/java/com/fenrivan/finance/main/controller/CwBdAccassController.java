package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccass;
import com.fenrivan.finance.main.service.CwBdAccassService;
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

@RestController
@RequestMapping(value = "/api/v1" + CwBdAccassController.API_PREFIX,
		produces = "application/json;charset=UTF-8",
		consumes = "application/json;charset=UTF-8")
@Api(value = "科目辅助配置controller", tags = "科目辅助配置操作接口")
public class CwBdAccassController {

    /**
     * Joined to /api/v1 in the class mapping. It must stay a compile-time constant because the
     * annotation reads it, and editing it moves every endpoint of this class.
     */
    public static final String API_PREFIX = "/cw_bd_accass";

    /**
     * Spring field-injects this reference, and all requests share it. It is the only state the
     * handlers use, so they may be called in any order.
     */
    @Autowired
    CwBdAccassService cwBdAccassService;

    /**
     *
     * @Description 新增科目辅助配置-传递复杂对象
     * @param cwBdAccass
     */
    @ApiOperation(value = "新增科目辅助配置-传递复杂对象",
			notes = "新增科目辅助配置",
			produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdAccass", value = "科目辅助配置对象实体", required = true,
			dataType = "CwBdAccass")
    @RequestMapping(value = "/addCwBdCwBdAccass", method = RequestMethod.POST)
    RestfulResponse<Object,CurrencyMeta> addCwBdCwBdAccass(@RequestBody CwBdAccass cwBdAccass){


        // The JSON body is bound to CwBdAccass by @RequestBody. This POST keeps the class-level
        // consumes, so a request without a JSON Content-Type is refused before this line. Clients
        // must use the path exactly as spelled.
        return cwBdAccassService.addCwBdAccass(cwBdAccass);
	}

    /**
     *
     * @Description 修改科目辅助配置-传递复杂对象
	 * @param cwBdAccass
     */
    @ApiOperation(value = "修改科目辅助配置-传递复杂对象",
			notes = "修改科目辅助配置",
			produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdAccass", value = "科目辅助配置对象实体", required = true,
			dataType = "CwBdAccass")
    @RequestMapping(value = "/updateCwBdAccassByPk", method = RequestMethod.PUT)
    RestfulResponse<Object,CurrencyMeta> updateCwBdAccassByPk(@RequestBody CwBdAccass cwBdAccass){
        // Like the add endpoint, this PUT keeps the JSON consumes rule. The whole body object is
        // handed over, and the service decides which field identifies the row.
        return cwBdAccassService.updateCwBdAccassByPk(cwBdAccass);
	}

    /**
     * 逻辑删除科目辅助配置
	 * @param pkAccass
     * */
    @ApiOperation(value = "逻辑删除科目辅助配置", notes = "删除科目辅助配置",
			produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "pkAccass", value = "科目辅助配置编号", required = true,
			dataType = "String", paramType = "query")
    @RequestMapping(value = "/deleteCwBdAccassByPk", method = RequestMethod.DELETE,
			consumes = "*/*")
    RestfulResponse<Object,CurrencyMeta> deleteCwBdAccassByPk(@RequestParam("pkAccass") String pkAccass){
        // pkAccass is a required query parameter, so a request without it gets a 400 from Spring
        // and the service is never called.
        return cwBdAccassService.deleteCwBdAccassByPk(pkAccass);
	}
    /**
	 * 根据科目查询科目辅助配置
	 * @param pkAccsubj
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 */
	@ApiOperation(value = "根据科目查询科目辅助配置", notes = "",
			produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "pkAccsubj", value = "会计科目主键", required = true,
					dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageNum", value = "页码", required = true,
					dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true,
					dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量",
					required = true, dataType = "String", paramType = "query")
			})
	@RequestMapping(value = "/searchCwBdAccassInfo", method = RequestMethod.GET,
			consumes = "*/*")
	RestfulResponse<PageInfo<CwBdAccass>,CurrencyMeta> searchCwBdAccassInfo(
			@RequestParam("pkAccsubj") String pkAccsubj,
			@RequestParam("pageNum") int pageNum,
			@RequestParam("pageSize") int pageSize,
			@RequestParam("navigatePages") int navigatePages){
		// The paging values are bound as int, so a missing or non-numeric value fails binding with
		// a 400. They are forwarded as pkAccsubj, pageNum, pageSize, navigatePages, and the result
		// comes back wrapped in PageHelper's PageInfo.
		return cwBdAccassService.searchCwBdAccassInfo(pkAccsubj,
				pageNum,
				pageSize,
				navigatePages);
	}
	/***
	 * 根据科目主键科目版本主键查询科目下辅助配置信息
	 * @param pkAccsubj
	 * @param pkSubjscheme
	 */
	@ApiOperation(value = "根据科目主键科目版本主键查询科目下辅助配置信息", notes = "",
			produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "pkSubjscheme", value = "科目版本主键", required = true,
					dataType = "String", paramType = "query"),
			@ApiImplicitParam(name = "pkAccsubj", value = "科目主键", required = true,
					dataType = "String", paramType = "query")
	})
	@RequestMapping(value = "/searchCwBdAccassforAddVoucher",
			method = RequestMethod.GET, consumes = "*/*")
	RestfulResponse<List<CwBdAccass>,CurrencyMeta> searchCwBdAccassInfoBy(
			@RequestParam("pkAccsubj") String pkAccsubj,
			@RequestParam("pkSubjscheme") String pkSubjscheme){
		// The URL comes from the mapping, /searchCwBdAccassforAddVoucher, not from the method
		// name. Both keys are required and are passed with pkAccsubj first, although the Swagger
		// list names pkSubjscheme first.
		return cwBdAccassService.searchCwBdAccassforAddVoucher(pkAccsubj,pkSubjscheme);
	}
}
