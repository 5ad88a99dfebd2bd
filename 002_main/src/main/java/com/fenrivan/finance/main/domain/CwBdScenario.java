package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 交易场景
 */
@Data
public class CwBdScenario {
    private String id;
    private String jym;
    private String jycjmc;
    private String flowType;
    private String accountModel;
    private String recordAccount;
    private String recordBenefit;
    private String recordSeq;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
