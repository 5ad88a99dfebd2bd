/*
 * Data holder linking a voucher pkVoucher to its source bill through pkSrcbilltype and
 * pkSrcbillpk. It records only creation, with no update stamps.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 凭证与来源单据关联表
 */
@Data
public class CwBdRelation {

    private String pkRelation;

    private String pkSrcbilltype;

    private String pkSrcbillpk;

    private String pkVoucher;

    private String useState;

    private String createUser;

    private Date createTime;
}
