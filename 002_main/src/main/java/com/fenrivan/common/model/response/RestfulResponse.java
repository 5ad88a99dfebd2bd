/*
 * Generic response envelope with code, msg, data payload and meta, where the type parameters fix
 * the data and meta types.
 */
package com.fenrivan.common.model.response;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统一响应：code 1 成功、0 失败
 */
@Data
@NoArgsConstructor
public class RestfulResponse<T, M> {

    private Integer code;

    private String msg;

    private T data;

    private M meta;

    public RestfulResponse(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public RestfulResponse(Integer code, String msg, M meta) {
        this.code = code;
        this.msg = msg;
        this.meta = meta;
    }

    public RestfulResponse(Integer code, String msg, T data, M meta) {
        // Delegates first so code, msg and meta are set the same way as in the three-argument
        // form, then adds data.
        this(code, msg, meta);
        this.data = data;
    }
}
