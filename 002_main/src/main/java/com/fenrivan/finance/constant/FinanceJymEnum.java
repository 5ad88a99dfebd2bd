/*
 * Pairs each finance transaction constant with a fixed code string returned by code(). The codes
 * run from CJ4001 to CJ4006 in declaration order.
 */
package com.fenrivan.finance.constant;

/**
 * 财务交易码
 */
public enum FinanceJymEnum {

    /** 每日计提 */
    MRJT("CJ4001"),
    /** 每日计提费用 */
    MRJTFY("CJ4002"),
    /** 季度结息收入计提 */
    JDJXSRJT("CJ4003"),
    /** 季度结息费用支出计提 */
    JDJXFYZCJT("CJ4004"),
    /** 季度结息收入到账 */
    JDJXSRDZ("CJ4005"),
    /** 贷款调整后差值 */
    DKTZHCZJ("CJ4006");

    private final String code;

    FinanceJymEnum(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }
}
