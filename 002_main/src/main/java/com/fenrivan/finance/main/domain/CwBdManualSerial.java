/*
 * Data holder for one manually entered flow row, combined with an entry from the voucher it
 * produced: pkVoucher, voucherno, period, the project codes, and subjcode and subjname.
 * debitamount and creditamount are BigDecimal, so amounts keep exact decimal scale.
 */
package com.fenrivan.finance.main.domain;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 手工录入流水表（明细查询时带出所生成凭证的分录）
 */
@Data
public class CwBdManualSerial {
    private String id;
    private String batchNo;
    private String voucherType;
    private Date importDate;
    private String useState;
    private String createUser;
    private Date createTime;
    private String pkVoucher;
    private String voucherno;
    private String period;
    private String projectCode;
    private String subProjectCode;
    private String subjcode;
    private String subjname;
    private BigDecimal debitamount;
    private BigDecimal creditamount;
}
