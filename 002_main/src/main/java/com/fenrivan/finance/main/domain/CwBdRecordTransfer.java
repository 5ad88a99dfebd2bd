/*
 * Data holder for one account book's outcome in a period, grouped by batchMonitorId. It carries
 * the isTransfer and isSettle flags, with ransferFailreason and settleFailreason holding the
 * reason for each step. Lombok generates the accessors.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 批量结转结账记录表
 */
@Data
public class CwBdRecordTransfer {

    private String id;

    private String batchMonitorId;

    private String pkGlorgbook;

    private String glorgbookName;

    private String period;

    private String isTransfer;

    private String isSettle;

    private String ransferFailreason;

    private String settleFailreason;

    private String useState;

    private Date createTime;

    private Date updateTime;
}
