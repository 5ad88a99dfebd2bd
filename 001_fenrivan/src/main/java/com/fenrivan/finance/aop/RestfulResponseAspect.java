/*
 * After any controller method returns normally, inspects the result. When it is a RestfulResponse
 * with code 0 and meta status SERVER_UNKNOWN_ERROR, logs its message and sets the HTTP status to
 * 400. The body is left unchanged, and all other results pass through untouched.
 */
package com.fenrivan.finance.aop;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;

import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 后台响应切面
 */
@Component
@Aspect
@Order(1)
public class RestfulResponseAspect {

    private final static Logger log = LoggerFactory.getLogger(RestfulResponseAspect.class);

    /**
     * Matches every method of every type in the controller package and its subpackages.
     */
    private static final String POINT_CUT = "execution(* com.fenrivan.finance.main.controller..*(..))";

    @Pointcut(POINT_CUT)
    private void pointcut() {
    }

    @AfterReturning(returning = "object", pointcut = "pointcut()")
    public void resetResponseMetaStatusCode(Object object) throws Throwable {
        if (object instanceof RestfulResponse) {
            RestfulResponse<Object, CurrencyMeta> restfulResponse = (RestfulResponse<Object, CurrencyMeta>) object;
            // The null check keeps the Integer from being unboxed when it is null. When code is 0,
            // getMeta() must be non-null or this throws.
            if (restfulResponse.getCode() != null
                    && restfulResponse.getCode().intValue() == 0
                    && restfulResponse.getMeta().getStatusCode() == SysStatusCode.SERVER_UNKNOWN_ERROR.statusCode()) {
                log.info("\r\n{}", restfulResponse.getMsg());
                ServletRequestAttributes res = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
                // Only the status line changes; the returned object is still serialized as the
                // body.
                res.getResponse().setStatus(HttpStatus.BAD_REQUEST.value());
            }
        }
    }
}
