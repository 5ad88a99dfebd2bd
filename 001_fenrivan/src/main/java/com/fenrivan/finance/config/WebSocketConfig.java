/*
 * Sets up STOMP messaging over WebSocket, backed by an external broker relay. Clients connect at
 * /dhcc-pms-ws, where the handshake interceptor runs first and the principal handshake handler
 * then assigns the user identity. Frames sent to /app destinations go to application message
 * handlers. Broker destinations under the relay prefix are forwarded to the external STOMP broker,
 * and /user destinations are resolved per user. Transport limits come from SysConstants. The
 * remaining hooks are left empty, so framework defaults apply to them.
 */
package com.fenrivan.finance.config;

import com.fenrivan.common.config.bean.DhccPrincipalHandshakeHandler;
import com.fenrivan.common.config.bean.WebSocketChannelInterceptor;
import com.fenrivan.common.config.bean.WebSocketHandshakeInterceptor;
import com.fenrivan.common.constant.SysConstants;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.converter.MessageConverter;
import org.springframework.messaging.handler.invocation.HandlerMethodArgumentResolver;
import org.springframework.messaging.handler.invocation.HandlerMethodReturnValueHandler;
import org.springframework.messaging.simp.config.ChannelRegistration;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketTransportRegistration;

/**
 * 消息代理
 */
@Configuration
@EnableWebSocketMessageBroker
public class WebSocketConfig implements WebSocketMessageBrokerConfigurer {

    @Value("${dhcc.websocket.relay-host}")
    private String relayHost;

    @Bean
    public WebSocketChannelInterceptor webSocketChannelInterceptor() {
        return new WebSocketChannelInterceptor();
    }

    /**
     * The system login is used for the relay's single shared broker connection. The client login
     * is used for the separate broker connection opened for each connected client.
     */
    @Override
    public void configureMessageBroker(MessageBrokerRegistry config) {
        //用于代理消息
        config.enableStompBrokerRelay(SysConstants.WEB_SOCKET_CONFIG.STOMP_BROKER_RELAY)
                .setRelayHost(relayHost)
                .setRelayPort(SysConstants.WEB_SOCKET_CONFIG.RELAY_PORT)
                .setSystemLogin("pms")
                .setSystemPasscode("RELAY_PASSCODE_PLACEHOLDER")
                .setClientLogin("pms")
                .setClientPasscode("RELAY_PASSCODE_PLACEHOLDER");
        // 设置应用程序的端点URI前缀
        config.setApplicationDestinationPrefixes("/app");
        // 点对点使用的前缀
        config.setUserDestinationPrefix("/user");
    }

    /**
     * "*" accepts a handshake from any origin. The interceptor's beforeHandshake runs before the
     * handshake handler decides the user principal.
     */
    @Override
    public void registerStompEndpoints(StompEndpointRegistry registry) {
        /**
         * /dhcc-pms-ws 为WebSocket端点，使用WebSocket而不是SockJS进行通信
         * setHandshakeHandler 统一接管请求，通过此方法设置一个Principal 来识别每个自定义用户
         * setAllowedOrigins 跨域
         */
        registry.addEndpoint("/dhcc-pms-ws")
                .addInterceptors(new WebSocketHandshakeInterceptor())
                .setHandshakeHandler(new DhccPrincipalHandshakeHandler())
                .setAllowedOrigins("*");
    }

    /**
     * These limits apply to each session. When a send exceeds the time or buffer limit, Spring
     * closes that session instead of queuing more.
     */
    @Override
    public void configureWebSocketTransport(WebSocketTransportRegistration registration) {
        /*
         * setMessageSizeLimit 消息体最大缓存
         * setSendBufferSizeLimit 发送消息的缓存容量
         * setSendTimeLimit 最大消息发送时间（毫秒）
         */
        registration.setMessageSizeLimit(SysConstants.WEB_SOCKET_CONFIG.MESSAGE_SIZE_LIMIT)
                .setSendBufferSizeLimit(SysConstants.WEB_SOCKET_CONFIG.SEND_BUFFER_SIZE_LIMIT)
                .setSendTimeLimit(SysConstants.WEB_SOCKET_CONFIG.SEND_TIME_LIMIT);
    }

    /**
     * The inbound channel keeps its default executor, and the channel interceptor is added here.
     */
    @Override
    public void configureClientInboundChannel(ChannelRegistration registration) {
        //设置消息输入通道配置
        registration.interceptors(webSocketChannelInterceptor());
    }

    /**
     * Left empty, so the outbound channel keeps its default settings.
     */
    @Override
    public void configureClientOutboundChannel(ChannelRegistration registration) {
        //设置消息输出通道配置
    }

    /**
     * Returning true tells Spring to add its default converters after this list, which is left
     * empty here.
     */
    @Override
    public boolean configureMessageConverters(List<MessageConverter> list) {
        return true;
    }

    /**
     * No custom argument resolvers are added, so message handler methods use only the default
     * resolvers.
     */
    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> list) {

    }

    /**
     * No custom return value handlers are added, so the defaults handle values returned by message
     * handler methods.
     */
    @Override
    public void addReturnValueHandlers(List<HandlerMethodReturnValueHandler> list) {

    }
}
