package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 交易场景与凭证模板关系
 */
@Data
public class CwBdScenariorelation {
    private String id;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
