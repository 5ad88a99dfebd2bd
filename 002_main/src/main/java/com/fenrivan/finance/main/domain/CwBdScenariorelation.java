/*
 * Lombok @Data row linking a transaction scenario to a voucher template through pkVouchtemp, with
 * accessors, equals, hashCode and toString generated from every field.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

import java.util.Date;

/**
 * 交易场景与凭证模板关系
 */
@Data
public class CwBdScenariorelation {
    private String id;
    private String ywlx;
    private String jym;
    private String jycjmc;
    private String pkVouchtemp;
    private String xtcclx;
    private String dyjhbz;
    private String syqfj;
    private String cclb;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
