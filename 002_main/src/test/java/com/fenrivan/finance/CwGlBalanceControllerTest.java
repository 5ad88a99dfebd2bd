/*
 * Tests the general-ledger balance endpoints on the period-end fixtures: the year-opening rebuild,
 * the subject balance sum and the two Excel uploads. Vouchers and balances are written with the
 * voucher and balance helpers of PeriodEndTestSupport, and results are read back with jdbc as
 * concatenated strings. The rebuild test feeds its own output into the sum: the 2033-00 rows it
 * makes are the base that a 2033-01 credit is taken from. The other tests cover each refusal of
 * the rebuild in turn, then the upload of opening rows into cw_gl_initbuild_temp and two failing
 * uploads.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayOutputStream;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

/**
 * Balances: the year-opening rebuild from last year's balances, the subject balance sum,
 * the opening-balance Excel upload into the temporary rows; the refusals for a blank year, unbooked
 * vouchers of last year and an unbalanced result.
 */
class CwGlBalanceControllerTest extends PeriodEndTestSupport {

    static final String API = "/api/v1/cw_gl_balance/";

    @Test
    void rebuildsTheYearOpeningAndSumsASubject() throws Exception {
        // One voucher of 100 between 1001 and 2001, plus opening balances of 2032-00 and a 2032-05
        // subject whose debit and credit of 30 cancel out.
        voucher("T10-V1", BOOK, PERIOD, "1001", "2001", 100, "1");
        balance("O1", BOOK, "2032-00", "1001", 50, 0);
        balance("O2", BOOK, "2032-00", "4004", 0, 50);
        balance("P1", BOOK, "2032-05", "6001", 30, 0);
        balance("P2", BOOK, "2032-05", "6001", 0, 30);
        // The rebuild runs twice and both runs must succeed; the exact match below shows the
        // second run leaves no duplicate opening rows.
        for (int i = 0; i < 2; i++) {
            JSONObject res = call(post(API + "earlyYearRecalculation?pkGlorgbook=" + BOOK + "&year=2033"), null);
            assertThat(res.getInteger("code")).as(res.toJSONString()).isEqualTo(1);
        }
        // Expected 2033-00 rows: 1001 = 50 opening + 100 voucher debit = 150.00, 2001 = 100.00
        // credit from the voucher, 4004 keeps its 50.00 credit, and 6001 gets no row.
        assertThat(jdbc.queryForList("select concat(SUBJCODE, ':', LOCALDEBITAMOUNT, '/', LOCALCREDITAMOUNT, CREATE_USER) from cw_gl_balance"
                + " where PK_GLORGBOOK = ? and PERIOD = '2033-00'", String.class, BOOK))
                .containsExactlyInAnyOrder("1001:150.00/0.00" + USER, "2001:0.00/100.00" + USER, "4004:0.00/50.00" + USER);

        balance("M1", BOOK, "2033-01", "1001", 0, 20);
        String q = API + "seachCwGlBalanceSum?pkGlorgbook=" + BOOK + "&period=2033-01&pkAccsubj=";
        // With balanorient 0, the 150.00 debit of the rebuilt opening less the 20 credit of
        // 2033-01 gives 130.00.
        assertThat(call(get(q + "T10-1001&balanorient=0"), null).getString("data")).isEqualTo("130.00");
        // With balanorient 1, the 100 credit of 2001 gives 100.00; an unknown subject sums to 0.00
        // rather than failing.
        assertThat(call(get(q + "T10-2001&balanorient=1"), null).getString("data")).isEqualTo("100.00");
        assertThat(call(get(q + "T10-none&balanorient=1"), null).getString("data")).isEqualTo("0.00");
    }

    @Test
    void refusesABlankYearUnbookedVouchersAndAnUnbalancedOpening() throws Exception {
        String q = API + "earlyYearRecalculation?pkGlorgbook=" + BOOK + "&year=";
        // A year of only a space is refused with the validation message.
        assertThat(call(post(q + " "), null).getString("msg")).isEqualTo("数据校验未通过");
        // The last argument 0 leaves this 2032 voucher unbooked, which blocks the rebuild; setting
        // ISSIGN to 1 below lets that check pass.
        voucher("T10-V1", BOOK, "2032-11", "1001", "2001", 100, "0");
        assertThat(call(post(q + "2033"), null).getString("msg")).isEqualTo("存在未记账凭证");
        jdbc.update("update cw_gl_voucher set ISSIGN = '1' where PK_VOUCHER = 'T10-V1'");
        // A lone debit of 10 in 2032-11 leaves last year's two sides unequal, so the rebuild is
        // refused as unbalanced.
        balance("X", BOOK, "2032-11", "1001", 10, 0);
        assertThat(call(post(q + "2033"), null).getString("msg")).isEqualTo("借贷不平衡");
    }

    @Test
    void loadsOpeningBalancesFromExcel() throws Exception {
        XSSFWorkbook wb = new XSSFWorkbook();
        Sheet sheet = wb.createSheet();
        // A title row of field names, then two subjects; empty strings stand for the side each row
        // does not carry.
        String[][] rows = { { "subjcode", "subjname", "debitamount", "creditamount" }, { "1001", "库存现金", "80", "" },
                { "4004", "未分配利润", "", "80" } };
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < 4; c++) {
                row.createCell(c).setCellValue(rows[r][c]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        // The upload takes the book and period as request params next to the files part.
        JSONObject res = JSON.parseObject(mvc.perform(multipart(API + "uploadCwGlInitbuildTemp")
                .file(new MockMultipartFile("files", "期初余额.xlsx", null, out.toByteArray()))
                .param("pkGlorgbook", BOOK).param("period", "2032-01").header("Authorization", bearer()))
                .andReturn().getResponse().getContentAsString());
        assertThat(res).containsEntry("code", 1).containsEntry("data", "数据插入成功");
        // ifnull shows the empty cells were stored as null; each row also gets the given period,
        // 本币 as currency, USE_STATE 1 and the caller as CREATE_USER.
        assertThat(jdbc.queryForList("select concat(SUBJCODE, SUBJNAME, ifnull(DEBITAMOUNT, '-'), ifnull(CREDITAMOUNT, '-'), PERIOD,"
                + " PK_CURRTYPE, USE_STATE, CREATE_USER) from cw_gl_initbuild_temp where PK_GLORGBOOK = ?", String.class, BOOK))
                .containsExactlyInAnyOrder("1001库存现金80.00-2032-01本币1" + USER, "4004未分配利润-80.002032-01本币1" + USER);

        // a file that is no workbook is refused and nothing is added
        res = JSON.parseObject(mvc.perform(multipart(API + "uploadCwGlInitbuildTemp")
                .file(new MockMultipartFile("files", "余额.txt", null, "x".getBytes())).param("pkGlorgbook", "T10-B2")
                .header("Authorization", bearer())).andReturn().getResponse().getContentAsString());
        assertThat(res).containsEntry("code", 0).containsEntry("msg", "添加失败");
        assertThat(one("select count(*) from cw_gl_initbuild_temp where PK_GLORGBOOK = 'T10-B2'")).isEqualTo("0");

        // The same valid workbook sent to uploadCwGlBalance without book or period is answered
        // with code 0 and the add-failed message.
        res = JSON.parseObject(mvc.perform(multipart(API + "uploadCwGlBalance").file(new MockMultipartFile("files", "a.xlsx", null,
                out.toByteArray())).header("Authorization", bearer())).andReturn().getResponse().getContentAsString());
        assertThat(res).containsEntry("code", 0).containsEntry("msg", "添加失败");
    }
}
