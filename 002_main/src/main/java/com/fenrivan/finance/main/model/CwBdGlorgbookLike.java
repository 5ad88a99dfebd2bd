/*
 * Carries the two text fragments, a scheme name and a start period, for a fuzzy search of
 * account-book schemes. The API docs mark both as required.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(value = "CwBdGlorgbookLike", description = "账套方案模糊查询")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CwBdGlorgbookLike {

    @ApiModelProperty(value = "账套方案名称", required = true, example = "哈哈")
    private String nameLike;

    @ApiModelProperty(value = "启用期间", required = true, example = "哈哈")
    private String pkAccperiodLike;
}
