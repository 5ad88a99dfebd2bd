/*
 * Builds sequential business codes from a Redis counter shared by all instances.
 */
package com.fenrivan.common.util;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.client.RestTemplate;

/**
 * 业务编码生成工具
 */
public final class PKDataUtil {

    private PKDataUtil() {
    }

    /**
     * 以 Redis 计数器 "pk_data:" + key（如 "cw_gl_transfer-PK_TRANSFER"）自增生成四位以上的流水编码，
     * 如 0001；restTemplate 为远程取号预留，此处不使用
     */
    public static String getPK(String key, StringRedisTemplate stringRedisTemplate, RestTemplate restTemplate) {
        // Redis INCR is atomic and starts a missing key at 1.
        Long no = stringRedisTemplate.opsForValue().increment("pk_data:" + key);
        // Pads to at least four digits: 7 gives "0007", and 12345 stays "12345".
        return String.format("%04d", no);
    }
}
