/*
 * Holds one name fragment for a fuzzy search of auxiliary accounting items. Lombok generates
 * accessors, equals, hashCode and toString.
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
public class CwBdAccassitemLike {

    @ApiModelProperty(value = "辅助核算项名称", required = true, example = "")
    private String nameLike;
}
