package com.fenrivan.common.config.bean;

import java.security.Principal;
import java.util.Map;

import org.springframework.http.server.ServerHttpRequest;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.server.support.DefaultHandshakeHandler;

/**
 * 握手时确定用户：优先取请求中的认证用户，否则取拦截器放入的 userId
 */
public class DhccPrincipalHandshakeHandler extends DefaultHandshakeHandler {

    @Override
    protected Principal determineUser(ServerHttpRequest request, WebSocketHandler wsHandler,
            Map<String, Object> attributes) {
        Principal principal = request.getPrincipal();
        Object userId = attributes.get(WebSocketHandshakeInterceptor.USER_ID);
        if (principal == null && userId != null) {
            principal = userId::toString;
        }
        return principal;
    }
}
