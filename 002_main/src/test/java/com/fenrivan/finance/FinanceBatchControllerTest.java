/*
 * Runs the month-end batch endpoints end to end against a book whose current period is last month.
 * The run helper posts a job under a fresh monitor id, then polls the stub's /states list until a
 * state with that id appears. The tests then check the transfer record, the exec and settle rows
 * and the book's current period. In the second test the settle-only run uses a different monitor
 * id, yet its reason is still read from the record keyed by the carry-forward's monitor id.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.YearMonth;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Month-end batch: for every book whose current period is last month, carry forward and
 * settle in the background, record each book's outcome and report the task state to dhcc-batch
 * (stubs/batch.py, which lists what it received at GET /states); carry-forward and settle alone with
 * their failure reasons.
 */
class FinanceBatchControllerTest extends PeriodEndTestSupport {

    static final String API = "/api/v1/finance_batch/";
    static final String BOOK9 = "T10-B9";
    /**
     * Computed once when the class loads as the month before the current one. For example, in
     * January it names December of the previous year.
     */
    static final String LAST = YearMonth.now().minusMonths(1).toString();

    /** Starts a batch job and waits for the state that it reports to dhcc-batch. */
    JSONObject run(String job, String monitorId) throws Exception {
        // The job name is prefixed with "T10-" so the reported state can be matched by name later,
        // as "T10-startCarryForwardAndSettle" in the first test.
        JSONObject res = call(post(API + job + "?quartzJobName=T10-" + job + "&batchMonitorId=" + monitorId), null);
        assertThat(res).containsEntry("code", 1).containsEntry("msg", "操作成功");
        HttpClient http = HttpClient.newHttpClient();
        // Polls at most 120 times with a 500 ms pause, so about a minute, before the
        // AssertionError below.
        for (int i = 0; i < 120; i++) {
            // The stub answers with a JSON array of every state it has received, which can include
            // states from earlier runs. Only the unique monitor id picks out this run's state.
            String body = http.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:9042/states")).header("Authorization", bearer()).build(),
                    HttpResponse.BodyHandlers.ofString()).body();
            for (Object state : JSON.parseArray(body)) {
                if (monitorId.equals(((JSONObject) state).getString("batchMonitorId"))) {
                    return (JSONObject) state;
                }
            }
            Thread.sleep(500);
        }
        throw new AssertionError("no state reported for " + monitorId);
    }

    /**
     * Reads transfer flag and settle flag, then the two failure reasons, each preceded by a colon,
     * with null reasons as empty. A book that carried forward and settled reads "11::". The column
     * name RANSFER_FAILREASON is used as it stands.
     */
    String record(String monitorId) {
        return one("select concat(IS_TRANSFER, IS_SETTLE, ':', ifnull(RANSFER_FAILREASON, ''), ':', ifnull(SETTLE_FAILREASON, ''))"
                + " from cw_bd_record_transfer where PK_GLORGBOOK = ? and BATCH_MONITOR_ID = ?", BOOK9, monitorId);
    }

    @Test
    void carriesForwardAndSettlesLastMonthOfEveryBookAndReportsTheState() throws Exception {
        book(BOOK9, LAST);
        voucher("T10-V9", BOOK9, LAST, "1001", "600101", 100, "1");
        // System.nanoTime gives each run its own monitor id, so records and states left by earlier
        // runs never match.
        String monitorId = "T10-BM" + System.nanoTime();
        JSONObject state = run("startCarryForwardAndSettle", monitorId);

        assertThat(record(monitorId)).isEqualTo("11::");
        assertThat(one("select concat(ISTRANSFER, TRANSFER_USER) from cw_gl_transfer_exec where PK_GLORGBOOK = ?", BOOK9)).isEqualTo("1admin");
        assertThat(one("select count(*) from cw_gl_voucher where PK_GLORGBOOK = ? and ABSTRACTS = '损益结转' and ISSIGN = '1'", BOOK9)).isEqualTo("1");
        assertThat(one("select concat(ISSETTLE, SETTLE_USER) from cw_gl_settle where PK_GLORGBOOK = ?", BOOK9)).isEqualTo("1admin");
        // A successful settle moves the book's current period from last month to the current
        // month.
        assertThat(one("select PK_CURRPERIOD from cw_bd_glorgbook where PK_GLORGBOOK = ?", BOOK9)).isEqualTo(YearMonth.now().toString());
        // Counts every record of this run, which can include other books whose current period is
        // also last month.
        long all = jdbc.queryForObject("select count(*) from cw_bd_record_transfer where BATCH_MONITOR_ID = ?", Long.class, monitorId);
        long failed = jdbc.queryForObject("select count(*) from cw_bd_record_transfer where BATCH_MONITOR_ID = ? and IS_SETTLE <> '1'",
                Long.class, monitorId);
        // Expected busState is "1" when no record failed to settle, "0" when all failed, and "2"
        // otherwise. For example, 3 records with 1 failure give "2".
        assertThat(state).containsEntry("quartzJobName", "T10-startCarryForwardAndSettle")
                .containsEntry("busState", failed == 0 ? "1" : failed == all ? "0" : "2");
    }

    @Test
    void recordsWhyABookCouldNotBeCarriedForwardOrSettled() throws Exception {
        book(BOOK9, LAST);
        // The last voucher argument is "0" here instead of "1", and carry-forward then fails with
        // the unposted-voucher reason and both flags stay 0.
        voucher("T10-V9", BOOK9, LAST, "1001", "600101", 100, "0");
        String monitorId = "T10-BM" + System.nanoTime();
        assertThat(run("startCarryForward", monitorId)).containsKey("busState");
        assertThat(record(monitorId)).isEqualTo("00:" + BOOK9 + "账簿存在未记账凭证:");

        // Settle runs under its own monitor id, but its reason is appended to the record of the
        // first monitor id, after the carry-forward reason, and no settle row is written.
        run("startSettle", monitorId + "-S");
        assertThat(record(monitorId)).isEqualTo("00:" + BOOK9 + "账簿存在未记账凭证:" + BOOK9 + "账簿当前期间未结转");
        assertThat(one("select count(*) from cw_gl_settle where PK_GLORGBOOK = ?", BOOK9)).isEqualTo("0");
    }
}
