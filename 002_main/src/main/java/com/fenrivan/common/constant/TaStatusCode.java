/*
 * Status codes for import and export failures, implementing RestStatus.
 */
package com.fenrivan.common.constant;

import com.fenrivan.common.RestStatus;

/**
 * 导入导出状态码
 */
public enum TaStatusCode implements RestStatus {

    /**
     * Codes run from 30001 to 30004, apart from the 1xxxx system codes and the 2xxxx finance
     * codes.
     */
    DO_EXPORT_FAIL("30001", "导出失败"),
    IMPORT_DATA_READ_FAIL("30002", "导入请求为空，无法读取导入数据"),
    NO_IMPORT_DATA_ERROR("30003", "没有可导入的数据"),
    READ_EXCEL_FILE_FAIL("30004", "读取Excel文件失败");

    private final String code;

    private final String message;

    TaStatusCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String statusCode() {
        return code;
    }

    @Override
    public String message() {
        return message;
    }
}
