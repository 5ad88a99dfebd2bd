/*
 * Lombok @Data subject code mapping for valuation export, pairing subCode with subCodeV for a
 * product.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 财务估值导出科目对照表
 */
@Data
public class CwHsSubcodemap {

    private String id;

    /**
     * An Integer, unlike the String codes used elsewhere in this row.
     */
    private Integer bookCode;

    private String productId;

    private String subCode;

    private String subCodeV;

    private String companyFlag;

    private String importFlag;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
