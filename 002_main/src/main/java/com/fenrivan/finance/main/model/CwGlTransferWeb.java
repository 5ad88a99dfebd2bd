/*
 * Carries one account book's carry-over details between the web layer and its callers. Lombok
 * generates accessors, equals, hashCode, toString, a no-arg constructor and an all-args
 * constructor whose parameters follow the field order below, so reordering fields changes that
 * constructor's signature.
 */
package com.fenrivan.finance.main.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <p>
 * 结转账套信息表
 * </p>
 */
@ApiModel(value = "CwBdGlorgbook", description = "结转账套信息表")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CwGlTransferWeb {

	/**
	 * Marked required only in the Swagger documentation; the annotation itself does not reject a
	 * missing value.
	 */
	@ApiModelProperty(value = "账套主键", required = true, example = "")
	private String pkGlorgbook;

	@ApiModelProperty(value = "子项目编号", required = false, example = "")
	private String xtzxmbh;

	@ApiModelProperty(value = "账套名称", required = false, example = "")
	private String name;

	@ApiModelProperty(value = "会计期间", required = false, example = "")
	private String pkAccperiod;

	@ApiModelProperty(value = "启用期间", required = false, example = "")
	private String pkCurrperiod;

	@ApiModelProperty(value = "凭证张数", required = false, example = "")
	private String voucher_num;

	@ApiModelProperty(value = "信托经理", required = false, example = "")
	private String manager_id;

	/**
	 * Listed to the caller but never read from a request body: the month-end batch sets it to run
	 * carry-forward and settlement without a signed-in user.
	 */
	@ApiModelProperty(value = "核算会计", required = false, example = "")
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private String accounting_id;

	@ApiModelProperty(value = "是否结转", required = false, example = "")
	private String istransfer;

}
