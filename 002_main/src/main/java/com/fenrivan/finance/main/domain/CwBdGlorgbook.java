/*
 * Data holder for one account book row, linking code and name to xtxmbh and xtzxmbh and to the
 * keys pkAccperiod, pkCurrperiod, pkSubjscheme and pkTransfer. Lombok names the state accessors
 * after the field enablestatte as it is spelled.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 账套表
 */
@Data
public class CwBdGlorgbook {

    private String pkGlorgbook;

    private String code;

    private String name;

    private String xtxmbh;

    private String xtzxmbh;

    private String pkAccperiod;

    private String pkCurrperiod;

    private String pkSubjscheme;

    private String pkTransfer;

    private String enablestatte;

    private String useState;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;
}
