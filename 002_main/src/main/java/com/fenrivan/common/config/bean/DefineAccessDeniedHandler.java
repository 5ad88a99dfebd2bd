/*
 * Spring Security handler for authenticated callers who lack permission. It answers HTTP 403 with
 * the same JSON body shape as the 401 entry point.
 */
package com.fenrivan.common.config.bean;

import com.fenrivan.common.constant.SysStatusCode;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;

/**
 * 无权访问时返回 403 及 RestfulResponse JSON
 */
public class DefineAccessDeniedHandler implements AccessDeniedHandler {

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response,
            AccessDeniedException accessDeniedException) throws IOException {
        // Reuses the entry point's writer, so this body differs from a 401 body only in HTTP
        // status and in the ACCESS_DENIED code and message.
        DefineAuthenticationEntryPoint.write(response, HttpStatus.FORBIDDEN, SysStatusCode.ACCESS_DENIED);
    }
}
