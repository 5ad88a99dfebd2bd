/*
 * Runtime exception carrying a RestStatus, with the status code as its message.
 */
package com.fenrivan.common.exception;

import com.fenrivan.common.RestStatus;

/**
 * 业务状态异常，消息为状态码
 */
public class RestStatusException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Being transient, the status is not serialized, so a deserialized copy returns null from
     * getStatus.
     */
    private final transient RestStatus status;

    public RestStatusException(RestStatus status) {
        // For example, LOAN_NOT_BALANCE gives the message "20028".
        super(status.statusCode());
        this.status = status;
    }

    public RestStatus getStatus() {
        return status;
    }
}
