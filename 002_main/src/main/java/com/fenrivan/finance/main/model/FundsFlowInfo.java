/*
 * Flat, serializable record of one funds flow row, with Lombok accessors for every field; amounts
 * are BigDecimal and times are Date. Its only logic, chackData, returns an error text or null.
 */
package com.fenrivan.finance.main.model;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 资金流水信息（各类流水表的公共映射，场景字段按 get 方法名反射读取）
 */
@Data
public class FundsFlowInfo implements Serializable {

    /**
     * Serializable matters because VoucherRequestInfo, itself Serializable, keeps a list of these,
     * and Java serialization of that request fails if any element is not serializable.
     */
    private String id;
    private String serialNo;
    private String jylsbh;
    private String xtzxmbh;
    private String subProjectId;
    private String jjbh;
    private String ifiId;
    private String fqcpbh;
    private String htid;
    private String syrbh;
    private String wtrbh;
    private String syqfj;
    private String sypjbh;
    private String bzdm;
    private String zjfx;
    private String dyjhbz;
    private String sjly;
    private String sfgz;
    private String isAppraise;
    private String costType;
    private String lrry;
    private Date jysj;
    private Date transTime;
    private BigDecimal dwjz;
    private BigDecimal jyje;
    private BigDecimal jyfe;
    private BigDecimal jyfy;
    private BigDecimal syje;
    private BigDecimal bj;
    private BigDecimal sy;
    private BigDecimal fy;
    private BigDecimal transAmount;
    private BigDecimal addedTax;
    private BigDecimal zzs;
    private BigDecimal fjs;
    private BigDecimal zzje;
    private BigDecimal zzfe;
    private BigDecimal instetstAmount;
    private BigDecimal taxAmount;
    private BigDecimal hkje;
    private BigDecimal dfsyk;
    private BigDecimal yslx;
    private BigDecimal jyxjje;
    private BigDecimal jyxjfe;
    private BigDecimal jyfxjje;
    private BigDecimal jyfxjfe;
    private BigDecimal bfrzje;
    private String ypch;
    private String fylx;
    private String sfzszzs;
    private String fqmjbh;
    private String hksqbh;
    private String hkpch;
    private Date hkrq;
    private String cwpch;
    private String hskjbh;

    /**
     * 校验流水数据：制单读取而未另行校验的字段为空时返回错误信息，通过时返回 null
     */
    public String chackData() {
        // Only the entry-person field is checked, and a null, empty or whitespace value fails.
        // Success returns null rather than an empty string, so callers must test for null.
        if (StringUtils.isBlank(lrry)) {
            return "录入人员为空";
        }
        return null;
    }
}
