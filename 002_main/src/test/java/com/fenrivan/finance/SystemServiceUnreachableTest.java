package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.TestPropertySource;

/**
 * dhcc-system-service cannot be reached: its Hystrix fallback's status error answers as a RestfulResponse.
 */
@TestPropertySource(properties = "dhcc-system-service.ribbon.listOfServers=127.0.0.1:1")
class SystemServiceUnreachableTest extends ApiTestSupport {

    @Test
    void manualImportAnswersTheFallbacksStatus() throws Exception {
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            XSSFSheet sheet = wb.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("生成凭证类型");
            sheet.createRow(1).createCell(0).setCellValue("银行利息");
            wb.write(xlsx);
        }
        JSONObject answer = JSON.parseObject(mvc.perform(multipart("/api/v1/cw_bd_manual_serial/importBatchReportInfo")
                .file(new MockMultipartFile("file", "t.xlsx", null, xlsx.toByteArray())).header("Authorization", bearer()))
                .andReturn().getResponse().getContentAsString());
        assertThat(answer.getInteger("code")).isEqualTo(0);
        assertThat(answer.getString("msg")).isEqualTo("服务器未知错误");
    }
}
