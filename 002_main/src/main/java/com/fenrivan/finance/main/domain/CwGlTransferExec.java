/*
 * Lombok @Data record of a carry-forward run for an account book and period, with the istransfer
 * flag plus who ran it and when.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 结转执行表
 */
@Data
public class CwGlTransferExec {

    private String pkTransferExec;

    private String pkGlorgbook;

    private String period;

    private String istransfer;

    private String transferUser;

    private Date transferTime;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
