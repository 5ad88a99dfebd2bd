/*
 * Data holder for one opening-period row: periodyear with a begindate and enddate range, a use
 * state, and creator and updater stamps. Lombok generates the accessors.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 期初建账信息表
 */
@Data
public class CwBdAccperiod {

    private String pkAccperiod;

    private String periodyear;

    private Date begindate;

    private Date enddate;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
