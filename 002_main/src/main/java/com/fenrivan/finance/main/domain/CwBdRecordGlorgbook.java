/*
 * Data holder for one automatic account book build record: project code and name, xtxmbh,
 * buildType, failReason and the initiation fields. chackData checks the three identifying fields
 * and returns a message rather than throwing.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

import java.util.Date;

/**
 * 自动建账记录表
 */
@Data
public class CwBdRecordGlorgbook {

    private String id;

    private String projectCode;

    private String projectName;

    private String xtxmbh;

    private String buildType;

    private String failReason;

    private String initiateUse;

    private Date initiateTime;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;

    /**
     * 检查必填数据，返回第一条错误信息，全部通过时返回 null
     */
    public String chackData() {
        // Checks run in a fixed order. If both projectCode and projectName are blank, only the
        // projectCode message is returned. isBlank treats null, "" and whitespace-only text alike.
        if (StringUtils.isBlank(projectCode)) {
            return "信托子项目编号为空";
        }
        if (StringUtils.isBlank(xtxmbh)) {
            return "信托项目编号为空";
        }
        if (StringUtils.isBlank(projectName)) {
            return "信托子项目名称为空";
        }
        return null;
    }
}
