/*
 * Controller advice that maps business failures to HTTP 200 responses with a code-0
 * RestfulResponse. RestStatusException is answered directly. HystrixRuntimeException is unwrapped
 * through its fallback exception's cause chain to a RestStatusException and then answered the same
 * way. The meta is built from the tracer and the status.
 */
package com.fenrivan.common.exception;

import brave.Tracer;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.util.MetaDataUtil;
import com.netflix.hystrix.exception.HystrixRuntimeException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Shift.fatalThrow 抛出的业务状态异常答为 code 0 的 RestfulResponse：状态的提示信息及其 meta，
 * 内容类型同控制器的 produces；Feign 客户端的 Hystrix 回退抛出的同样作答
 */
@RestControllerAdvice
public class RestStatusExceptionHandler {

    @Autowired
    private Tracer tracer;

    @ExceptionHandler(RestStatusException.class)
    public ResponseEntity<RestfulResponse<Object, CurrencyMeta>> answer(RestStatusException e) {
        // HTTP status stays 200; failure is signalled by body code 0 and the status message.
        return ResponseEntity.ok().contentType(MediaType.parseMediaType("application/json;charset=UTF-8"))
                .body(new RestfulResponse<>(0, e.getStatus().message(), MetaDataUtil.getMeta(tracer, e.getStatus())));
    }

    @ExceptionHandler(HystrixRuntimeException.class)
    public ResponseEntity<RestfulResponse<Object, CurrencyMeta>> answer(HystrixRuntimeException e) {
        Throwable fallback = e.getFallbackException();
        // Follows the cause chain to the first RestStatusException, for example a fallback
        // wrapping a RestStatusException two levels deep.
        while (fallback != null && !(fallback instanceof RestStatusException)) {
            fallback = fallback.getCause();
        }
        if (fallback == null) {
            // With no business status in the chain, the original exception propagates to other
            // handling unchanged.
            throw e;
        }
        return answer((RestStatusException) fallback);
    }
}
