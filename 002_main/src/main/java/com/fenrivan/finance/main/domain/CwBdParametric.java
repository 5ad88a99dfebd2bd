/*
 * Data holder for one finance parameter row: a parametricCode with its parametricValue kept as a
 * string, a use state, and creator and updater stamps.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 财务参数化配置表
 */
@Data
public class CwBdParametric {

    private String pkParametric;

    private String parametricCode;

    private String parametricValue;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
