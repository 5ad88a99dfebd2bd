/*
 * Exercises the third-party finance endpoints through MockMvc against the database. setUp clears
 * every T13- row from the tables involved, then seeds subjects, two voucher templates, scenarios
 * for flow types 1 and 2 tied to template T13-MB1, a book T13-Z1 in the current period, and two
 * flows per batch. clean runs it before each test for batch T13-B1. Tests post through call, read
 * the outcome back with jdbc, and some add their own scenario, template, parameter or flow rows
 * before booking.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * FinanceForThirdController: vouchers from funds flows through the scenario and template set-up, books for
 * trust projects (single and batch), the searches over what was booked, and the Gydd advance interface.
 */
class FinanceForThirdControllerTest extends ApiTestSupport {

    /**
     * Base path; each test appends the endpoint name.
     */
    private static final String API = "/api/v1/finance_for_third";

    /** Deletes the T13 rows and sets up a scenario per flow table, its template, a book and two flows per batch. */
    static void setUp(JdbcTemplate jdbc, String... batches) {
        // Deletes by the T13- prefix in the column each table is keyed on, so reruns start empty
        // and rows without the prefix are left alone.
        for (String t : new String[] {"cw_gl_voucher", "cw_gl_detail", "cw_gl_vouchermaxno", "cw_gl_balance", "cw_bd_glorgbook"}) {
            jdbc.update("delete from " + t + " where PK_GLORGBOOK like 'T13-%'");
        }
        for (String t : new String[] {"cw_bd_record_batch", "cw_bd_record_serial", "SEQ_ACCOUNT_LOG", "SEQ_SERIES_PROJECT_ACCOUNT_LOG"}) {
            jdbc.update("delete from " + t + " where BATCH_NO like 'T13-%'");
        }
        for (String t : new String[] {"cw_bd_scenario", "cw_bd_scenariofield", "CW_BD_SCENARIORELATION", "pm_project_child"}) {
            jdbc.update("delete from " + t + " where ID like 'T13-%'");
        }
        jdbc.update("delete from cw_bd_vouchtemp where PK_VOUCHTEMP like 'T13-%'");
        jdbc.update("delete from cw_bd_vouchtemp_b where PK_VOUCHTEMP_B like 'T13-%'");
        jdbc.update("delete from cw_bd_accsubj where PK_ACCSUBJ like 'T13-%'");
        jdbc.update("delete from cw_bd_relation where PK_SRCBILLPK like 'T13-%'");
        jdbc.update("delete from cw_bd_record_glorgbook where PROJECT_CODE like 'T13-%'");
        jdbc.update("delete from cw_nc_advance_costflow where PROJECT_ID like 'T13-%'");
        // Requests are stored with their JSON body, so they are found by a contains match on the
        // prefix.
        jdbc.update("delete from cw_nc_advance_request where IN_PARAMS like '%T13-%'");
        jdbc.update("delete from cw_bd_subjscheme where PK_SUBJSCHEME like 'T13-%'");
        jdbc.update("delete from cw_gl_transfer where PK_TRANSFER like 'T13-%'");
        jdbc.update("delete from ACC_TRANSFER_PROCESS where HKSQBH like 'T13-%'");
        jdbc.update("delete from acc_transfer_info where HKSQBH like 'T13-%'");
        jdbc.update("delete from cw_bd_parametric where PK_PARAMETRIC like 'T13-%'");
        jdbc.update("delete from cw_bd_accounting where PK_ACCOUNTING like 'T13-%'");

        // Current month as yyyy-MM, the same form YearMonth.toString gives elsewhere.
        String period = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Subjects T13-S1, T13-S2 and T13-S3 carry codes 1002, 4001 and 224102, which the template
        // lines below refer to by key.
        for (String[] s : new String[][] {{"1", "1002", "银行存款"}, {"2", "4001", "实收信托"}, {"3", "224102", "代垫款"}}) {
            jdbc.update("insert into cw_bd_accsubj (PK_ACCSUBJ, SUBJCODE, SUBJNAME, USE_STATE) values (?, ?, ?, '1')",
                    "T13-S" + s[0], s[1], s[2]);
        }
        // 模板 T13-MB1：每条流水借 1002、贷 4001，金额为交易金额；固有代垫模板 SG0026：借 224102，红字借 1002
        jdbc.update("insert into cw_bd_vouchtemp (PK_VOUCHTEMP, CODE, PK_VOUCHERTYPE, PK_BILLTYPE, SRCSYSTEM, ABSTRACTS, USE_STATE)"
                + " values ('T13-MB1', 'T13-MB1', '01', 'T13', '03', '信托资金到账', '1'), ('T13-SG', 'SG0026', '01', 'T13', '03', '归还代垫款', '1')");
        // Placeholders are line key, template, subject, direction, multiple type, and the flow
        // field name used for both original and base amount.
        String b = "insert into cw_bd_vouchtemp_b (PK_VOUCHTEMP_B, PK_VOUCHTEMP, PK_ACCSUBJ, PK_CURRTYPE, DIRECTION, MULTIPLE_TYPE,"
                + " ORIMONEY, BASEMONEY, USE_STATE) values (?, ?, ?, 'CNY', ?, ?, ?, ?, '1')";
        // Direction "1" is the debit line on 1002 and "2" the credit line on 4001. With two flows
        // the booking test expects four detail lines and a debit total of 1500.
        jdbc.update(b, "T13-B1", "T13-MB1", "T13-S1", "1", "1", "JYJE", "JYJE");
        jdbc.update(b, "T13-B2", "T13-MB1", "T13-S2", "2", "1", "JYJE", "JYJE");
        // Both SG0026 lines use direction "1" and multiple type "0", with amounts from GHDDKJE.
        jdbc.update(b, "T13-B3", "T13-SG", "T13-S3", "1", "0", "GHDDKJE", "GHDDKJE");
        jdbc.update(b, "T13-B4", "T13-SG", "T13-S1", "1", "0", "GHDDKJE", "GHDDKJE");
        // One scenario per flow type, trade codes T13-CJ1 and T13-CJ2, each related to template
        // T13-MB1.
        for (String flowType : new String[] {"1", "2"}) {
            jdbc.update("insert into cw_bd_scenario (ID, JYM, FLOW_TYPE, ACCOUNT_MODEL, USE_STATE) values (?, ?, ?, '1', '1')",
                    "T13-C" + flowType, "T13-CJ" + flowType, flowType);
            jdbc.update("insert into CW_BD_SCENARIORELATION (ID, JYM, PK_VOUCHTEMP, USE_STATE) values (?, ?, 'T13-MB1', '1')",
                    "T13-R" + flowType, "T13-CJ" + flowType);
            // Each pair maps a scenario field name to the flow-table column it reads. The row key
            // joins flow type and field name, so the two flow types do not collide.
            String[][] fields = {{"flowNo", "SERIAL_NO"}, {"batchNo", "BATCH_NO"}, {"useState", "USE_STATE"},
                    {"xtzxmbh", "XTZXMBH"}, {"lrry", "LRRY"}, {"jysj", "JYSJ"}};
            for (String[] f : fields) {
                jdbc.update("insert into cw_bd_scenariofield (ID, FLOW_TYPE, SCENARIO_FIELD, FLOW_FIELD) values (?, ?, ?, ?)",
                        "T13-F" + flowType + f[0], flowType, f[0], f[1]);
            }
        }
        // Links sub-project T13-Z1 to project T13-X1, the same pair the book below carries.
        jdbc.update("insert into pm_project_child (ID, XTZXMBH, XTXMBH, XTZXMQC, XTCCLX, DYJHBZ) values ('T13-P1', 'T13-Z1', 'T13-X1', '子项目一', '2', '2')");
        // The book key equals the sub-project number that the flows carry in XTZXMBH. Both periods
        // are the current month. ENABLESTATTE is the column as named.
        jdbc.update("insert into cw_bd_glorgbook (PK_GLORGBOOK, CODE, NAME, XTXMBH, XTZXMBH, PK_ACCPERIOD, PK_CURRPERIOD, ENABLESTATTE, USE_STATE)"
                + " values ('T13-Z1', 'T13-Z1', '子项目一', 'T13-X1', 'T13-Z1', ?, ?, '1', '1')", period, period);
        // The counter starts at 0, and the booking test expects voucher number "1".
        jdbc.update("insert into cw_gl_vouchermaxno (PK_VOUCHERMAXNO, PK_GLORGBOOK, PERIOD, MAXNO, USE_STATE) values ('T13-M1', 'T13-Z1', ?, '0', '1')", period);
        for (String batch : batches) {
            // Batches ending in "S" go to the series table and all others to SEQ_ACCOUNT_LOG. For
            // example, "T13-B1" and "T13-RV" both go to SEQ_ACCOUNT_LOG.
            String table = batch.endsWith("S") ? "SEQ_SERIES_PROJECT_ACCOUNT_LOG" : "SEQ_ACCOUNT_LOG";
            // Two flows per batch with JYJE i*500, that is 500 and 1000, totalling 1500. All are
            // recorded by T13-U for sub-project T13-Z1.
            for (int i = 1; i <= 2; i++) {
                jdbc.update("insert into " + table + " (ID, SERIAL_NO, BATCH_NO, USE_STATE, LRRY, XTZXMBH, JYSJ, JYJE) values (?, ?, ?, '1', 'T13-U', 'T13-Z1', now(), ?)",
                        batch + "-L" + i, batch + "-N" + i, batch, i * 500);
            }
        }
    }

    @BeforeEach
    void clean() {
        // Only batch T13-B1 is seeded here, and tests needing another batch call setUp again.
        setUp(jdbc, "T13-B1");
    }

    private JSONObject call(String path, Object body) throws Exception {
        // Strings are sent verbatim and anything else is serialised by fastjson. The Gydd test
        // relies on this to find its request by the exact body it sent.
        String json = body instanceof String ? (String) body : JSON.toJSONString(body);
        // Business failures still return HTTP 200 and show as code 0 in the body, so status is
        // checked for 200 only.
        String answer = mvc.perform(post(API + path).header("Authorization", bearer()).contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return JSON.parseObject(answer);
    }

    private Map<String, BigDecimal> balances(String path) throws Exception {
        String answer = mvc.perform(get(API + path).header("Authorization", bearer())).andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(1)).andReturn().getResponse().getContentAsString();
        // Maps each entry's xmlx to its balance, and a later entry with the same xmlx overwrites
        // an earlier one.
        Map<String, BigDecimal> map = new java.util.HashMap<>();
        JSON.parseObject(answer).getJSONArray("data").forEach(o -> map.put(((JSONObject) o).getString("xmlx"), ((JSONObject) o).getBigDecimal("balance")));
        return map;
    }

    @Test
    void createsVoucherFromFundsFlowsAndTheSearchesAnswerFromIt() throws Exception {
        // Balances are taken before booking because other data may already count toward them, and
        // the test compares only the change.
        Map<String, BigDecimal> paidBefore = balances("/searchPaidInTrust");
        Map<String, BigDecimal> assetBefore = balances("/searchAssetScale");
        JSONObject res = call("/createVoucherInfo", Map.of("batchNo", "T13-B1", "tradeCode", "T13-CJ1", "paramType", "1"));
        assertThat(res.getInteger("code")).isEqualTo(1);
        String pkVoucher = res.getString("data");
        Map<String, Object> voucher = jdbc.queryForMap("select * from cw_gl_voucher where PK_VOUCHER = ?", pkVoucher);
        assertThat(voucher.get("PK_GLORGBOOK")).isEqualTo("T13-Z1");
        assertThat(voucher.get("VOUCHERNO")).isEqualTo("1");
        assertThat(voucher.get("TRADECODE")).isEqualTo("T13-CJ1");
        assertThat(voucher.get("PK_PREPARED")).isEqualTo("T13-U");
        // 500 + 1000 from the two seeded flows.
        assertThat((BigDecimal) voucher.get("TOTALDEBIT")).isEqualByComparingTo("1500");
        List<Map<String, Object>> details = jdbc.queryForList("select SUBJCODE, LOCALDEBITAMOUNT, LOCALCREDITAMOUNT from cw_gl_detail where PK_VOUCHER = ?", pkVoucher);
        assertThat(details).hasSize(4);
        // Both flows of the batch must be marked SIGN_TYPE "1" and point at the new voucher.
        assertThat(jdbc.queryForList("select SIGN_TYPE, PK_VOUCHER from cw_bd_record_serial where BATCH_NO = 'T13-B1'"))
                .hasSize(2).allMatch(r -> "1".equals(r.get("SIGN_TYPE")) && pkVoucher.equals(r.get("PK_VOUCHER")));
        // The first flow's key is linked to the voucher as its source bill.
        assertThat(jdbc.queryForObject("select PK_VOUCHER from cw_bd_relation where PK_SRCBILLPK = 'T13-B1-L1'", String.class)).isEqualTo(pkVoucher);

        mvc.perform(get(API + "/searchCwGlVoucherTodayAdd").header("Authorization", bearer()))
                .andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.data[?(@.pkVoucher == '" + pkVoucher + "')].pkGlorgbook").value("T13-Z1"));
        BigDecimal zero = BigDecimal.ZERO;
        // The 财产权 entry grows by exactly the booked 1500, and getOrDefault covers the case where
        // it was absent before.
        assertThat(balances("/searchPaidInTrust").get("财产权").subtract(paidBefore.getOrDefault("财产权", zero))).isEqualByComparingTo("1500");
        assertThat(balances("/searchAssetScale").get("财产权").subtract(assetBefore.getOrDefault("财产权", zero))).isEqualByComparingTo("1500");

        // 已记账的流水再次请求被拒
        res = call("/createVoucherInfo", Map.of("batchNo", "T13-B1", "tradeCode", "T13-CJ1", "paramType", "1"));
        // Refused with code 0 and the repeat message, and the voucher count for the book stays at
        // 1.
        assertThat(res.getInteger("code")).isEqualTo(0);
        assertThat(res.getString("msg")).isEqualTo(FinanceStatusCode.SERIAL_ISNOT_REPEAT.message());
        assertThat(jdbc.queryForObject("select count(*) from cw_gl_voucher where PK_GLORGBOOK = 'T13-Z1'", Integer.class)).isEqualTo(1);
    }

    @Test
    void refusesUnknownTradeCodeEmptyBatchAndMissingBook() throws Exception {
        JSONObject res = call("/createVoucherInfo", Map.of("batchNo", "T13-B1", "tradeCode", "T13-NONE", "paramType", "1"));
        // A trade code with no scenario relation yields the template-mismatch message.
        assertThat(res.getString("msg")).isEqualTo(FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH.message());
        res = call("/createVoucherInfo", Map.of("batchNo", "T13-EMPTY", "tradeCode", "T13-CJ1", "paramType", "1"));
        // A batch number with no flows yields the funds-flow-empty message.
        assertThat(res.getString("msg")).isEqualTo(FinanceStatusCode.FUNDSFLOWINFO_IS_NULL.message());
        // 账簿不存在：流水记为失败并写明原因
        jdbc.update("delete from cw_bd_glorgbook where PK_GLORGBOOK = 'T13-Z1'");
        res = call("/createVoucherInfo", Map.of("batchNo", "T13-B1", "tradeCode", "T13-CJ1", "paramType", "1"));
        assertThat(res.getInteger("code")).isEqualTo(0);
        assertThat(res.getString("msg")).isEqualTo(FinanceStatusCode.GLORGBOOK_MISMATCH.message());
        // Both flows are recorded with SIGN_TYPE "0" and the book-mismatch message as their
        // reason, and no voucher is left.
        assertThat(jdbc.queryForList("select SIGN_TYPE, FAIL_REASON from cw_bd_record_serial where BATCH_NO = 'T13-B1'"))
                .hasSize(2).allMatch(r -> "0".equals(r.get("SIGN_TYPE")) && FinanceStatusCode.GLORGBOOK_MISMATCH.message().equals(r.get("FAIL_REASON")));
        assertThat(jdbc.queryForObject("select count(*) from cw_gl_voucher where PK_GLORGBOOK = 'T13-Z1'", Integer.class)).isZero();
    }

    /**
     * Adds the subject scheme and transfer template that the book-opening tests need, and each of
     * those tests calls this first. setUp removes both rows again.
     */
    private void scheme() {
        jdbc.update("insert into cw_bd_subjscheme (PK_SUBJSCHEME, CODE, NAME, ENABLESTATE, USE_STATE, UPDATE_TIME) values ('T13-SS', 'T13', '科目表', '1', '1', now())");
        jdbc.update("insert into cw_gl_transfer (PK_TRANSFER, CODE, NAME, PK_SUBJSCHEME, USE_STATE) values ('T13-TR', 'T13', '转换模板', 'T13-SS', '1')");
    }

    @Test
    void opensBooksForTrustProjects() throws Exception {
        scheme();
        String period = new SimpleDateFormat("yyyy-MM").format(new Date());
        JSONObject res = call("/createGlorgbookInfo", Map.of("xtzxmbh", "T13-Z2", "xtxmbh", "T13-X1", "xtzxmqc", "子项目二"));
        assertThat(res.getInteger("code")).isEqualTo(1);
        Map<String, Object> book = jdbc.queryForMap("select * from cw_bd_glorgbook where PK_GLORGBOOK = 'T13-Z2'");
        // A new book takes the current month as its current period and the inherited USER as
        // creator.
        assertThat(book).containsEntry("XTXMBH", "T13-X1").containsEntry("NAME", "子项目二").containsEntry("PK_CURRPERIOD", period)
                .containsEntry("CREATE_USER", USER);
        // Opening a book also creates its voucher number counter for the current period.
        assertThat(jdbc.queryForObject("select count(*) from cw_gl_vouchermaxno where PK_GLORGBOOK = 'T13-Z2' and PERIOD = ?", Integer.class, period)).isEqualTo(1);
        assertThat(jdbc.queryForObject("select BUILD_TYPE from cw_bd_record_glorgbook where PROJECT_CODE = 'T13-Z2'", String.class)).isEqualTo("1");

        mvc.perform(get(API + "/searchCwBdGlorgbookForNewAdd").header("Authorization", bearer()))
                .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.data[?(@.pkGlorgbook == 'T13-Z2')].name").value("子项目二"));

        // 批量：新子项目建账，已存在者与缺项者记原因
        res = call("/createGlorgbookInfoBatch", List.of(Map.of("xtzxmbh", "T13-Z3", "xtxmbh", "T13-X1", "xtzxmqc", "子项目三"),
                Map.of("xtzxmbh", "T13-Z2", "xtxmbh", "T13-X1", "xtzxmqc", "子项目二")));
        // The batch answers code 1 even though one of its items failed, because that item already
        // existed.
        assertThat(res.getInteger("code")).isEqualTo(1);
        assertThat(jdbc.queryForObject("select NAME from cw_bd_glorgbook where PK_GLORGBOOK = 'T13-Z3'", String.class)).isEqualTo("子项目三");
        // The repeated T13-Z2 gets a second record row with BUILD_TYPE "0" and the existing-book
        // reason.
        assertThat(jdbc.queryForObject("select FAIL_REASON from cw_bd_record_glorgbook where PROJECT_CODE = 'T13-Z2' and BUILD_TYPE = '0'", String.class))
                .isEqualTo(FinanceStatusCode.GLORGBOOK_EXISTING.message());
        assertThat(jdbc.queryForObject("select BUILD_TYPE from cw_bd_record_glorgbook where PROJECT_CODE = 'T13-Z3'", String.class)).isEqualTo("1");
    }

    @Test
    void bookRulesExistingMissingFieldAndEmptyBatch() throws Exception {
        scheme();
        // 已存在的账簿仍答成功，记录原因
        JSONObject res = call("/createGlorgbookInfo", Map.of("xtzxmbh", "T13-Z1", "xtxmbh", "T13-X1", "xtzxmqc", "子项目一"));
        // An existing book still answers code 1, with the existing-book message.
        assertThat(res.getInteger("code")).isEqualTo(1);
        assertThat(res.getString("msg")).isEqualTo(FinanceStatusCode.GLORGBOOK_EXISTING.message());
        assertThat(jdbc.queryForObject("select FAIL_REASON from cw_bd_record_glorgbook where PROJECT_CODE = 'T13-Z1'", String.class))
                .isEqualTo(FinanceStatusCode.GLORGBOOK_EXISTING.message());
        // An empty xtxmbh is refused with code 0 and a message made of the field text and the
        // server check error, and no book is written.
        res = call("/createGlorgbookInfo", Map.of("xtzxmbh", "T13-Z4", "xtxmbh", "", "xtzxmqc", "子项目四"));
        assertThat(res.getInteger("code")).isEqualTo(0);
        assertThat(res.getString("msg")).isEqualTo("信托子项目名称为空" + SysStatusCode.SERVER_CHECK_ERROR.message());
        assertThat(jdbc.queryForObject("select count(*) from cw_bd_glorgbook where PK_GLORGBOOK = 'T13-Z4'", Integer.class)).isZero();
        // 批量中一项缺项：其余照建，整批答失败
        res = call("/createGlorgbookInfoBatch", List.of(Map.of("xtzxmbh", "T13-Z5", "xtxmbh", "T13-X1", "xtzxmqc", "子项目五"),
                Map.of("xtzxmbh", "T13-Z6", "xtxmbh", "T13-X1")));
        // T13-Z6 lacks xtzxmqc, so the batch answers with the failure message. T13-Z5 is still
        // created, and T13-Z6's record carries a reason.
        assertThat(res.getString("msg")).isEqualTo(SysStatusCode.OPERATION_FAIL.message());
        assertThat(jdbc.queryForObject("select count(*) from cw_bd_glorgbook where PK_GLORGBOOK = 'T13-Z5'", Integer.class)).isEqualTo(1);
        assertThat(jdbc.queryForObject("select FAIL_REASON from cw_bd_record_glorgbook where PROJECT_CODE = 'T13-Z6'", String.class)).isNotBlank();
        // An empty list is refused with the server check error.
        res = call("/createGlorgbookInfoBatch", List.of());
        assertThat(res.getString("msg")).isEqualTo(SysStatusCode.SERVER_CHECK_ERROR.message());
    }

    @Test
    void gyddSplitsTheRepaidAdvanceOverTheSubProjectsAdvances() throws Exception {
        // 项目 T13-X1 下两个子项目账簿的代垫款余额：T13-Z1 200、T13-Z7 500
        String period = new SimpleDateFormat("yyyy-MM").format(new Date());
        // A second sub-project book under T13-X1. Its counter starts at 4, so its voucher is
        // expected as number 5.
        jdbc.update("insert into cw_bd_glorgbook (PK_GLORGBOOK, CODE, NAME, XTXMBH, XTZXMBH, PK_CURRPERIOD, USE_STATE) values ('T13-Z7', 'T13-Z7', '子项目七', 'T13-X1', 'T13-Z7', ?, '1')", period);
        jdbc.update("insert into cw_gl_vouchermaxno (PK_VOUCHERMAXNO, PK_GLORGBOOK, PERIOD, MAXNO, USE_STATE) values ('T13-M7', 'T13-Z7', ?, '4', '1')", period);
        // Credit lines on 224102 give T13-Z1 a balance of 200 and T13-Z7 a balance of 500.
        String d = "insert into cw_gl_detail (PK_DETAIL, PK_VOUCHER, PK_GLORGBOOK, SUBJCODE, LOCALDEBITAMOUNT, LOCALCREDITAMOUNT, USE_STATE) values (?, 'T13-V0', ?, '224102', 0, ?, '1')";
        jdbc.update(d, "T13-D1", "T13-Z1", 200);
        jdbc.update(d, "T13-D7", "T13-Z7", 500);
        // Repays 300 for T13-X1. The expected split covers T13-Z1's 200 in full and takes the
        // remaining 100 from T13-Z7.
        String params = "[{\"xtxmbh\":\"T13-X1\",\"xtxmqc\":\"项目一\",\"xtzxmbh\":\"T13-Z1\",\"ghddkje\":300}]";
        JSONObject res = call("/ms-open-interface/createVoucherInfoGydd", params);
        assertThat(res.getInteger("code")).isEqualTo(1);
        // The request is stored with the exact posted string and a generated batch number, under
        // which the cost flow is filed.
        String batchNo = jdbc.queryForObject("select BATCH_NO from cw_nc_advance_request where IN_PARAMS = ?", String.class, params);
        assertThat(jdbc.queryForMap("select * from cw_nc_advance_costflow where BATCH_NO = ?", batchNo))
                .containsEntry("PROJECT_ID", "T13-X1").containsEntry("ACCOUNT_NO", "T13-Z1");
        // Each row gives book, expected voucher number and debit on 224102: T13-Z1 goes from
        // counter 0 to 1 with 200, and T13-Z7 from 4 to 5 with 100.
        for (Object[] e : new Object[][] {{"T13-Z1", "1", 200}, {"T13-Z7", "5", 100}}) {
            Map<String, Object> voucher = jdbc.queryForMap("select * from cw_gl_voucher where PK_GLORGBOOK = ?", e[0]);
            assertThat(voucher).containsEntry("VOUCHERNO", e[1]).containsEntry("PK_PREPARED", "max03").containsEntry("ABSTRACTS", "归还代垫款");
            assertThat(jdbc.queryForObject("select LOCALDEBITAMOUNT from cw_gl_detail where PK_VOUCHER = ? and SUBJCODE = '224102'",
                    BigDecimal.class, voucher.get("PK_VOUCHER"))).isEqualByComparingTo(e[2].toString());
        }

        // 项目无账簿：请求与流水照记，不生成凭证，仍答成功
        params = "[{\"xtxmbh\":\"T13-X9\",\"xtzxmbh\":\"T13-Z9\",\"ghddkje\":100}]";
        // A project without books still answers code 1 and logs its cost flow, but the voucher
        // count for T13- books stays at 2.
        res = call("/ms-open-interface/createVoucherInfoGydd", params);
        assertThat(res.getInteger("code")).isEqualTo(1);
        assertThat(jdbc.queryForObject("select count(*) from cw_nc_advance_costflow where PROJECT_ID = 'T13-X9'", Integer.class)).isEqualTo(1);
        assertThat(jdbc.queryForObject("select count(*) from cw_gl_voucher where PK_GLORGBOOK like 'T13-%'", Integer.class)).isEqualTo(2);
    }

    private JSONObject book(String batchNo, String tradeCode) throws Exception {
        // Posts createVoucherInfo with paramType "1" for a batch and trade code.
        return call("/createVoucherInfo", Map.of("batchNo", batchNo, "tradeCode", tradeCode, "paramType", "1"));
    }

    @Test
    void aBookOpenedForAProjectCanMoveItsPeriod() throws Exception {
        scheme();
        assertThat(call("/createGlorgbookInfo", Map.of("xtzxmbh", "T13-Z2", "xtxmbh", "T13-X1", "xtzxmqc", "子项目二")).getInteger("code")).isEqualTo(1);
        String now = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The month before the current one, set as the book's new current period below.
        String back = YearMonth.parse(now).minusMonths(1).toString();
        // The period before the change is passed as a query parameter, and the body carries the
        // book key and the target period.
        JSONObject res = call(put("/api/v1/cw_bd_glorgbook/updateCwBdGlorgbook?pkCurrperiodBefore=" + now),
                "{\"pkGlorgbook\":\"T13-Z2\",\"pkCurrperiod\":\"" + back + "\"}");
        assertThat(res.getInteger("code")).isEqualTo(1);
        assertThat(jdbc.queryForObject("select PK_CURRPERIOD from cw_bd_glorgbook where PK_GLORGBOOK = 'T13-Z2'", String.class)).isEqualTo(back);
    }

    @Test
    void aTransferFlowMakesItsVoucher() throws Exception {
        // 划款流水（流水类型 4）：按财务批次号取流水，模板借 224102、贷 1002，金额为划款金额
        jdbc.update("insert into cw_bd_scenario (ID, JYM, FLOW_TYPE, ACCOUNT_MODEL, USE_STATE) values ('T13-C4', 'T13-CJ4', '4', '1', '1')");
        // Relates trade code T13-CJ4 to template T13-MB4, which is inserted next.
        jdbc.update("insert into CW_BD_SCENARIORELATION (ID, JYM, PK_VOUCHTEMP, USE_STATE) values ('T13-R4', 'T13-CJ4', 'T13-MB4', '1')");
        jdbc.update("insert into cw_bd_vouchtemp (PK_VOUCHTEMP, CODE, PK_VOUCHERTYPE, PK_BILLTYPE, SRCSYSTEM, ABSTRACTS, USE_STATE)"
                + " values ('T13-MB4', 'T13-MB4', '01', 'T13', '03', '划款', '1')");
        // Both lines use multiple type "1" and take their amounts from HKJE.
        String b = "insert into cw_bd_vouchtemp_b (PK_VOUCHTEMP_B, PK_VOUCHTEMP, PK_ACCSUBJ, PK_CURRTYPE, DIRECTION, MULTIPLE_TYPE,"
                + " ORIMONEY, BASEMONEY, USE_STATE) values (?, 'T13-MB4', ?, 'CNY', ?, '1', 'HKJE', 'HKJE', '1')";
        jdbc.update(b, "T13-B5", "T13-S3", "1");
        jdbc.update(b, "T13-B6", "T13-S1", "2");
        // Each token is scenarioField:flowColumn, split first on spaces then on the colon. flowNo
        // reads HKSQBH and batchNo reads CWPCH.
        for (String f : "flowNo:HKSQBH batchNo:CWPCH xtzxmbh:XTZXMBH lrry:HSKJBH jysj:HKRQ".split(" ")) {
            jdbc.update("insert into cw_bd_scenariofield (ID, FLOW_TYPE, SCENARIO_FIELD, FLOW_FIELD) values (?, '4', ?, ?)",
                    "T13-F4" + f.split(":")[0], f.split(":")[0], f.split(":")[1]);
        }
        // Two transfers of 500 and 250 share finance batch T13-CW, which is the batch number
        // booked below.
        jdbc.update("insert into ACC_TRANSFER_PROCESS (HKSQBH, HKRQ, HKJE, LRRY, CWPCH) values ('T13-HK1', now(), 500, 'T13-U', 'T13-CW'), ('T13-HK2', now(), 250, 'T13-U', 'T13-CW')");
        // The info rows give both transfers sub-project T13-Z1, so they reach that book.
        jdbc.update("insert into acc_transfer_info (HKSQBH, CWRYBH, XTZXMBH) values ('T13-HK1', 'T13-U', 'T13-Z1'), ('T13-HK2', 'T13-U', 'T13-Z1')");
        JSONObject res = book("T13-CW", "T13-CJ4");
        assertThat(res.getInteger("code")).isEqualTo(1);
        // containsEntry compares BigDecimal with equals, so the scale-2 value 750.00 must match
        // exactly, with 500 + 250 as the total.
        assertThat(jdbc.queryForMap("select * from cw_gl_voucher where PK_VOUCHER = ?", res.getString("data")))
                .containsEntry("PK_PREPARED", "T13-U").containsEntry("TOTALDEBIT", new BigDecimal("750.00"));
        assertThat(jdbc.queryForList("select SIGN_TYPE from cw_bd_record_serial where BATCH_NO = 'T13-CW'", String.class)).containsExactly("1", "1");
    }

    @Test
    void aFlowWithoutItsRecorderGetsTheMessage() throws Exception {
        // Clearing the recorder of both flows makes booking fail with the recorder-empty message,
        // before any voucher is written.
        jdbc.update("update SEQ_ACCOUNT_LOG set LRRY = null where BATCH_NO = 'T13-B1'");
        assertThat(book("T13-B1", "T13-CJ1").getString("msg")).isEqualTo("录入人员为空" + SysStatusCode.SERVER_CHECK_ERROR.message());
        assertThat(jdbc.queryForObject("select count(*) from cw_gl_voucher where PK_GLORGBOOK = 'T13-Z1'", Integer.class)).isZero();
    }

    @Test
    void autoSignedVouchersLeaveBalancesOfTheirAmounts() throws Exception {
        // Parameter codes 1001 and 1002 set to "1", with the accounting row naming T13-U, the
        // flows' recorder, as preparer. With these in place the voucher is expected signed and the
        // balance written.
        jdbc.update("insert into cw_bd_parametric (PK_PARAMETRIC, PARAMETRIC_CODE, PARAMETRIC_VALUE, USE_STATE) values ('T13-P1', '1001', '1', '1'), ('T13-P2', '1002', '1', '1')");
        jdbc.update("insert into cw_bd_accounting (PK_ACCOUNTING, PK_PREPARED, PK_AUDIT, PK_SIGN, ENABLESTATE, USE_STATE) values ('T13-A1', 'T13-U', 'T13-AU', 'T13-SG', '1', '1')");
        try {
            String pkVoucher = book("T13-B1", "T13-CJ1").getString("data");
            assertThat(jdbc.queryForObject("select ISSIGN from cw_gl_voucher where PK_VOUCHER = ?", String.class, pkVoucher)).isEqualTo("1");
            // The 1002 debit balance equals the two flows' 1500.
            assertThat(jdbc.queryForObject("select LOCALDEBITAMOUNT from cw_gl_balance where PK_GLORGBOOK = 'T13-Z1' and SUBJCODE = '1002' and USE_STATE = '1'",
                    BigDecimal.class)).isEqualByComparingTo("1500");
        } finally {
            // Runs even when an assertion fails, so the parameter rows do not outlast this test.
            jdbc.update("delete from cw_bd_parametric where PK_PARAMETRIC like 'T13-%'");
        }
    }

    @Test
    void aReversalDeletesEachVoucherOfTheBatchOnce() throws Exception {
        // Seeds batch T13-RV alongside T13-B1, with two flows each.
        setUp(jdbc, "T13-B1", "T13-RV");
        String pkVoucher = book("T13-B1", "T13-CJ1").getString("data");
        // A flow-type-1 scenario with ACCOUNT_MODEL "9", where the other scenarios use "1".
        jdbc.update("insert into cw_bd_scenario (ID, JYM, FLOW_TYPE, ACCOUNT_MODEL, USE_STATE) values ('T13-C9', 'T13-CJ9', '1', '9', '1')");
        // Maps scenario field ypch to JYLSBH for flow type 1.
        jdbc.update("insert into cw_bd_scenariofield (ID, FLOW_TYPE, SCENARIO_FIELD, FLOW_FIELD) values ('T13-F1ypch', '1', 'ypch', 'JYLSBH')");
        // Both T13-RV flows point at batch T13-B1, so both refer to the same voucher.
        jdbc.update("update SEQ_ACCOUNT_LOG set JYLSBH = 'T13-B1' where BATCH_NO = 'T13-RV'");
        assertThat(book("T13-RV", "T13-CJ9").getInteger("code")).isEqualTo(1);
        // The original voucher ends with USE_STATE "0", and both reversal flows are still marked
        // "1".
        assertThat(jdbc.queryForObject("select USE_STATE from cw_gl_voucher where PK_VOUCHER = ?", String.class, pkVoucher)).isEqualTo("0");
        assertThat(jdbc.queryForList("select SIGN_TYPE from cw_bd_record_serial where BATCH_NO = 'T13-RV'", String.class)).containsExactly("1", "1");
    }
}
