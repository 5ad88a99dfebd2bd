/*
 * Holds optional criteria for filtering vouchers as a plain bean. Lombok generates getters,
 * setters, equals, hashCode, toString and both a no-argument and an all-arguments constructor. The
 * all-arguments constructor takes its parameters in field declaration order, so reordering or
 * inserting fields changes its signature for every caller. The Swagger annotations only describe
 * each field in the generated API docs, and required = false marks every field optional, so any of
 * them may be null.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @ClassName: CwGlVoucherAndLike
 * @Description: 凭证信息筛选实体类
 *
 **/

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "CwGlVoucherAndLike",description = "凭证信息筛选实体类")

public class CwGlVoucherAndLike {
    /**
     * Every criterion is a String, so nothing here checks type or format; callers must parse dates
     * and amounts themselves.
     */
    @ApiModelProperty(value = "账套主键",required = false,example = "")
    private String pkGlorgbook;
    @ApiModelProperty(value ="分期募集",required = false,example = "")
    private String fqmjbh;
    /**
     * Despite its name, the API docs describe this field as the account book name.
     */
    @ApiModelProperty(value ="账套名称",required = false,example = "")
    private String nameLike;
    @ApiModelProperty(value ="来源系统",required = false,example = "")
    private String pkSystem;
    @ApiModelProperty(value ="交易码",required = false,example = "")
    private String tradecode;
    @ApiModelProperty(value ="凭证状态",required = false,example = "")
    private String vouchertype;
    @ApiModelProperty(value ="摘要",required = false,example = "")
    private String  abstracts;
    @ApiModelProperty(value ="制单人",required = false,example = "")
    private String  pkPrepared;
    @ApiModelProperty(value ="审核人",required = false,example = "")
    private String  pkAudit;
    @ApiModelProperty(value ="记账人",required = false,example = "")
    private String  pkSign;
    @ApiModelProperty(value ="凭证号",required = false,example = "")
    private String  voucherno;
    @ApiModelProperty(value ="会计期间",required = false,example = "")
    private String  period;
    /**
     * The amount is kept as text, so comparing two values as Strings would order "100" before
     * "20".
     */
    @ApiModelProperty(value ="发生额",required = false,example = "")
    private String  totaldebit;
    @ApiModelProperty(value ="开始日期",required = false,example = "")
    private String  begindate;
    @ApiModelProperty(value ="结束日期",required = false,example = "")
    private String  enddate;
    @ApiModelProperty(value ="使用状态",required = false,example = "")
    private String  useState;
    @ApiModelProperty(value ="业务时间",required = false,example = "")
    private String  occDate;
    @ApiModelProperty(value ="制单时间",required = false,example = "")
    private String  preparedate;
    /**
     * The Min/Max pairs that follow are independent fields; nothing here requires either one to be
     * set or checks that the minimum is not above the maximum.
     */
    @ApiModelProperty(value ="最小凭证号",required = false,example = "")
    private String vouchernoMin;
    @ApiModelProperty(value ="最大凭证号",required = false,example = "")
    private String vouchernoMax;
    @ApiModelProperty(value ="最小制单日期",required = false,example = "")
    private String preparedateMin;
    @ApiModelProperty(value ="最大制单日期",required = false,example = "")
    private String preparedateMax;
    @ApiModelProperty(value ="最小业务发生日期",required = false,example = "")
    private String occDateMin;
    @ApiModelProperty(value ="最大业务发生日期",required = false,example = "")
    private String occDateMax;
    @ApiModelProperty(value ="最小发生额",required = false,example = "")
    private String totaldebitMin;
    /**
     * As the last declared field, this is the final argument of the all-arguments constructor.
     */
    @ApiModelProperty(value ="最大发生额",required = false,example = "")
    private String totaldebitMax;
}
