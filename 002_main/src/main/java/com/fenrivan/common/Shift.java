/*
 * Static helper that aborts the current call by throwing a RestStatusException built from the
 * given status, which RestStatusExceptionHandler turns into a response.
 */
package com.fenrivan.common;

import com.fenrivan.common.exception.RestStatusException;

/**
 * 按状态抛出业务异常
 */
public final class Shift {

    private Shift() {
    }

    /**
     * 抛出以状态码为消息的 RestStatusException
     */
    public static void fatalThrow(RestStatus status) {
        throw new RestStatusException(status);
    }
}
