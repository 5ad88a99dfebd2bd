/*
 * Covers the trade scenario endpoints and checks their effects in cw_bd_scenario with jdbc. The
 * first test adds a scenario for trade code T8-JY01, reads its generated id back and then lists,
 * renames and sets it aside in that order, each step using that id; the second checks that unknown
 * ids and an empty list answer code 0. cleanT8 removes the T8- rows before each test.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Trade scenarios: a scenario added for a trade code gets the fixed record flags, is listed,
 * changed and set aside by id list; unknown ids and an empty list change nothing and answer code 0.
 */
class CwBdScenarioControllerTest extends ApiTestSupport {

    static final String API = "/api/v1/cw_bd_scenario/";

    @BeforeEach
    void clean() {
        CwBdVouchtempControllerTest.cleanT8(jdbc);
    }

    @Test
    void scenarioIsAddedListedChangedAndSetAside() throws Exception {
        String body = "{\"jym\":\"T8-JY01\",\"jycjmc\":\"T8收息\",\"flowType\":\"1\",\"accountModel\":\"1\",\"recordBenefit\":\"1\"}";
        // The four record flags, the use state and the creator are joined into one string, so the
        // check fails if any flag differs from the fixed values or the creator is not tester.
        assertThat(call(post(API + "addCwBdScenario"), body).getInteger("code")).isEqualTo(1);
        String id = jdbc.queryForObject("select ID from cw_bd_scenario where JYM = 'T8-JY01'", String.class);
        assertThat(jdbc.queryForObject("select concat(RECORD_ACCOUNT, RECORD_BENEFIT, RECORD_SEQ, USE_STATE, CREATE_USER) from cw_bd_scenario"
                + " where ID = ?", String.class, id)).isEqualTo("1001tester");

        // jym and jycjmc are matched as fragments: T8-JY and 收息 both find the scenario just added.
        JSONObject page = call(get(API + "searchCwBdScenarioOfList?pageNum=1&pageSize=10&navigatePages=5&jym=T8-JY&jycjmc=收息"), null)
                .getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("flowType")).isEqualTo("1");
        assertThat(call(get(API + "searchCwBdScenarioAllData"), null).getJSONArray("data").toJSONString()).contains(id);

        // Only the id and a new name are sent; JYM must stay T8-JY01 and UPDATE_USER becomes
        // tester.
        assertThat(call(put(API + "updateCwBdScenario"), "{\"id\":\"" + id + "\",\"jycjmc\":\"T8付息\"}").getInteger("code")).isEqualTo(1);
        assertThat(jdbc.queryForObject("select concat(JYM, JYCJMC, UPDATE_USER) from cw_bd_scenario where ID = ?", String.class, id))
                .isEqualTo("T8-JY01T8付息tester");

        // The body is a JSON array of ids; the row stays with USE_STATE 0 and drops out of the
        // all-data list.
        assertThat(call(put(API + "deleteCwBdScenarioById"), "[\"" + id + "\"]").getInteger("code")).isEqualTo(1);
        assertThat(jdbc.queryForObject("select USE_STATE from cw_bd_scenario where ID = ?", String.class, id)).isEqualTo("0");
        assertThat(call(get(API + "searchCwBdScenarioAllData"), null).getJSONArray("data").toJSONString()).doesNotContain(id);
    }

    @Test
    void unknownOrNoIdsChangeNothing() throws Exception {
        // Code 0 means no row was changed, both for an id that does not exist and for an empty
        // array.
        assertThat(call(put(API + "deleteCwBdScenarioById"), "[\"T8-none\"]").getInteger("code")).isZero();
        assertThat(call(put(API + "deleteCwBdScenarioById"), "[]").getInteger("code")).isZero();
        assertThat(call(put(API + "updateCwBdScenario"), "{\"id\":\"T8-none\",\"jycjmc\":\"x\"}").getInteger("code")).isZero();
    }
}
