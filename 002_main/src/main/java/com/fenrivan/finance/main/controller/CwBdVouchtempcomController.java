/*
 * Manages the pairing of documents with voucher templates. It offers full and paged name-filtered
 * listing, add, update, delete and a bulk import from an uploaded file, all delegated to
 * CwBdVouchtempcomService. Only the name search does work of its own: it wraps the filter text in
 * a CwBdVouchtempcomLike after turning an empty string into null. The import handler switches the
 * accepted request type to multipart form data, while other writes expect JSON. Handlers share
 * only the injected service.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdVouchtempcom;
import com.fenrivan.finance.main.model.CwBdVouchtempcomLike;
import com.fenrivan.finance.main.model.FileUploadRequest;
import com.fenrivan.finance.main.service.CwBdVouchtempcomService;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value="/api/v1" + CwBdVouchtempcomController.API_PREFIX, produces="application/json;charset=UTF-8", consumes="application/json;charset=UTF-8")
@Api(value = "单据和凭证模板对应关系controller", tags = {"单据和凭证模板对应关系操作接口"})
public class CwBdVouchtempcomController {


    // Public path segment used by the mapping above; renaming it moves every endpoint here.
    public static final String API_PREFIX = "/cw_bd_vouchtempcom";
    // Field-injected by Spring; the only collaborator, so tests must set it first.
    @Autowired
    CwBdVouchtempcomService cwBdVouchtempcomService;

    /**
     * 查询全部数据
     * @return
     */
    @ApiOperation (value = "查询单据和凭证模板全部数据", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @RequestMapping(value = "/searchCwBdVouchtempcomInfo", method = RequestMethod.GET, consumes = "*/*")
    public RestfulResponse<List<CwBdVouchtempcom>, CurrencyMeta> searchCwBdVouchtempcomInfo() {
        // Returns every mapping row unpaged.
        return cwBdVouchtempcomService.searchCwBdVouchtempcomInfo();
    }

    /**
     * 分页加模糊查询
     * @param nameLike
     * @param pageNum
     * @param pageSize
     * @param navigatePages
     * @return
     */
    @ApiOperation(value ="根据单据名称查询单据和凭证模板对应关系", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
    @ApiImplicitParams({
            // Documentation only; binding follows the method's @RequestParam names.
            @ApiImplicitParam(name = "nameLike", value = "单据和凭证模板对应关系模糊查询",required = false, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页码", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页显示数量", required = true, dataType = "String", paramType = "query"),
            @ApiImplicitParam(name = "navigatePages", value = "需要连续显示的页码数量", required = true, dataType = "String", paramType = "query")
    })
    @RequestMapping(value = "/searchCwBdVouchtempcomByNameLike", method = RequestMethod.GET, consumes = "*/*")
    RestfulResponse<PageInfo<CwBdVouchtempcom>,CurrencyMeta> searchCwBdVouchtempcomByNameLike(@RequestParam(value = "nameLike",required = false) String nameLike, @RequestParam(value = "pageNum") int pageNum, @RequestParam(value ="pageSize")int pageSize, @RequestParam(value = "navigatePages") int navigatePages){
        // A fresh filter object is built per request, so no filter value carries over between
        // calls.
        CwBdVouchtempcomLike cwBdVouchtempcomLike = new CwBdVouchtempcomLike();
        // StringUtils.isEmpty is true for both null and "", so either reaches the service as null
        // and the service sees one value for no input. A single space is not empty and is passed
        // through as " ".
        cwBdVouchtempcomLike.setNameLike(StringUtils.isEmpty(nameLike)?null : nameLike);
        // The filter comes first and the paging ints after it, the reverse of the order used by
        // the search handlers in the other controllers.
        return  cwBdVouchtempcomService.searchCwBdVouchtempcomByNameLike(cwBdVouchtempcomLike,pageNum,pageSize,navigatePages);
    }

    /**
     * 新增
     * @param cwBdVouchtempcom
     * @return
     */
    @ApiOperation(value = "新增单据和凭证模板对应关系", notes = "新增单据和凭证模板对应关系", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdVouchtempcom", value = "单据和凭证模板对应关系对象实体", required = true, dataType = "CwBdVouchtempcom")
    @RequestMapping(value = "/addCwBdVouchtempcom", method = RequestMethod.POST)
    RestfulResponse<Object, CurrencyMeta> addCwBdVouchtempcom(@RequestBody CwBdVouchtempcom cwBdVouchtempcom) {
        // Keeps the class-level consumes, so the body must be sent as JSON.
        return cwBdVouchtempcomService.addCwBdVouchtempcom(cwBdVouchtempcom);
    }

    /**
     * 修改单据和凭证模板对应关系
     * @param cwBdVouchtempcom
     * @return
     */
    @ApiOperation(value = "修改单据和凭证模板对应关系", notes = "修改单据和凭证模板对应关系", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "cwBdVouchtempcom", value = "单据和凭证模板对应关系对象实体", required = true, dataType = "CwBdVouchtempcom")
    @RequestMapping(value = "/updateCwBdVouchtempcomByPk", method = RequestMethod.PUT)
    RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempcomByPk(@RequestBody CwBdVouchtempcom cwBdVouchtempcom) {
        // No separate key is passed, so the row to change is identified from the body alone.
        return cwBdVouchtempcomService.updateCwBdVouchtempcomByPk(cwBdVouchtempcom);
    }

    /**
     * 删除
     *
     * @param pkVouchtempcom
     * @return
     */
    @ApiOperation(value = "逻辑删除单据和凭证模板对应关系" , notes = "删除单据和凭证模板对应关系", produces = "application/json;charset=UTF-8")
    @ApiImplicitParam(name = "pkVouchtempcom", value = "辅助项设置编号", required = true, dataType = "String")
    @RequestMapping(value = "/deleteCwBdVouchtempcomByPk", method = RequestMethod.DELETE, consumes = "*/*")
    RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempcomByPk(@RequestParam(value = "pkVouchtempcom") String pkVouchtempcom) {
        return cwBdVouchtempcomService.deleteCwBdVouchtempcomByPk(pkVouchtempcom);
    }

    /**
     * 导入单据和凭证模板对应关系数据
     * @param fileUploadRequest
     * @param type
     * @return
     */
    @ApiOperation(value = "单据和凭证模板对应关系数据导入",notes = "",produces = "application/json;charset=UTF-8",consumes = "multipart/form-data")
    @RequestMapping(value = "/uploadVouchtempcomInfo",method = RequestMethod.POST,consumes = "multipart/form-data")
    RestfulResponse<String,CurrencyMeta> uploadVouchtempcomInfo(FileUploadRequest fileUploadRequest,String type){
        // fileUploadRequest has no @RequestBody, so Spring fills its fields from the multipart
        // parts and form parameters. type is a plain String without @RequestParam, which Spring
        // treats as an optional request parameter that is null when omitted. The payload is a
        // String, unlike the Object payload of the other writes.
        return cwBdVouchtempcomService.uploadVouchtempcomInfo(fileUploadRequest,type);
    }
}
