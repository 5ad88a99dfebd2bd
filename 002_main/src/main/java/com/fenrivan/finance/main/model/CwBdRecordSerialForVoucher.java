/*
 * Shows how one batch of serial records was posted: its batch number, voucher key, posting flag
 * and failure message, with Lombok-generated accessors.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(value = "CwBdRecordSerialForVoucher", description = "流水查看信息表")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CwBdRecordSerialForVoucher {

    @ApiModelProperty(value = "批次号", required = true, example = "")
    private String batchNo;

    @ApiModelProperty(value = "凭证主键", required = true, example = "")
    private String pkVoucher;

    @ApiModelProperty(value = "记账标志", required = true, example = "")
    private String signType;

    /**
     * The Swagger required flags only document the API, and nothing in this class rejects a null
     * value.
     */
    @ApiModelProperty(value = "失败信息", required = true, example = "")
    private String failReason;
}
