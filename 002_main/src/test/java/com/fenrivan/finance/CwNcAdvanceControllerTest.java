/*
 * Posts advance queries to the NC advance endpoint and checks both what reached the NC service and
 * what was written locally. Each answer replaces cw_nc_advance: the earlier rows move to
 * cw_nc_advance_his under their old ids. A query that brings nothing back still empties the table
 * and answers code 0. The tests read the service's record of received requests to see the outgoing
 * body, so that service must be running beside the application.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

/**
 * NC advances: the query is sent to the NC stand-in (stubs/nc.py, which lists what it got at
 * GET /received) and its answer replaces cw_nc_advance, the rows before it going to cw_nc_advance_his.
 */
class CwNcAdvanceControllerTest extends ApiTestSupport {

    static final String API = "/api/v1/cw_nc_advance/searchNcAdvance";

    /**
     * Removes the project rows these tests write, history first, before each test.
     */
    @BeforeEach
    void clean() {
        // both tables hold only what this job wrote from the stand-in's projects
        jdbc.update("delete from cw_nc_advance_his where PROJECT_ID like 'XT2019%'");
        jdbc.update("delete from cw_nc_advance where PROJECT_ID like 'XT2019%'");
    }

    /**
     * Posts the body as JSON with the bearer token in the Authorization header and parses the raw
     * answer; exceptions are not caught here, so assertThrows below sees them.
     */
    JSONObject call(String body) throws Exception {
        return JSON.parseObject(mvc.perform(post(API).header("Authorization", bearer()).contentType(MediaType.APPLICATION_JSON)
                .content(body)).andReturn().getResponse().getContentAsString());
    }

    JSONObject lastReceived() {
        // Fetches the whole list of received requests and returns its last entry, which is the
        // request made by the call just before; each entry holds a path, an ok flag and the body.
        JSONArray all = JSON.parseArray(new RestTemplate().getForObject("http://127.0.0.1:9044/received", String.class));
        return all.getJSONObject(all.size() - 1);
    }

    @Test
    void fetchesAndRecordsTheAdvancesOfAProject() throws Exception {
        JSONObject res = call("[{\"xtxmbh\":\"XT2019001\"}]");
        assertThat(res.getInteger("code")).isEqualTo(1);
        JSONObject got = lastReceived();
        assertThat(got.getString("path")).isEqualTo("/nc/pushAdvance");
        assertThat(got.getBoolean("ok")).isTrue();
        // No dates were sent, so the outgoing query carries 1999-01-01 and 9999-12-31 as the
        // widest range.
        assertThat(got.getString("body")).contains("queryPrjBalance").contains("\"begindate\":\"1999-01-01\"")
                .contains("\"enddate\":\"9999-12-31\"");
        // queryForObject over the whole table fails on more than one row, so this also checks that
        // the project's answer gave exactly one row; amounts keep two decimals.
        assertThat(jdbc.queryForObject("select concat_ws('|', PROJECT_ID, PROJECT_NAME, ACCOUNT_NO, ADVANCE_AMOUNT, RETURN_AMOUNT,"
                + " REMUNERATION, USE_STATE, CREATE_USER) from cw_nc_advance", String.class))
                .isEqualTo("XT2019001|稳盈1号集合资金信托计划|110060212018800012345|1250000.00|300000.00|300000.00|1|tester");

        // all projects: the rows before go to the history, the table holds the new answer
        String before = jdbc.queryForObject("select ID from cw_nc_advance", String.class);
        // An empty project number with a date range asks for all projects, and the dates go out as
        // sent.
        assertThat(call("[{\"xtxmbh\":\"\",\"begindate\":\"2024-01-01\",\"enddate\":\"2024-12-31\"}]").getInteger("code")).isEqualTo(1);
        assertThat(lastReceived().getString("body")).contains("\"begindate\":\"2024-01-01\"");
        assertThat(jdbc.queryForObject("select count(*) from cw_nc_advance", Integer.class)).isEqualTo(2);
        // The two new rows share one BATCH_NO, so each answer is stored as one batch.
        assertThat(jdbc.queryForObject("select count(distinct BATCH_NO) from cw_nc_advance", Integer.class)).isEqualTo(1);
        // The earlier row is found in the history under its old ID, so it was moved with its key.
        assertThat(jdbc.queryForObject("select PROJECT_ID from cw_nc_advance_his where ID = ?", String.class, before))
                .isEqualTo("XT2019001");
    }

    @Test
    void anUnknownProjectEmptiesTheTableAndAnEmptyQueryFails() throws Exception {
        // Fills the table with XT2019002 first, so the next query has a row to move.
        call("[{\"xtxmbh\":\"XT2019002\"}]");
        JSONObject res = call("[{\"xtxmbh\":\"NO-SUCH\"}]");
        assertThat(res.getInteger("code")).isEqualTo(0);
        assertThat(res.getString("msg")).isEqualTo("操作失败");
        // An unknown project answers with the failure code, yet the earlier row still went to the
        // history and the table is left empty.
        assertThat(jdbc.queryForObject("select count(*) from cw_nc_advance", Integer.class)).isEqualTo(0);
        assertThat(jdbc.queryForObject("select count(*) from cw_nc_advance_his where PROJECT_ID = 'XT2019002'", Integer.class))
                .isEqualTo(1);
        // the service reads the first element of the query without a check
        assertThrows(Exception.class, () -> call("[]"));
    }
}
