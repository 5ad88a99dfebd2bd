/*
 * Data holder for one report period lock: the lockPeriod and lockPeriodMax strings, the sfLock
 * flag, and a use state with creator and updater stamps.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 报表期间锁定表
 */
@Data
public class CwBdReportlock {

    private String id;

    private String lockPeriod;

    private String lockPeriodMax;

    private String sfLock;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
