/*
 * Response metadata: serial number, status code, message and trace ID, with Lombok accessors.
 */
package com.fenrivan.common.model;

import lombok.Data;

/**
 * 响应元数据
 */
@Data
public class CurrencyMeta {

    private String serialNo;

    private String statusCode;

    private String message;

    private String traceId;
}
