package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Class: CwGlTransferExecDetail
 * @Description: 结转信息表收入费用金额
 */
@ApiModel(value = "CwGlTransferExecDetail", description = "结转信息表收入费用金额")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CwGlTransferExecDetail {

    //科目编码
    @ApiModelProperty(value = "科目编码", required = false, example = "")
    private String subjcode;

    //科目名称
    @ApiModelProperty(value = "科目名称", required = false, example = "")
    private String subjname;

    //借贷方向
    @ApiModelProperty(value = "借贷方向", required = false, example = "")
    private String balanorient;

    //余额
    @ApiModelProperty(value = "余额", required = false, example = "")
    private String balance;

}
