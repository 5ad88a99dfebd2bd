/*
 * Handshake handler that identifies the WebSocket user only by the principal already authenticated
 * on the HTTP request, ignoring handshake attributes.
 */
package com.fenrivan.common.config.bean;

import java.security.Principal;
import java.util.Map;

import org.springframework.http.server.ServerHttpRequest;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.server.support.DefaultHandshakeHandler;

/**
 * 握手时确定用户：只取请求中的认证用户（令牌可放在请求头或 access_token 参数中）；
 * 拦截器放入会话属性的 userId 未经认证，不作为用户
 */
public class DhccPrincipalHandshakeHandler extends DefaultHandshakeHandler {

    @Override
    protected Principal determineUser(ServerHttpRequest request, WebSocketHandler wsHandler,
            Map<String, Object> attributes) {
        // The userId attribute set by WebSocketHandshakeInterceptor is deliberately not used here.
        return request.getPrincipal();
    }
}
