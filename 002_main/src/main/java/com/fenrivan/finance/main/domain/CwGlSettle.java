/*
 * Lombok @Data period-closing record for an account book, storing the issettle flag with who
 * closed the period and when.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 结账记录
 */
@Data
public class CwGlSettle {
    private String pkSettle;
    private String pkGlorgbook;
    private String period;
    private String issettle;
    private String settleUser;
    private Date settleTime;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
