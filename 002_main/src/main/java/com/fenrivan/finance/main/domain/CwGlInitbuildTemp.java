/*
 * Lombok @Data staging row for opening balances, keyed by book, period and subject code, with
 * BigDecimal amounts, no primary key field and no update audit fields.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 期初建账临时数据
 */
@Data
public class CwGlInitbuildTemp {
    private String pkGlorgbook;
    private String period;
    private String subjcode;
    private String subjname;
    private BigDecimal debitamount;
    private BigDecimal creditamount;
    private String pkCurrtype;
    private String useState;
    private String createUser;
    private Date createTime;
}
