/*
 * Holds one name fragment for a fuzzy search of voucher templates. Lombok generates accessors,
 * equals, hashCode, toString and both constructors.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(value = "CwBdAccassitemLike", description = "辅助核算项模糊查询")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CwBdVouchtempcomLike {

    @ApiModelProperty(value = "凭证模板名称", required = true, example = "")
    private String nameLike;
}
