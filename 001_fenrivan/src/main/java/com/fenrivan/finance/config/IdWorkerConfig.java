/*
 * Creates the service's SnowflakeIdWorker with a fixed datacenter code and a worker id taken from
 * Redis. It also registers that worker as the static instance, so that
 * SnowflakeIdWorker.getInstance() works elsewhere. genWorkerId reuses an id already stored under
 * this instance's id. Otherwise it takes the next value of a per-application counter and wraps
 * back once the counter exceeds 31.
 */
package com.fenrivan.finance.config;

import com.fenrivan.common.constant.enums.DatacenterIdEnum;
import com.fenrivan.common.util.SnowflakeIdWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * 利用Redis 生成 workerId
 */
@Configuration
public class IdWorkerConfig {

    private static final Logger log = LoggerFactory.getLogger(IdWorkerConfig.class);

    @Value("${spring.application.name}")
    private String applicationName;

    @Value("${eureka.instance.instanceId}")
    private  String instanceId;

    @Bean
    @DependsOn("redisTemplate")
    public SnowflakeIdWorker idWorker(RedisTemplate<String, Object> redisTemplate) {
        Long workerId = genWorkerId(redisTemplate);
        SnowflakeIdWorker snowflakeIdWorker = new SnowflakeIdWorker(workerId, DatacenterIdEnum.DHCC_FINANCE_SERVER.getCode());
        SnowflakeIdWorker.setInstance(snowflakeIdWorker);
        return snowflakeIdWorker;
    }

    private Long genWorkerId(RedisTemplate<String, Object> redisTemplate) {
        Integer workerId = 0;
        try {
            // This switches on transaction support for the shared redisTemplate bean, not only for
            // the calls below.
            redisTemplate.setEnableTransactionSupport(true);
            // The id is stored under the instance id, so a restarted instance with the same id
            // gets its earlier worker id back.
            workerId = (Integer) redisTemplate.opsForValue().get(instanceId);
            if (workerId == null) {
                Integer genWorkerId = redisTemplate.opsForValue().increment(applicationName, 1L).intValue();
                // Example: the 32nd new instance increments the counter to 32, which is over 31.
                // It therefore takes 1 and sets the counter to 1, so the next new instance
                // increments it to 2.
                if (genWorkerId > 31L) {
                    genWorkerId = 1;
                    redisTemplate.opsForValue().set(applicationName, 1);
                }
                workerId = genWorkerId;
                redisTemplate.opsForValue().set(instanceId, workerId);
            }
        } catch (Exception e) {
            // Any Redis failure is printed and stops creation of the worker.
            e.printStackTrace();
            throw new IllegalStateException("Unable to obtain workerId from Redis", e);
        }

        log.info("\r\n当前服务实例工作区ID：{}", workerId);
        return workerId.longValue();
    }
}
