package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Class: CwGlTransferLike
 * @Description: 按结转方案名称查询
 */
@ApiModel(value = "CwGlTransferLike", description = "按结转方案名称查询")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CwGlTransferLike {

    //结转方案名称
    @ApiModelProperty(value = "结转方案名称", required = true, example = "哈哈")
    private String nameLike;
}
