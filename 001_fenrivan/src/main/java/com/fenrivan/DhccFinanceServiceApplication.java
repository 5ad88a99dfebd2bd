/*
 * Starts the finance service as a Spring Boot application that registers with Eureka and turns on
 * Feign clients, Hystrix circuit breakers, async methods and scheduled tasks. DataSource
 * auto-configuration is excluded, so database connections come only from the explicitly imported
 * DBConfigMysql and DBConfigOracle classes and the bean definitions built on them, with MyBatis
 * mappers scanned from com.fenrivan.finance.main.dao.
 */
package com.fenrivan;

import com.fenrivan.finance.config.DBConfigMysql;
import com.fenrivan.finance.config.DBConfigOracle;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.cloud.client.circuitbreaker.EnableCircuitBreaker;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.netflix.hystrix.EnableHystrix;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 财务模块
 */
@EnableAsync
@EnableScheduling
@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class})
@EnableEurekaClient
@EnableFeignClients
@EnableHystrix
@EnableCircuitBreaker
@MapperScan(value = "com.fenrivan.finance.main.dao")
@Import({DBConfigMysql.class, DBConfigOracle.class})
public class DhccFinanceServiceApplication {

    // Runs the Spring context with this class as the primary source; command-line arguments in
    // --key=value form override configured properties.
    public static void main(String[] args) {
        SpringApplication.run(DhccFinanceServiceApplication.class, args);
    }

}
