/*
 * Runs the period endpoints through MockMvc with a signed-in token and checks the results both in
 * the JSON answers and by direct SQL. A cleanup before each test removes the rows of years 2096
 * and T6, so the tests can run in any order.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A new accounting year with its quarters, half-years and months, and the searches by year (test year 2096). */
class AccountingPeriodControllerTest extends BookTestSupport {

    static final String API = "/api/v1/accounting-period/";
    static final String PAGE = "?pkAccperiod=2096&pageNum=1&pageSize=20&navigatePages=5";

    @BeforeEach
    void clean() {
        // Child rows go first because the subquery reads cw_bd_accperiod; deleting the parent rows
        // first would leave the children unmatched.
        String pks = "(select PK_ACCPERIOD from cw_bd_accperiod where PERIODYEAR in ('2096', 'T6'))";
        for (String t : new String[] {"cw_bd_accperiodmonth", "cw_bd_accperiodquart", "cw_bd_accperiodyear"}) {
            jdbc.update("delete from " + t + " where PK_ACCPERIOD in " + pks);
        }
        jdbc.update("delete from cw_bd_accperiod where PERIODYEAR in ('2096', 'T6')");
    }

    @Test
    void buildsAYearAndFindsItsParts() throws Exception {
        // code 1 marks success in the JSON answer.
        assertThat(call(post(API + "addAccountingYear?year=2096"), null).getInteger("code")).isEqualTo(1);
        assertThat(call(get(API + "searchCwBdAccperiod"), null).getString("data")).contains("\"periodyear\":\"2096\"");

        JSONArray months = call(get(API + "searchCwBdAccperiodmonth" + PAGE), null).getJSONObject("data").getJSONArray("list");
        assertThat(months).hasSize(12);
        // Index 1 holds the second month, so the list comes back in month order.
        assertThat(months.getJSONObject(1).getString("yearmth")).isEqualTo("2096-02");
        // 2096 is a leap year, so February must end on the 29th.
        assertThat(one("select concat(BEGINDATE, '|', ENDDATE) from cw_bd_accperiodmonth where YEARMTH = '2096-02'"))
                .isEqualTo("2096-02-01 00:00:00|2096-02-29 00:00:00");

        JSONArray quarters = call(get(API + "searchCwBdAccperiodquart" + PAGE), null).getJSONObject("data").getJSONArray("list");
        assertThat(quarters).hasSize(4);
        // Index 2 is the third quarter, months 07 to 09; the second half-year below spans 07 to
        // 12.
        assertThat(quarters.getJSONObject(2).getString("beginmonth") + quarters.getJSONObject(2).getString("endmonth")).isEqualTo("0709");
        JSONArray halves = call(get(API + "searchCwBdAccperiodyear" + PAGE), null).getJSONObject("data").getJSONArray("list");
        assertThat(halves).hasSize(2);
        assertThat(halves.getJSONObject(1).getString("beginmonth") + halves.getJSONObject(1).getString("endmonth")).isEqualTo("0712");
    }

    @Test
    void aYearThatIsNoNumberIsRefusedBeforeAnyRowAndAnUnknownYearHasNoParts() throws Exception {
        // The parse failure escapes the controller and reaches the test as the root cause of the
        // exception thrown by the call.
        assertThatThrownBy(() -> call(post(API + "addAccountingYear?year=T6"), null)).hasRootCauseInstanceOf(NumberFormatException.class);
        // No period row exists afterwards, so the year is parsed before anything is written.
        assertThat(one("select count(*) from cw_bd_accperiod where PERIODYEAR = 'T6'")).isEqualTo("0");
        // With no 2096 year present, the month search gives an empty page, not an error.
        assertThat(call(get(API + "searchCwBdAccperiodmonth" + PAGE), null).getJSONObject("data").getLong("total")).isZero();
    }
}
