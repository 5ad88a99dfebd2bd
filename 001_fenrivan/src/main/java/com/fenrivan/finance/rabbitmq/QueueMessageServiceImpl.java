/*
 * Publishes a message to a RabbitMQ exchange under a routing key and logs the broker's feedback. A
 * confirm callback reports whether the exchange accepted the message, and this bean, registered as
 * the return callback, logs messages that the broker hands back because they could not be routed
 * to any queue.
 */
package com.fenrivan.finance.rabbitmq;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * <p>Title: QueueMessageServiceImpl</p>
 */
@Component
public class QueueMessageServiceImpl implements RabbitTemplate.ReturnCallback {

	private static final Logger log = LoggerFactory.getLogger(QueueMessageServiceImpl.class);
	@Autowired
	private RabbitTemplate rabbitTemplate;
	
	public void send(Object messageBody, String EXCHANGE, String ROUTINGKEY) throws Exception {
		// Both callbacks are set on the injected template at each send, before publishing, so they
		// are in place when the broker answers.
		rabbitTemplate.setReturnCallback(this);
		// 确认回调：报告消息是否到达交换机
		rabbitTemplate.setConfirmCallback((correlationData, ack, cause) -> {
			if (!ack) {
				log.info("消息发送到交换机失败:" + cause + correlationData);
			} else {
				log.info("消息发送到交换机成功");
			}
		});
		rabbitTemplate.convertAndSend(EXCHANGE, ROUTINGKEY, messageBody);
	}

	@Override
	public void returnedMessage(Message message, int replyCode, String replyText, String exchange, String routingKey) {
		// Called by the template for a returned message; it only logs, and nothing is resent.
		log.info("消息发送到队列失败" + message.toString() + "==i==" + replyCode + "==3==" + replyText + "===3=" + exchange + "==4==" +
		routingKey);
	}

}
