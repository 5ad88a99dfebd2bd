/*
 * Lombok @Data fund-flow row of an advance payment that adds subProjectId to the batch, project
 * and account keys and holds one BigDecimal advance amount.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * NC垫付款资金流水表
 */
@Data
public class CwNcAdvanceCostflow {

    private String id;

    private String batchNo;

    private String projectId;

    private String subProjectId;

    private String projectName;

    private String accountNo;

    private BigDecimal advanceAmount;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
