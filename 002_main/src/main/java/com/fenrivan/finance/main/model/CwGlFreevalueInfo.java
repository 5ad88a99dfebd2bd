package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * @Class: CwGlFreevalueInfo
 * @Description: 辅助信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "CwGlFreevalueInfo", description = "辅助信息")
public class CwGlFreevalueInfo {
    //辅助核算类型
    @ApiModelProperty(value = "辅助核算类型", required = false, example = "")
    private String checktype;

    //辅助核算类型
    @ApiModelProperty(value = "辅助核算类型", required = false, example = "")
    private String name;

    //辅助核算值
    @ApiModelProperty(value = "辅助核算值", required = false, example = "")
    private String checkvalue;

    //辅助项中文名
    @ApiModelProperty(value = "辅助项中文名", required = false, example = "")
    private String checkname;

    //金额
    @ApiModelProperty(value = "金额", required = false, example = "")
    private BigDecimal debitamount;

    //来源系统
    @ApiModelProperty(value = "来源系统", required = false, example = "")
    private String pkSystem;

}
