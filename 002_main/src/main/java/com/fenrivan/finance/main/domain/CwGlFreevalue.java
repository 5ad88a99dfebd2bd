/*
 * Lombok @Data auxiliary-accounting value row grouped by assid, giving the check type, value and
 * names plus BigDecimal debit and credit amounts.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 辅助核算值
 */
@Data
public class CwGlFreevalue {
    private String pkFreevalue;
    private String assid;
    private String checktype;
    private String checkvalue;
    private String checkname;
    private String valuename;
    private BigDecimal debitamount;
    private BigDecimal creditamount;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
