package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;

import java.lang.reflect.Type;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.messaging.converter.StringMessageConverter;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.scheduling.concurrent.ConcurrentTaskScheduler;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

/**
 * The STOMP endpoint /dhcc-pms-ws: a client that connects there receives what the service sends to a
 * topic, through the relay to RabbitMQ's STOMP broker.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.rabbitmq.listener.simple.auto-startup=false")
class WebSocketRelayTest {

    @LocalServerPort
    int port;

    @Autowired
    SimpMessagingTemplate messaging;

    @Test
    void aClientAtTheEndpointGetsWhatTheServiceSendsThroughTheRelay() throws Exception {
        WebSocketStompClient client = new WebSocketStompClient(new StandardWebSocketClient());
        client.setMessageConverter(new StringMessageConverter());
        client.setTaskScheduler(new ConcurrentTaskScheduler());
        StompHeaders connect = new StompHeaders();
        connect.setHost("/");
        StompSession session = client.connect("ws://127.0.0.1:" + port + "/dhcc-pms-ws?userId=tester",
                new WebSocketHttpHeaders(), connect, new StompSessionHandlerAdapter() { }).get(20, TimeUnit.SECONDS);
        BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        CountDownLatch subscribed = new CountDownLatch(1);
        session.setAutoReceipt(true);
        session.subscribe("/topic/finance-ws-test", new StompFrameHandler() {
            @Override
            public Type getPayloadType(StompHeaders headers) {
                return String.class;
            }

            @Override
            public void handleFrame(StompHeaders headers, Object payload) {
                received.add(payload);
            }
        }).addReceiptTask(subscribed::countDown);
        assertThat(subscribed.await(20, TimeUnit.SECONDS)).isTrue();

        messaging.convertAndSend("/topic/finance-ws-test", "凭证已生成");
        assertThat(received.poll(20, TimeUnit.SECONDS)).isEqualTo("凭证已生成");
        session.disconnect();
    }
}
