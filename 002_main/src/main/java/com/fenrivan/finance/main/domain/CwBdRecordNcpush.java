/*
 * Data holder for one push record: pkVoucher, instId, projectCode, payeeMan and pushType, with the
 * returnData text and a remark. It records only creation.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * NC推送记录表
 */
@Data
public class CwBdRecordNcpush {

    private String id;

    private String pkVoucher;

    private String instId;

    private String projectCode;

    private String payeeMan;

    private String pushType;

    private String returnData;

    private String remark;

    private String useState;

    private String createUser;

    private Date createTime;
}
