/*
 * Data holder for one accounting subject within the scheme pkSubjscheme: subjcode, subjname,
 * dispname, subjlev and parentid, with enablestate and finalstage flags. Lombok generates getters
 * and setters for each field.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 会计科目表
 */
@Data
public class CwBdAccsubj {

    private String pkAccsubj;

    private String pkSubjscheme;

    private String subjcode;

    private String subjname;

    private String dispname;

    private String subjlev;

    private String parentid;

    private String enablestate;

    private String finalstage;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
