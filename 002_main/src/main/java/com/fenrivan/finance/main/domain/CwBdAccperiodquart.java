/*
 * Data holder for one quarterly accounting period, linked through pkAccperiod. It carries
 * accperiodquarter and yearquarter, with beginmonth and endmonth stored as strings rather than
 * dates. Lombok generates the accessors.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 会计期间表（季）
 */
@Data
public class CwBdAccperiodquart {

    private String pkAccperiodquart;

    private String pkAccperiod;

    private String accperiodquarter;

    private String yearquarter;

    private String beginmonth;

    private String endmonth;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
