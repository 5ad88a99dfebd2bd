/*
 * Holds one row of a system dictionary: a key and value under a dictionary field, tied to a system
 * id, with display order, validity state and audit fields. Lombok generates accessors, equals,
 * hashCode, toString and both constructors. The all-args constructor takes fields in declaration
 * order, so reordering fields changes its signature.
 */
package com.fenrivan.finance.main.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

@ApiModel(value = "SysDictInfo", description = "系统常规字典")
@AllArgsConstructor
@NoArgsConstructor
@Data
public class SysDictInfo {

    @ApiModelProperty(value = "字典id", required = true, example = "459376852784381958")
    private String dictId;
    @ApiModelProperty(value = "系统编号", required = true, example = "558742860501876752")
    private String sysId;
    @ApiModelProperty(value = "字典", required = true, example = "SCPZLX")
    private String dictField;
    @ApiModelProperty(value = "字典名称", required = true, example = "凭证类型")
    private String dictName;
    @ApiModelProperty(value = "字典Key", required = true, example = "1")
    private String dictKey;
    @ApiModelProperty(value = "字典值", required = true, example = "银行利息")
    private String dictValue;
    /**
     * Boxed Integer, so it stays null until set; any sorting on it must handle null.
     */
    @ApiModelProperty(value = "显示顺序", required = true, example = "1")
    private Integer sortNo;
    /**
     * Kept as free text; the example pairs a key with its label, and nothing here checks the
     * value.
     */
    @ApiModelProperty(value = "有效状态", required = true, example = "1:有效")
    private String useState;
    @ApiModelProperty(value = "新增人", required = true, example = "admin")
    private String intUser;
    @ApiModelProperty(value = "新增时间", required = true, example = "2019-06-27 20:27:34")
    private Date intDate;
    @ApiModelProperty(value = "修改人", required = true, example = "admin")
    private String updUser;
    @ApiModelProperty(value = "修改时间", required = true, example = "2019-06-27 20:27:34")
    private Date updDate;
    /**
     * Has no Swagger annotation, so it gets no description and is not marked required in the
     * generated API docs.
     */
    private String dictSysName;
}
