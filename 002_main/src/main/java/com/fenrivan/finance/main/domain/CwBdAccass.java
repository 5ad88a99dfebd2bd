/*
 * Data holder for one auxiliary accounting row, joining pkSubjscheme, pkAccsubj and pkAccassitem
 * with assorder and ismust. Lombok @Data generates getters, setters, equals, hashCode and
 * toString.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 辅助核算具体项目集合档案
 */
@Data
public class CwBdAccass {

    private String pkAccass;

    private String pkSubjscheme;

    private String pkAccsubj;

    private String pkAccassitem;

    private Integer assorder;

    private String ismust;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
