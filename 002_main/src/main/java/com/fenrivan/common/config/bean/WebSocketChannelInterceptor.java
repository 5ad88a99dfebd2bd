/*
 * STOMP channel interceptor that only observes traffic. It logs each frame's command at debug
 * level and passes the message on unchanged.
 */
package com.fenrivan.common.config.bean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.simp.stomp.StompHeaderAccessor;
import org.springframework.messaging.support.ChannelInterceptor;

/**
 * STOMP 通道拦截：记录帧命令后原样放行
 */
public class WebSocketChannelInterceptor implements ChannelInterceptor {

    private static final Logger log = LoggerFactory.getLogger(WebSocketChannelInterceptor.class);

    @Override
    public Message<?> preSend(Message<?> message, MessageChannel channel) {
        log.debug("STOMP {}", StompHeaderAccessor.wrap(message).getCommand());
        // Returning the same message lets it continue; returning null here would stop the send.
        return message;
    }
}
