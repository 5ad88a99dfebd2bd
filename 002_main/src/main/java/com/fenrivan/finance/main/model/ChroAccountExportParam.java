/*
 * Collects optional filters for an export request: search type, account book, trust project
 * number, project unit, subject code and a date range. Any field may stay null, and Lombok
 * supplies accessors and constructors.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(value = "ChroAccountExportParam", description = "导出请求参数")
@AllArgsConstructor
@NoArgsConstructor
@Data
public class ChroAccountExportParam {
    @ApiModelProperty(value = "类型", required = false, example = "")
    private String searchType;
    @ApiModelProperty(value = "账套", required = false, example = "")
    private String pkGlorgbook;
    @ApiModelProperty(value = "信托项目编号", required = false, example = "")
    private String xtxmbh;
    @ApiModelProperty(value = "项目单元", required = false, example = "")
    private String cellCode;
    @ApiModelProperty(value = "科目", required = false, example = "")
    private String subjcode;
    /**
     * Both dates are plain Strings, so nothing here checks their format or that the begin date
     * precedes the end date.
     */
    @ApiModelProperty(value = "起始日期", required = false, example = "")
    private String beginDate;
    @ApiModelProperty(value = "截止日期", required = false, example = "")
    private String endDate;
}
