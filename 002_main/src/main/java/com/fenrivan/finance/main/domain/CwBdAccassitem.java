/*
 * Describes one auxiliary accounting item: a code and name, a table name and three column names
 * kept as plain strings, a filtersql condition, an address, two states and audit fields. Lombok
 * @Data supplies accessors and toString, and the two Lombok constructors give either an empty
 * instance or one taking all sixteen fields in declaration order. The hand-written equals and
 * hashCode take the place of the ones @Data would otherwise generate.
 */
package com.fenrivan.finance.main.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;
import java.util.Objects;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "CwBdAccassitem", description = "辅助核算项目")
public class CwBdAccassitem {

	/**
	 * The key is only one of sixteen fields compared in equals, so two items with the same
	 * pkAccassitem but a different updateTime are unequal.
	 */
	@ApiModelProperty(value = "辅助核算项目主键", required = true, example = "")
	private String pkAccassitem;
	@ApiModelProperty(value = "辅助编码", required = false, example = "")
	private String code;
	@ApiModelProperty(value = "辅助名称", required = false, example = "")
	private String name;
	@ApiModelProperty(value = "表名", required = false, example = "")
	private String tablecode;
	@ApiModelProperty(value = "主键字段", required = false, example = "")
	private String pkfield;
	@ApiModelProperty(value = "编码字段", required = false, example = "")
	private String codefield;
	@ApiModelProperty(value = "名称字段", required = false, example = "")
	private String namefield;
	@ApiModelProperty(value = "过滤条件", required = false, example = "")
	private String filtersql;
	@ApiModelProperty(value = "链接地址", required = false, example = "")
	private String address;
	@ApiModelProperty(value = "启用状态", required = false, example = "")
	private String enablestate;
	@ApiModelProperty(value = "使用状态", required = false, example = "")
	private String useState;
	@ApiModelProperty(value = "录入人员", required = false, example = "")
	private String createUser;
	@ApiModelProperty(value = "录入时间", required = false, example = "")
	private Date createTime;
	@ApiModelProperty(value = "最后修改人员", required = false, example = "")
	private String updateUser;
	/**
	 * The example value only documents the API model; nothing here fills updateTime, so it stays
	 * null unless set.
	 */
	@ApiModelProperty(value = "最后修改时间", required = false, example = "CURRENT_TIMESTAMP")
	private Date updateTime;
	@ApiModelProperty(value = "备注", required = false, example = "")
	private String remark;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing getClass means an instance of a subclass is never equal to a plain
		// CwBdAccassitem, even with identical fields.
		if (o == null || getClass() != o.getClass()) return false;
		CwBdAccassitem that = (CwBdAccassitem) o;
		// Objects.equals treats two nulls as equal, so fields left unset on both sides do not
		// break equality.
		return Objects.equals(pkAccassitem, that.pkAccassitem) &&
				Objects.equals(code, that.code) &&
				Objects.equals(name, that.name) &&
				Objects.equals(tablecode, that.tablecode) &&
				Objects.equals(pkfield, that.pkfield) &&
				Objects.equals(codefield, that.codefield) &&
				Objects.equals(namefield, that.namefield) &&
				Objects.equals(filtersql, that.filtersql) &&
				Objects.equals(address, that.address) &&
				Objects.equals(enablestate, that.enablestate) &&
				Objects.equals(useState, that.useState) &&
				Objects.equals(createUser, that.createUser) &&
				Objects.equals(createTime, that.createTime) &&
				Objects.equals(updateUser, that.updateUser) &&
				Objects.equals(updateTime, that.updateTime) &&
				Objects.equals(remark, that.remark);
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields equals compares, so equal objects get equal hashes; all of
		// them are mutable, so changing one after the object is placed in a HashSet or used as a
		// HashMap key leaves it filed under its old hash.
		return Objects.hash(pkAccassitem, code, name, tablecode, pkfield, codefield, namefield, filtersql, address, enablestate, useState, createUser, createTime, updateUser, updateTime, remark);
	}
}
