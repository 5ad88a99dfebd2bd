/*
 * Reads a JSON object cached in Redis under a key made from a prefix and the current user's name.
 * The user comes from the Spring Security context of the calling thread.
 */
package com.fenrivan.common.util;

import com.alibaba.fastjson.JSON;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 缓存数据工具：按当前登录用户读取 Redis 中的 JSON 缓存
 */
public final class CacheDataUtil {

    private CacheDataUtil() {
    }

    /**
     * 读取键 prefix + 当前认证用户名（OAuth2 令牌中的 user_name）下的 JSON，转换为 clazz；
     * 未登录或无缓存时返回 null
     */
    public static <T> T getCacheBean(StringRedisTemplate stringRedisTemplate, String prefix, Class<T> clazz) {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // With no authentication or no name there is no key to build, so null is returned without
        // touching Redis.
        if (authentication == null || authentication.getName() == null) {
            return null;
        }
        // For example, prefix "user:" and name "u1" read the key "user:u1".
        String json = stringRedisTemplate.opsForValue().get(prefix + authentication.getName());
        // A missing key gives null; a present value is parsed by fastjson into clazz.
        return json == null ? null : JSON.parseObject(json, clazz);
    }
}
