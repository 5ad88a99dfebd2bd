/*
 * Groups the fee, loan-note interest, value-added tax and surcharge amounts for one charge as
 * exact BigDecimal values. Lombok generates the accessors and constructors.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MoneyOfInstetstOrFee {
    /**
     * Any of the four amounts may be null, since the no-args constructor leaves them unset.
     */
    @ApiModelProperty(value = " 费用", required = false, example = "")
    private BigDecimal feeAmount;
    @ApiModelProperty(value = "借据利息", required = false, example = "")
    private BigDecimal interestAmount;
    @ApiModelProperty(value = "增值税", required = false, example = "")
    private BigDecimal taxAmount;
    @ApiModelProperty(value = "附加税", required = false, example = "")
    private BigDecimal addTaxAmount;
}
