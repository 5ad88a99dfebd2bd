/*
 * Serves create, read, update, enable and logical-delete endpoints for CwBdAccassitem items, each
 * forwarding to AssistedAccountingService and returning its response as is. The paged search wraps
 * its optional name filter in a CwBdAccassitemLike query object. The write endpoints take either
 * the whole entity as a JSON body or a primary key as a query parameter.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.model.CwBdAccassitemLike;
import com.fenrivan.finance.main.service.AssistedAccountingService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 辅助核算项
 *
 */
@RestController
@RequestMapping(value = "/api/v1" + AssistedAccountingController.API_PREFIX, 
	produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
@Api(value = "辅助核算项设置controller",tags = "辅助核算项设置操作接口")
public class AssistedAccountingController {
	
	
	/**
	 * The class mapping joins this with /api/v1, and each handler adds its own path, for example
	 * /api/v1/cw_bd_accassitem/addAssistedAccounting.
	 */
	public static final String API_PREFIX = "/cw_bd_accassitem";
	
	/**
	 * This is the controller's only collaborator. The handlers are package-private, which Spring
	 * still maps, and they share no state beyond this reference.
	 */
	@Autowired
	AssistedAccountingService assistedAccountingService;
	
	
	/**
	 * 查询辅助核算项设置
	 * @return
	 */
    @ApiOperation(value = "根据类别名称查询辅助核算项设置",notes = "",
    		produces = "application/json;charset=UTF-8",
    		consumes = "*/*")
    @ApiImplicitParams(
    		{
    			// These annotations are Swagger metadata only. Actual binding follows the
    			// @RequestParam declarations below, where pageNum, pageSize and navigatePages are
    			// primitive ints that must be present and numeric.
    			@ApiImplicitParam(name = "nameLike",value = "辅助项名称模糊查询",
        		 required = false,dataType = "String",paramType = "query"),
    			@ApiImplicitParam(name = "pageNum",value = "页码",
        		required = true,dataType = "String",paramType = "query"),
    			@ApiImplicitParam(name = "pageSize",value = "每页显示数量",
        		required = true,dataType = "String",paramType = "query"),
    			@ApiImplicitParam(name ="navigatePages",value = "需要连续显示的页码数量",
        		required = true,dataType = "String",paramType = "query")
    		})
     @GetMapping(value = "/searchAssistedAccountingInfo", consumes = "*/*")
     RestfulResponse<PageInfo<CwBdAccassitem>, CurrencyMeta> searchAssistedAccountingInfo(
    		 @RequestParam(value = "nameLike",required = false) String nameLike,
    		 @RequestParam("pageNum") int pageNum,
    		 @RequestParam("pageSize") int pageSize,
    		 @RequestParam("navigatePages") int navigatePages) {
    	 
    	 // A new query object is built for each request, so no filter carries over between calls;
    	 // only nameLike is set.
    	 CwBdAccassitemLike cwBdAccassitemLike = new CwBdAccassitemLike();
    	 // An empty name and an absent name both become null, so "nameLike=" and no nameLike
    	 // produce the same query. A value of a single space is not empty under isEmpty, so it is
    	 // passed through unchanged.
    	 cwBdAccassitemLike.setNameLike(StringUtils.isEmpty(nameLike) ? null : nameLike);
    	 
         // The paging values are forwarded untouched, and their interpretation is left to the
         // service.
         return assistedAccountingService.searchAssistedAccountingInfo(
        		 cwBdAccassitemLike,pageNum, pageSize,navigatePages);
     }
    
    
    /**
     * 新增辅助项设置
     * @param cwBdAccassitem
     * @return
     */
    @ApiOperation(value = "新增辅助项设置",notes = "新增辅助核算项设置",
    		produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdAccassitem",value = "辅助核算项设置对象实体"
      ,required = true,dataType = "CwBdAccassitem")
    @PostMapping(value = "/addAssistedAccounting")
    RestfulResponse<Object,CurrencyMeta> addAssistedAccounting(
    		@RequestBody CwBdAccassitem cwBdAccassitem) {
        // The body only has to deserialize as a CwBdAccassitem; the controller checks no fields
        // and no duplicates before handing it on.
        return assistedAccountingService.addAssistedAccounting(cwBdAccassitem);
    }
    
    
    /**
     * 修改辅助项设置
     * @param cwBdAccassitem
     * @return
     */
    @ApiOperation(value = "修改辅助项设置",notes = "修改辅助项设置",
    		produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdAccassitem",value = "辅助项设置对象实体"
      ,required = true,dataType = "CwBdAccassitem")
    @PutMapping(value = "/updateCwBdAccassitemByPk")
    RestfulResponse<Object,CurrencyMeta> updateCwBdAccassitemByPk(@RequestBody CwBdAccassitem cwBdAccassitem) {
        // The whole body is forwarded, and the service decides which fields are applied.
        return assistedAccountingService.updateCwBdAccassitemByPk(cwBdAccassitem);
    }
    
    
    /**
     * 逻辑删除辅助项
     * @param pkAccassitem
     * @return
     */
    @ApiOperation(value = "逻辑删除辅助项设置",notes = "删除辅助项设置",
    		produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "pkAccassitem",value = "辅助项设置编号"
      ,required = true,dataType = "String")
    @DeleteMapping(value = "/deleteCwBdAccassitemByPk", consumes = "*/*")
    RestfulResponse<Object,CurrencyMeta> deleteCwBdAccassitemByPk(@RequestParam("pkAccassitem") String pkAccassitem) {
        // pkAccassitem is a required query parameter, so a request without it is rejected during
        // binding and the service is never called.
        return assistedAccountingService.deleteCwBdAccassByPk(pkAccassitem);
    }


    /**
     * 启动辅助核算项
     *
     * @param cwBdAccassitem
     * @return
     */
    @ApiOperation(value = "启动辅助核算项-传递复杂对象", notes = "启动辅助核算项",
            produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdAccassitem", value = "辅助核算项对象实体"
            , required = true, dataType = "CwBdAccassitem")
    @PutMapping(value = "/updateEnablestate")
    RestfulResponse<Integer, CurrencyMeta> updateEnablestate(@RequestBody CwBdAccassitem cwBdAccassitem) {
        // The whole entity is sent as the body, and the Integer in the response comes from the
        // service untouched.
        return assistedAccountingService.updateEnablestate(cwBdAccassitem);
    }



    /**
     * 获取全部辅助核算项
     *
     * @return
     */
    @ApiOperation(value = "获取辅助核算项全部数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @RequestMapping(value = "/searchCwBdAccassitem", method = RequestMethod.GET, consumes = "*/*")
    RestfulResponse<List<CwBdAccassitem>, CurrencyMeta> searchCwBdAccassitem() {
        return assistedAccountingService.searchCwBdAccassitem();
    }

}
