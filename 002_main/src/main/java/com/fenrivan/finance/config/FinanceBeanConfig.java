/*
 * Spring calls each @Bean method here once and injects the returned singleton wherever the type or
 * name is requested. Importing FdfsClientConfig pulls in that library's beans without creating any
 * here. The binding method takes the queue bean as a parameter, so Spring builds the queue before
 * the binding. The Curator client's lifecycle is tied to the container through its init and
 * destroy methods.
 */
package com.fenrivan.finance.config;

import com.github.tobato.fastdfs.FdfsClientConfig;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.retry.ExponentialBackoffRetry;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.web.client.RestTemplate;

/**
 * 服务注入而未创建的公共组件：负载均衡 RestTemplate、RedisTemplate、ZooKeeper 客户端、FastDFS 客户端与凭证日志队列
 */
@Configuration
@Import(FdfsClientConfig.class)
public class FinanceBeanConfig {

    @Bean
    @LoadBalanced
    public RestTemplate loadBalancedRestTemplate() {
        return new RestTemplate();
    }

    /**
     * IdWorkerConfig 以字符串键读写整数工作区 ID，值以 JSON 保存，increment 后仍可按 Integer 读回
     */
    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory redisConnectionFactory) {
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(redisConnectionFactory);
        // Keys go through StringRedisSerializer instead of the default JDK serializer, so the
        // stored key is the plain string and matches the same key used by other clients; values
        // are written as JSON.
        redisTemplate.setKeySerializer(new StringRedisSerializer());
        redisTemplate.setValueSerializer(new GenericJackson2JsonRedisSerializer());
        return redisTemplate;
    }

    /**
     * Spring calls start() after creation and close() at shutdown, so injectors receive a started
     * client and must not start or close it themselves. A missing curator.connectString property
     * fails startup. The retry policy waits 1000 ms at first, grows the wait exponentially, and
     * gives up after 3 retries.
     */
    @Bean(initMethod = "start", destroyMethod = "close")
    public CuratorFramework curatorFramework(@Value("${curator.connectString}") String connectString) {
        return CuratorFrameworkFactory.newClient(connectString, new ExponentialBackoffRetry(1000, 3));
    }

    /**
     * SeqAccountLogServiceImpl 监听的队列，与 seq_series_project_account_log 同绑在 exchange_buslog_topic 上
     */
    @Bean
    public Queue seqAccountLogQueue() {
        // The second argument true makes the queue durable, so it survives a broker restart.
        return new Queue("seq_account_log", true);
    }

    @Bean
    public Binding seqAccountLogBinding(Queue seqAccountLogQueue) {
        // The topic exchange is declared inline. The routing key equals the queue name and has no
        // wildcards, so only messages published with exactly the key seq_account_log reach this
        // queue.
        return BindingBuilder.bind(seqAccountLogQueue).to(new TopicExchange("exchange_buslog_topic")).with("seq_account_log");
    }
}
