/*
 * Data holder for one voucher generation batch: batchNo, tradecode, projectCode, preparedate,
 * signType with failReason, and initiateUse and initiateTime. Lombok generates the accessors.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 自动生成凭证批次记录表
 */
@Data
public class CwBdRecordBatch {

    private String id;

    private String batchNo;

    private String tradecode;

    private String projectCode;

    private Date preparedate;

    private String signType;

    private String failReason;

    private String initiateUse;

    private Date initiateTime;

    private String useState;

    private Date createTime;

    private Date updateTime;
}
