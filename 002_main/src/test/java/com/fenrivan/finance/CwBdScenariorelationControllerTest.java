/*
 * Tests relations that tie a trade scenario to voucher template codes. Before each test cleanT8
 * clears the T8- rows and scenario T8-SC with trade code T8-JY01 is inserted with jdbc. The first
 * test takes one relation from add through the filtered list, the name lists and an update to the
 * soft delete, using the id read back after the add; the second checks that an unknown id answers
 * code 0 for delete and update.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Scenario / template relations: a relation ties a trade code (with its business type and
 * conditions) to template codes; it is listed by the filters, changed and set aside, and the names
 * and trade codes in use are listed. The scenario is put in with jdbc (T8-).
 */
class CwBdScenariorelationControllerTest extends ApiTestSupport {

    static final String API = "/api/v1/cw_bd_scenariorelation/";

    @BeforeEach
    void clean() {
        CwBdVouchtempControllerTest.cleanT8(jdbc);
        jdbc.update("insert into cw_bd_scenario (ID, JYM, JYCJMC, USE_STATE) values ('T8-SC', 'T8-JY01', 'T8收息', '1')");
    }

    @Test
    void relationIsAddedListedChangedAndSetAside() throws Exception {
        // pkVouchtemp carries template codes as one comma-separated string, here a single code,
        // and cclb is sent as 2.
        String body = "{\"ywlx\":\"1\",\"jym\":\"T8-JY01\",\"jycjmc\":\"T8收息\",\"pkVouchtemp\":\"T8-01\",\"cclb\":\"2\"}";
        assertThat(call(post(API + "addCwBdScenariorelation"), body).getInteger("code")).isEqualTo(1);
        String id = jdbc.queryForObject("select ID from CW_BD_SCENARIORELATION where JYM = 'T8-JY01'", String.class);

        // jym and jycjmc match as fragments while ywlx matches exactly, so ywlx=1 finds the
        // relation and ywlx=2 below finds none.
        JSONObject page = call(get(API + "searchcwBdScenariorelationAllData?pageNum=1&pageSize=10&navigatePages=5&ywlx=1&jym=T8-JY&jycjmc=收息"), null)
                .getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("pkVouchtemp")).isEqualTo("T8-01");
        // the business type is matched exactly
        assertThat(call(get(API + "searchcwBdScenariorelationAllData?pageNum=1&pageSize=10&navigatePages=5&ywlx=2&jym=T8-JY"), null)
                .getJSONObject("data").getLong("total")).isZero();

        // data holds two arrays, ScenarioreName with scenario names and ScenarioreJyM with trade
        // codes, both taken from relations in use.
        JSONObject names = call(get(API + "selectScenarioreName"), null).getJSONObject("data");
        assertThat(names.getJSONArray("ScenarioreName")).contains("T8收息");
        assertThat(names.getJSONArray("ScenarioreJyM")).contains("T8-JY01");

        // The update is a POST; pkVouchtemp becomes two codes while CCLB, not sent, keeps 2, so
        // the row reads T8-01,T8-02 then 2 then tester.
        assertThat(call(post(API + "UpdateCwBdScenariorelation"), "{\"id\":\"" + id + "\",\"pkVouchtemp\":\"T8-01,T8-02\"}").getInteger("code"))
                .isEqualTo(1);
        assertThat(jdbc.queryForObject("select concat(PK_VOUCHTEMP, CCLB, UPDATE_USER) from CW_BD_SCENARIORELATION where ID = ?", String.class, id))
                .isEqualTo("T8-01,T8-022tester");

        // DELETE takes the id as a query parameter and only sets USE_STATE to 0, after which T8收息
        // is gone from the name list.
        assertThat(call(delete(API + "DeleteCwBdScenariorelation?id=" + id), null).getInteger("code")).isEqualTo(1);
        assertThat(jdbc.queryForObject("select USE_STATE from CW_BD_SCENARIORELATION where ID = ?", String.class, id)).isEqualTo("0");
        assertThat(call(get(API + "selectScenarioreName"), null).getJSONObject("data").getJSONArray("ScenarioreName")).doesNotContain("T8收息");
    }

    @Test
    void unknownIdsChangeNothing() throws Exception {
        assertThat(call(delete(API + "DeleteCwBdScenariorelation?id=T8-none"), null).getInteger("code")).isZero();
        // An update of an unknown id answers code 0 even when a field such as ywlx is sent.
        assertThat(call(post(API + "UpdateCwBdScenariorelation"), "{\"id\":\"T8-none\",\"ywlx\":\"1\"}").getInteger("code")).isZero();
    }
}
