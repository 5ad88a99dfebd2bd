/*
 * Lombok @Data subject balance row keyed by account book, period, subject, currency and assid,
 * carrying debit and credit totals.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 科目余额
 */
@Data
public class CwGlBalance {
    private String pkBalance;
    private String pkGlorgbook;
    private String period;
    private String fqmjbh;
    private String pkAccsubj;
    private String subjcode;
    private String subjname;
    private String pkCurrtype;
    private String assid;
    /**
     * These and the local* amounts are BigDecimal, so sums keep exact decimal values with no
     * binary rounding.
     */
    private BigDecimal debitamount;
    private BigDecimal creditamount;
    private BigDecimal localdebitamount;
    private BigDecimal localcreditamount;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
