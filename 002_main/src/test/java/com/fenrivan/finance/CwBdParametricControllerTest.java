/*
 * Runs the finance parameter endpoints end to end: two parameters are added, found by a partial
 * code, one is updated and deleted logically, and the full list is checked. Rows are read back
 * with SQL to check the stored value and the user who updated it, and every T6- parameter is
 * removed before each test.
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

/** Finance parameters: add, search by code, update, logical delete and the full list. */
class CwBdParametricControllerTest extends BookTestSupport {

    static final String API = "/api/v1/cw_bd_parametric/";
    /**
     * code=T6-10 is a partial value that matches both T6-1001 and T6-1002.
     */
    static final String SEARCH = API + "searchCwBdParametricAllData?code=T6-10&pageNum=1&pageSize=10&navigatePages=5";

    @BeforeEach
    void clean() {
        // Removes earlier test parameters so the search totals start from zero.
        jdbc.update("delete from cw_bd_parametric where PARAMETRIC_CODE like 'T6-%'");
    }

    @Test
    void addsFindsUpdatesAndDeletesAParameter() throws Exception {
        call(post(API + "addCwBdParametric"), "{\"parametricCode\":\"T6-1002\",\"parametricValue\":\"0\"}");
        assertThat(call(post(API + "addCwBdParametric"), "{\"parametricCode\":\"T6-1001\",\"parametricValue\":\"1\"}")
                .getInteger("code")).isEqualTo(1);
        String pk = one("select PK_PARAMETRIC from cw_bd_parametric where PARAMETRIC_CODE = 'T6-1001'");
        JSONObject page = call(get(SEARCH), null).getJSONObject("data");
        // Both parameters match, and T6-1001 comes first although it was added second.
        assertThat(page.getLong("total")).isEqualTo(2);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("pkParametric")).isEqualTo(pk);

        assertThat(call(put(API + "updateCwBdParametric"), "{\"pkParametric\":\"" + pk + "\",\"parametricValue\":\"0\"}")
                .getInteger("code")).isEqualTo(1);
        // Value 0 and UPDATE_USER tester, checked in one concatenated string.
        assertThat(one("select concat(PARAMETRIC_VALUE, UPDATE_USER) from cw_bd_parametric where PK_PARAMETRIC = ?", pk)).isEqualTo("0tester");

        assertThat(call(delete(API + "deleteCwBdParametricByPk?pkParametric=" + pk), null).getInteger("code")).isEqualTo(1);
        // After the delete only T6-1002 is found, yet the full list still contains the deleted
        // key.
        assertThat(call(get(SEARCH), null).getJSONObject("data").getLong("total")).isEqualTo(1);
        assertThat(call(get(API + "searchCwBdParametricAll"), null).getString("data")).contains(pk);
    }

    @Test
    void unknownKeysFail() throws Exception {
        // An unknown key is refused with the generic failure message.
        assertThat(call(delete(API + "deleteCwBdParametricByPk?pkParametric=T6-NONE"), null).getString("msg")).isEqualTo("操作失败");
        // An update body without pkParametric is refused with code 0.
        assertThat(call(put(API + "updateCwBdParametric"), "{\"parametricValue\":\"1\"}").getInteger("code")).isEqualTo(0);
    }
}
