package com.fenrivan.finance.main.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @Class: CwGlReportInfo
 * @Description: 报表数据
 */
@ApiModel(value = "CwGlReportInfo", description = "报表数据")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CwGlReportInfo {

    //期末余额
    @ApiModelProperty(value = "期末余额", required = true, example = "")
    private BigDecimal QMBalance;

    //年初余额
    @ApiModelProperty(value = "年初余额", required = true, example = "")
    private BigDecimal NCBalance;

    //科目名称
    @ApiModelProperty(value = "科目名称", required = true, example = "")
    private String itemName;

    //科目编码
    @ApiModelProperty(value = "科目编码", required = true, example = "")
    private String itemCode;

    //账套主键
    @ApiModelProperty(value = "账套主键", required = true, example = "")
    private String pkGlorbook;

    //报表类型
    @ApiModelProperty(value = "报表类型", required = true, example = "")
    private String reportType;

    //生成日期
    @ApiModelProperty(value = "生成日期", required = true, example = "")
    private String reportDate;

    //账套名称
    @ApiModelProperty(value = "账套名称", required = true, example = "")
    private String name;

    //使用状态
    @ApiModelProperty(value = "使用状态", required = true, example = "")
    private String useState;

    //修改人
    @ApiModelProperty(value = "修改人", required = true, example = "")
    private String updateUser;

    //修改时间
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    @ApiModelProperty(value = "修改时间", required = true, example = "")
    private Date updateTime;

    //项目成立日
    @ApiModelProperty(value = "项目成立日", required = true, example = "")
    private String xmclr;

    //项目终止日
    @ApiModelProperty(value = "项目终止日", required = true, example = "")
    private String xmzzr;
}
