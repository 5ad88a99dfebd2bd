/*
 * Lombok @Data entry line of a voucher template, tied to its header by pkVouchtemp and to the
 * auxiliary rows of CwBdVouchtempF by pkVouchtempB.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 凭证模板分录
 */
@Data
public class CwBdVouchtempB {
    private String pkVouchtempB;
    private String pkVouchtemp;
    private String pkAccsubj;
    private String pkCurrtype;
    private String direction;
    private String multipleType;
    /**
     * Held as text, unlike the BigDecimal amounts that CwGlDetail carries.
     */
    private String orimoney;
    private String basemoney;
    private String abstracts;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
