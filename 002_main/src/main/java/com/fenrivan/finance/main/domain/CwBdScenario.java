/*
 * Data holder for one transaction scenario: jym, jycjmc, flowType, accountModel, and the
 * recordAccount, recordBenefit and recordSeq settings. Five fields carry @TableColumnName with
 * their upper-case column name, so code reading that annotation can map each field to its column
 * by name. Lombok generates the accessors.
 */
package com.fenrivan.finance.main.domain;

import com.fenrivan.finance.util.TableColumnName;
import lombok.Data;

import java.util.Date;

/**
 * 交易场景
 */
@Data
public class CwBdScenario {
    private String id;
    private String jym;
    private String jycjmc;
    private String flowType;
    private String accountModel;
    private String recordAccount;
    private String recordBenefit;
    private String recordSeq;
    /** 取模板时按流水的该项匹配场景关系（"1" 为按此项匹配），流水字段见 cw_bd_scenariofield */
    @TableColumnName(columnname = "YWLX")
    private String ywlx;
    @TableColumnName(columnname = "XTCCLX")
    private String xtcclx;
    @TableColumnName(columnname = "DYJHBZ")
    private String dyjhbz;
    @TableColumnName(columnname = "SYQFJ")
    private String syqfj;
    @TableColumnName(columnname = "CCLB")
    private String cclb;
    private String useState;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;
}
