/*
 * Holds the criteria for searching posts by id, name, type and usage status. Its four fields
 * mirror fields of SysPostInfo under Like-suffixed names, and Lombok generates the accessors and
 * constructors.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(value = "SysPostInfoLike", description = "按条件查询岗位信息")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SysPostInfoLike {

    /**
     * All four criteria are marked required in the API docs, but nothing in this class enforces
     * that.
     */
    @ApiModelProperty(value = "岗位编号", required = true, example = "489135433909796864")
    private String postIdLike;
    @ApiModelProperty(value = "岗位名称", required = true, example = "经理")
    private String postNameLike;
    @ApiModelProperty(value = "岗位类型", required = true, example = "1")
    private String postTypeLike;
    @ApiModelProperty(value = "使用状态", required = true, example = "1")
    private String useStateLike;

}
