/*
 * Lombok @Data mapping between a finance account book code and a valuation product, with flags and
 * import mode.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 财务估值账套对照表
 */
@Data
public class CwHsGlorgbook {

    private String id;

    private String glorgbookCode;

    private String productId;

    private String dfCompany;

    private String companyFlag;

    private String mapFlag;

    private String importMode;

    /**
     * The start, end and last dates are Strings, while inputTime and the audit times are Date.
     */
    private String startDate;

    private String endDate;

    private String lastDate;

    private String inputMan;

    private Date inputTime;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
