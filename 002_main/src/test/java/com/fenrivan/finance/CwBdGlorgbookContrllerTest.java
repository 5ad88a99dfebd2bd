/*
 * Drives the book endpoints through HTTP calls with JSON bodies and checks both the JSON answers
 * and the cw_bd_glorgbook, voucher, voucher-number and transfer tables read back with SQL. Each
 * test seeds its own T6 rows with jdbc or through the add endpoint, and cleanT6 runs before every
 * test so keys such as T6-GB1 can be reused. The book key is read back from the database after the
 * add, then carried through the look-ups, the update and the delete. The period tests depend on
 * their order of steps: a refused move is checked first, then the blocking row is changed and the
 * same move is sent again.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Books: create, the lists and look-ups that find it, update and logical delete; the make-date
 * checks, the period moves with their voucher-number rows, and the transfer and settle lists.
 */
class CwBdGlorgbookContrllerTest extends BookTestSupport {

    /**
     * Base path; every endpoint name below is appended to it.
     */
    static final String API = "/api/v1/cw_bd_glorgbook/";
    /**
     * Paging parameters appended to the list queries; they always ask for the first page of ten.
     */
    static final String PAGE = "pageNum=1&pageSize=10&navigatePages=5";
    /**
     * Current period string; it is used as the book's account and current period and extended with
     * a day to make a date inside that period.
     */
    final String now = month(0);

    @BeforeEach
    void clean() {
        cleanT6();
    }

    @Test
    void createsFindsUpdatesAndDeletesABook() throws Exception {
        // The book's current period is set to the current period, so the make-date checks and
        // period moves start from it.
        String body = "{\"name\":\"T6-书A\",\"code\":\"T6\",\"xtxmbh\":\"T6-XM\",\"xtzxmbh\":\"T6-A\",\"pkAccperiod\":\"" + now
                + "\",\"pkCurrperiod\":\"" + now + "\",\"pkSubjscheme\":\"T6-SCHEME\"}";
        // Code 1 means success; the row's generated key is then found by its unique sub-project
        // value T6-A.
        assertThat(call(post(API + "addCwBdGlorgbook"), body).getInteger("code")).isEqualTo(1);
        String pk = one("select PK_GLORGBOOK from cw_bd_glorgbook where XTZXMBH = 'T6-A'");
        // The add marks the row in use and records the signed-in user; both are checked in one
        // concatenated string, so "1tester" means USE_STATE 1 and CREATE_USER tester.
        assertThat(one("select concat(USE_STATE, CREATE_USER) from cw_bd_glorgbook where PK_GLORGBOOK = ?", pk)).isEqualTo("1tester");

        // Both filters are partial values, so the name prefix T6-书 and the period select exactly
        // the one book made above.
        JSONObject page = call(get(API + "searchCwBdGlorgbookAndOther?nameLike=T6-书&pkAccperiodLike=" + now + "&" + PAGE), null)
                .getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("pkGlorgbook")).isEqualTo(pk);
        assertThat(call(get(API + "searchBdGlorgbooksbyXTzxmbh?xtzxmbh=T6-A"), null).getJSONObject("data").getString("name"))
                .isEqualTo("T6-书A");
        // The full list holds rows from other tests too, so only the presence of the new key is
        // checked in the raw data string.
        assertThat(call(get(API + "searchCwBdGlorgbookAllData"), null).getString("data")).contains(pk);
        assertThat(call(get(API + "searchCwBdGlorgbookForSelect?nameLike=T6-&" + PAGE), null)
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("xtzxmbh")).isEqualTo("T6-A");
        JSONObject counts = call(get(API + "searchCwBdGlorgbookNowDayNuANDSum"), null).getJSONObject("data");
        // After the insert the first count must be positive, and the second is never below the
        // first.
        assertThat(counts.getLong("nowDayNu")).isPositive();
        assertThat(counts.getLong("sum")).isGreaterThanOrEqualTo(counts.getLong("nowDayNu"));

        body = "{\"pkGlorgbook\":\"" + pk + "\",\"name\":\"T6-书B\",\"pkCurrperiod\":\"" + now + "\"}";
        // pkCurrperiodBefore equals the new pkCurrperiod, so the period is unchanged and only the
        // name update is exercised.
        assertThat(call(put(API + "updateCwBdGlorgbook?pkCurrperiodBefore=" + now), body).getInteger("code")).isEqualTo(1);
        assertThat(one("select NAME from cw_bd_glorgbook where PK_GLORGBOOK = ?", pk)).isEqualTo("T6-书B");

        // Delete is logical: the row stays with USE_STATE 0, and the sub-project look-up no longer
        // returns it (null data).
        assertThat(call(delete(API + "deleteCwBdGlorgbook?pkGlorgbook=" + pk), null).getInteger("code")).isEqualTo(1);
        assertThat(one("select USE_STATE from cw_bd_glorgbook where PK_GLORGBOOK = ?", pk)).isEqualTo("0");
        assertThat(call(get(API + "searchBdGlorgbooksbyXTzxmbh?xtzxmbh=T6-A"), null).get("data")).isNull();
    }

    @Test
    void deleteIsRefusedForABookWithVouchersOrAnUnknownKey() throws Exception {
        book("T6-GB1", "T6-A", now);
        // An in-use voucher in the book's period is enough to block the delete.
        jdbc.update("insert into cw_gl_voucher (PK_VOUCHER, PK_GLORGBOOK, PERIOD, USE_STATE) values ('T6-V1', 'T6-GB1', ?, '1')", now);
        JSONObject res = call(delete(API + "deleteCwBdGlorgbook?pkGlorgbook=T6-GB1"), null);
        assertThat(res.getInteger("code")).isEqualTo(0);
        assertThat(res.getString("msg")).isEqualTo("该账簿已存在凭证，不能删除");
        // The refused delete leaves the book in use.
        assertThat(one("select USE_STATE from cw_bd_glorgbook where PK_GLORGBOOK = 'T6-GB1'")).isEqualTo("1");
        // An unknown key is also refused with code 0.
        assertThat(call(delete(API + "deleteCwBdGlorgbook?pkGlorgbook=T6-NONE"), null).getInteger("code")).isEqualTo(0);
    }

    @Test
    void makeDateChecksCompareTheBooksCurrentPeriod() throws Exception {
        book("T6-GB1", "T6-A", now);
        // A second book one period behind, used to trigger the period check failure.
        book("T6-GB2", "T6-B", month(-1));
        // Day 15 of the current period; the dashless form sent next is accepted as well.
        String today = now + "-15";
        assertThat(call(get(API + "selectCwBdGlorgbookForLocal?xtzxmbh=T6-A&makeDate=" + today), null).getInteger("code")).isEqualTo(1);
        assertThat(call(get(API + "selectCwBdGlorgbookIsCreate?xtzxmbh=T6-A&makeDate=" + today.replace("-", "")), null)
                .getInteger("code")).isEqualTo(1);
        JSONObject res = call(get(API + "selectCwBdGlorgbookIsCreate?xtzxmbh=T6-B&makeDate=" + today), null);
        // The message names the book's own current period, here the previous month.
        assertThat(res.getString("msg")).isEqualTo("账套当前会计期间为：" + month(-1) + ",账簿会计期间校验未通过");
        res = call(get(API + "selectCwBdGlorgbookForLocal?xtzxmbh=T6-X&makeDate=" + today), null);
        assertThat(res.getString("msg")).isEqualTo("未找到匹配的账簿");
        // A trade code is checked against cw_bd_scenario; it fails until an in-use scenario row
        // with that JYM is inserted.
        res = call(get(API + "selectCwBdGlorgbookIsCreate?xtzxmbh=T6-A&makeDate=" + today + "&tradeCode=T6-JYM"), null);
        assertThat(res.getString("msg")).isEqualTo("交易编码不存在");
        jdbc.update("insert into cw_bd_scenario (ID, JYM, USE_STATE) values ('T6-SC', 'T6-JYM', '1')");
        assertThat(call(get(API + "selectCwBdGlorgbookIsCreate?xtzxmbh=T6-A&makeDate=" + today + "&tradeCode=T6-JYM"), null)
                .getInteger("code")).isEqualTo(1);

        // T6-A passes and T6-X has no book, so the message lists only T6-X.
        res = call(post(API + "batchCheckCwBdGlorgbookIsCreate?makeDate=" + today), "[\"T6-A\",\"T6-X\"]");
        assertThat(res.getString("msg")).isEqualTo("以下项目未建账簿,T6-X");
        // Both sub-projects have books, so the check reaches the period test and lists T6-B, which
        // is one period behind; the failing codes are also returned as data.
        res = call(post(API + "batchCheckCwBdGlorgbookIsCreate?makeDate=" + today.replace("-", "")), "[\"T6-A\",\"T6-B\"]");
        assertThat(res.getString("msg")).isEqualTo("以下账簿不在当前会计期间,T6-B");
        assertThat(res.getString("data")).isEqualTo("T6-B");
        assertThat(call(post(API + "batchCheckCwBdGlorgbookIsCreate?makeDate=" + today + "&tradeCode=T6-JYM"), "[\"T6-A\"]")
                .getInteger("code")).isEqualTo(1);
    }

    @Test
    void periodMovesKeepTheVoucherNumberRowsAndNeedATransfer() throws Exception {
        book("T6-GB1", "T6-A", now);
        String back = month(-1);
        // A number row with MAXNO 3 in the current period means vouchers were numbered there,
        // which blocks moving back.
        jdbc.update("insert into cw_gl_vouchermaxno (PK_VOUCHERMAXNO, PK_GLORGBOOK, PERIOD, MAXNO, USE_STATE) values ('T6-M1', 'T6-GB1', ?, '3', '1')", now);
        String body = "{\"pkGlorgbook\":\"T6-GB1\",\"pkCurrperiod\":\"" + back + "\"}";
        JSONObject res = call(put(API + "updateCwBdGlorgbook?pkCurrperiodBefore=" + now), body);
        assertThat(res.getString("msg")).isEqualTo("本账套" + now + "会计期间内存在凭证，无法修改当前会计期间为" + back);
        // a refused move keeps the empty number rows of the periods between
        jdbc.update("insert into cw_gl_vouchermaxno (PK_VOUCHERMAXNO, PK_GLORGBOOK, PERIOD, MAXNO, USE_STATE) values ('T6-M0', 'T6-GB1', ?, '0', '1')", back);
        // A move two periods back is refused too, and the zero row of the period in between
        // survives it.
        res = call(put(API + "updateCwBdGlorgbook?pkCurrperiodBefore=" + now), "{\"pkGlorgbook\":\"T6-GB1\",\"pkCurrperiod\":\"" + month(-2) + "\"}");
        assertThat(res.getInteger("code")).isZero();
        assertThat(one("select count(*) from cw_gl_vouchermaxno where PK_VOUCHERMAXNO = 'T6-M0'")).isEqualTo("1");

        // With the current period's MAXNO back at 0 the same move back succeeds.
        jdbc.update("update cw_gl_vouchermaxno set MAXNO = '0' where PK_VOUCHERMAXNO = 'T6-M1'");
        assertThat(call(put(API + "updateCwBdGlorgbook?pkCurrperiodBefore=" + now), body).getInteger("code")).isEqualTo(1);
        // Afterwards the book has exactly one number row, for the earlier period with MAXNO 0: the
        // row of the period left is gone and no second row for the earlier period appears.
        assertThat(one("select group_concat(concat(PERIOD, ':', MAXNO)) from cw_gl_vouchermaxno where PK_GLORGBOOK = 'T6-GB1'"))
                .isEqualTo(back + ":0");
        assertThat(one("select PK_CURRPERIOD from cw_bd_glorgbook where PK_GLORGBOOK = 'T6-GB1'")).isEqualTo(back);

        body = "{\"pkGlorgbook\":\"T6-GB1\",\"pkCurrperiod\":\"" + now + "\"}";
        // Moving forward from the earlier period needs that period transferred first.
        res = call(put(API + "updateCwBdGlorgbook?pkCurrperiodBefore=" + back), body);
        assertThat(res.getString("msg")).isEqualTo("该账套在会计期间" + back + "未结转，请结转该会计期间");
        // A transfer row with ISTRANSFER 1 for the earlier period lets the same request pass, and
        // a number row for the current period then exists again.
        jdbc.update("insert into cw_gl_transfer_exec (PK_TRANSFER_EXEC, PK_GLORGBOOK, PERIOD, ISTRANSFER, USE_STATE) values ('T6-E1', 'T6-GB1', ?, '1', '1')", back);
        assertThat(call(put(API + "updateCwBdGlorgbook?pkCurrperiodBefore=" + back), body).getInteger("code")).isEqualTo(1);
        assertThat(one("select count(*) from cw_gl_vouchermaxno where PK_GLORGBOOK = 'T6-GB1' and PERIOD = ?", now)).isEqualTo("1");
    }

    @Test
    void transferAndSettleListsShowVoucherCountsAndTransferState() throws Exception {
        book("T6-GB1", "T6-A", now);
        // Two in-use vouchers and one with USE_STATE 0, all in the current period.
        jdbc.update("insert into cw_gl_voucher (PK_VOUCHER, PK_GLORGBOOK, PERIOD, USE_STATE) values ('T6-V1', 'T6-GB1', ?, '1'),"
                + " ('T6-V2', 'T6-GB1', ?, '1'), ('T6-V3', 'T6-GB1', ?, '0')", now, now, now);
        String q = "nameLike=T6-GB1&period=" + now + "&userId=T6-U&" + PAGE;
        JSONObject row = call(get(API + "searchCwBdGlorgbookofTransferDetail?istransfer=0&" + q), null)
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertThat(row.getString("pkGlorgbook")).isEqualTo("T6-GB1");
        // Only the two in-use vouchers are counted; accounting_id echoes the userId passed in.
        assertThat(row.getString("voucher_num")).isEqualTo("2");
        assertThat(row.getString("accounting_id")).isEqualTo("T6-U");
        // Before any transfer row the book is listed under istransfer 0 and the istransfer 1 list
        // is empty.
        assertThat(call(get(API + "searchCwBdGlorgbookofTransferDetail?istransfer=1&" + q), null)
                .getJSONObject("data").getLong("total")).isZero();

        // Marks the current period as transferred, which the settle list then reports as
        // istransfer 1.
        jdbc.update("insert into cw_gl_transfer_exec (PK_TRANSFER_EXEC, PK_GLORGBOOK, PERIOD, ISTRANSFER, USE_STATE) values ('T6-E1', 'T6-GB1', ?, '1', '1')", now);
        row = call(get(API + "searchCwBdGlorgbookofSettle?" + q), null).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertThat(row.getString("istransfer")).isEqualTo("1");
        // With the userId T6-OTHER and no period the settle list returns nothing.
        assertThat(call(get(API + "searchCwBdGlorgbookofSettle?nameLike=T6-GB1&userId=T6-OTHER&" + PAGE), null)
                .getJSONObject("data").getLong("total")).isZero();
    }
}
