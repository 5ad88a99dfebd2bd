/*
 * Data holder for one unit accounting configuration row: the pkPrepared, pkAudit and pkSign keys,
 * enablestate and remark, plus creator and updater stamps. Lombok generates the accessors.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 单位会计信息配置表
 */
@Data
public class CwBdAccounting {

    private String pkAccounting;

    private String pkPrepared;

    private String pkAudit;

    private String pkSign;

    private String enablestate;

    private String remark;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
