/*
 * Holds per-sub-project figures for an advance-payment project: the account book and current
 * period they come from, the subject code, the accountant, the advanced amount and two
 * remuneration amounts. Lombok supplies accessors, constructors, equals, hashCode and toString,
 * and no field is validated.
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

@ApiModel(value = "FundProjectInfoGydd", description = "固有代垫项目信息")
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class FundProjectInfoGydd {

	@ApiModelProperty(value = "信托子项目编号", required = false, example = "")
	private String xtzxmbh;

	@ApiModelProperty(value = "账套编号", required = false, example = "")
	private String code;

	@ApiModelProperty(value = "账套主键", required = false, example = "")
	private String pkGlorgbook;

	/**
	 * The period is kept as an opaque string, so callers must agree on its format.
	 */
	@ApiModelProperty(value = "当前期间", required = false, example = "")
	private String pkCurrperiod;

	@ApiModelProperty(value = "科目编码", required = false, example = "")
	private String subjcode;

	@ApiModelProperty(value = "核算会计", required = false, example = "")
	private String userId;

	/**
	 * Amounts use BigDecimal to avoid binary rounding, but the generated equals still compares
	 * scale as well as value.
	 */
	@ApiModelProperty(value = "代垫款金额", required = false, example = "")
	private BigDecimal balance;

	@ApiModelProperty(value = "固定报酬", required = false, example = "")
	private BigDecimal fdbc;

	@ApiModelProperty(value = "浮动报酬", required = false, example = "")
	private BigDecimal gdbc;

}
