/*
 * Holds one row of advance payment detail for a trust project as a plain Lombok data holder. It
 * has getters, setters, equality and an all-arguments constructor taking the six fields in
 * declaration order.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * NC垫付款明细自定义实体
 * 
 */
@ApiModel(value="CwNcAdvanceInfo", description="NC垫付款明细")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CwNcAdvanceInfo {

    @ApiModelProperty(value="信托项目编号", required=false, example="")
    private String xtxmbh;
    
    @ApiModelProperty(value="信托子项目编号", required=false, example="")
    private String xtzxmbh;
    
    @ApiModelProperty(value="信托项目全称", required=false, example="")
    private String xtxmqc;
    
    @ApiModelProperty(value="项目专户账号", required=false, example="")
    private String bankc;

    /**
     * Debit and credit amounts are BigDecimal, so the generated equals compares scale too: 1.0 and
     * 1.00 make two rows unequal.
     */
    @ApiModelProperty(value="借方发生额", required=false, example="")
    private BigDecimal jocc;

    @ApiModelProperty(value="贷方发生额", required=false, example="")
    private BigDecimal docc;
}
