/*
 * Holds the uploaded multipart files of one request as an array.
 */
package com.fenrivan.finance.main.model;

import lombok.Data;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传请求
 */
@Data
public class FileUploadRequest {

    private MultipartFile[] files;
}
