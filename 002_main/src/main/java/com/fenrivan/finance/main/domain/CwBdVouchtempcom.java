/*
 * Lombok @Data template-combination row whose one method reports a blank template name for an
 * imported Excel row.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

import java.util.Date;

/**
 * 凭证模板组合
 */
@Data
public class CwBdVouchtempcom {
    private String pkVouchtempcom;
    private String vouchtempname;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;

    /**
     * 校验 Excel 导入的一行：模板名称必填，合法时返回空串，否则返回带行号的提示
     */
    public String checkExcelInputDataLegal(String row) {
        // isBlank treats null, empty and whitespace-only names alike, so row "5" with a blank name
        // returns 第5行凭证模板名称为空; and the ending ; lets messages from several rows be joined.
        return StringUtils.isBlank(vouchtempname) ? "第" + row + "行凭证模板名称为空;" : "";
    }
}
