/*
 * Contract for response statuses, pairing a status code string with its user-facing message.
 */
package com.fenrivan.common;

/**
 * 响应状态：状态码与提示信息
 */
public interface RestStatus {

    String statusCode();

    String message();
}
