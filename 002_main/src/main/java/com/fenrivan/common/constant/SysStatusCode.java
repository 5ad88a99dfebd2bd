/*
 * General system status codes shared by all modules, such as success, validation, login and access
 * errors.
 */
package com.fenrivan.common.constant;

import com.fenrivan.common.RestStatus;

/**
 * 系统状态码
 */
public enum SysStatusCode implements RestStatus {

    /**
     * Success uses "200" while failures use 10001 to 10007; USER_LOGOUT_ERROR and ACCESS_DENIED
     * are the codes written by the 401 and 403 handlers.
     */
    OPERATION_SUCCESS("200", "操作成功"),
    OPERATION_FAIL("10001", "操作失败"),
    SERVER_CHECK_ERROR("10002", "数据校验未通过"),
    SERVER_UNKNOWN_ERROR("10003", "服务器未知错误"),
    USER_LOGOUT_ERROR("10004", "用户未登录或登录已失效"),
    USER_RESUBMIT_ERROR("10005", "请勿重复提交"),
    INVALID_MODEL_FIELDS("10006", "参数格式不正确"),
    ACCESS_DENIED("10007", "无权访问该资源");

    private final String code;

    private final String message;

    SysStatusCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String statusCode() {
        return code;
    }

    @Override
    public String message() {
        return message;
    }
}
