/*
 * Datacenter IDs passed to SnowflakeIdWorker, which rejects values outside 0 to 31.
 */
package com.fenrivan.common.constant.enums;

/**
 * 雪花算法数据中心ID（0-31）
 */
public enum DatacenterIdEnum {

    DHCC_FINANCE_SERVER(3L);

    private final long code;

    DatacenterIdEnum(long code) {
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
