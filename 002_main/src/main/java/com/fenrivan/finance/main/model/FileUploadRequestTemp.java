package com.fenrivan.finance.main.model;

/**
 * 期初余额模板文件上传请求
 */
public class FileUploadRequestTemp extends FileUploadRequest {
}
