/*
 * Tests the finance-people endpoints with rows whose preparer key starts with T6-, which are
 * removed before each test. addOne posts one setting and returns its generated key, which the
 * tests then use to search, edit, toggle and delete; edits and toggles travel as query parameters,
 * not JSON bodies.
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

/** Finance people settings: add, search, enable/disable toggle, edit and logical delete. */
class CwBdAccountingControllerTest extends BookTestSupport {

    static final String API = "/api/v1/cw_bd_accounting/";
    /**
     * pkPrepared=T6-mak matches T6-maker, so the search matches part of the value.
     */
    static final String SEARCH = API + "searchCwBdAccountingAllData?pageNum=1&pageSize=10&navigatePages=5&pkPrepared=T6-mak";

    @BeforeEach
    void clean() {
        // Keeps exactly one T6-maker row, since the queryForObject lookup in addOne throws when
        // more than one row matches.
        jdbc.update("delete from cw_bd_accounting where PK_PREPARED like 'T6-%'");
    }

    String addOne() throws Exception {
        String body = "{\"pkPrepared\":\"T6-maker\",\"pkAudit\":\"T6-auditor\",\"pkSign\":\"T6-signer\",\"enablestate\":\"1\",\"remark\":\"T6\"}";
        assertThat(call(post(API + "addCwBdAccounting"), body).getInteger("code")).isEqualTo(1);
        return one("select PK_ACCOUNTING from cw_bd_accounting where PK_PREPARED = 'T6-maker'");
    }

    @Test
    void addsSearchesEditsAndDeletesASetting() throws Exception {
        String pk = addOne();
        // auditor matches T6-auditor, again by part of the value.
        JSONObject page = call(get(SEARCH + "&pkAudit=auditor"), null).getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("pkSign")).isEqualTo("T6-signer");

        String edit = API + "updatePersonnelSettings?pkAudit=T6-auditor2&remark=changed&pkAccounting=" + pk;
        assertThat(call(put(edit), null).getInteger("code")).isEqualTo(1);
        // Only the sent fields change: the preparer and signer keep their values, and UPDATE_USER
        // is the token's user.
        assertThat(one("select concat_ws('/', PK_PREPARED, PK_AUDIT, PK_SIGN, REMARK, UPDATE_USER) from cw_bd_accounting where PK_ACCOUNTING = ?", pk))
                .isEqualTo("T6-maker/T6-auditor2/T6-signer/changed/tester");

        assertThat(call(delete(API + "deleteCwBdAccounting?pkAccounting=" + pk), null).getInteger("code")).isEqualTo(1);
        assertThat(one("select USE_STATE from cw_bd_accounting where PK_ACCOUNTING = ?", pk)).isEqualTo("0");
        assertThat(call(get(SEARCH), null).getJSONObject("data").getLong("total")).isZero();
    }

    @Test
    void toggleSwitchesBetweenOneAndTwoAndUnknownKeysFail() throws Exception {
        String pk = addOne();
        String toggle = API + "updateCwBdAccounting?pkAccounting=" + pk + "&enablestate=";
        // The endpoint flips the state it is given: sending 1 stores 2, and sending 2 stores 1.
        call(put(toggle + "1"), null);
        assertThat(one("select ENABLESTATE from cw_bd_accounting where PK_ACCOUNTING = ?", pk)).isEqualTo("2");
        call(put(toggle + "2"), null);
        assertThat(one("select ENABLESTATE from cw_bd_accounting where PK_ACCOUNTING = ?", pk)).isEqualTo("1");

        // An unknown key gives the failure message.
        assertThat(call(put(API + "updateCwBdAccounting?pkAccounting=T6-NONE&enablestate=1"), null).getString("msg")).isEqualTo("操作失败");
        // Without pkAccounting, the edit fails with code 0.
        assertThat(call(put(API + "updatePersonnelSettings?remark=x"), null).getInteger("code")).isEqualTo(0);
        call(delete(API + "deleteCwBdAccounting?pkAccounting=" + pk), null);
        // A second delete of a row that is already deleted fails.
        assertThat(call(delete(API + "deleteCwBdAccounting?pkAccounting=" + pk), null).getInteger("code")).isEqualTo(0);
    }
}
