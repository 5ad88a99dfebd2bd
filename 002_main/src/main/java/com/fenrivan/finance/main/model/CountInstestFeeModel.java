/*
 * Carries the inputs of an interest or fee count: sub-project, loan, fee, batch type and a start
 * and end date. Lombok generates the accessors and both constructors, and the all-args one takes
 * the fields in declaration order.
 */
package com.fenrivan.finance.main.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CountInstestFeeModel {

    @ApiModelProperty(value = " 子项目编号", required = false, example = "")
    private String subProjectId;

    @ApiModelProperty(value = "借据编号", required = false, example = "")
    private String loanId;

    @ApiModelProperty(value = "费用编号", required = false, example = "")
    private String FeeId;

    @ApiModelProperty(value = "计提类型", required = false, example = "")
    private String batchType;

    /**
     * Jackson reads and writes this as a yyyy-MM-dd string in GMT+8, so any time of day is
     * dropped. The end date uses the same format.
     */
    @ApiModelProperty(value = " 开始时间", required = false, example = "")
    @JsonFormat(locale = "zh", timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private Date startDate;

    @JsonFormat(locale = "zh", timezone = "GMT+8", pattern = "yyyy-MM-dd")
    @ApiModelProperty(value = " 结束时间", required = false, example = "")
    private Date endDate;

}
