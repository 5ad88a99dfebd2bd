/*
 * Static string helper; isBlank treats null, empty and whitespace-only strings as blank.
 */
package com.fenrivan.common.util;

/**
 * 字符串工具
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
