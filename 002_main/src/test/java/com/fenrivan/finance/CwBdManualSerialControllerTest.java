package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayOutputStream;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

/**
 * Manual serials (issue 9): an Excel batch read with the voucher types turned into codes through the
 * dictionary of dhcc-system-service (stand-in), the lists of imported rows and of the voucher lines
 * made for a batch, and the voucher view.
 */
class CwBdManualSerialControllerTest extends Issue9TestSupport {

    static final String MANUAL = "/api/v1/cw_bd_manual_serial/";
    static final String PAGING = "?pageNum=1&pageSize=10&navigatePages=5";

    @Test
    void readsAnExcelBatchAndListsTheRowsAndTheirVoucherLines() throws Exception {
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            XSSFSheet sheet = wb.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("生成凭证类型");
            sheet.createRow(1).createCell(0).setCellValue("银行利息");
            sheet.createRow(2).createCell(0).setCellValue("理财收益");
            wb.write(xlsx);
        }
        String answer = mvc.perform(multipart(MANUAL + "importBatchReportInfo").file(new MockMultipartFile("file", "t9.xlsx",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", xlsx.toByteArray()))
                .header("Authorization", bearer())).andReturn().getResponse().getContentAsString();
        JSONArray rows = JSON.parseObject(answer).getJSONArray("data");
        assertThat(rows).hasSize(2);
        assertThat(rows.getJSONObject(0).getString("voucherType") + rows.getJSONObject(1).getString("voucherType")).isEqualTo("13");
        assertThat(one("select count(*) from cw_bd_manual_serial where CREATE_USER = ?", USER)).isEqualTo("0");
        assertThat(call(post(MANUAL + "importBatchVoucherInfo"), "[]").getString("msg")).isEqualTo("添加失败");

        jdbc.update("insert into cw_bd_manual_serial (ID, BATCH_NO, VOUCHER_TYPE, IMPORT_DATE, USE_STATE, CREATE_USER, CREATE_TIME)"
                + " values ('T9-M1', 'T9-MB1', '1', '2031-07-02', '1', 'T9-U', now())");
        JSONObject page = call(get(MANUAL + "selectAll" + PAGING + "&importDate=2031-07-02&createUser=T9-U"), null).getJSONObject("data");
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("batchNo")).isEqualTo("T9-MB1");

        call(post(API + "addCwGlVoucher"), voucher("T9-MV1", PERIOD, "1", "maker"));
        jdbc.update("insert into cw_bd_record_serial (ID, BATCH_NO, TRADECODE, SERIAL_NO, PK_VOUCHER, SIGN_TYPE, USE_STATE)"
                + " values ('T9-RS5', 'T9-MB1', 'CJ1033', 'T9-SN5', 'T9-MV1', '1', '1')");
        page = call(get(MANUAL + "selectDataDetail" + PAGING + "&batchNo=T9-MB1&subProjectCode=T9-ZXM"), null).getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(2);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("subjcode")).isEqualTo("1002");
        assertThat(call(get(MANUAL + "selectDataDetail" + PAGING + "&batchNo=T9-MB1&subjcode=6001"), null)
                .getJSONObject("data").getLong("total")).isEqualTo(1);

        JSONObject web = call(get(MANUAL + "selectPLVoucherDetil?pkVoucher=T9-MV1&useState=1"), null).getJSONObject("data");
        assertThat(web.getJSONArray("cwGlDetailList")).hasSize(2);
        assertThat(call(get(MANUAL + "selectPLVoucherDetil?pkVoucher=T9-NONE&useState=1"), null).get("data")).isNull();
    }
}
