/*
 * Lombok @Data voucher entry line, linked to its voucher by pkVoucher, with subject, currency,
 * assid and BigDecimal debit and credit amounts.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 凭证分录
 */
@Data
public class CwGlDetail {
    private String pkDetail;
    /**
     * CwGlDetailExample.andPkVoucherEqualTo filters entries on this key.
     */
    private String pkVoucher;
    private String pkGlorgbook;
    private Date preparedate;
    private String abstracts;
    private String pkAccsubj;
    private String subjcode;
    private String subjname;
    private String pkCurrtype;
    /**
     * The same field name that groups CwGlFreevalue rows.
     */
    private String assid;
    private BigDecimal debitamount;
    private BigDecimal creditamount;
    private BigDecimal localdebitamount;
    private BigDecimal localcreditamount;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
