/*
 * Handshake interceptor that copies the userId query parameter into the WebSocket session
 * attributes and never refuses a connection.
 */
package com.fenrivan.common.config.bean;

import java.util.Map;

import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.server.HandshakeInterceptor;

/**
 * WebSocket 握手拦截：把请求参数 userId 放入会话属性
 */
public class WebSocketHandshakeInterceptor implements HandshakeInterceptor {

    /**
     * Serves both as the request parameter name and as the session attribute key.
     */
    public static final String USER_ID = "userId";

    @Override
    public boolean beforeHandshake(ServerHttpRequest request, ServerHttpResponse response, WebSocketHandler wsHandler,
            Map<String, Object> attributes) {
        // Only servlet requests expose parameters; other request types continue without the
        // attribute.
        if (request instanceof ServletServerHttpRequest) {
            String userId = ((ServletServerHttpRequest) request).getServletRequest().getParameter(USER_ID);
            // A missing parameter leaves the attributes untouched rather than storing null.
            if (userId != null) {
                attributes.put(USER_ID, userId);
            }
        }
        // Always true, so every handshake proceeds whether or not userId was given.
        return true;
    }

    @Override
    public void afterHandshake(ServerHttpRequest request, ServerHttpResponse response, WebSocketHandler wsHandler,
            Exception exception) {
    }
}
