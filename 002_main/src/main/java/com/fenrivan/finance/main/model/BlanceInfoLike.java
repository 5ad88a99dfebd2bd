/*
 * Carries four money amounts (income, VAT, surcharge tax and cost) as BigDecimal, which keeps
 * exact decimal scale.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@ApiModel(value = "BlanceInfoLike", description = "金额参数")
@AllArgsConstructor
@NoArgsConstructor
@Data
public class BlanceInfoLike {

    /**
     * All four start as null from the no-args constructor; required = true only affects the
     * generated docs.
     */
    @ApiModelProperty(value = "收益", required = true, example = "")
    private BigDecimal blanceSy;
    @ApiModelProperty(value = "增值税", required = true, example = "")
    private BigDecimal blanceZzs;
    @ApiModelProperty(value = "附加税", required = true, example = "")
    private BigDecimal blanceFjs;
    @ApiModelProperty(value = "费用", required = true, example = "")
    private BigDecimal blanceFy;
}
