/*
 * Lombok @Data row keeping the highest voucher number per account book and period, where maxno is
 * stored as a String.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 凭证最大号表
 */
@Data
public class CwGlVouchermaxno {

    private String pkVouchermaxno;

    private String pkGlorgbook;

    private String period;

    private String maxno;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
