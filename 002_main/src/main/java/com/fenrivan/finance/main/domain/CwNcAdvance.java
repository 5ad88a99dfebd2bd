/*
 * Lombok @Data advance-payment row per batch, project and account, carrying advance, return and
 * remuneration amounts as BigDecimal plus a free-text remark.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * NC垫付款表
 */
@Data
public class CwNcAdvance {

    private String id;

    private String batchNo;

    private String projectId;

    private String projectName;

    private String accountNo;

    private BigDecimal advanceAmount;

    private BigDecimal returnAmount;

    private BigDecimal remuneration;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;

    private String remark;
}
