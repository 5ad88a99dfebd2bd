/*
 * Data holder for one flow record within a voucher generation batch, linking batchNo, tradecode
 * and serialNo to the pkVoucher, with the signType, isaudit and issign fields.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 自动生成凭证流水记录表
 */
@Data
public class CwBdRecordSerial {

    private String id;

    private String batchNo;

    private String tradecode;

    private String serialNo;

    private String pkVoucher;

    private String signType;

    private String isaudit;

    private String issign;

    private String useState;

    private String createUser;

    private Date createTime;
}
