/*
 * Tests the opening-balance endpoints on the period-end fixtures. The first test writes two
 * temporary rows for 2032-01 with jdbc, turns them into an opening voucher through
 * uploadCwGlBalance and follows the result into cw_gl_voucher, cw_gl_detail, cw_gl_balance and the
 * opening list. The second test checks which openings are listed and how the build answers a bad
 * page number or a missing period.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Opening balances: the uploaded temporary rows become a booked opening voucher of period
 * yyyy-00 whose lines feed that period's balances, and the opening is listed; the opening list; a missing period.
 */
class CwGlInitbuildControllerTest extends PeriodEndTestSupport {

    static final String API = "/api/v1/cw_gl_initbuild/";

    @Test
    void buildsTheBookedOpeningVoucherAndItsBalances() throws Exception {
        // A debit of 80 on 1001 against a credit of 80 on 4004, so the opening balances; the empty
        // side of each row is null.
        jdbc.update("insert into cw_gl_initbuild_temp (PK_GLORGBOOK, PERIOD, SUBJCODE, SUBJNAME, DEBITAMOUNT, CREDITAMOUNT, PK_CURRTYPE, USE_STATE)"
                + " values (?, '2032-01', '1001', '现金', 80, null, '本币', '1'), (?, '2032-01', '4004', '未分配利润', null, 80, '本币', '1')", BOOK, BOOK);
        assertThat(call(get(API + "uploadCwGlBalance?pkGlorgbook=" + BOOK + "&period=2032-01"), null).getInteger("code")).isEqualTo(1);
        // The voucher lands in 2032-00, the year of 2032-01 with period 00, already audited and
        // signed by the caller, with VOUCHERTYPE 3 and totals 80.00/80.00.
        assertThat(one("select concat(PERIOD, ISAUDIT, ISSIGN, VOUCHERTYPE, PK_AUDIT, PK_SIGN, TOTALDEBIT, '/', TOTALCREDIT) from cw_gl_voucher"
                + " where PK_GLORGBOOK = ?", BOOK)).isEqualTo("2032-00113" + USER + USER + "80.00/80.00");
        // Lines carry subject keys T10-1001 and T10-4004, and 1001 is named 库存现金 although its
        // temporary row said 现金, so the name comes from the subject.
        assertThat(jdbc.queryForList("select concat(PK_ACCSUBJ, SUBJNAME, ':', LOCALDEBITAMOUNT, '/', LOCALCREDITAMOUNT) from cw_gl_detail"
                + " where PK_GLORGBOOK = ?", String.class, BOOK))
                .containsExactlyInAnyOrder("T10-1001库存现金:80.00/0.00", "T10-4004未分配利润:0.00/80.00");
        assertThat(jdbc.queryForList("select concat(PK_ACCSUBJ, ':', LOCALDEBITAMOUNT, '/', LOCALCREDITAMOUNT) from cw_gl_balance"
                + " where PK_GLORGBOOK = ? and PERIOD = '2032-00'", String.class, BOOK))
                .containsExactlyInAnyOrder("T10-1001:80.00/0.00", "T10-4004:0.00/80.00");
        // The opening row in use for 2032-00 must also appear in the opening list.
        String opening = one("select PK_INITBUILD from cw_gl_initbuild where PK_GLORGBOOK = ? and PERIOD = '2032-00' and USE_STATE = '1'", BOOK);
        assertThat(call(get(API + "searchCwGlInitbuildAllData?pageNum=1&pageSize=50&navigatePages=5"), null).getJSONObject("data")
                .getJSONArray("list").toJSONString()).contains("\"pkInitbuild\":\"" + opening + "\"");
    }

    @Test
    void listsTheOpeningsInUseAndNeedsAPeriod() throws Exception {
        jdbc.update("insert into cw_gl_initbuild (PK_INITBUILD, PK_GLORGBOOK, PERIOD, USE_STATE) values ('T10-I1', ?, '2032-00', '1'),"
                + " ('T10-I2', ?, '2031-00', '0')", BOOK, BOOK);
        JSONObject page = call(get(API + "searchCwGlInitbuildAllData?pageNum=1&pageSize=50&navigatePages=5"), null).getJSONObject("data");
        // Only the opening with USE_STATE 1 is listed.
        assertThat(page.getJSONArray("list").toJSONString()).contains("\"pkInitbuild\":\"T10-I1\"").doesNotContain("T10-I2");
        // A pageNum that is not a number is refused with status 400.
        assertThat(mvc.perform(get(API + "searchCwGlInitbuildAllData?pageNum=x&pageSize=1&navigatePages=5").header("Authorization", bearer()))
                .andReturn().getResponse().getStatus()).isEqualTo(400);
        // Without a period the call fails with a NullPointerException at the root, and the count
        // below shows no voucher was written.
        assertThatThrownBy(() -> mvc.perform(get(API + "uploadCwGlBalance?pkGlorgbook=" + BOOK).header("Authorization", bearer())))
                .hasRootCauseInstanceOf(NullPointerException.class);
        assertThat(one("select count(*) from cw_gl_voucher where PK_GLORGBOOK = ?", BOOK)).isEqualTo("0");
    }
}
