/*
 * Lombok @Data carry-forward scheme line attached to its scheme by pkTransfer, naming source and
 * destination subjects plus direction, type, frequency and system codes held as text.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 结转方案明细表
 */
@Data
public class CwGlTransferdetail {

    private String pkTransferdetail;

    private String pkTransfer;

    private String pkSrcaccsubj;

    private String pkDesaccsubj;

    private String orientation;

    private String transfertype;

    private String transfrequency;

    private String transsystem;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
