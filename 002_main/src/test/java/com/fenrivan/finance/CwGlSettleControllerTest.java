/*
 * Drives the settle endpoints through MockMvc with the inherited helpers, and checks each result
 * both in the JSON answer and directly in the tables with jdbc. Each test first builds the
 * preconditions a settle needs, in order: booked vouchers, a carried-forward row, matching
 * balances and a settled previous period. The success path runs the whole cycle: settle, find the
 * row through the searches, then reverse it using the key the reverse search returns. The refusal
 * test removes one obstacle at a time, so each message shows which check comes next.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Settle: closing a carried-forward period rebuilds its balances from the booked vouchers,
 * opens the next period's voucher numbers and moves the book on; the reverse opens the period again.
 * Then the refusals: not carried forward, unbooked vouchers, assets unequal to liabilities and equity,
 * the previous period still open, a later period settled; a period settled after its carry-forward and
 * settle rows were initialised; and the initialising of settle rows.
 */
class CwGlSettleControllerTest extends PeriodEndTestSupport {

    /**
     * Base path of the settle controller; each call appends an endpoint name and, for GET calls,
     * its query string.
     */
    static final String API = "/api/v1/cw_gl_settle/";

    /**
     * Inserts an active carry-forward row marked done for the book and period, which the settle
     * requires first; the key ends in the period, so each period gets its own row.
     */
    void carried(String period) {
        jdbc.update("insert into cw_gl_transfer_exec (PK_TRANSFER_EXEC, PK_GLORGBOOK, PERIOD, ISTRANSFER, USE_STATE)"
                + " values (?, ?, ?, '1', '1')", "T10-E" + period, BOOK, period);
    }

    @Test
    void settlesACarriedPeriodAndReversesIt() throws Exception {
        // The last argument "1" gives a booked voucher of 100 between 1001 and 2001; the refusal
        // test passes "0" to get an unbooked one.
        voucher("T10-V1", BOOK, PERIOD, "1001", "2001", 100, "1");
        carried(PERIOD);
        // Overwrites the stored amounts of both balance rows of the voucher with wrong ones; the
        // settle rebuilds balances from the booked vouchers, so the check below still expects
        // exactly 100 on each side.
        jdbc.update("update cw_gl_balance set LOCALCREDITAMOUNT = 100 where PK_BALANCE = 'T10-BAL-T10-V1-1'");
        jdbc.update("update cw_gl_balance set LOCALCREDITAMOUNT = 100, LOCALDEBITAMOUNT = 100 where PK_BALANCE = 'T10-BAL-T10-V1-2'");

        JSONObject res = call(put(API + "updateCwGlSettleForBatch"), books(BOOK, PERIOD));
        assertThat(res.getInteger("code")).as(res.toJSONString()).isEqualTo(1);
        // ISSETTLE, USE_STATE and SETTLE_USER are joined into one string so that a single
        // comparison checks all three.
        assertThat(one("select concat(ISSETTLE, USE_STATE, SETTLE_USER) from cw_gl_settle where PK_GLORGBOOK = ?", BOOK)).isEqualTo("11" + USER);
        assertThat(jdbc.queryForList("select concat(SUBJCODE, ':', LOCALDEBITAMOUNT, '/', LOCALCREDITAMOUNT) from cw_gl_balance"
                + " where PK_GLORGBOOK = ? and PERIOD = ?", String.class, BOOK, PERIOD))
                .containsExactlyInAnyOrder("1001:100.00/0.00", "2001:0.00/100.00");
        // Settling opens voucher numbering for 2032-04, the period after PERIOD, and moves the
        // book's current period there.
        assertThat(one("select count(*) from cw_gl_vouchermaxno where PK_GLORGBOOK = ? and PERIOD = '2032-04'", BOOK)).isEqualTo("1");
        assertThat(one("select PK_CURRPERIOD from cw_bd_glorgbook where PK_GLORGBOOK = ?", BOOK)).isEqualTo("2032-04");

        String q = "nameLike=" + BOOK + "&pageNum=1&pageSize=10&navigatePages=5";
        JSONObject row = call(get(API + "searchCwGlSettleAndName?" + q), null).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertThat(row).containsEntry("name", BOOK + "账簿").containsEntry("period", PERIOD).containsEntry("issettle", "1");
        // The count filters by name, settled flag and a period prefix; 1 means this settled row
        // matched all three.
        assertThat(call(get(API + "countSettleTotal?nameLike=" + BOOK + "&issettle=1&periodLike=2032"), null).getLong("data")).isEqualTo(1);
        // The reverse search supplies the pkSettle that the reverse body below needs.
        row = call(get(API + "searchCwGlSettleAndNameForReverse?" + q), null).getJSONObject("data").getJSONArray("list").getJSONObject(0);

        res = call(put(API + "updateCwGlSettleForBatchReverse"), "[{\"pkSettle\":\"" + row.getString("pkSettle")
                + "\",\"pkGlorgbook\":\"" + BOOK + "\",\"period\":\"" + PERIOD + "\"}]");
        assertThat(res.getInteger("code")).as(res.toJSONString()).isEqualTo(1);
        // After the reverse both flags read 0 and the user is cleared; ifnull turns that null into
        // '-', because concat with a null argument yields null.
        assertThat(one("select concat(ISSETTLE, USE_STATE, ifnull(SETTLE_USER, '-')) from cw_gl_settle where PK_GLORGBOOK = ?", BOOK))
                .isEqualTo("00-");
        assertThat(one("select PK_CURRPERIOD from cw_bd_glorgbook where PK_GLORGBOOK = ?", BOOK)).isEqualTo(PERIOD);
        // Reversing a settle writes an operation row of type 4 that records the operator.
        assertThat(one("select concat(REVERSE_TYPE, OPERATOR) from cw_reverse_operation where PK_GLORGBOOK = ?", BOOK)).isEqualTo("4" + USER);
        // Without the settled filter the count is 0, because the reversed row is no longer active.
        assertThat(call(get(API + "countSettleTotal?nameLike=" + BOOK), null).getLong("data")).isEqualTo(0);
    }

    @Test
    void refusesUncarriedUnbookedUnbalancedOrOutOfOrderPeriods() throws Exception {
        // The same body is sent for every refusal, and the obstacles are removed in this order:
        // carried forward, booked, balanced, previous period.
        String body = books(BOOK, PERIOD);
        assertThat(call(put(API + "updateCwGlSettleForBatch"), body).getString("msg")).isEqualTo(BOOK + "账簿当前期间未结转");
        carried(PERIOD);
        voucher("T10-V1", BOOK, PERIOD, "1001", "2001", 100, "0");
        assertThat(call(put(API + "updateCwGlSettleForBatch"), body).getString("msg")).isEqualTo(BOOK + "账簿存在未记账凭证");
        jdbc.update("update cw_gl_voucher set ISSIGN = '1' where PK_VOUCHER = 'T10-V1'");
        // An extra balance row on 1001 with 10 and 0 leaves assets unequal to liabilities plus
        // equity.
        balance("X", BOOK, PERIOD, "1001", 10, 0);
        assertThat(call(put(API + "updateCwGlSettleForBatch"), body).getString("msg")).isEqualTo(BOOK + "账簿资产不等于负债和所有者权益合计");

        // With the book's current period set back to 2032-02, the previous period counts as
        // unsettled; the count that follows shows the refusal wrote no settle row.
        jdbc.update("update cw_bd_glorgbook set PK_CURRPERIOD = '2032-02' where PK_GLORGBOOK = ?", BOOK);
        assertThat(call(put(API + "updateCwGlSettleForBatch"), body).getString("msg")).isEqualTo(BOOK + "账簿上一期间未结账");
        assertThat(one("select count(*) from cw_gl_settle where PK_GLORGBOOK = ?", BOOK)).isEqualTo("0");

        // A settled, active row for 2032-04 makes the reverse of PERIOD refuse, and the message
        // names that later period.
        jdbc.update("insert into cw_gl_settle (PK_SETTLE, PK_GLORGBOOK, PERIOD, ISSETTLE, USE_STATE) values ('T10-ST4', ?, '2032-04', '1', '1')", BOOK);
        JSONObject res = call(put(API + "updateCwGlSettleForBatchReverse"), "[{\"pkSettle\":\"T10-ST3\",\"pkGlorgbook\":\"" + BOOK
                + "\",\"period\":\"" + PERIOD + "\"}]");
        assertThat(res.getString("msg")).isEqualTo(BOOK + "账簿反结账失败,请先反结账2032-04期");
    }

    @Test
    void settlesAPeriodAfterItsRowsWereInitialised() throws Exception {
        // the book still stands in 2039-09, so the settle of 2039-10 also checks that 2039-09 is settled
        jdbc.update("update cw_bd_glorgbook set PK_CURRPERIOD = '2039-09' where PK_GLORGBOOK = ?", BOOK);
        // Initialises the settle rows for 2039-09, then inserts a settled row for that period, so
        // the previous-period check passes for 2039-10.
        assertThat(call(post(API + "insertForSettle?period=2039-09"), null).getInteger("code")).isEqualTo(1);
        jdbc.update("insert into cw_gl_settle (PK_SETTLE, PK_GLORGBOOK, PERIOD, ISSETTLE, USE_STATE) values ('T10-ST9', ?, '2039-09', '1', '1')", BOOK);
        // Carry-forward rows for 2039-10 are initialised and executed first, because the settle
        // refuses a period that was not carried forward.
        assertThat(call(post("/api/v1/cw_gl_transfer_exec/insertForTransfer?period=2039-10"), null).getInteger("code")).isEqualTo(1);
        assertThat(call(put("/api/v1/cw_gl_transfer_exec/updateCwGlTransferExecForBatch"), books(BOOK, "2039-10")).getInteger("code")).isEqualTo(1);

        JSONObject res = call(put(API + "updateCwGlSettleForBatch"), books(BOOK, "2039-10"));
        assertThat(res.getInteger("code")).as(res.toJSONString()).isEqualTo(1);
        // Exactly one settled row exists for 2039-10 after the settle.
        assertThat(one("select count(*) from cw_gl_settle where PK_GLORGBOOK = ? and PERIOD = '2039-10' and ISSETTLE = '1'", BOOK)).isEqualTo("1");
    }

    @Test
    void initialisesOneSettleRowPerBookAndPeriod() throws Exception {
        // A freshly initialised row starts unsettled (ISSETTLE 0) but active (USE_STATE 1).
        assertThat(call(post(API + "insertForSettle?period=2039-10"), null).getInteger("code")).isEqualTo(1);
        assertThat(one("select concat(ISSETTLE, USE_STATE) from cw_gl_settle where PK_GLORGBOOK = ? and PERIOD = '2039-10'", BOOK))
                .isEqualTo("01");
        // A second call for the same period adds nothing and answers with the message that every
        // book already has its row.
        assertThat(call(post(API + "insertForSettle?period=2039-10"), null).getString("msg")).isEqualTo("所有账簿均已添加");
    }
}
