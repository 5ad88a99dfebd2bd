/*
 * Checks the pm-project-child search endpoints against two known sub-project rows under parent
 * T6-XM. Each test starts from a fresh pair, then either sends a paged PUT search with a JSON
 * filter body and reads the page object under "data", or GETs the list of all project names.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Sub-projects by trust property type and single/collective flag, and all sub-project names. */
class PmProjectChildControlerTest extends BookTestSupport {

    static final String API = "/api/v1/pm-project-child/";

    @BeforeEach
    void clean() {
        // Earlier T6- rows are removed first so that a rerun does not meet rows left over from a
        // previous run.
        jdbc.update("delete from pm_project_child where ID like 'T6-%'");
        // The two rows differ only in type, 01 and 02, so a filter on type 01 with flag 1 should
        // match T6-P1 and nothing else.
        jdbc.update("insert into pm_project_child (ID, XTXMBH, XTZXMBH, XTZXMQC, XTCCLX, DYJHBZ) values"
                + " ('T6-P1', 'T6-XM', 'T6-Z1', 'T6项目一', '01', '1'), ('T6-P2', 'T6-XM', 'T6-Z2', 'T6项目二', '02', '1')");
    }

    @Test
    void filtersByTypeAndFlagAndListsNames() throws Exception {
        String q = "searchPmProjectChildinfoByCclxAndDyjhb?pageNum=1&pageSize=10&navigatePages=5";
        JSONObject page = call(put(API + q), "{\"xtxmbh\":\"T6-XM\",\"xtcclx\":\"01\",\"dyjhbz\":\"1\"}").getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("xtzxmbh")).isEqualTo("T6-Z1");
        assertThat(call(get(API + "searchAllProjectName"), null).getJSONArray("data")).contains("T6项目一", "T6项目二");
    }

    @Test
    void emptyFiltersMatchAllAndPagesCut() throws Exception {
        // The type is an empty string and the flag is absent. The expected total of 2 shows that
        // both count as no filter. With pageSize 1, page 2 must hold the second row, T6-P2.
        JSONObject page = call(put(API + "searchPmProjectChildinfoByCclxAndDyjhb?pageNum=2&pageSize=1&navigatePages=5"),
                "{\"xtxmbh\":\"T6-XM\",\"xtcclx\":\"\"}").getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(2);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("id")).isEqualTo("T6-P2");
    }
}
