/*
 * Lombok @Data row for an advance request batch, storing its input parameters in the single text
 * field inParams, with a remark.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * NC垫付款请求表
 */
@Data
public class CwNcAdvanceRequest {

    private String id;

    private String batchNo;

    private String inParams;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;

    private String remark;
}
