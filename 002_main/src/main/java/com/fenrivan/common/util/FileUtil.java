/*
 * Static helper that saves an uploaded multipart file to a temporary file on disk.
 */
package com.fenrivan.common.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件工具
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 将上传文件写入保留原扩展名的临时文件
     */
    public static File[] multipartFileTransferToFile(MultipartFile file) throws IOException {
        // The suffix keeps the original extension, so "a.xlsx" gives ".xlsx" and a name without an
        // extension gives ".".
        File temp = File.createTempFile("upload_", "." + FilenameUtils.getExtension(file.getOriginalFilename()));
        file.transferTo(temp);
        // Always a single-element array.
        return new File[] {temp};
    }
}
