/*
 * Data holder for the yearly period table, keyed by pkAcchalfyear and linked through pkAccperiod.
 * It carries acchalfyear and yearquarter, with beginmonth and endmonth strings, and Lombok
 * generates the accessors.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 会计期间表（年）
 */
@Data
public class CwBdAccperiodyear {

    private String pkAcchalfyear;

    private String pkAccperiod;

    private String acchalfyear;

    private String yearquarter;

    private String beginmonth;

    private String endmonth;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
