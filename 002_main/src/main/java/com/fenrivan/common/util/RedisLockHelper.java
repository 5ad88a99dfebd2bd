/*
 * Redis-based lock keyed by a string, where the stored value identifies the holder. Locking is a
 * single set-if-absent with an expiry; unlocking deletes the key only while it still holds that
 * value.
 */
package com.fenrivan.common.util;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;

/**
 * Redis 分布式锁
 */
public class RedisLockHelper {

    /** 仅当值与持有者一致时删除 */
    private static final DefaultRedisScript<Long> UNLOCK_SCRIPT = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end",
            Long.class);

    /**
     * The template is injected by the constructor and shared by both operations.
     */
    private final StringRedisTemplate stringRedisTemplate;

    public RedisLockHelper(StringRedisTemplate stringRedisTemplate) {
        this.stringRedisTemplate = stringRedisTemplate;
    }

    /**
     * 键不存在时写入 value 并设置过期时间，成功即取得锁
     */
    public boolean lock(String key, String value, long timeout, TimeUnit unit) {
        // Value and expiry are set in one atomic step; a null reply counts as not locked.
        return Boolean.TRUE.equals(stringRedisTemplate.opsForValue().setIfAbsent(key, value, timeout, unit));
    }

    /**
     * 释放本次持有的锁；timeout 与 unit 同加锁时一致，锁到期也会自动释放
     */
    public void unlock(String key, String value, long timeout, TimeUnit unit) {
        // The Lua script compares and deletes atomically, so a lock that expired and was taken
        // with a different value is left alone.
        stringRedisTemplate.execute(UNLOCK_SCRIPT, Collections.singletonList(key), value);
    }
}
