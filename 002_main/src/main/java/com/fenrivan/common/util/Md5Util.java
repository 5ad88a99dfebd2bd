/*
 * Static helper for MD5 digests of strings.
 */
package com.fenrivan.common.util;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * MD5 工具
 */
public final class Md5Util {

    private Md5Util() {
    }

    /**
     * 返回32位小写十六进制 MD5 摘要
     */
    public static String MD5(String str) {
        // The string is encoded as UTF-8 first, so non-ASCII text hashes the same on every
        // platform.
        return DigestUtils.md5DigestAsHex(str.getBytes(StandardCharsets.UTF_8));
    }
}
