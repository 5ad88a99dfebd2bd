/*
 * Holds one row of ledger data for a spreadsheet and JSON, with each field tagged by a column
 * label and a col position. Lombok generates accessors, equality, toString and both constructors
 * from the fields.
 */
package com.fenrivan.finance.main.model;

import com.fenrivan.common.util.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel(value = "CwChroAccountInfo", description = "序时账数据")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CwChroAccountInfo {

	/**
	 * Col positions run 1 to 9 without gaps, and only this column sets lock=true. Jackson writes
	 * the date as yyyy-MM-dd in GMT+8, so time of day is dropped from JSON.
	 */
	@ApiModelProperty(value = "日期",required=true, example = "")
	@ExcelColumn(value = "日期",col=1,lock=true)
	@JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
	private Date prepareDate;
	
	@ApiModelProperty(value = "凭证号", required = false, example = "")
	@ExcelColumn(value = "凭证号",col=2)
	private String pzh;
	
	@ApiModelProperty(value = "科目", required = false, example = "")
	@ExcelColumn(value = "科目",col=3)
	private String subjcode;
	
	@ApiModelProperty(value = "科目名称", required = false, example = "")
	@ExcelColumn(value = "科目名称",col=4)
	private String subjname;
	
	@ApiModelProperty(value = "产品名称", required = false, example = "")
	@ExcelColumn(value = "产品名称",col=5)
	private String cpmc;
	
	@ApiModelProperty(value = "摘要", required = false, example = "")
	@ExcelColumn(value = "摘要",col=6)
	private String abstracts;
	

	@ApiModelProperty(value = "方向", required = false, example = "")
	@ExcelColumn(value = "方向",col=7)
	private String fx;
	
	/**
	 * BigDecimal keeps the amount as an exact decimal instead of a binary floating-point value.
	 */
	@ApiModelProperty(value = "金额", required = false, example = "")
	@ExcelColumn(value = "金额",col=8)
	private BigDecimal je;
	
	@ApiModelProperty(value = "核算会计", required = false, example = "")
	@ExcelColumn(value = "核算会计",col=9)
	private String manName;

	
}
