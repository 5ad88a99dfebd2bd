/*
 * Holder for system-wide constants: paths that need no token and the STOMP broker settings.
 */
package com.fenrivan.common.constant;

/**
 * 系统常量
 */
public final class SysConstants {

    private SysConstants() {
    }

    /**
     * 无需令牌即可访问的路径
     */
    public static final String[] PERMIT_ENDPOINT = {"/**/ms-open-interface/**", "/dhcc-pms-ws/**",
            "/v2/api-docs", "/swagger-resources/**", "/swagger-ui.html", "/webjars/**"};

    /**
     * WebSocket 消息代理配置
     */
    public interface WEB_SOCKET_CONFIG {
        String[] STOMP_BROKER_RELAY = {"/topic", "/queue"};
        int RELAY_PORT = 61613;
        /**
         * Written as multiples of 1024: 128 * 1024 is 131072, and the send buffer limit below is
         * 524288.
         */
        int MESSAGE_SIZE_LIMIT = 128 * 1024;
        int SEND_BUFFER_SIZE_LIMIT = 512 * 1024;
        int SEND_TIME_LIMIT = 15 * 1000;
    }
}
