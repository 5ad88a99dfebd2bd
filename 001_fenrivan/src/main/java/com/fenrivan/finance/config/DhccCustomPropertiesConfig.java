/*
 * Binds the dhcc.data-center properties (worker-id, bus-log-level, file-full-path under relaxed
 * binding) through Lombok-generated setters.
 */
package com.fenrivan.finance.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 自定义系统属性配置
 */
@Component
@ConfigurationProperties(prefix = "dhcc.data-center")
@Data
public class DhccCustomPropertiesConfig {

    private Integer workerId;
    private String busLogLevel;
    private String fileFullPath;

}
