/*
 * One table column, with its name and comment text, for expression editing.
 */
package com.fenrivan.finance.main.model;

import lombok.Data;

/**
 * 计算编辑器可选的表字段（按表名查询）
 */
@Data
public class VouchtempBForTable {

    private String columnName;

    private String comments;
}
