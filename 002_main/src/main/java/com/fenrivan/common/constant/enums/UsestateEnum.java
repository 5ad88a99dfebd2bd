/*
 * Usage-state codes stored as strings; only the effective state "1" is defined.
 */
package com.fenrivan.common.constant.enums;

/**
 * 使用状态：1 有效
 */
public enum UsestateEnum {

    EFFECTIVE("1");

    private final String codeStr;

    UsestateEnum(String codeStr) {
        this.codeStr = codeStr;
    }

    public String getCodeStr() {
        return codeStr;
    }
}
