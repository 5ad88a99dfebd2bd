/*
 * Tests voucher template entries and their assisted settings in cw_bd_vouchtemp_f. Before each
 * test cleanT8 clears the T8- rows, template T8-VT is inserted, and assisted accounting rows put
 * items T8-I1 and T8-I2 on subject T8-S1 and T8-I3 on T8-S2. An added entry takes its subject's
 * items as settings; an update keeps them when oldPkAccsubj equals pkAccsubj and replaces them
 * when the subject changes. The lists, the soft delete and the column list of a table for the
 * editor are covered too.
 */
package com.fenrivan.finance;

import static com.fenrivan.finance.CwBdVouchtempControllerTest.accass;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Template entries: an added entry gets its subject's assisted settings, a change of subject
 * replaces them, an unchanged subject keeps them; the lists, the soft delete and the table columns of
 * the calculation editor. The template and the assisted accounting rows are put in with jdbc (T8-).
 */
class CwBdVouchtempBControllerTest extends ApiTestSupport {

    static final String API = "/api/v1/cw_bd_vouchtemp_b/";

    @BeforeEach
    void clean() {
        CwBdVouchtempControllerTest.cleanT8(jdbc);
        jdbc.update("insert into cw_bd_vouchtemp (PK_VOUCHTEMP, CODE, NAME, USE_STATE) values ('T8-VT', 'T8-B', 'T8分录', '1')");
        accass(jdbc, "T8-A1", "T8-S1", 1, "1");
        accass(jdbc, "T8-A2", "T8-S1", 2, "1");
        accass(jdbc, "T8-A3", "T8-S2", 1, "1");
    }

    /**
     * Lists an entry's settings by PK_ACCASS, which holds item keys such as T8-I1, in sorted
     * order.
     */
    List<String> assisted(String pkB) {
        return jdbc.queryForList("select PK_ACCASS from cw_bd_vouchtemp_f where PK_VOUCHTEMP_B = ? order by PK_ACCASS", String.class, pkB);
    }

    @Test
    void entryIsAddedWithItsAssistedSettingsChangedAndSetAside() throws Exception {
        // orimoney and basemoney name the field jyje, not an amount.
        String entry = "{\"pkVouchtemp\":\"T8-VT\",\"pkAccsubj\":\"T8-S1\",\"pkCurrtype\":\"CNY\",\"direction\":\"1\","
                + "\"multipleType\":\"0\",\"orimoney\":\"jyje\",\"basemoney\":\"jyje\",\"abstracts\":\"收息\"}";
        assertThat(call(post(API + "addCwBdVouchtempB"), entry).getInteger("code")).isEqualTo(1);
        String pk = jdbc.queryForObject("select PK_VOUCHTEMP_B from cw_bd_vouchtemp_b where PK_VOUCHTEMP = 'T8-VT'", String.class);
        // T8-S1 has two in-use rows, so the new entry gets T8-I1 and T8-I2.
        assertThat(assisted(pk)).containsExactly("T8-I1", "T8-I2");

        JSONObject page = call(get(API + "searchCwBdVouchtempBAllData?pageNum=1&pageSize=10&navigatePages=5&pkVouchtemp=T8-VT"), null);
        assertThat(page.getJSONObject("data").getLong("total")).isEqualTo(1);
        assertThat(page.getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("orimoney")).isEqualTo("jyje");
        assertThat(call(get(API + "searchCwBdVouchtempB?pkVouchtemp=T8-VT"), null).getJSONArray("data")).hasSize(1);

        // same subject as before: the assisted settings stay as they are
        jdbc.update("update cw_bd_vouchtemp_f set ASSVALUE = 'khbh' where PK_VOUCHTEMP_B = ?", pk);
        // The marker khbh is set on both rows first; if this update with an unchanged subject
        // rebuilt them, the count below would not be 2.
        call(put(API + "updateCwBdVouchtempBByPk"), "{\"pkVouchtempB\":\"" + pk + "\",\"pkAccsubj\":\"T8-S1\",\"oldPkAccsubj\":\"T8-S1\",\"direction\":\"2\"}");
        assertThat(jdbc.queryForObject("select count(*) from cw_bd_vouchtemp_f where PK_VOUCHTEMP_B = ? and ASSVALUE = 'khbh'", Integer.class, pk)).isEqualTo(2);
        // another subject: they are replaced by the new subject's
        assertThat(call(put(API + "updateCwBdVouchtempBByPk"), "{\"pkVouchtempB\":\"" + pk + "\",\"pkAccsubj\":\"T8-S2\",\"oldPkAccsubj\":\"T8-S1\"}")
                .getInteger("code")).isEqualTo(1);
        // The settings now come from T8-S2 alone, and DIRECTION 2 from the earlier update stays,
        // giving T8-S22tester.
        assertThat(assisted(pk)).containsExactly("T8-I3");
        assertThat(jdbc.queryForObject("select concat(PK_ACCSUBJ, DIRECTION, UPDATE_USER) from cw_bd_vouchtemp_b where PK_VOUCHTEMP_B = ?", String.class, pk))
                .isEqualTo("T8-S22tester");

        // The row stays with USE_STATE 0 and leaves the template's entry list.
        assertThat(call(delete(API + "deleteCwBdVouchtempBByPk?pkVouchtempB=" + pk), null).getInteger("code")).isEqualTo(1);
        assertThat(jdbc.queryForObject("select USE_STATE from cw_bd_vouchtemp_b where PK_VOUCHTEMP_B = ?", String.class, pk)).isEqualTo("0");
        assertThat(call(get(API + "searchCwBdVouchtempB?pkVouchtemp=T8-VT"), null).getJSONArray("data")).isEmpty();
    }

    @Test
    void tableColumnsForTheEditorAndMissingKeys() throws Exception {
        // Columns come in table order with the key PK_VOUCHTEMP_B first; an unknown table gives an
        // empty array.
        JSONArray cols = call(get(API + "searchCwBdVouchtempBForTableName?tableName=cw_bd_vouchtemp_b"), null).getJSONArray("data");
        assertThat(cols.getJSONObject(0).getString("columnName")).isEqualTo("PK_VOUCHTEMP_B");
        assertThat(cols.stream().map(c -> ((JSONObject) c).getString("columnName"))).contains("ORIMONEY", "BASEMONEY");
        assertThat(call(get(API + "searchCwBdVouchtempBForTableName?tableName=no_such_table"), null).getJSONArray("data")).isEmpty();
        // an unknown template has no entries; no template key at all is refused
        assertThat(call(get(API + "searchCwBdVouchtempB?pkVouchtemp=T8-none"), null).getJSONArray("data")).isEmpty();
        // Read as a raw status: without pkVouchtemp the request is refused with 400.
        assertThat(mvc.perform(get(API + "searchCwBdVouchtempB").header("Authorization", bearer())).andReturn().getResponse().getStatus())
                .isEqualTo(400);
    }
}
