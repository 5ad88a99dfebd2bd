/*
 * Lombok @Data auxiliary-accounting row attached to a voucher template entry line through
 * pkVouchtempB, pairing an auxiliary item key with a value.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 凭证模板分录辅助核算
 */
@Data
public class CwBdVouchtempF {
    private String pkVouchtempF;
    private String pkVouchtempB;
    private String pkAccass;
    private String assvalue;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
