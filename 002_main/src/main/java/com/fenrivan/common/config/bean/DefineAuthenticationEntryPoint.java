/*
 * Spring Security entry point for unauthenticated requests, answering HTTP 401 as JSON. Its static
 * write method is shared with DefineAccessDeniedHandler. It builds a CurrencyMeta, sets status and
 * headers, and serializes a RestfulResponse with code 0 straight to the output stream.
 */
package com.fenrivan.common.config.bean;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenrivan.common.RestStatus;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.SnowflakeIdWorker;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;

/**
 * 未认证（令牌缺失或无效）时返回 401 及 RestfulResponse JSON
 */
public class DefineAuthenticationEntryPoint implements AuthenticationEntryPoint {

    /**
     * One shared mapper is used only for writing, so every request and both handlers can share it.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public void commence(HttpServletRequest request, HttpServletResponse response,
            AuthenticationException authException) throws IOException {
        write(response, HttpStatus.UNAUTHORIZED, SysStatusCode.USER_LOGOUT_ERROR);
    }

    /**
     * 以给定 HTTP 状态写出 code 为 0 的 RestfulResponse
     */
    static void write(HttpServletResponse response, HttpStatus httpStatus, RestStatus status) throws IOException {
        CurrencyMeta meta = new CurrencyMeta();
        // The worker is installed elsewhere through SnowflakeIdWorker.setInstance; until then
        // serialNo stays null instead of the write failing.
        if (SnowflakeIdWorker.getInstance() != null) {
            meta.setSerialNo(SnowflakeIdWorker.getInstance().nextIdString());
        }
        meta.setStatusCode(status.statusCode());
        meta.setMessage(status.message());
        // Status, encoding and content type are set before the body is written, because the
        // response can commit once output starts.
        response.setStatus(httpStatus.value());
        response.setCharacterEncoding("UTF-8");
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        // Code 0 marks failure and data stays null; the message appears both as msg and inside
        // meta.
        MAPPER.writeValue(response.getOutputStream(), new RestfulResponse<Object, CurrencyMeta>(0, status.message(), meta));
    }
}
