/*
 * Tests the endpoints that pair a bill with a voucher template by name: add, the full list, the
 * name-like page, update, delete and an .xlsx import. Rows are found with jdbc by VOUCHTEMPNAME,
 * and count only sees rows with USE_STATE '1', so a deleted pairing counts as gone though its row
 * stays. Every name starts with T8- so the shared cleanT8 setup can clear it before each test. The
 * upload helper builds the workbook in memory and posts it as a multipart file.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.io.ByteArrayOutputStream;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

/**
 * Bill / voucher template pairings: add, the full and the name-filtered lists, update, the
 * soft delete of a known and an unknown key, and the Excel import (a title row, then one row each).
 */
class CwBdVouchtempcomControllerTest extends ApiTestSupport {

    static final String API = "/api/v1/cw_bd_vouchtempcom/";

    @BeforeEach
    void clean() {
        // Reuses the template tests' cleanup, which clears the T8- data this class writes.
        CwBdVouchtempControllerTest.cleanT8(jdbc);
    }

    /**
     * Counts in-use rows of one name; with a unique T8- name this is 1 after add or rename and 0
     * after delete.
     */
    int count(String name) {
        return jdbc.queryForObject("select count(*) from cw_bd_vouchtempcom where VOUCHTEMPNAME = ? and USE_STATE = '1'", Integer.class, name);
    }

    @Test
    void pairingIsAddedListedRenamedAndSetAside() throws Exception {
        assertThat(call(post(API + "addCwBdVouchtempcom"), "{\"vouchtempname\":\"T8-收息单\"}").getInteger("code")).isEqualTo(1);
        String pk = jdbc.queryForObject("select PK_VOUCHTEMPCOM from cw_bd_vouchtempcom where VOUCHTEMPNAME = 'T8-收息单'", String.class);
        assertThat(call(get(API + "searchCwBdVouchtempcomInfo"), null).getJSONArray("data").toJSONString()).contains(pk);
        // nameLike T8-收息 is only the leading part of T8-收息单, and the total of 1 shows the search
        // matches on part of the name.
        JSONObject page = call(get(API + "searchCwBdVouchtempcomByNameLike?nameLike=T8-收息&pageNum=1&pageSize=10&navigatePages=5"), null)
                .getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("pkVouchtempcom")).isEqualTo(pk);

        // Renaming by key: the count of the new name then reaches 1, before the delete brings it
        // to 0.
        assertThat(call(put(API + "updateCwBdVouchtempcomByPk"), "{\"pkVouchtempcom\":\"" + pk + "\",\"vouchtempname\":\"T8-付息单\"}")
                .getInteger("code")).isEqualTo(1);
        assertThat(count("T8-付息单")).isEqualTo(1);
        assertThat(call(delete(API + "deleteCwBdVouchtempcomByPk?pkVouchtempcom=" + pk), null).getInteger("code")).isEqualTo(1);
        assertThat(count("T8-付息单")).isZero();
        // an unknown key changes no row and is answered with code 0
        assertThat(call(delete(API + "deleteCwBdVouchtempcomByPk?pkVouchtempcom=T8-none"), null).getInteger("code")).isZero();
    }

    @Test
    void excelRowsAreImportedAndABlankNameIsReported() throws Exception {
        // Both rows leave the updateUser column without a cell, since a null makes upload skip it.
        JSONObject ok = upload(new String[] {"T8-导入一", null}, new String[] {"T8-导入二", null});
        assertThat(ok.getInteger("code")).isEqualTo(1);
        assertThat(count("T8-导入一") + count("T8-导入二")).isEqualTo(2);

        // The second row has an empty-string name and an updateUser; the import answers with code
        // 0 and the row message in data.
        JSONObject bad = upload(new String[] {"T8-导入三", null}, new String[] {"", "T8-U"});
        assertThat(bad.getInteger("code")).isZero();
        assertThat(bad.getString("data")).isEqualTo("第1行凭证模板名称为空;");
    }

    /** Uploads an .xlsx whose title row names the fields, one row per {vouchtempname, updateUser}. */
    JSONObject upload(String[]... rows) throws Exception {
        // Both the workbook and the byte stream are closed when upload returns.
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = wb.createSheet();
            // Row 0 is the title row naming the fields, so data rows start at sheet row 1.
            Row title = sheet.createRow(0);
            title.createCell(0).setCellValue("vouchtempname");
            title.createCell(1).setCellValue("updateUser");
            for (int i = 0; i < rows.length; i++) {
                Row row = sheet.createRow(i + 1);
                for (int c = 0; c < 2; c++) {
                    // A null leaves the cell out entirely, while an empty string still creates a
                    // cell holding an empty value.
                    if (rows[i][c] != null) {
                        row.createCell(c).setCellValue(rows[i][c]);
                    }
                }
            }
            wb.write(out);
            // The part name files and the .xlsx file name are what the endpoint receives; the
            // content type is a generic octet-stream.
            MockMultipartFile file = new MockMultipartFile("files", "t8.xlsx", "application/octet-stream", out.toByteArray());
            // The raw response body is parsed as JSON so the callers can read code and data
            // themselves.
            return JSON.parseObject(mvc.perform(multipart(API + "uploadVouchtempcomInfo").file(file).header("Authorization", bearer()))
                    .andReturn().getResponse().getContentAsString());
        }
    }
}
