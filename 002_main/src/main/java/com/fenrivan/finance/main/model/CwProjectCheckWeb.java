/*
 * Carries one row of a financial check result: project and sub-project identifiers, an accounting
 * subject with its balance, project dates and status, and an auxiliary-accounting value with its
 * own balance. Lombok generates accessors, both constructors, equals, hashCode and toString from
 * the fields, so the field order here fixes the all-args constructor's parameter order.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.math.BigDecimal;

@ApiModel(value = "CwProjectCheckWeb", description = "财务相关校验")
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class CwProjectCheckWeb {

	@ApiModelProperty(value = "项目编号", required = false, example = "")
	private String xtxmbh;

	@ApiModelProperty(value = "子项目编号", required = false, example = "")
	private String xtzxmbh;

	@ApiModelProperty(value = "子项目名称", required = false, example = "")
	private String xtzxmqc;

	@ApiModelProperty(value = "核算会计", required = false, example = "")
	private String accountMan;

	@ApiModelProperty(value = "科目编码", required = false, example = "")
	private String subjcode;

	@ApiModelProperty(value = "科目名称", required = false, example = "")
	private String subjname;

	/**
	 * BigDecimal equals counts scale, so the generated equals treats 5.0 and 5.00 as different;
	 * compare amounts with compareTo.
	 */
	@ApiModelProperty(value = "余额", required = false, example = "")
	private BigDecimal balance;

	/**
	 * Dates stay as plain strings, and nothing here parses or checks their format.
	 */
	@ApiModelProperty(value = "项目预计终止日", required = false, example = "")
	private String xmyjzzr;

	@ApiModelProperty(value = "项目终止日", required = false, example = "")
	private String xmzzr;

	@ApiModelProperty(value = "项目状态", required = false, example = "")
	private String xmzt;

	@ApiModelProperty(value = "辅助类型", required = false, example = "")
	private String checkType;

	/**
	 * Any field may be null, since none is validated.
	 */
	@ApiModelProperty(value = "辅助余额", required = false, example = "")
	private BigDecimal balanceFreevalue;

	@ApiModelProperty(value = "辅助编码", required = false, example = "")
	private String checkValue;

	@ApiModelProperty(value = "辅助名称", required = false, example = "")
	private String valueName;

	@ApiModelProperty(value = "公司代垫款贷方余额", required = false, example = "")
	private BigDecimal companyAdvance;

}
