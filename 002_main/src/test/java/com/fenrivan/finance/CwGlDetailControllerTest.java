/*
 * Tests the voucher line endpoints on VoucherTestSupport, whose voucher helper builds a voucher
 * body in the book BOOK. The first test adds a line to a voucher, edits, lists and deletes it,
 * then finds it in the deleted-line search and posts that result straight back to the batch
 * restore. The second test restores the lines of a voucher in 2031-06, an earlier period: an
 * unbalanced set and a book whose number row T9-MAX is out of use are refused, and a good restore
 * makes a new voucher in PERIOD, advances the number and links the record serial to it.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Voucher lines: add, change, delete and restore deleted lines; a line of an earlier
 * period is restored into a new voucher of the book's current period, and only when it balances.
 */
class CwGlDetailControllerTest extends VoucherTestSupport {

    static final String DETAIL = "/api/v1/cw_gl_detail/";
    static final String PAGING = "?pageNum=1&pageSize=10&navigatePages=5";

    @Test
    void addsChangesDeletesAndRestoresALine() throws Exception {
        call(post(API + "addCwGlVoucher"), voucher("T9-D1", PERIOD, "1", "maker"));
        // A 5 debit on 6603 with no credit side, so the voucher's totals stop matching once this
        // line counts.
        JSONObject res = call(post(DETAIL + "addCwGlDetail"), "{\"pkVoucher\":\"T9-D1\",\"pkGlorgbook\":\"" + BOOK
                + "\",\"pkAccsubj\":\"T9-S6603\",\"subjcode\":\"6603\",\"localdebitamount\":5,\"localcreditamount\":0}");
        assertThat(res.getInteger("code")).isEqualTo(1);
        String pk = one("select PK_DETAIL from cw_gl_detail where PK_VOUCHER = 'T9-D1' and SUBJCODE = '6603'");
        assertThat(call(put(DETAIL + "updateCwGlDetailByPk"), "{\"pkDetail\":\"" + pk + "\",\"abstracts\":\"手续费\"}")
                .getInteger("code")).isEqualTo(1);
        // At least 3: the voucher's own lines plus this one, with other rows in the table allowed.
        assertThat(call(get(DETAIL + "searchCwGlDetailAllData" + PAGING), null).getJSONObject("data").getLong("total"))
                .isGreaterThanOrEqualTo(3);
        assertThat(call(delete(DETAIL + "deleteCwGlDetailByPk?pkDetail=" + pk), null).getInteger("code")).isEqualTo(1);
        // Delete keeps the row with USE_STATE 0 and the edited abstract, and stamps the caller as
        // UPDATE_USER.
        assertThat(one("select concat(USE_STATE, ABSTRACTS, UPDATE_USER) from cw_gl_detail where PK_DETAIL = ?", pk))
                .isEqualTo("0手续费tester");

        // The search is sent with PUT and a body naming the book; it finds only the deleted line,
        // with the book name and the line's abstract.
        JSONObject page = call(put(DETAIL + "searchCwGlVoucherAndDetailWeb" + PAGING), "{\"pkGlorgbook\":\"" + BOOK + "\"}")
                .getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        JSONObject row = page.getJSONArray("list").getJSONObject(0);
        assertThat(row.getString("name") + row.getString("abstractsDetail")).isEqualTo("T9账簿手续费");

        // The search page's list is posted unchanged as the restore batch.
        assertThat(call(put(DETAIL + "updateCwGlVoucherAndDetailWebForBatch"), page.getJSONArray("list")).getInteger("code"))
                .isEqualTo(1);
        assertThat(one("select USE_STATE from cw_gl_detail where PK_DETAIL = ?", pk)).isEqualTo("1");
        // Totals are recomputed with the restored line: 100 + 5 debit against 100 credit. This
        // voucher is in PERIOD, and the restore is accepted even though it no longer balances.
        assertThat(one("select concat(TOTALDEBIT, '/', TOTALCREDIT) from cw_gl_voucher where PK_VOUCHER = 'T9-D1'"))
                .isEqualTo("105.00/100.00");
    }

    @Test
    void restoresLinesOfAnEarlierPeriodIntoANewVoucherOnlyWhenBalancedAndNumbered() throws Exception {
        // A number row for 2031-06 with MAXNO 0; the restored voucher later takes its number from
        // T9-MAX instead.
        jdbc.update("insert into cw_gl_vouchermaxno (PK_VOUCHERMAXNO, PK_GLORGBOOK, PERIOD, MAXNO, USE_STATE)"
                + " values ('T9-MAX6', ?, '2031-06', '0', '1')", BOOK);
        call(post(API + "addCwGlVoucher"), voucher("T9-D2", "2031-06", "1", "maker"));
        // A record serial pointing at T9-D2, so the test can check that the restore appends the
        // new voucher's key.
        jdbc.update("insert into cw_bd_record_serial (ID, BATCH_NO, TRADECODE, SERIAL_NO, PK_VOUCHER, SIGN_TYPE, USE_STATE)"
                + " values ('T9-RS3', 'T9-B3', 'CJ1', 'T9-SN3', 'T9-D2', '1', '1')");
        String web = "[{\"pkVoucher\":\"T9-D2\",\"pkGlorgbook\":\"" + BOOK + "\",\"period\":\"2031-06\"}]";

        // Only the 1002 line is deleted, so restoring it alone would leave the new voucher
        // one-sided.
        jdbc.update("update cw_gl_detail set USE_STATE = '0' where PK_VOUCHER = 'T9-D2' and SUBJCODE = '1002'");
        assertThat(call(put(DETAIL + "updateCwGlVoucherAndDetailWebForBatch"), web).getString("msg")).isEqualTo("借贷不平衡");

        jdbc.update("update cw_gl_detail set USE_STATE = '0' where PK_VOUCHER = 'T9-D2'");
        // With every line deleted but the book's number row T9-MAX out of use, the restore is
        // refused with a message naming the book.
        jdbc.update("update cw_gl_vouchermaxno set USE_STATE = '0' where PK_VOUCHERMAXNO = 'T9-MAX'");
        assertThat(call(put(DETAIL + "updateCwGlVoucherAndDetailWebForBatch"), web).getString("msg"))
                .isEqualTo("T9账簿未进行账簿初始化");

        jdbc.update("update cw_gl_vouchermaxno set USE_STATE = '1', MAXNO = '4' where PK_VOUCHERMAXNO = 'T9-MAX'");
        // Once T9-MAX is back in use with MAXNO 4, the restore succeeds.
        assertThat(call(put(DETAIL + "updateCwGlVoucherAndDetailWebForBatch"), web).getInteger("code")).isEqualTo(1);
        String pk = one("select PK_VOUCHER from cw_gl_voucher where PK_GLORGBOOK = ? and PERIOD = ?", BOOK, PERIOD);
        // The new voucher in PERIOD gets number 5 = MAXNO 4 + 1, ISAUDIT 0, the caller as
        // preparer, and a 100.00 debit total from the two restored lines.
        assertThat(one("select concat(VOUCHERNO, ISAUDIT, PK_PREPARED, TOTALDEBIT) from cw_gl_voucher where PK_VOUCHER = ?", pk))
                .isEqualTo("50tester100.00");
        assertThat(one("select count(*) from cw_gl_detail where PK_VOUCHER = ? and USE_STATE = '1'", pk)).isEqualTo("2");
        assertThat(one("select MAXNO from cw_gl_vouchermaxno where PK_VOUCHERMAXNO = 'T9-MAX'")).isEqualTo("5");
        // The serial's PK_VOUCHER keeps the old key and gains the new one after a comma.
        assertThat(one("select PK_VOUCHER from cw_bd_record_serial where ID = 'T9-RS3'")).isEqualTo("T9-D2," + pk);
    }
}
