/*
 * Collects the optional filters for an advance payment detail query, all as strings. Lombok adds
 * accessors and a constructor in declaration order.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * NC垫付款明细请求参数
 * 
 */
@ApiModel(value="CwNcAdvanceInfo", description="NC垫付款明细请求参数")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CwNcRequestModel {

    @ApiModelProperty(value="信托项目编号", required=false, example="")
    private String xtxmbh;
    
    @ApiModelProperty(value="科目编号", required=false, example="")
    private String accnum;
    
    /**
     * The start and end dates stay raw strings, and this class never checks their format or order.
     */
    @ApiModelProperty(value="开始日期", required=false, example="")
    private String begindate;

    @ApiModelProperty(value="结束日期", required=false, example="")
    private String enddate;

}
