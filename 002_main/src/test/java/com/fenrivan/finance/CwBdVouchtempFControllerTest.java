/*
 * Tests the assisted-setting endpoints of a voucher template entry over HTTP, against rows the
 * setup writes straight into the database. Each test starts from cleanT8 of the template tests,
 * plus one entry T8-VB of subject T8-S1 and two assisted accounting rows of that subject, so every
 * check runs on the same known data. The first test walks settings through add, list, update and
 * delete, reading keys back with jdbc between calls. The second test checks an unknown entry and
 * the query keys that must be present.
 */
package com.fenrivan.finance;

import static com.fenrivan.finance.CwBdVouchtempControllerTest.accass;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Assisted settings of a template entry: added, listed in the order of the subject's
 * assisted accounting, given a value and set aside. The entry and the assisted accounting rows are
 * put in with jdbc (T8-).
 */
class CwBdVouchtempFControllerTest extends ApiTestSupport {

    static final String API = "/api/v1/cw_bd_vouchtemp_f/";
    /**
     * The entry key goes last, so callers append it; page 1 of size 10 holds both settings the
     * test adds.
     */
    static final String LIST = API + "searchCwBdVouchtempFAllData?pageNum=1&pageSize=10&navigatePages=5&pkVouchtempB=";

    @BeforeEach
    void clean() {
        CwBdVouchtempControllerTest.cleanT8(jdbc);
        jdbc.update("insert into cw_bd_vouchtemp_b (PK_VOUCHTEMP_B, PK_VOUCHTEMP, PK_ACCSUBJ, USE_STATE) values ('T8-VB', 'T8-VT', 'T8-S1', '1')");
        // Two assisted accounting rows of T8-S1, given 2 and 1 as their third argument; the
        // listing below relies on these rows for its expected order.
        accass(jdbc, "T8-A1", "T8-S1", 2, "1");
        accass(jdbc, "T8-A2", "T8-S1", 1, "1");
    }

    @Test
    void assistedSettingsAreAddedListedInOrderValuedAndSetAside() throws Exception {
        assertThat(call(post(API + "addCwBdVouchtempF"), "{\"pkVouchtempB\":\"T8-VB\",\"pkAccass\":\"T8-I1\",\"assvalue\":\"khbh\"}")
                .getInteger("code")).isEqualTo(1);
        // Added after T8-I1 and without assvalue, yet the list below expects it first, so the
        // listing does not follow insert order.
        call(post(API + "addCwBdVouchtempF"), "{\"pkVouchtempB\":\"T8-VB\",\"pkAccass\":\"T8-I2\"}");
        JSONObject page = call(get(LIST + "T8-VB"), null).getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(2);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("pkAccass")).isEqualTo("T8-I2");
        assertThat(page.getJSONArray("list").getJSONObject(1).getString("assvalue")).isEqualTo("khbh");

        // The add response is not used for the key; the new row's key is read back by its
        // PK_ACCASS.
        String pk = jdbc.queryForObject("select PK_VOUCHTEMP_F from cw_bd_vouchtemp_f where PK_ACCASS = 'T8-I2'", String.class);
        assertThat(call(put(API + "updateCwBdVouchtempFByPk"), "{\"pkVouchtempF\":\"" + pk + "\",\"assvalue\":\"xmbh\"}").getInteger("code")).isEqualTo(1);
        // Only assvalue was sent; the concat shows PK_ACCASS kept as T8-I2 and UPDATE_USER set to
        // tester.
        assertThat(jdbc.queryForObject("select concat(ASSVALUE, PK_ACCASS, UPDATE_USER) from cw_bd_vouchtemp_f where PK_VOUCHTEMP_F = ?", String.class, pk))
                .isEqualTo("xmbhT8-I2tester");

        assertThat(call(delete(API + "deleteCwBdVouchtempFByPk?pkVouchtempF=" + pk), null).getInteger("code")).isEqualTo(1);
        // Delete keeps the row and sets USE_STATE to 0; the list total falling from 2 to 1 shows
        // the listing skips such rows.
        assertThat(jdbc.queryForObject("select USE_STATE from cw_bd_vouchtemp_f where PK_VOUCHTEMP_F = ?", String.class, pk)).isEqualTo("0");
        assertThat(call(get(LIST + "T8-VB"), null).getJSONObject("data").getLong("total")).isEqualTo(1);
    }

    @Test
    void unknownEntryListsNothingAndMissingKeysAreRefused() throws Exception {
        // An entry with no settings still answers with data holding an empty list, not an error.
        assertThat(call(get(LIST + "T8-none"), null).getJSONObject("data").getJSONArray("list")).isEmpty();
        // mvc.perform is used directly, with the Authorization header added by hand, so the HTTP
        // status can be read: leaving out pkVouchtempB, or pkVouchtempF on delete, gives 400.
        assertThat(mvc.perform(get(API + "searchCwBdVouchtempFAllData?pageNum=1&pageSize=10&navigatePages=5")
                .header("Authorization", bearer())).andReturn().getResponse().getStatus()).isEqualTo(400);
        assertThat(mvc.perform(delete(API + "deleteCwBdVouchtempFByPk").header("Authorization", bearer()))
                .andReturn().getResponse().getStatus()).isEqualTo(400);
    }
}
