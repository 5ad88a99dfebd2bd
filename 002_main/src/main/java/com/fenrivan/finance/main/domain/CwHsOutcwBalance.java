/*
 * Holds one balance row for valuation ledger subjects: account set, date, subject, debit and
 * credit amounts for the period, month and year, nine dimension pairs, and contract, bond and
 * trade fields. Lombok generates accessors, equals, hashCode, toString and both constructors.
 */
package com.fenrivan.finance.main.domain;

import io.swagger.annotations.ApiModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>财务估值科目余额表</p>
 */
@ApiModel(value = "CwHsOutcwBalance", description = "财务估值科目余额表")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CwHsOutcwBalance {

	/**
	 * 账套编号
	 */
	private Integer lZtbh;
	/**
	 * 日期
	 */
	private Date dDate;
	/**
	 * 对应科目
	 */
	private String vcDykm;
	/**
	 * 借方发生额
	 */
	private BigDecimal enDebit;
	/**
	 * 贷方发生额
	 */
	private BigDecimal enCredit;
	/**
	 * 维度1
	 */
	private String item1;
	/**
	 * Name paired with item1; each of the nine dimensions is an item field followed directly by
	 * its name field.
	 */
	private String name1;
	/**
	 * 维度2
	 */
	private String item2;
	private String name2;
	/**
	 * 维度3
	 */
	private String item3;
	private String name3;
	/**
	 * 维度4
	 */
	private String item4;
	private String name4;
	/**
	 * 维度5
	 */
	private String item5;
	private String name5;
	
	/**
	 * 维度6
	 */
	private String item6;
	private String name6;
	
	/**
	 * 维度7
	 */
	private String item7;
	private String name7;
	
	/**
	 * 维度8
	 */
	private String item8;
	private String name8;
	/**
	 * 维度9
	 */
	private String item9;
	/**
	 * The all-args constructor takes its parameters in field declaration order, so adding,
	 * removing or reordering fields changes its signature for every caller.
	 */
	private String name9;
	/**
	 * 合同编号
	 */
	private String vcHtbh;
	/**
	 * 本月借方发生额
	 */
	private BigDecimal enDebitBy;
	/**
	 * 本月贷方发生额
	 */
	private BigDecimal enCreditBy;
	/**
	 * 债券简称
	 */
	private String vcZqjc;
	/**
	 * 交易方式
	 */
	private String vcJkfs;
	/**
	 * 对应科目名称
	 */
	private String vcDykmmc;
	/**
	 * 本年借方发生额
	 */
	private BigDecimal enDebitBn;
	/**
	 * 本年贷方发生额
	 */
	private BigDecimal enCreditBn;

}
