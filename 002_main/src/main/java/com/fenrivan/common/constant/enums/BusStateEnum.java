/*
 * Outcome states of a batch task, each held as a string code.
 */
package com.fenrivan.common.constant.enums;

/**
 * 批量任务业务状态
 */
public enum BusStateEnum {

    /**
     * Codes are "1", "0", "2", not the declaration order.
     */
    SUCCESS("1"),
    FAILURE("0"),
    PARTIALSUCCESS("2");

    private final String code;

    BusStateEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
