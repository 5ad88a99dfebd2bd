/*
 * Lombok @Data row for an accounting subject scheme, holding its key, code and name plus state and
 * audit fields.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 科目方案
 */
@Data
public class CwBdSubjscheme {
    private String pkSubjscheme;
    private String code;
    private String name;
    private String enablestate;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
