/*
 * Singleton that yields string primary keys from the shared SnowflakeIdWorker.
 */
package com.fenrivan.common.util;

/**
 * 主键生成器（单例，取自雪花算法实例）
 */
public enum IdGenerator {

    INSTANCE;

    public String nextId() {
        // Requires SnowflakeIdWorker.setInstance to have run first.
        return SnowflakeIdWorker.getInstance().nextIdString();
    }
}
