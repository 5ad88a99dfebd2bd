/*
 * Data holder for one monthly accounting period, linked to its opening period through pkAccperiod.
 * It carries accperiodmth, yearmth and a begindate to enddate range, and Lombok generates the
 * accessors.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 会计期间表（月）
 */
@Data
public class CwBdAccperiodmonth {

    private String pkAccperiodmonth;

    private String pkAccperiod;

    private String accperiodmth;

    private String yearmth;

    private Date begindate;

    private Date enddate;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
