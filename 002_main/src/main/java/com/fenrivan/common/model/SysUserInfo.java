/*
 * Cached login user data, holding only the user ID, with Lombok accessors.
 */
package com.fenrivan.common.model;

import lombok.Data;

/**
 * 登录用户信息（Redis 缓存）
 */
@Data
public class SysUserInfo {

    private String userId;
}
