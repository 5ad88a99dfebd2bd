/*
 * Servlet filter that runs once per request. It sets UTF-8 as the request body encoding and logs
 * the method and URI at debug level before passing the request down the chain.
 */
package com.fenrivan.common.config.bean;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 请求前置过滤：统一 UTF-8 编码并记录请求路径
 */
public class BeforeRequestFilter extends OncePerRequestFilter {

    private static final Logger log = LoggerFactory.getLogger(BeforeRequestFilter.class);

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        // Must happen before anything reads parameters or the body, because the servlet container
        // applies the encoding only to reading not yet done.
        request.setCharacterEncoding("UTF-8");
        log.debug("{} {}", request.getMethod(), request.getRequestURI());
        // The request always continues; this filter never blocks or answers by itself.
        chain.doFilter(request, response);
    }
}
