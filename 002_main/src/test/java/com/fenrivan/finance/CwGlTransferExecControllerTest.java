/*
 * Drives the carry-forward endpoints through MockMvc and checks the created vouchers, links and
 * balances with jdbc. A carry-forward takes the profit-and-loss balances of a book's booked
 * vouchers for a period and books closing vouchers against 4003. Its reverse removes those
 * vouchers and brings 4003 back to zero. The refusal test sets up one blocking condition at a time
 * and clears it before the next one. Further tests cover a signed-out caller, a quarterly scheme
 * line, the later profit carry-forward into 4004, and the initialising of carry-forward rows.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Carry-forward: the profit-and-loss balances of booked vouchers become booked carry-forward
 * vouchers into 4003, the reverse deletes them again; the refusals for unbooked vouchers, a settled or
 * already carried period, a later carried period and a book without voucher numbers; the profit
 * carry-forward and the initialising of carry-forward rows.
 */
class CwGlTransferExecControllerTest extends PeriodEndTestSupport {

    /**
     * Base path of the carry-forward execution controller; the row-initialising test also calls it
     * from the settle tests.
     */
    static final String API = "/api/v1/cw_gl_transfer_exec/";

    @Test
    void carriesProfitAndLossForwardAndReversesIt() throws Exception {
        // One booked income of 100 credited to 600101 and one booked expense of 30 debited to
        // 6601, the two balances the carry-forward must close.
        voucher("T10-V1", BOOK, PERIOD, "1001", "600101", 100, "1");
        voucher("T10-V2", BOOK, PERIOD, "6601", "1001", 30, "1");
        // Before any carry-forward, the income search already reports 600101 with a balance of
        // 100.00 and a second balance of 30.00.
        JSONArray income = call(get(API + "searchTransferForIncome?pkGlorgbook=" + BOOK + "&period=" + PERIOD), null).getJSONArray("data");
        assertThat(income.toJSONString()).contains("\"subjcode\":\"600101\"", "\"balance\":\"100.00\"", "\"balance\":\"30.00\"");
        // the balance row is rebuilt from the booked vouchers before the amounts are taken
        jdbc.update("update cw_gl_balance set LOCALCREDITAMOUNT = 1 where PK_BALANCE = 'T10-BAL-T10-V1-2'");

        JSONObject res = call(put(API + "updateCwGlTransferExecForBatch"), books(BOOK, PERIOD));
        assertThat(res.getInteger("code")).as(res.toJSONString()).isEqualTo(1);
        // The execution row becomes carried (1), active (1) and records the calling user.
        assertThat(one("select concat(ISTRANSFER, USE_STATE, TRANSFER_USER) from cw_gl_transfer_exec where PK_GLORGBOOK = ?", BOOK))
                .isEqualTo("11" + USER);
        // Each balance is closed against 4003: 600101 debit 100 against 4003 credit 100, and 6601
        // credit 30 against 4003 debit 30. Every line is booked (ISSIGN 1) and audited as
        // T10-auditor, and the 100 shows the skewed balance row above was not used.
        assertThat(jdbc.queryForList("select concat(d.SUBJCODE, ':', d.LOCALDEBITAMOUNT, '/', d.LOCALCREDITAMOUNT, ':', v.ISSIGN, v.PK_AUDIT)"
                + " from cw_gl_voucher v join cw_gl_detail d on d.PK_VOUCHER = v.PK_VOUCHER where v.PK_GLORGBOOK = ?"
                + " and v.ABSTRACTS = '损益结转' and v.USE_STATE = '1'", String.class, BOOK))
                .containsExactlyInAnyOrder("600101:100.00/0.00:1T10-auditor", "4003:0.00/100.00:1T10-auditor",
                        "6601:0.00/30.00:1T10-auditor", "4003:30.00/0.00:1T10-auditor");
        // Two active link rows tie the carry-forward to the scheme TRANSFER.
        assertThat(one("select count(*) from cw_gl_transfervouch where PK_TRANSFER = ? and USE_STATE = '1'", TRANSFER)).isEqualTo("2");
        // 4003 credit minus debit: 100 - 30 = 70.00, the period's profit.
        assertThat(one("select sum(LOCALCREDITAMOUNT - LOCALDEBITAMOUNT) from cw_gl_balance where PK_GLORGBOOK = ? and SUBJCODE = '4003'", BOOK))
                .isEqualTo("70.00");

        String q = "nameLike=" + BOOK + "&pageNum=1&pageSize=10&navigatePages=5";
        JSONObject page = call(get(API + "searchCwGlTransferExecAndName?" + q), null).getJSONObject("data");
        assertThat(page.getJSONArray("list").getJSONObject(0)).containsEntry("name", BOOK + "账簿").containsEntry("period", PERIOD);
        assertThat(call(get(API + "countTransferTotal?nameLike=" + BOOK + "&istransfer=1"), null).getLong("data")).isEqualTo(1);
        // The reverse search supplies the pkTransferExec sent in the reverse body.
        JSONObject exec = call(get(API + "searchCwGlTransferExecAndNameForReverse?" + q), null).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0);

        res = call(put(API + "updateCwGlTransferExecForBatchReverse"), "[{\"pkTransferExec\":\"" + exec.getString("pkTransferExec")
                + "\",\"pkGlorgbook\":\"" + BOOK + "\",\"period\":\"" + PERIOD + "\"}]");
        assertThat(res.getInteger("code")).as(res.toJSONString()).isEqualTo(1);
        // After the reverse both flags read 0, the carry-forward vouchers and their links are no
        // longer active, and 4003 nets to 0.00.
        assertThat(one("select concat(ISTRANSFER, USE_STATE) from cw_gl_transfer_exec where PK_GLORGBOOK = ?", BOOK)).isEqualTo("00");
        assertThat(one("select count(*) from cw_gl_voucher where PK_GLORGBOOK = ? and ABSTRACTS = '损益结转' and USE_STATE = '1'", BOOK))
                .isEqualTo("0");
        assertThat(one("select count(*) from cw_gl_transfervouch where PK_TRANSFER = ? and USE_STATE = '1'", TRANSFER)).isEqualTo("0");
        // A book-level reverse row of type 3 has no voucher key, which sets it apart from voucher
        // reverses.
        assertThat(one("select REVERSE_TYPE from cw_reverse_operation where PK_GLORGBOOK = ? and PK_VOUCHER is null", BOOK)).isEqualTo("3");
        assertThat(one("select sum(LOCALCREDITAMOUNT - LOCALDEBITAMOUNT) from cw_gl_balance where PK_GLORGBOOK = ? and SUBJCODE = '4003'", BOOK))
                .isEqualTo("0.00");
    }

    @Test
    void refusesUnbookedSettledOrCarriedPeriodsAndBooksWithoutVoucherNumbers() throws Exception {
        voucher("T10-V1", BOOK, PERIOD, "1001", "6001", 100, "1");
        // The voucher is turned back to unbooked, the first condition that blocks a carry-forward.
        jdbc.update("update cw_gl_voucher set ISSIGN = '0' where PK_VOUCHER = 'T10-V1'");
        JSONObject res = call(put(API + "updateCwGlTransferExecForBatch"), books(BOOK, PERIOD));
        assertThat(res.getString("msg")).isEqualTo(BOOK + "账簿存在未记账凭证");
        jdbc.update("update cw_gl_voucher set ISSIGN = '1' where PK_VOUCHER = 'T10-V1'");

        // A settled row for the period blocks the carry-forward; it is deleted again so the next
        // check is reached.
        jdbc.update("insert into cw_gl_settle (PK_SETTLE, PK_GLORGBOOK, PERIOD, ISSETTLE, USE_STATE) values ('T10-ST', ?, ?, '1', '1')", BOOK, PERIOD);
        assertThat(call(put(API + "updateCwGlTransferExecForBatch"), books(BOOK, PERIOD)).getString("msg")).isEqualTo(BOOK + "账簿当前期间已结账");
        jdbc.update("delete from cw_gl_settle where PK_SETTLE = 'T10-ST'");

        // An already-carried row for the same period gives its own refusal.
        jdbc.update("insert into cw_gl_transfer_exec (PK_TRANSFER_EXEC, PK_GLORGBOOK, PERIOD, ISTRANSFER, USE_STATE) values ('T10-E1', ?, ?, '1', '1')",
                BOOK, PERIOD);
        assertThat(call(put(API + "updateCwGlTransferExecForBatch"), books(BOOK, PERIOD)).getString("msg")).isEqualTo(BOOK + "账簿所选期间已执行过结转");
        // Moving that row to 2032-04 makes it a later carried period, so reversing PERIOD is
        // refused and the message names 2032-04; this reverse body sends no pkTransferExec.
        jdbc.update("update cw_gl_transfer_exec set PERIOD = '2032-04' where PK_TRANSFER_EXEC = 'T10-E1'");
        res = call(put(API + "updateCwGlTransferExecForBatchReverse"), "[{\"pkGlorgbook\":\"" + BOOK + "\",\"period\":\"" + PERIOD + "\"}]");
        assertThat(res.getString("msg")).isEqualTo(BOOK + "账簿反结转失败,请先反结转2032-04期");
        jdbc.update("delete from cw_gl_transfer_exec where PK_TRANSFER_EXEC = 'T10-E1'");

        // Without voucher-number rows the book counts as not initialised, and the execution row
        // stays 0/0 because nothing was carried.
        jdbc.update("delete from cw_gl_vouchermaxno where PK_GLORGBOOK = ?", BOOK);
        res = call(put(API + "updateCwGlTransferExecForBatch"), books(BOOK, PERIOD));
        assertThat(res.getString("msg")).isEqualTo(BOOK + "账簿未进行账簿初始化");
        assertThat(one("select concat(ISTRANSFER, USE_STATE) from cw_gl_transfer_exec where PK_GLORGBOOK = ?", BOOK)).isEqualTo("00");
    }

    @Test
    void refusesASignedOutUserWhateverAccountingIdTheRowsCarry() throws Exception {
        voucher("T10-V1", BOOK, PERIOD, "1001", "6001", 100, "1");
        // The body names USER as accounting_id, yet the signed-out call is refused and no
        // carry-forward voucher appears, so that field in the body does not stand in for a login.
        JSONObject res = callSignedOut(put(API + "updateCwGlTransferExecForBatch"),
                "[{\"pkGlorgbook\":\"" + BOOK + "\",\"pkCurrperiod\":\"" + PERIOD + "\",\"accounting_id\":\"" + USER + "\"}]");
        assertThat(res.getString("msg")).isEqualTo("用户未登录或登录已失效");
        assertThat(one("select count(*) from cw_gl_voucher where PK_GLORGBOOK = ? and ABSTRACTS = '损益结转'", BOOK)).isEqualTo("0");
    }

    @Test
    void carriesAQuarterlyLineOnlyAtTheQuarterEndOverTheWholeQuarter() throws Exception {
        // Frequency '2' on line T10-D1, together with the quarter row 2032-01 covering months 01
        // to 03, makes that line quarterly.
        jdbc.update("update cw_gl_transferdetail set TRANSFREQUENCY = '2' where PK_TRANSFERDETAIL = 'T10-D1'");
        jdbc.update("insert into cw_bd_accperiodquart (PK_ACCPERIODQUART, YEARQUARTER, BEGINMONTH, ENDMONTH, USE_STATE)"
                + " values ('T10-Q1', '2032-01', '01', '03', '1')");
        voucher("T10-V1", BOOK, "2032-02", "1001", "6001", 20, "1");
        voucher("T10-V2", BOOK, PERIOD, "1001", "6001", 100, "1");
        // Voucher numbers for 2032-02 are needed, or the carry-forward of that month is refused as
        // not initialised.
        maxno(BOOK, "2032-02");
        String carried = "select concat(d.SUBJCODE, ':', d.LOCALDEBITAMOUNT) from cw_gl_voucher v join cw_gl_detail d on d.PK_VOUCHER = v.PK_VOUCHER"
                + " where v.PK_GLORGBOOK = ? and v.ABSTRACTS = '损益结转' and d.SUBJCODE = '6001'";
        // Carrying 2032-02, inside the quarter, succeeds but writes no 6001 line.
        assertThat(call(put(API + "updateCwGlTransferExecForBatch"), books(BOOK, "2032-02")).getInteger("code")).isEqualTo(1);
        assertThat(jdbc.queryForList(carried, String.class, BOOK)).isEmpty();
        assertThat(call(put(API + "updateCwGlTransferExecForBatch"), books(BOOK, PERIOD)).getInteger("code")).isEqualTo(1);
        // Carrying PERIOD as the quarter's end covers the whole quarter: 20 + 100 = 120.00.
        assertThat(jdbc.queryForList(carried, String.class, BOOK)).containsExactly("6001:120.00");
    }

    @Test
    void carriesProfitOnlyAfterTheProfitAndLossCarryForward() throws Exception {
        String body = books(BOOK, PERIOD);
        // The profit carry-forward is refused while the period has not been carried forward.
        assertThat(call(put(API + "updateCwGlTransferExecForProfit"), body).getString("msg")).isEqualTo("当前期间未结转");

        // A booked 70 credited to 4003 stands for the profit a carry-forward would leave there;
        // the execution row marks the period as carried.
        voucher("T10-V1", BOOK, PERIOD, "1001", "4003", 70, "1");
        jdbc.update("insert into cw_gl_transfer_exec (PK_TRANSFER_EXEC, PK_GLORGBOOK, PERIOD, ISTRANSFER, USE_STATE) values ('T10-E1', ?, ?, '1', '1')",
                BOOK, PERIOD);
        JSONObject res = call(put(API + "updateCwGlTransferExecForProfit"), body);
        assertThat(res.getInteger("code")).as(res.toJSONString()).isEqualTo(1);
        // Profit moves from 4003 to 4004: 4003 debit 70.00 against 4004 credit 70.00.
        assertThat(jdbc.queryForList("select concat(d.SUBJCODE, ':', d.LOCALDEBITAMOUNT, '/', d.LOCALCREDITAMOUNT) from cw_gl_voucher v"
                + " join cw_gl_detail d on d.PK_VOUCHER = v.PK_VOUCHER where v.PK_GLORGBOOK = ? and v.ABSTRACTS = '利润结转'", String.class, BOOK))
                .containsExactlyInAnyOrder("4003:70.00/0.00", "4004:0.00/70.00");
        // The link row for the profit voucher points at the execution row T10-E1.
        assertThat(one("select PK_TRANSFER_EXEC from cw_gl_transfervouch where PK_TRANSFER = ?", TRANSFER)).isEqualTo("T10-E1");
    }

    @Test
    void initialisesOneCarryForwardRowPerBookAndPeriod() throws Exception {
        // A fresh carry-forward row starts not carried (0) but active (1).
        assertThat(call(post(API + "insertForTransfer?period=2039-10"), null).getInteger("code")).isEqualTo(1);
        assertThat(one("select concat(ISTRANSFER, USE_STATE) from cw_gl_transfer_exec where PK_GLORGBOOK = ? and PERIOD = '2039-10'", BOOK))
                .isEqualTo("01");
        // A second call for the same period adds nothing and answers that every book already has
        // its row.
        assertThat(call(post(API + "insertForTransfer?period=2039-10"), null).getString("msg")).isEqualTo("所有账簿均已添加");
    }
}
