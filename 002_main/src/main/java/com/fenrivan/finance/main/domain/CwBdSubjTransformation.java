/*
 * Holds one row of subject (科目) conversion data: a book key, a subject scheme, old and new subject
 * codes, the subject name and direction, a balance and the subject key. Lombok's @Data generates
 * accessors, equals, hashCode and toString over all ten fields. Every field is a String, so the
 * balance in cwye is carried as text and is not parsed here.
 */
package com.fenrivan.finance.main.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok builds the all-args constructor in field declaration order, so inserting or reordering a
 * field shifts the positional arguments of every existing caller.
 */
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "CwBdSubjTransformation",description = "科目转换实体类")
@Data
public class CwBdSubjTransformation {
    @ApiModelProperty(value = "账套主键",required = true,example = "")
    private String pkGlorgbook;
    /**
     * Lombok derives accessor names from this name as written, producing getPK_SUBJSCHEME and
     * setPK_SUBJSCHEME.
     */
    @ApiModelProperty(value = "科目版本", required = true,example = "")
    private String PK_SUBJSCHEME;
    @ApiModelProperty(value = "产品名称", required = true,example = "")
    private String cpmc;
    @ApiModelProperty(value = "科目代码", required = true,example = "")
    private String subjcode;
    @ApiModelProperty(value = "科目代码(新)", required = true,example = "")
    private String subjcodeN;
    @ApiModelProperty(value = "科目代码(老)", required = true,example = "")
    private String subjcodeO;
    @ApiModelProperty(value = "科目名称", required = true,example = "")
    private String subjname;
    @ApiModelProperty(value = "借贷方向", required = true,example = "")
    private String balanorient;
    @ApiModelProperty(value = "财务余额", required = true,example = "")
    private String cwye;
    @ApiModelProperty(value = "科目主键", required = true,example = "")
    private String pk_accsubj;
}
