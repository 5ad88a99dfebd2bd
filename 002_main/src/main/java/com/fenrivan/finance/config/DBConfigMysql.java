/*
 * Holds MySQL connection settings bound from spring.datasource.mysql properties, with Lombok
 * accessors.
 */
package com.fenrivan.finance.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * MySQL数据库连接配置
 */
@ConfigurationProperties(prefix = "spring.datasource.mysql")
@Data
public class DBConfigMysql {

    private String url;
    private String username;
    private String password;

}
