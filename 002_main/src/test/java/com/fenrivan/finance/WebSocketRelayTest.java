/*
 * Starts the server on a random port with the RabbitMQ listeners off, and talks to it through a
 * real WebSocket STOMP client. connect opens a session whose URL carries a userId parameter, with
 * optional handshake headers. subscribe blocks until the broker confirms the subscription, so
 * nothing is sent before anyone listens. Each test then sends through SimpMessagingTemplate and
 * polls the queue that the frame handler fills.
 */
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
 * topic, through the relay to RabbitMQ's STOMP broker, and what it sends to a user only when the
 * client has signed in as that user.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.rabbitmq.listener.simple.auto-startup=false")
class WebSocketRelayTest extends ApiTestSupport {

    @LocalServerPort
    int port;

    @Autowired
    SimpMessagingTemplate messaging;

    @Test
    void aClientAtTheEndpointGetsWhatTheServiceSendsThroughTheRelay() throws Exception {
        StompSession session = connect(new WebSocketHttpHeaders());
        BlockingQueue<Object> received = subscribe(session, "/topic/finance-ws-test");

        messaging.convertAndSend("/topic/finance-ws-test", "凭证已生成");
        // Waits up to 20 seconds, since the message goes out to the external broker and back. If
        // nothing arrives, poll returns null and the equality check fails.
        assertThat(received.poll(20, TimeUnit.SECONDS)).isEqualTo("凭证已生成");
        session.disconnect();
    }

    @Test
    void onlyAClientSignedInAsTheUserGetsWhatIsSentToThatUser() throws Exception {
        WebSocketHttpHeaders signedIn = new WebSocketHttpHeaders();
        signedIn.add("Authorization", bearer());
        StompSession mine = connect(signedIn);
        // This session also names USER in its URL but sends no token. Its expected silence shows
        // that user destinations follow the signed-in principal, not the userId parameter.
        StompSession named = connect(new WebSocketHttpHeaders());
        BlockingQueue<Object> toMine = subscribe(mine, "/user/queue/finance-ws-test");
        BlockingQueue<Object> toNamed = subscribe(named, "/user/queue/finance-ws-test");

        messaging.convertAndSendToUser(USER, "/queue/finance-ws-test", "凭证已审核");
        assertThat(toMine.poll(20, TimeUnit.SECONDS)).isEqualTo("凭证已审核");
        // Two seconds are enough to show that nothing arrived, and they keep the test from
        // stalling 20 seconds on the expected null.
        assertThat(toNamed.poll(2, TimeUnit.SECONDS)).isNull();
        mine.disconnect();
        named.disconnect();
    }

    /** A STOMP session at the endpoint whose handshake names USER by the userId parameter and sends headers. */
    private StompSession connect(WebSocketHttpHeaders headers) throws Exception {
        WebSocketStompClient client = new WebSocketStompClient(new StandardWebSocketClient());
        // Payloads are converted as plain strings, which matches the String payload type that
        // subscribe declares.
        client.setMessageConverter(new StringMessageConverter());
        // The scheduler lets the STOMP client run heartbeats and receipt timeouts.
        client.setTaskScheduler(new ConcurrentTaskScheduler());
        StompHeaders connect = new StompHeaders();
        connect.setHost("/");
        StompSession session = client.connect("ws://127.0.0.1:" + port + "/dhcc-pms-ws?userId=" + USER,
                headers, connect, new StompSessionHandlerAdapter() { }).get(20, TimeUnit.SECONDS);
        // Auto-receipt makes each subscription ask the broker for a RECEIPT frame, and subscribe
        // waits on that frame.
        session.setAutoReceipt(true);
        return session;
    }

    /** What arrives at destination for session, once the broker has confirmed the subscription. */
    private BlockingQueue<Object> subscribe(StompSession session, String destination) throws Exception {
        BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        CountDownLatch subscribed = new CountDownLatch(1);
        session.subscribe(destination, new StompFrameHandler() {
            @Override
            public Type getPayloadType(StompHeaders headers) {
                return String.class;
            }

            @Override
            public void handleFrame(StompHeaders headers, Object payload) {
                // Frames arrive on a client thread, so a thread-safe queue hands them over to the
                // test thread.
                received.add(payload);
            }
        }).addReceiptTask(subscribed::countDown);
        // Fails the test if no receipt arrives within 20 seconds, rather than letting it send to a
        // destination nobody listens on yet.
        assertThat(subscribed.await(20, TimeUnit.SECONDS)).isTrue();
        return received;
    }
}
