/*
 * Lombok @Data header row of a voucher template, and the entry lines in CwBdVouchtempB point back
 * to it through the same pkVouchtemp field.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 凭证模板
 */
@Data
public class CwBdVouchtemp {
    private String pkVouchtemp;
    private String code;
    private String name;
    /**
     * Filtered by exact match in CwBdVouchtempExample.andIsmanualEqualTo.
     */
    private String ismanual;
    private String pkVouchertype;
    private String pkBilltype;
    private String srcsystem;
    private String abstracts;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
