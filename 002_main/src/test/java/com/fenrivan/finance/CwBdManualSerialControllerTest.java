/*
 * Exercises the manual serial endpoints: reading an Excel batch, listing imported rows and the
 * voucher lines tied to a batch, viewing a voucher, and importing rows into vouchers. The import
 * tests build a CJ1033 scenario, its relations, voucher templates, subjects and assisted items
 * either with plain SQL or through their own add endpoints, then post rows and read the vouchers,
 * detail lines and assisted values back with SQL. Voucher numbering depends on a
 * cw_bd_vouchermaxno row seeded for the current month for BOOK. Every fixture row uses a T9-M or
 * T9-N key, and each setup deletes those prefixes first so reruns start from the same state.
 */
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
 * Manual serials: an Excel batch read with the voucher types turned into codes through the
 * dictionary of dhcc-system-service (stand-in), the lists of imported rows and of the voucher lines
 * made for a batch, and the voucher view. The import by a CJ1033 scenario and templates set
 * up through their endpoints.
 */
class CwBdManualSerialControllerTest extends VoucherTestSupport {

    /**
     * Base path of the manual serial endpoints.
     */
    static final String MANUAL = "/api/v1/cw_bd_manual_serial/";
    /**
     * Query string that starts the paging parameters; further filters are appended with "&".
     */
    static final String PAGING = "?pageNum=1&pageSize=10&navigatePages=5";

    /** An Excel batch with a voucher-type column of the given names. */
    MockMultipartFile excel(String... types) throws Exception {
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            XSSFSheet sheet = wb.createSheet();
            // Header cell of the single column; each following row holds one voucher type name.
            sheet.createRow(0).createCell(0).setCellValue("生成凭证类型");
            for (int i = 0; i < types.length; i++) {
                // Data rows start at row 1, below the header.
                sheet.createRow(i + 1).createCell(0).setCellValue(types[i]);
            }
            // The workbook is written to memory before it closes, and those bytes become the
            // multipart part named "file".
            wb.write(xlsx);
        }
        return new MockMultipartFile("file", "t9.xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", xlsx.toByteArray());
    }

    @Test
    void readsAnExcelBatchAndListsTheRowsAndTheirVoucherLines() throws Exception {
        // The upload is sent with mvc directly because it is a multipart request, with the bearer
        // header added by hand.
        String answer = mvc.perform(multipart(MANUAL + "importBatchReportInfo").file(excel("银行利息", "理财收益"))
                .header("Authorization", bearer())).andReturn().getResponse().getContentAsString();
        JSONArray rows = JSON.parseObject(answer).getJSONArray("data");
        assertThat(rows).hasSize(2);
        // The two type names are turned into the codes 1 and 3; concatenating them checks both
        // values and their order in one assertion.
        assertThat(rows.getJSONObject(0).getString("voucherType") + rows.getJSONObject(1).getString("voucherType")).isEqualTo("13");
        // Reading the batch only returns rows; nothing is stored for the user.
        assertThat(one("select count(*) from cw_bd_manual_serial where CREATE_USER = ?", USER)).isEqualTo("0");
        // An empty list of rows is refused with an add-failed message.
        assertThat(call(post(MANUAL + "importBatchVoucherInfo"), "[]").getString("msg")).isEqualTo("添加失败");

        // An imported row seeded directly so selectAll can be filtered by its import date and
        // creator.
        jdbc.update("insert into cw_bd_manual_serial (ID, BATCH_NO, VOUCHER_TYPE, IMPORT_DATE, USE_STATE, CREATE_USER, CREATE_TIME)"
                + " values ('T9-M1', 'T9-MB1', '1', '2031-07-02', '1', 'T9-U', now())");
        JSONObject page = call(get(MANUAL + "selectAll" + PAGING + "&importDate=2031-07-02&createUser=T9-U"), null).getJSONObject("data");
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("batchNo")).isEqualTo("T9-MB1");

        // Adds voucher T9-MV1 in PERIOD, and the record serial row ties it to batch T9-MB1 under
        // CJ1033.
        call(post(API + "addCwGlVoucher"), voucher("T9-MV1", PERIOD, "1", "maker"));
        jdbc.update("insert into cw_bd_record_serial (ID, BATCH_NO, TRADECODE, SERIAL_NO, PK_VOUCHER, SIGN_TYPE, USE_STATE)"
                + " values ('T9-RS5', 'T9-MB1', 'CJ1033', 'T9-SN5', 'T9-MV1', '1', '1')");
        page = call(get(MANUAL + "selectDataDetail" + PAGING + "&batchNo=T9-MB1&subProjectCode=T9-ZXM"), null).getJSONObject("data");
        // The batch's lines are the voucher's two detail lines, the first on subject 1002;
        // filtering by subject 6001 leaves one.
        assertThat(page.getLong("total")).isEqualTo(2);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("subjcode")).isEqualTo("1002");
        assertThat(call(get(MANUAL + "selectDataDetail" + PAGING + "&batchNo=T9-MB1&subjcode=6001"), null)
                .getJSONObject("data").getLong("total")).isEqualTo(1);

        // The voucher view carries the two detail lines; an unknown voucher key gives null data.
        JSONObject web = call(get(MANUAL + "selectPLVoucherDetil?pkVoucher=T9-MV1&useState=1"), null).getJSONObject("data");
        assertThat(web.getJSONArray("cwGlDetailList")).hasSize(2);
        assertThat(call(get(MANUAL + "selectPLVoucherDetil?pkVoucher=T9-NONE&useState=1"), null).get("data")).isNull();
    }

    /** A batch of two rows of book T9-GB makes one voucher by the CJ1033 template: a bank debit with its assisted value and an income credit. */
    @Test
    void importsABatchIntoVouchersByTheTemplateOfCJ1033() throws Exception {
        // Each string ends with the key column, so appending like 'T9-M%' clears this test's
        // earlier fixture rows in all six tables.
        for (String t : new String[] {"cw_bd_scenario where ID", "CW_BD_SCENARIORELATION where ID", "cw_bd_vouchtemp where PK_VOUCHTEMP",
                "cw_bd_vouchtemp_b where PK_VOUCHTEMP_B", "cw_bd_vouchtemp_f where PK_VOUCHTEMP_F", "cw_bd_accsubj where PK_ACCSUBJ"}) {
            jdbc.update("delete from " + t + " like 'T9-M%'");
        }
        jdbc.update("insert into cw_bd_scenario (ID, JYM, FLOW_TYPE, USE_STATE) values ('T9-MSC', 'CJ1033', '1', '1')");
        // The relation points at the template by its CODE T9-MTPL, not by its key T9-MVT.
        jdbc.update("insert into CW_BD_SCENARIORELATION (ID, JYM, PK_VOUCHTEMP, USE_STATE) values ('T9-MSR', 'CJ1033', 'T9-MTPL', '1')");
        jdbc.update("insert into cw_bd_vouchtemp (PK_VOUCHTEMP, CODE, PK_VOUCHERTYPE, ABSTRACTS, USE_STATE) values ('T9-MVT', 'T9-MTPL', '1', '手工利息', '1')");
        // Direction 1 is the debit entry on 1002 and direction 2 the credit entry on 6001; only
        // the debit entry gets the assisted value B01.
        jdbc.update("insert into cw_bd_vouchtemp_b (PK_VOUCHTEMP_B, PK_VOUCHTEMP, PK_ACCSUBJ, PK_CURRTYPE, DIRECTION, ABSTRACTS, USE_STATE) values"
                + " ('T9-MB1', 'T9-MVT', 'T9-MS1002', 'CNY', '1', '收到利息', '1'), ('T9-MB2', 'T9-MVT', 'T9-MS6001', 'CNY', '2', '利息收入', '1')");
        jdbc.update("insert into cw_bd_vouchtemp_f (PK_VOUCHTEMP_F, PK_VOUCHTEMP_B, PK_ACCASS, ASSVALUE, USE_STATE) values ('T9-MF1', 'T9-MB1', 'T9-CT', 'B01', '1')");
        jdbc.update("insert into cw_bd_accsubj (PK_ACCSUBJ, SUBJCODE, SUBJNAME, USE_STATE) values ('T9-MS1002', '1002', '银行存款', '1'), ('T9-MS6001', '6001', '利息收入', '1')");
        // MAXNO 3 for the current month, so the next voucher number in this book is 4.
        jdbc.update("insert into cw_gl_vouchermaxno (PK_VOUCHERMAXNO, PK_GLORGBOOK, PERIOD, MAXNO, USE_STATE) values ('T9-MAXM', ?, date_format(now(), '%Y-%m'), '3', '1')", BOOK);

        // Two rows of the same type and sub-project, 100 and 50; both are imported (data 2) and
        // booked as one voucher of 150.
        JSONObject answer = call(post(MANUAL + "importBatchVoucherInfo"), "[{\"voucherType\":\"1\",\"subProjectCode\":\"T9-ZXM\",\"debitamount\":100,\"creditamount\":100},"
                + "{\"voucherType\":\"1\",\"subProjectCode\":\"T9-ZXM\",\"debitamount\":50,\"creditamount\":50}]");
        assertThat(answer.getInteger("data")).isEqualTo(2);
        // The voucher is found through the record serial of a batch created by this user under
        // CJ1033.
        String pk = one("select PK_VOUCHER from cw_bd_record_serial where TRADECODE = 'CJ1033' and BATCH_NO in (select BATCH_NO from cw_bd_manual_serial where CREATE_USER = ?)", USER);
        assertThat(one("select concat(VOUCHERNO, ' ', TOTALDEBIT, ' ', TOTALCREDIT, ' ', ABSTRACTS) from cw_gl_voucher where PK_VOUCHER = ?", pk)).isEqualTo("4 150.00 150.00 手工利息");
        // Each template entry becomes one detail line carrying the summed amount on its own side,
        // so 1002 has debit 150 and 6001 credit 150.
        assertThat(jdbc.queryForList("select concat(SUBJCODE, ' ', LOCALDEBITAMOUNT, ' ', LOCALCREDITAMOUNT) from cw_gl_detail where PK_VOUCHER = ? order by SUBJCODE", String.class, pk))
                .containsExactly("1002 150.00 0.00", "6001 0.00 150.00");
        // The debit line's ASSID leads to its free value, which keeps the template's check type,
        // value and the 150 debit.
        assertThat(one("select concat(f.CHECKTYPE, ' ', f.CHECKVALUE, ' ', f.DEBITAMOUNT) from cw_gl_freevalue f join cw_gl_detail d on d.ASSID = f.ASSID where d.PK_VOUCHER = ?", pk))
                .isEqualTo("T9-CT B01 150.00");
    }

    /**
     * CJ1033 made through the endpoints: a scenario that matches its relations on YWLX, read from the import row's voucher
     * type (field row T9-NF), and per type a template "类型n" (1002 debit with the assisted item T9-NI, valued with the
     * book, and 6001 credit) with its relation. Subjects, item and field row are put in with jdbc (T9-N).
     */
    private void cj1033(String... types) throws Exception {
        // Template entries are created by the endpoint with generated keys, so they are found
        // through their template's T9-N code, and this must run before the templates themselves
        // are deleted.
        jdbc.update("delete from cw_bd_vouchtemp_b where PK_VOUCHTEMP in (select PK_VOUCHTEMP from cw_bd_vouchtemp where CODE like 'T9-N%')");
        for (String t : new String[] {"cw_bd_vouchtemp where CODE", "cw_bd_vouchtemp_f where PK_ACCASS", "cw_bd_accsubj where PK_ACCSUBJ",
                "cw_bd_accass where PK_ACCASS", "cw_bd_accassitem where PK_ACCASSITEM", "cw_bd_scenariofield where ID"}) {
            jdbc.update("delete from " + t + " like 'T9-N%'");
        }
        jdbc.update("insert into cw_bd_accsubj (PK_ACCSUBJ, SUBJCODE, SUBJNAME, USE_STATE) values ('T9-NS1002', '1002', '银行存款', '1'), ('T9-NS6001', '6001', '利息收入', '1')");
        jdbc.update("insert into cw_bd_accassitem (PK_ACCASSITEM, CODE, NAME, TABLECODE, PKFIELD, CODEFIELD, USE_STATE)"
                + " values ('T9-NI', 'T9-NI', '账簿', 'cw_bd_glorgbook', 'PK_GLORGBOOK', 'NAME', '1')");
        // Puts item T9-NI on subject 1002, so a 1002 template entry carries an assisted value.
        jdbc.update("insert into cw_bd_accass (PK_ACCASS, PK_ACCSUBJ, PK_ACCASSITEM, ASSORDER, USE_STATE) values ('T9-NA', 'T9-NS1002', 'T9-NI', 1, '1')");
        // Maps the scenario field ywlx of flow type T9 to the import row field COST_TYPE.
        jdbc.update("insert into cw_bd_scenariofield (ID, FLOW_TYPE, SCENARIO_FIELD, FLOW_FIELD) values ('T9-NF', 'T9', 'ywlx', 'COST_TYPE')");
        // MAXNO 0 for the current month, so numbering in BOOK restarts from the first number.
        jdbc.update("insert into cw_gl_vouchermaxno (PK_VOUCHERMAXNO, PK_GLORGBOOK, PERIOD, MAXNO, USE_STATE) values ('T9-MAXN', ?, date_format(now(), '%Y-%m'), '0', '1')", BOOK);
        // The scenario is created with flow type T9 and ywlx 1, which ties its relations to the
        // field row above.
        call(post("/api/v1/cw_bd_scenario/addCwBdScenario"), "{\"jym\":\"CJ1033\",\"flowType\":\"T9\",\"ywlx\":\"1\"}");
        for (String type : types) {
            call(post("/api/v1/cw_bd_vouchtemp/addCwBdVouchtemp"), "{\"code\":\"T9-NT" + type + "\",\"pkVouchertype\":\"1\",\"abstracts\":\"类型" + type
                    + "\",\"listCwBdVouchtempB\":[{\"pkAccsubj\":\"T9-NS1002\",\"direction\":\"1\"},{\"pkAccsubj\":\"T9-NS6001\",\"direction\":\"2\"}]}");
            // One relation per type, with ywlx equal to the type, so each row's voucher type
            // selects its own template.
            call(post("/api/v1/cw_bd_scenariorelation/addCwBdScenariorelation"), "{\"jym\":\"CJ1033\",\"ywlx\":\"" + type + "\",\"pkVouchtemp\":\"T9-NT" + type + "\"}");
        }
        // The endpoint leaves the assisted value to be filled in, so BOOK's key is set on those
        // rows afterwards.
        jdbc.update("update cw_bd_vouchtemp_f set ASSVALUE = ? where PK_ACCASS = 'T9-NI'", BOOK);
    }

    /** dhcc-system-service refuses the service's token: its Hystrix fallback's status error is the answer. */
    @Test
    void aRefusedDictionaryLookUpAnswersTheFallbacksStatus() throws Exception {
        // The property is saved before being replaced and restored in finally, so a failing
        // assertion cannot leave the refused token for later tests.
        String token = System.getProperty("security.auth.token");
        System.setProperty("security.auth.token", "refused");
        try {
            JSONObject answer = JSON.parseObject(mvc.perform(multipart(MANUAL + "importBatchReportInfo").file(excel("银行利息"))
                    .header("Authorization", bearer())).andReturn().getResponse().getContentAsString());
            // Code 0 and the fallback's message, checked in one concatenated string.
            assertThat(answer.getString("code") + answer.getString("msg")).isEqualTo("0服务器未知错误");
        } finally {
            System.setProperty("security.auth.token", token);
        }
    }

    /** Imports rows of the given voucher types, 100 each, for the book's sub-project. */
    private void importRows(String... types) throws Exception {
        StringBuilder rows = new StringBuilder();
        for (String type : types) {
            // "[" opens the array before the first row and a comma separates every later row; each
            // row is 100 on both sides.
            rows.append(rows.length() == 0 ? "[" : ",").append("{\"voucherType\":\"").append(type).append("\",\"subProjectCode\":\"T9-ZXM\",\"debitamount\":100,\"creditamount\":100}");
        }
        // The closing bracket is appended just before posting.
        call(post(MANUAL + "importBatchVoucherInfo"), rows.append("]").toString());
    }

    /** The scenario's flag YWLX picks, among two relations, the template of each row's voucher type. */
    @Test
    void eachVoucherTypeIsBookedByItsOwnTemplate() throws Exception {
        cj1033("1", "3");
        // One row of type 1 and two of type 3: each type gives its own voucher, and the two type-3
        // rows sum to 200.
        importRows("1", "3", "3");
        assertThat(jdbc.queryForList("select concat(ABSTRACTS, ' ', TOTALDEBIT) from cw_gl_voucher where PK_GLORGBOOK = ? order by ABSTRACTS", String.class, BOOK))
                .containsExactly("类型1 100.00", "类型3 200.00");
    }

    /** The template entry keeps the subject's assisted item, so the voucher's value shows the item's and the value's names. */
    @Test
    void aTemplateVoucherShowsItsAssistedValueByAssid() throws Exception {
        cj1033("1");
        importRows("1");
        // The 1002 line is the one that carries the assisted item.
        String assid = one("select ASSID from cw_gl_detail where PK_GLORGBOOK = ? and SUBJCODE = '1002'", BOOK);
        JSONObject value = call(get("/api/v1/cw_gl_freevalue/searchCwGlFreevalueByAssid" + PAGING + "&assid=" + assid), null)
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // name is the item's name and checkname is the book's NAME, looked up through the item's
        // table and field settings.
        assertThat(value.getString("name") + " " + value.getString("checkname")).isEqualTo("账簿 T9账簿");
    }

    /** The lines of an imported batch show the voucher type of their rows, not the trade code. */
    @Test
    void batchLinesShowTheVoucherTypeOfTheirRows() throws Exception {
        cj1033("3");
        importRows("3");
        // The batch number is read from the manual row this user's import created.
        String batch = one("select BATCH_NO from cw_bd_manual_serial where CREATE_USER = ?", USER);
        JSONArray lines = call(get(MANUAL + "selectDataDetail" + PAGING + "&batchNo=" + batch), null).getJSONObject("data").getJSONArray("list");
        assertThat(lines).hasSize(2).allMatch(l -> "3".equals(((JSONObject) l).getString("voucherType")));
    }
}
