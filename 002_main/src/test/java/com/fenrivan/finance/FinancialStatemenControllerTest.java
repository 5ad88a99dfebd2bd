/*
 * Drives the financial statement endpoints end to end. Books, balances and signed vouchers seeded
 * under T11- are turned into balance-sheet (type 01) and income-statement (type 02) rows in
 * cw_gl_report, which the tests read back with jdbc, check for balance, export to Excel, edit and
 * re-import. A second book, T11-B2, is filled through the voucher endpoints, so its balances come
 * from booking rather than jdbc. Further tests cover the journal export and the weighted daily
 * balances. Every test starts from cleanT11 and the January 2099 data, and workbook files left in
 * the working directory are deleted afterwards.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Financial statements: balance sheet and income statement built into cw_gl_report from
 * the balances and signed vouchers of a book, the balance checks, the Excel export into templates
 * served by the FastDFS stand-in, the import of edited figures, the journal export and the weighted
 * balances. Books, balances and vouchers are put in with jdbc under the prefix T11-, in 2099; book T11-B2
 * gets its balances from vouchers booked through the voucher endpoints. The exports use the shipped
 * templates that the FastDFS stand-in serves.
 */
class FinancialStatemenControllerTest extends ApiTestSupport {

    /**
     * Base path; each request appends the endpoint name, e.g. API + "checkReport".
     */
    static final String API = "/api/v1/financial_statemen/";
    static final String BOOK = "T11-B1";
    static final String BOOKED = "T11-B2";

    @BeforeEach
    void data() {
        // Clears first so that rows left by an earlier failed run cannot change the sums asserted
        // below.
        cleanT11();
        jdbc.update("insert into cw_bd_glorgbook (PK_GLORGBOOK, CODE, NAME, XTXMBH, XTZXMBH, USE_STATE)"
                + " values (?, 'T11', 'T11账簿', 'T11-XM', 'T11-ZXM', '1')", BOOK);
        // Project term row for T11-ZXM; its start and end dates are what the export header prints
        // as 2098.06.01--2101.05.31.
        jdbc.update("insert into pm_project_child (ID, XTZXMBH, XTXMBH, XMCLR, XMZZR) values"
                + " ('T11-P', 'T11-ZXM', 'T11-XM', '2098-06-01', '2101-05-31')");
        // 2098-12: 1000 paid in; 2099-01: 300 more paid in on the 30th, 50 interest income
        balance("2098-12", "1002", "1000", "0");
        balance("2098-12", "4001", "0", "1000");
        balance("2099-01", "1002", "350", "0");
        balance("2099-01", "4001", "0", "300");
        balance("2099-01", "6011", "0", "50");
        // The vouchers repeat the December and January balances line for line, so report figures
        // and journal rows agree. V2, dated the 30th, is the step from 1000 to 1300 that the
        // weighted-balance test sees.
        voucher("T11-V0", "2098-12", "2098-12-10", "1", "1002", "1000", "4001");
        voucher("T11-V1", "2099-01", "2099-01-15", "2", "1002", "50", "6011");
        voucher("T11-V2", "2099-01", "2099-01-30", "3", "1002", "300", "4001");
    }

    @AfterEach
    void removeExports() throws Exception {
        // FinanceExcelUtil writes the filled report as ".\<id>.xlsx" into the working directory
        File[] written = new File(".").listFiles((d, n) -> n.startsWith(".\\") && n.endsWith(".xlsx"));
        // listFiles returns null when the directory cannot be listed; the empty array keeps the
        // loop from throwing.
        for (File f : written == null ? new File[0] : written) {
            Files.deleteIfExists(f.toPath());
        }
    }

    void cleanT11() {
        // Reports are also removed by date, so project and cell builds (searchType 2 and 3) lose
        // their 2099 rows even when the book key lacks the prefix.
        jdbc.update("delete from cw_gl_report where PK_GLORGBOOK like 'T11-%' or REPORT_DATE like '2099%'");
        jdbc.update("delete from cw_gl_report_temp where PK_GLORGBOOK like 'T11-%'");
        // Weighted details have no T11 filter; every row dated 2099-01-01 or later is removed.
        jdbc.update("delete from cw_gl_weighted_detail where REPORT_DATE >= '2099-01-01'");
        jdbc.update("delete from cw_gl_weighted where PK_GLORGBOOK like 'T11-%'");
        jdbc.update("delete from cw_gl_balance where PK_BALANCE like 'T11-%' or PK_GLORGBOOK like 'T11-%'");
        // Details are deleted before their vouchers, and the book row goes last, so child rows go
        // before the rows they point to.
        jdbc.update("delete from cw_gl_detail where PK_DETAIL like 'T11-%' or PK_VOUCHER like 'T11-%'");
        jdbc.update("delete from cw_gl_voucher where PK_VOUCHER like 'T11-%'");
        jdbc.update("delete from cw_bd_reportlock where ID like 'T11-%'");
        jdbc.update("delete from pm_project_child where ID like 'T11-%'");
        jdbc.update("delete from cw_bd_glorgbook where PK_GLORGBOOK like 'T11-%'");
    }

    void balance(String period, String subj, String debit, String credit) {
        // The key combines period and subject, e.g. T11-2099-01-1002, giving one row per period
        // and subject of BOOK.
        jdbc.update("insert into cw_gl_balance (PK_BALANCE, PK_GLORGBOOK, PERIOD, SUBJCODE, LOCALDEBITAMOUNT,"
                + " LOCALCREDITAMOUNT, USE_STATE) values (?, ?, ?, ?, ?, ?, '1')",
                "T11-" + period + "-" + subj, BOOK, period, subj, new BigDecimal(debit), new BigDecimal(credit));
    }

    /** A signed voucher: debit subject, amount, credit subject. */
    void voucher(String pk, String period, String date, String no, String debit, String amount, String credit) {
        // Stored already signed (ISSIGN '1') with preparer T11-U; the debit and credit lines below
        // carry the same amount, so the voucher balances.
        jdbc.update("insert into cw_gl_voucher (PK_VOUCHER, PK_GLORGBOOK, PERIOD, PREPAREDATE, VOUCHERNO, PK_PREPARED,"
                + " ISSIGN, USE_STATE) values (?, ?, ?, ?, ?, 'T11-U', '1', '1')", pk, BOOK, period, date, no);
        String sql = "insert into cw_gl_detail (PK_DETAIL, PK_VOUCHER, PK_GLORGBOOK, SUBJCODE, SUBJNAME, ABSTRACTS,"
                + " LOCALDEBITAMOUNT, LOCALCREDITAMOUNT, USE_STATE) values (?, ?, ?, ?, ?, 'T11', ?, ?, '1')";
        // Line keys are the voucher key plus -D or -C. For example, T11-V1-D debits 1002 by 50 and
        // T11-V1-C credits 6011 by 50.
        jdbc.update(sql, pk + "-D", pk, BOOK, debit, "科目" + debit, new BigDecimal(amount), BigDecimal.ZERO);
        jdbc.update(sql, pk + "-C", pk, BOOK, credit, "科目" + credit, BigDecimal.ZERO, new BigDecimal(amount));
    }

    JSONObject call(MockHttpServletRequestBuilder req) throws Exception {
        // Sends the request with the test user's bearer token and parses the body as JSON. The
        // HTTP status is not checked, so callers read the body's code and msg.
        return JSON.parseObject(mvc.perform(req.header("Authorization", bearer())).andReturn().getResponse().getContentAsString());
    }

    JSONObject build(String date, String searchType, String param, String type) throws Exception {
        // searchType 1 with a book key builds one book, while the tests pass 2 with a null param
        // to build by project; reportDate is yyyyMMdd, e.g. 20990131.
        return call(post(API + "insertInitBalanceSheet").param("reportDate", date).param("searchType", searchType)
                .param("param", param).param("reportType", type));
    }

    /** The book's figures of a report: item code -> period-end (and "NC:" + code -> year-begin). */
    Map<String, BigDecimal> figures(String date, String type) {
        Map<String, BigDecimal> m = new HashMap<>();
        // Filtered on BOOK, so figures of T11-B2 or of any other book are never in the map.
        jdbc.queryForList("select ITEM_CODE, QM_BALANCE, NC_BALANCE from cw_gl_report where PK_GLORGBOOK = ?"
                + " and REPORT_DATE = ? and REPORT_TYPE = ?", BOOK, date, type).forEach(r -> {
                    m.put((String) r.get("ITEM_CODE"), (BigDecimal) r.get("QM_BALANCE"));
                    m.put("NC:" + r.get("ITEM_CODE"), (BigDecimal) r.get("NC_BALANCE"));
                });
        return m;
    }

    /** Book T11-B2 with vouchers entered, audited and booked through the endpoints: 1000 paid in in 2098-12, 50 income a month in 2099. */
    void bookedBook() throws Exception {
        jdbc.update("insert into cw_bd_glorgbook (PK_GLORGBOOK, CODE, NAME, XTXMBH, XTZXMBH, USE_STATE)"
                + " values (?, 'T11B', 'T11记账簿', 'T11-XM', 'T11-ZXM', '1')", BOOKED);
        // Each triple is period, amount and credit subject, and the debit side is always 1002. As
        // a result 1002 ends December at 1000 and rises by 50 in each of January and February.
        for (String[] v : new String[][] {{"2098-12", "1000", "4001"}, {"2099-01", "50", "6011"}, {"2099-02", "50", "6011"}}) {
            // %1$s fills the subject key, code and name, and %2$s turns the amount key into
            // localdebitamount or localcreditamount. For example, format(line, "1002", "debit") in
            // December gives pkAccsubj T11-1002 with localdebitamount 1000.
            String line = "{\"pkAccsubj\":\"T11-%1$s\",\"subjcode\":\"%1$s\",\"subjname\":\"科目%1$s\",\"abstracts\":\"T11\","
                    + "\"pkCurrtype\":\"CNY\",\"local%2$samount\":" + v[1] + "}";
            // Built without its closing brace, so it can be extended with the header fields for
            // the add call or closed with "}" for the batch calls; keys look like T11-W2099-01.
            String voucher = "{\"pkVoucher\":\"T11-W" + v[0] + "\",\"pkGlorgbook\":\"" + BOOKED + "\",\"period\":\"" + v[0]
                    + "\",\"pkPrepared\":\"T11-U\"";
            // preparedate is the 10th of the period, which the journal export test later reads
            // back as 2099-01-10.
            assertThat(call(post("/api/v1/cw_gl_voucher/addCwGlVoucher"), voucher + ",\"pkVoucherty\":\"1\",\"voucherno\":\"1\","
                    + "\"preparedate\":\"" + v[0] + "-10\",\"cwGlDetailList\":[" + String.format(line, "1002", "debit") + ","
                    + String.format(line, v[2], "credit") + "]}").getInteger("code")).isEqualTo(1);
            // Both batch updates run in this order for each voucher before the next period is
            // entered, booking second, and each must answer code 1.
            for (String step : new String[] {"updateCwGlVoucherByPkForBatch", "updateCwGlVoucherForBookingBatch"}) {
                assertThat(call(put("/api/v1/cw_gl_voucher/" + step), "[" + voucher + "}]").getInteger("code")).isEqualTo(1);
            }
        }
    }

    XSSFWorkbook export(String type, String searchType, String param, String date) throws Exception {
        // Status 201 and the .xlsx Content-Disposition are checked before parsing, so a failed
        // export fails on those assertions rather than inside the workbook parser.
        MockHttpServletResponse res = mvc.perform(post(API + "exportExcelInfo").header("Authorization", bearer())
                .param("param", param).param("reportDate", date).param("reportType", type)
                .param("searchType", searchType)).andReturn().getResponse();
        assertThat(res.getStatus()).isEqualTo(201);
        assertThat(res.getHeader("Content-Disposition")).endsWith(".xlsx\"");
        return new XSSFWorkbook(new ByteArrayInputStream(res.getContentAsByteArray()));
    }

    String cell(XSSFWorkbook wb, int row, int col) {
        Row r = wb.getSheetAt(0).getRow(row);
        // Returns null for an absent row or cell, which the tests use to assert empty header
        // cells. Otherwise it returns the cell's toString, so numeric cells read like 50.0 and
        // text cells as stored.
        return r == null || r.getCell(col) == null ? null : r.getCell(col).toString();
    }

    JSONObject upload(String name, byte[] content) throws Exception {
        // Uploads under part name files with no content type, always for BOOK, date 20990131 and
        // the balance sheet.
        return call(multipart(API + "importExcelInfo").file(new MockMultipartFile("files", name, null, content))
                .param("param", BOOK).param("reportDate", "20990131").param("reportType", "01").param("searchType", "1"));
    }

    @Test
    void buildCheckExportEditImportAndCheckAgain() throws Exception {
        // Both reports are built for the date, because checkReport answers 报表数据尚未生成 for a date
        // lacking one of them.
        assertThat(build("20990131", "1", BOOK, "01").getInteger("code")).isEqualTo(1);
        assertThat(build("20990131", "1", BOOK, "02").getInteger("code")).isEqualTo(1);
        Map<String, BigDecimal> sheet = figures("20990131", "01");
        // ZC01 1350 = December's 1000 plus January's 350 on 1002; the year-begin NC figure, 1000,
        // is the December closing.
        assertThat(sheet.get("ZC01")).isEqualByComparingTo("1350");
        assertThat(sheet.get("NC:ZC01")).isEqualByComparingTo("1000");
        // QY01 1300 = 1000 + 300 credited to 4001, and QY04 50 is the interest income of 6011
        // carried into equity. That makes the totals ZC99 and HJ99 equal.
        assertThat(sheet.get("QY01")).isEqualByComparingTo("1300");
        assertThat(sheet.get("QY04")).isEqualByComparingTo("50");
        assertThat(sheet.get("ZC99")).isEqualByComparingTo(sheet.get("HJ99"));
        Map<String, BigDecimal> profit = figures("20990131", "02");
        // January brings income of 50 with no opening undistributed amount (SY05 0), so the
        // closing SY06 is also 50.
        assertThat(profit.get("SY01")).isEqualByComparingTo("50");
        assertThat(profit.get("SY05")).isEqualByComparingTo("0");
        assertThat(profit.get("SY06")).isEqualByComparingTo("50");
        // The working table is empty after a build; the busy test below relies on any row here
        // blocking a new build.
        assertThat(jdbc.queryForObject("select count(*) from cw_gl_report_temp", Integer.class)).isZero();
        // The start date 2098-06-01 from pm_project_child is stored without dashes.
        assertThat(jdbc.queryForObject("select XMCLR from cw_gl_report where PK_GLORGBOOK = ? limit 1", String.class, BOOK))
                .isEqualTo("20980601");
        assertThat(call(get(API + "checkReport").param("reportDate", "20990131")).getInteger("code")).isEqualTo(1);

        XSSFWorkbook wb = export("01", "1", BOOK, "20990131");
        // The header cells are the date at row 2 column 5, the book name at row 3 column 0 and the
        // trust term at row 3 column 5.
        assertThat(cell(wb, 2, 5)).isEqualTo("2099年01月31日");
        assertThat(cell(wb, 3, 0)).isEqualTo("信托项目名称:T11账簿");
        assertThat(cell(wb, 3, 5)).isEqualTo("信托期限：2098.06.01--2101.05.31");
        // Item codes sit in column 1; the scan starts at row 6, below the header.
        int zc99 = 6;
        while (!"ZC99".equals(cell(wb, zc99, 1))) {
            zc99++;
        }
        assertThat(new BigDecimal(cell(wb, zc99, 2))).isEqualByComparingTo("1350");

        // Raising total assets by 50 to 1400 leaves the sheet unbalanced once imported.
        wb.getSheetAt(0).getRow(zc99).getCell(2).setCellValue("1400");
        ByteArrayOutputStream edited = new ByteArrayOutputStream();
        wb.write(edited);
        assertThat(upload("edited.xlsx", edited.toByteArray()).getInteger("code")).isEqualTo(1);
        // The import writes the edited figure and records the calling user as UPDATE_USER.
        assertThat(figures("20990131", "01").get("ZC99")).isEqualByComparingTo("1400");
        assertThat(jdbc.queryForObject("select UPDATE_USER from cw_gl_report where PK_GLORGBOOK = ? and ITEM_CODE = 'ZC99'",
                String.class, BOOK)).isEqualTo(USER);
        JSONObject check = call(get(API + "checkReport").param("reportDate", "20990131"));
        assertThat(check.getInteger("code")).isZero();
        // 50.00 = 1400 - 1350, the edited assets minus liabilities and equity.
        assertThat(check.getString("msg")).isEqualTo("资产不等于负债和所有者权益之和：T11账簿：50.00；");

        XSSFWorkbook lrb = export("02", "1", BOOK, "20990131");
        int sy01 = 5;
        // In the income statement the item codes are in column 4; columns 5 and 11 both read
        // 50.00, text with two decimals.
        while (!"SY01".equals(cell(lrb, sy01, 4))) {
            sy01++;
        }
        assertThat(cell(lrb, sy01, 5)).isEqualTo("50.00");
        assertThat(cell(lrb, sy01, 11)).isEqualTo("50.00");
    }

    @Test
    void checksCompareWithThePreviousMonth() throws Exception {
        build("20990131", "1", BOOK, "01");
        build("20990131", "1", BOOK, "02");
        build("20990228", "1", BOOK, "01");
        build("20990228", "1", BOOK, "02");
        // February's opening SY05 is January's closing SY06 of 50.
        assertThat(figures("20990228", "02").get("SY05")).isEqualByComparingTo("50");
        assertThat(call(get(API + "checkReport").param("reportDate", "20990228")).getInteger("code")).isEqualTo(1);

        // Raising January's closing to 60 leaves February's opening of 50 short by 10, so both
        // checks report -10.00 = 50 - 60.
        jdbc.update("update cw_gl_report set QM_BALANCE = 60 where PK_GLORGBOOK = ? and REPORT_DATE = '20990131'"
                + " and ITEM_CODE in ('SY06', 'QY04')", BOOK);
        JSONObject check = call(get(API + "checkReport").param("reportDate", "20990228"));
        assertThat(check.getInteger("code")).isZero();
        assertThat(check.getString("msg")).isEqualTo("期初未分配不等于上期期末未分配：T11账簿：-10.00；"
                + "期初未分配不等于损益平准金和未分配利润之和：T11账簿：-10.00；");

        // a date without both reports is not checked
        JSONObject none = call(get(API + "checkReport").param("reportDate", "20990331"));
        assertThat(none.getInteger("code")).isZero();
        assertThat(none.getString("msg")).isEqualTo("报表数据尚未生成");
    }

    @Test
    void balanceSheetTakesTheYearBeginFromTheRecalculatedOpeningOnce() throws Exception {
        bookedBook();
        // Recalculates the 2099 opening of T11-B2 from its booked December voucher before the
        // report is built.
        assertThat(call(post("/api/v1/cw_gl_balance/earlyYearRecalculation").param("pkGlorgbook", BOOKED).param("year", "2099"), null)
                .getInteger("code")).isEqualTo(1);
        assertThat(build("20990131", "1", BOOKED, "01").getInteger("code")).isEqualTo(1);
        // QM 1050 = 1000 + January's 50. NC stays 1000, so the recalculated opening is counted
        // once, not 2000.
        assertThat(one("select concat(QM_BALANCE, '/', NC_BALANCE) from cw_gl_report where PK_GLORGBOOK = ?"
                + " and REPORT_DATE = '20990131' and ITEM_CODE = 'ZC01'", BOOKED)).isEqualTo("1050.00/1000.00");
    }

    @Test
    void februaryBalanceSheetExportFillsTheYearBeginFromDecember() throws Exception {
        bookedBook();
        // December is built first so that February's export has a year-begin figure to fill.
        build("20981231", "1", BOOKED, "01");
        build("20990228", "1", BOOKED, "01");
        XSSFWorkbook wb = export("01", "1", BOOKED, "20990228");
        // Row 6 column 2 is the period end, 1100 = 1000 + 50 + 50; row 6 column 4 and row 9 column
        // 9 both hold the December value of 1000.
        assertThat(cell(wb, 6, 2) + " " + cell(wb, 6, 4) + " " + cell(wb, 9, 9)).isEqualTo("1100.00 1000.00 1000.00");
    }

    @Test
    void incomeStatementAndAllBooksBalanceSheetShowTheTrustTerm() throws Exception {
        bookedBook();
        // Built with a null param, by searchType 1 for the income statement and by project for the
        // balance sheet; the per-book exports still print the term of T11-ZXM.
        build("20990131", "1", null, "02");
        build("20990131", "2", null, "01");
        assertThat(cell(export("02", "1", BOOKED, "20990131"), 3, 5)).isEqualTo("信托期限：2098.06.01--2101.05.31");
        assertThat(cell(export("01", "1", BOOKED, "20990131"), 3, 5)).isEqualTo("信托期限：2098.06.01--2101.05.31");
    }

    @Test
    void buildIsRefusedForALockedPeriodABusyRunOrNoDateAndKeepsAReportWithoutData() throws Exception {
        // Lock on period 1990-01, which matches the date 19900131; the finally block removes it so
        // later builds are not refused.
        jdbc.update("insert into cw_bd_reportlock (ID, LOCK_PERIOD, SF_LOCK, USE_STATE) values ('T11-L', '1990-01', '1', '1')");
        try {
            JSONObject locked = build("19900131", "1", BOOK, "01");
            assertThat(locked.getInteger("code")).isZero();
            assertThat(locked.getString("msg")).isEqualTo("会计期间已锁定");
        } finally {
            jdbc.update("delete from cw_bd_reportlock where ID = 'T11-L'");
        }

        // Any row in the working table blocks a build, and the reason comes back in data, not in
        // msg.
        jdbc.update("insert into cw_gl_report_temp (PK_GLORGBOOK) values ('T11-BUSY')");
        JSONObject busy = build("20990131", "1", BOOK, "01");
        assertThat(busy.getInteger("code")).isZero();
        assertThat(busy.getString("data")).isEqualTo("其他报表生成中，请稍后查询");
        jdbc.update("delete from cw_gl_report_temp where PK_GLORGBOOK = 'T11-BUSY'");

        // An empty report date fails with the generic message.
        assertThat(build("", "1", BOOK, "01").getString("msg")).isEqualTo("操作失败");

        // an unknown book builds nothing, and the report of a book keeps its rows
        build("20990131", "1", BOOK, "01");
        // With every T11 balance disabled, the unknown book builds with code 1 and no rows, and
        // rebuilding BOOK leaves its earlier 1350 in place.
        jdbc.update("update cw_gl_balance set USE_STATE = '0' where PK_BALANCE like 'T11-%'");
        assertThat(build("20990131", "1", "T11-NONE", "01").getInteger("code")).isEqualTo(1);
        assertThat(build("20990131", "1", BOOK, "01").getInteger("code")).isEqualTo(1);
        assertThat(figures("20990131", "01").get("ZC01")).isEqualByComparingTo("1350");
        assertThat(jdbc.queryForObject("select count(*) from cw_gl_report where PK_GLORGBOOK = 'T11-NONE'", Integer.class)).isZero();
    }

    @Test
    void projectAndCellReportsSumTheirBooks() throws Exception {
        // searchType 2 with a null param builds by project and still writes BOOK's own rows, which
        // figures reads.
        assertThat(build("20990131", "2", null, "01").getInteger("code")).isEqualTo(1);
        assertThat(figures("20990131", "01").get("ZC01")).isEqualByComparingTo("1350");
        XSSFWorkbook byProject = export("01", "2", "T11-XM", "20990131");
        assertThat(cell(byProject, 2, 5)).isEqualTo("2099年01月31日");
        // A project export fills the date but leaves the book-name cell empty, and an unknown cell
        // (searchType 3) leaves even the date empty.
        assertThat(cell(byProject, 3, 0)).isNull();
        assertThat(cell(export("01", "3", "T11-NO-CELL", "20990131"), 2, 5)).isNull();
    }

    @Test
    void importRefusesAMissingFileOrOneWithoutFigures() throws Exception {
        // The request carries no files part at all.
        JSONObject noFile = call(multipart(API + "importExcelInfo").param("param", BOOK).param("reportDate", "20990131")
                .param("reportType", "01"));
        assertThat(noFile.getString("msg")).isEqualTo("读取Excel文件失败");
        // A text file fails as an unreadable Excel file, not as an empty one.
        assertThat(upload("figures.txt", "1,2".getBytes()).getString("msg")).isEqualTo("读取Excel文件失败");
        ByteArrayOutputStream empty = new ByteArrayOutputStream();
        // A valid workbook with one empty sheet parses but holds no figures.
        XSSFWorkbook wb = new XSSFWorkbook();
        wb.createSheet();
        wb.write(empty);
        assertThat(upload("empty.xlsx", empty.toByteArray()).getString("msg")).isEqualTo("没有可导入的数据");
    }

    @Test
    void journalExportWritesTheBookEntriesOfTheRange() throws Exception {
        // Journal of subject 1002 for January only.
        JSONObject param = new JSONObject();
        param.put("pkGlorgbook", BOOK);
        param.put("subjcode", "1002");
        param.put("beginDate", "2099-01-01");
        param.put("endDate", "2099-01-31");
        MockHttpServletResponse res = mvc.perform(post(API + "exportChroAccountInfo").header("Authorization", bearer())
                .contentType(MediaType.APPLICATION_JSON).content(param.toJSONString())).andReturn().getResponse();
        assertThat(res.getStatus()).isEqualTo(201);
        XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(res.getContentAsByteArray()));
        // Row 1 is voucher T11-V1: date, number 2, book name, debit marker and amount 50 as a
        // numeric cell. Row 2 is T11-V2 with 300, and row 3 is empty because December's T11-V0
        // lies outside the range.
        assertThat(cell(wb, 1, 0)).isEqualTo("2099-01-15");
        assertThat(cell(wb, 1, 1)).isEqualTo("2");
        assertThat(cell(wb, 1, 4)).isEqualTo("T11账簿");
        assertThat(cell(wb, 1, 6)).isEqualTo("借");
        assertThat(cell(wb, 1, 7)).isEqualTo("50.0");
        assertThat(cell(wb, 2, 7)).isEqualTo("300.0");
        assertThat(cell(wb, 3, 0)).isNull();
    }

    @Test
    void journalExportShowsTheOwnDayOfAVoucherEnteredAndBooked() throws Exception {
        bookedBook();
        // Only a begin date is given, with no subject and no end date.
        MockHttpServletResponse res = mvc.perform(post(API + "exportChroAccountInfo").header("Authorization", bearer())
                .contentType(MediaType.APPLICATION_JSON).content("{\"pkGlorgbook\":\"" + BOOKED + "\",\"beginDate\":\"2099-01-01\"}"))
                .andReturn().getResponse();
        // The first entry from 2099-01-01 on is the January voucher, shown with the 10th it was
        // entered with.
        assertThat(cell(new XSSFWorkbook(new ByteArrayInputStream(res.getContentAsByteArray())), 1, 0)).isEqualTo("2099-01-10");
    }

    @Test
    void weightedPaidInTrustIsTheAverageOfTheDailyBalances() throws Exception {
        // isInit true over the range 29 to 31 January.
        JSONObject res = call(post(API + "initJqDetail").param("beginDate", "2099-01-29").param("endDate", "2099-01-31")
                .param("isInit", "true"));
        assertThat(res.getInteger("code")).isEqualTo(1);
        // Daily paid-in balance: 1000 on the 29th, then 1300 from the 30th after the 300 of
        // T11-V2.
        assertThat(jdbc.queryForList("select BALANCE from cw_gl_weighted_detail where PK_GLORGBOOK = ? order by REPORT_DATE",
                BigDecimal.class, BOOK)).usingElementComparator(BigDecimal::compareTo)
                .containsExactly(new BigDecimal("1000"), new BigDecimal("1300"), new BigDecimal("1300"));
        // Weighted balance 1200 = (1000 + 1300 + 1300) / 3.
        assertThat(jdbc.queryForObject("select WEIGHTED_BALANCE from cw_gl_weighted where PK_GLORGBOOK = ?",
                BigDecimal.class, BOOK)).isEqualByComparingTo("1200");

        // A date not in yyyy-MM-dd form fails the whole call.
        JSONObject badDate = call(post(API + "initJqDetail").param("beginDate", "29.01.2099").param("endDate", "2099-01-31")
                .param("isInit", "true"));
        assertThat(badDate.getString("msg")).isEqualTo("操作失败");
    }
}
