/*
 * Lombok @Data carry-forward scheme header with code and name, bound to a subject scheme through
 * pkSubjscheme, and CwGlTransferdetail lines refer to it.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 结转方案表
 */
@Data
public class CwGlTransfer {

    private String pkTransfer;

    private String code;

    private String name;

    private String pkSubjscheme;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
