/*
 * Holds one flow record of an advance made from own funds, with trust project and account
 * identifiers, the repaid amount and a sub-project identifier. Lombok generates accessors, equals,
 * hashCode, toString and both constructors.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@ApiModel(value = "FundsFlowInfoGydd", description = "固有代垫流水信息")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class FundsFlowInfoGydd {

    @ApiModelProperty(value = "信托项目编号", required = false, example = "")
    private String xtxmbh;
    @ApiModelProperty(value = "信托项目名称", required = false, example = "")
    private String xtxmqc;
    @ApiModelProperty(value = "项目专户编号", required = false, example = "")
    private String xmzhbh;
    /**
     * BigDecimal keeps the repaid advance amount exact, with no binary rounding of decimal money.
     */
    @ApiModelProperty(value = "归还代垫款金额", required = false, example = "")
    private BigDecimal ghddkje;
    @ApiModelProperty(value = "信托子项目编号", required = false, example = "")
    private String xtzxmbh;
}
