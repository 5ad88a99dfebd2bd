/*
 * Lombok @Data link row tying a carry-forward run (pkTransferExec) and its scheme (pkTransfer) to
 * a voucher (pkVoucher).
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 结转凭证关联表
 */
@Data
public class CwGlTransfervouch {

    private String pkTransfervouch;

    private String pkTransferExec;

    private String pkTransfer;

    private String pkVoucher;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
