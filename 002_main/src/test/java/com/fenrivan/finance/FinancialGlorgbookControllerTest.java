/*
 * Checks the book-detail endpoint, which returns a book's subject balances at a date together with
 * asset, liability, net value and unit net value totals. Before each test the T6 rows are cleared
 * and one book, T6-GB1 under T6-A, is seeded with four subjects and four detail rows. Three of
 * those rows fall in this month and one in the next. Each test then calls the endpoint once and
 * reads its data object.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A book's subject balances at a date, with assets, liabilities, net value and unit net value. */
class FinancialGlorgbookControllerTest extends BookTestSupport {

    static final String API = "/api/v1/financial_glorgbook/selectCwBdGlorgbookForDetail";
    final String now = month(0);

    @BeforeEach
    void clean() {
        cleanT6();
        book("T6-GB1", "T6-A", now);
        jdbc.update("insert into cw_bd_accsubj (PK_ACCSUBJ, PK_SUBJSCHEME, SUBJCODE, SUBJNAME, USE_STATE) values"
                + " ('T6-S1', 'T6-SCHEME', '1002', '银行存款', '1'), ('T6-S2', 'T6-SCHEME', '100201', '工行', '1'),"
                + " ('T6-S3', 'T6-SCHEME', '2001', '短期借款', '1'), ('T6-S4', 'T6-SCHEME', '4001', '实收信托', '1')");
        String sql = "insert into cw_gl_detail (PK_DETAIL, PK_GLORGBOOK, SUBJCODE, LOCALDEBITAMOUNT, LOCALCREDITAMOUNT, PREPAREDATE, USE_STATE)"
                + " values (?, 'T6-GB1', ?, ?, ?, ?, '1')";
        jdbc.update(sql, "T6-D1", "100201", 1500, 0, now + "-02");
        jdbc.update(sql, "T6-D2", "2001", 0, 500, now + "-02");
        jdbc.update(sql, "T6-D3", "4001", 0, 800, now + "-02");
        // Dated in the following month, after the query date of the 20th, so the asserted 1500 for
        // 1002 shows this 999 is left out.
        jdbc.update(sql, "T6-D4", "100201", 999, 0, month(1) + "-01");
    }

    @Test
    void sumsTheTopLevelBalancesUpToTheDate() throws Exception {
        JSONObject data = call(get(API + "?xtzxmbh=T6-A&dateTime=" + now + "-20"), null).getJSONObject("data");
        assertThat(data.getJSONArray("list")).hasSize(4);
        // Row 0 carries 1500 even though the only debit is on child 100201, so the child's amount
        // is summed into its top-level code.
        assertThat(data.getJSONArray("list").getJSONObject(0).getBigDecimal("balance")).isEqualByComparingTo("1500");
        assertThat(data.getBigDecimal("zcBalance")).isEqualByComparingTo("1500");
        assertThat(data.getBigDecimal("fzBalance")).isEqualByComparingTo("500");
        // Net value is assets minus liabilities, 1500 - 500 = 1000; unit net value is that over
        // the 800 credited to 4001, 1000 / 800 = 1.25.
        assertThat(data.getBigDecimal("jzBalance")).isEqualByComparingTo("1000");
        assertThat(data.getBigDecimal("dwjzBalance")).isEqualByComparingTo("1.25");
    }

    @Test
    void anUnknownBookHasNoRowsAndZeroValues() throws Exception {
        // T6-X matches no book, so the list is empty and the unit net value still comes back as a
        // number, zero.
        JSONObject data = call(get(API + "?xtzxmbh=T6-X&dateTime=" + now + "-20"), null).getJSONObject("data");
        assertThat(data.getJSONArray("list")).isEmpty();
        assertThat(data.getBigDecimal("dwjzBalance")).isZero();
    }
}
