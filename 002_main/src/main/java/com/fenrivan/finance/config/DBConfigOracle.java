/*
 * Holds Oracle connection settings bound from spring.datasource.oracle properties, with Lombok
 * accessors.
 */
package com.fenrivan.finance.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Oracle(估值系统)数据库连接配置
 */
@ConfigurationProperties(prefix = "spring.datasource.oracle")
@Data
public class DBConfigOracle {

    private String url;
    private String username;
    private String password;

}
