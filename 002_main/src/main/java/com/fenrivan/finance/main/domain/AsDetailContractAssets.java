/*
 * Carries one contract-asset detail row as a plain value object: eleven fields, each with a Lombok
 * getter and setter and Swagger model metadata, plus an all-field constructor and an empty one.
 * Lombok's @ToString and @EqualsAndHashCode build text, equality and hashing from every field, so
 * two instances are equal only when all eleven values match.
 */
package com.fenrivan.finance.main.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同资产明细表
 */
@ToString
@EqualsAndHashCode
@ApiModel(value = "AsDetailContractAssets", description = "合同资产明细表")
public class AsDetailContractAssets {

    // 主键
    @ApiModelProperty(value = "id", required = true, example = "")
    @Getter
    @Setter
    private String id;

    // 投资资产编号
    @ApiModelProperty(value = "投资资产编号", required = true, example = "")
    @Getter
    @Setter
    private String tzzcbh;

    // 委托合同编号
    @ApiModelProperty(value = "委托合同编号", required = true, example = "")
    @Getter
    @Setter
    private String wthtbh;

    // 借据编号
    @ApiModelProperty(value = "借据编号", required = true, example = "")
    @Getter
    @Setter
    private String jjbh;

    // 运用合同编号
    @ApiModelProperty(value = "运用合同编号", required = true, example = "")
    @Getter
    @Setter
    private String yyhtbh;

    // 资产入账价值
    @ApiModelProperty(value = "资产入账价值", required = true, example = "")
    @Getter
    @Setter
    private BigDecimal zcrzjz;

    // 是否到账
    @ApiModelProperty(value = "是否到账", required = true, example = "")
    @Getter
    @Setter
    private String sfdz;

    // 到账日期
    @ApiModelProperty(value = "到账日期", required = true, example = "")
    @Getter
    @Setter
    private Date dzrq;

    // 信托项目编号
    @ApiModelProperty(value = "信托项目编号", required = true, example = "")
    @Getter
    @Setter
    private String xtxmbh;

    // 信托项目子编号
    @ApiModelProperty(value = "信托项目子编号", required = true, example = "")
    @Getter
    @Setter
    private String xtzxmbh;

    // 财产类别
    @ApiModelProperty(value = "财产类别", required = true, example = "")
    @Getter
    @Setter
    private String cclb;

    /**
     * Assigns the arguments in declaration order without any checks, so nulls are accepted even
     * though the Swagger metadata marks every field required; the many adjacent String parameters
     * also accept swapped values without complaint.
     */
    public AsDetailContractAssets(String id, String tzzcbh, String wthtbh, String jjbh, String yyhtbh, BigDecimal zcrzjz, String sfdz, Date dzrq, String xtxmbh, String xtzxmbh, String cclb) {
        this.id = id;
        this.tzzcbh = tzzcbh;
        this.wthtbh = wthtbh;
        this.jjbh = jjbh;
        this.yyhtbh = yyhtbh;
        // zcrzjz takes part in the generated equals, which relies on BigDecimal.equals and so
        // compares scale: 1.0 and 1.00 make otherwise identical objects unequal.
        this.zcrzjz = zcrzjz;
        this.sfdz = sfdz;
        // The Date reference is stored as passed, so later changes to that Date object show
        // through this instance.
        this.dzrq = dzrq;
        this.xtxmbh = xtxmbh;
        this.xtzxmbh = xtzxmbh;
        this.cclb = cclb;
    }

    /**
     * Leaves every field null until it is filled through the setters.
     */
    public AsDetailContractAssets() {
    }
}
