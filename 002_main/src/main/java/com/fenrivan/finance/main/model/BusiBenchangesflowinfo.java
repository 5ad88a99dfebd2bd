/*
 * Models a workflow status reply: instance state, application number and a completion flag, all
 * kept as raw Strings.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(value = "BusiBenchangesflowinfo", description = "项目接口返回值")
@AllArgsConstructor
@NoArgsConstructor
@Data
public class BusiBenchangesflowinfo {
    @ApiModelProperty(value = "流程实例状态", required = true, example = "")
    private String lcslzt;
    @ApiModelProperty(value = "申请书编号", required = true, example = "")
    private String sqsbh;
    /**
     * A String rather than a boolean, so callers compare its text; no allowed values are enforced
     * here.
     */
    @ApiModelProperty(value = "是否走完流程", required = true, example = "")
    private String flowflag;
}
