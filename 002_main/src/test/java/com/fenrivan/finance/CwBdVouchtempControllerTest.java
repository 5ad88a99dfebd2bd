/*
 * Tests voucher templates and their entries through the API and checks the stored rows with jdbc.
 * Before each test cleanT8 clears every T8- row, then three assisted accounting rows go on subject
 * T8-S1002: T8-A1 and T8-A2 in use at orders 2 and 1, T8-A3 out of use. Adding TEMPLATE stores two
 * entries, and only the T8-S1002 entry gets the two in-use items as settings; the second test
 * stores a template without entries and checks the manual-flag filters. cleanT8 and accass are
 * static so the scenario, relation and entry tests can share them.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Voucher templates: a template added with its entries gets the entries' assisted settings
 * from the subjects' assisted accounting; the lists, update and the soft delete. Subjects' assisted
 * accounting rows (cw_bd_accass) are put in with jdbc under the prefix T8-.
 */
class CwBdVouchtempControllerTest extends ApiTestSupport {

    static final String API = "/api/v1/cw_bd_vouchtemp/";

    @BeforeEach
    void clean() {
        // Runs first so the fixed keys inserted below meet no rows left from an earlier run.
        cleanT8(jdbc);
        accass(jdbc, "T8-A1", "T8-S1002", 2, "1");
        accass(jdbc, "T8-A2", "T8-S1002", 1, "1");
        accass(jdbc, "T8-A3", "T8-S1002", 3, "0");
    }

    /** Removes every row of these tests (keys, codes or names start with T8-). */
    static void cleanT8(JdbcTemplate jdbc) {
        // Templates are matched by code or key, which also catches those with generated keys and
        // T8- codes.
        String temps = "select PK_VOUCHTEMP from cw_bd_vouchtemp where CODE like 'T8-%' or PK_VOUCHTEMP like 'T8-%'";
        // Entries are matched by a T8- template key or through the templates found above.
        String entries = "select PK_VOUCHTEMP_B from cw_bd_vouchtemp_b where PK_VOUCHTEMP like 'T8-%' or PK_VOUCHTEMP in (" + temps + ")";
        // Settings go first, then entries, then templates, because each delete finds its rows
        // through the tables deleted after it.
        jdbc.update("delete from cw_bd_vouchtemp_f where PK_ACCASS like 'T8-%' or PK_VOUCHTEMP_B in (" + entries + ")");
        // The subquery is wrapped in the derived table x so the rows to delete are selected as a
        // separate result before the delete reads the same table.
        jdbc.update("delete from cw_bd_vouchtemp_b where PK_VOUCHTEMP_B in (select * from (" + entries + ") x)");
        jdbc.update("delete from cw_bd_vouchtemp where PK_VOUCHTEMP in (select * from (" + temps + ") x)");
        jdbc.update("delete from cw_bd_accass where PK_ACCASS like 'T8-%'");
        // Template rows of this table are matched by name or by the update user T8-U.
        jdbc.update("delete from cw_bd_vouchtempcom where VOUCHTEMPNAME like 'T8-%' or UPDATE_USER = 'T8-U'");
        jdbc.update("delete from cw_bd_scenario where JYM like 'T8-%'");
        jdbc.update("delete from CW_BD_SCENARIORELATION where JYM like 'T8-%'");
        // Detail rows go before the cells, both matched by a T8- cell code.
        jdbc.update("delete from cw_bd_productcell_detail where CELL_CODE like 'T8-%'");
        jdbc.update("delete from cw_bd_productcell where CELL_CODE like 'T8-%'");
    }

    /** A subject's assisted accounting row T8-An for the assisted item T8-In. */
    static void accass(JdbcTemplate jdbc, String pk, String subj, int order, String state) {
        // The item key is the row key with -A replaced by -I, so T8-A1 gives T8-I1, the value the
        // tests later read from cw_bd_vouchtemp_f.
        jdbc.update("insert into cw_bd_accass (PK_ACCASS, PK_ACCSUBJ, PK_ACCASSITEM, ASSORDER, USE_STATE) values (?, ?, ?, ?, ?)",
                pk, subj, pk.replace("-A", "-I"), order, state);
    }

    /**
     * Entries on T8-S1002 (direction 1) and T8-S6001 (direction 2); only T8-S1002 has assisted
     * rows, so only the first entry gets settings.
     */
    static final String TEMPLATE = "{\"code\":\"T8-01\",\"name\":\"T8收息模板\",\"ismanual\":\"1\",\"pkVouchertype\":\"1\","
            + "\"srcsystem\":\"01\",\"abstracts\":\"收息\",\"listCwBdVouchtempB\":["
            + "{\"pkAccsubj\":\"T8-S1002\",\"pkCurrtype\":\"CNY\",\"direction\":\"1\",\"multipleType\":\"0\",\"orimoney\":\"jyje\",\"basemoney\":\"jyje\"},"
            + "{\"pkAccsubj\":\"T8-S6001\",\"pkCurrtype\":\"CNY\",\"direction\":\"2\",\"multipleType\":\"0\",\"orimoney\":\"jyje\",\"basemoney\":\"jyje\"}]}";

    @Test
    void templateWithEntriesIsAddedListedUpdatedAndSetAside() throws Exception {
        assertThat(call(post(API + "addCwBdVouchtemp"), TEMPLATE).getInteger("code")).isEqualTo(1);
        String pk = one("select PK_VOUCHTEMP from cw_bd_vouchtemp where CODE = 'T8-01'");
        assertThat(one("select concat(USE_STATE, CREATE_USER) from cw_bd_vouchtemp where PK_VOUCHTEMP = ?", pk)).isEqualTo("1tester");
        // Both entries are stored in use under the generated template key.
        assertThat(jdbc.queryForObject("select count(*) from cw_bd_vouchtemp_b where PK_VOUCHTEMP = ? and USE_STATE = '1'", Integer.class, pk)).isEqualTo(2);
        // the bank entry gets the subject's two assisted settings in use, the income entry none
        assertThat(jdbc.queryForList("select f.PK_ACCASS from cw_bd_vouchtemp_f f join cw_bd_vouchtemp_b b on b.PK_VOUCHTEMP_B = f.PK_VOUCHTEMP_B"
                + " where b.PK_VOUCHTEMP = ? order by f.PK_ACCASS", String.class, pk)).containsExactly("T8-I1", "T8-I2");

        // The filter names are sent as written (Ismanual, CODE); nameLike and CODE match
        // fragments, Ismanual=1 matches the manual flag.
        JSONObject page = call(get(API + "searchCwBdVouchtempAllData?pageNum=1&pageSize=10&navigatePages=5&nameLike=收息&Ismanual=1&CODE=T8-0"), null);
        assertThat(page.getJSONObject("data").getLong("total")).isEqualTo(1);
        assertThat(page.getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("pkVouchtemp")).isEqualTo(pk);
        assertThat(codes(call(get(API + "searchCwBdVouchtemp"), null).getJSONArray("data"))).contains("T8-01");
        assertThat(codes(call(get(API + "searchCwBdVouchtempAllDataForISMANUAL?pageNum=1&pageSize=100&navigatePages=5"), null)
                .getJSONObject("data").getJSONArray("list"))).contains("T8-01");

        // Only the key and a new name are sent; CODE must stay T8-01 and UPDATE_USER becomes
        // tester.
        JSONObject upd = new JSONObject();
        upd.put("pkVouchtemp", pk);
        upd.put("name", "T8付息模板");
        assertThat(call(put(API + "updateCwBdVouchtempByPk"), upd).getInteger("code")).isEqualTo(1);
        assertThat(one("select concat(CODE, NAME, UPDATE_USER) from cw_bd_vouchtemp where PK_VOUCHTEMP = ?", pk)).isEqualTo("T8-01T8付息模板tester");

        // The row stays with USE_STATE 0 and leaves the searchCwBdVouchtemp list.
        assertThat(call(delete(API + "deleteCwBdVouchtempByPk?pkVouchtemp=" + pk), null).getInteger("code")).isEqualTo(1);
        assertThat(one("select USE_STATE from cw_bd_vouchtemp where PK_VOUCHTEMP = ?", pk)).isEqualTo("0");
        assertThat(codes(call(get(API + "searchCwBdVouchtemp"), null).getJSONArray("data"))).doesNotContain("T8-01");
    }

    @Test
    void filtersManualFlagAndRefusesMissingPaging() throws Exception {
        // The manual flag is 0, so the Ismanual=1 filter and the manual list below both miss this
        // template.
        call(post(API + "addCwBdVouchtemp"), "{\"code\":\"T8-02\",\"name\":\"T8自动\",\"ismanual\":\"0\"}");
        // a template without entries is stored alone
        String pk = one("select PK_VOUCHTEMP from cw_bd_vouchtemp where CODE = 'T8-02'");
        assertThat(jdbc.queryForObject("select count(*) from cw_bd_vouchtemp_b where PK_VOUCHTEMP = ?", Integer.class, pk)).isZero();
        assertThat(call(get(API + "searchCwBdVouchtempAllData?pageNum=1&pageSize=10&navigatePages=5&CODE=T8-&Ismanual=1"), null)
                .getJSONObject("data").getLong("total")).isZero();
        assertThat(codes(call(get(API + "searchCwBdVouchtempAllDataForISMANUAL?pageNum=1&pageSize=100&navigatePages=5"), null)
                .getJSONObject("data").getJSONArray("list"))).doesNotContain("T8-02");
        // pageNum is left out, and the list answers 400.
        assertThat(mvc.perform(get(API + "searchCwBdVouchtempAllData?pageSize=10&navigatePages=5").header("Authorization", bearer()))
                .andReturn().getResponse().getStatus()).isEqualTo(400);
    }

    /**
     * Collects the code of each row in the given order; a row without one adds null.
     */
    static java.util.List<String> codes(JSONArray rows) {
        java.util.List<String> codes = new java.util.ArrayList<>();
        rows.forEach(r -> codes.add(((JSONObject) r).getString("code")));
        return codes;
    }
}
