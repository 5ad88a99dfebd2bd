/*
 * Tests the product cell detail endpoints: a cell is created together with its sub-project
 * details, read back by cell code, by cell id and as a page, and then updated with a new detail
 * list. The update keeps the old details with USE_STATE 0 and adds the new ones in use, and the
 * lookup by id then returns only the in-use ones. A signed-out add and requests missing a cell id
 * are checked to change nothing, and cleanT8 runs before every test.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Product cell details: a cell is added with its trust sub-projects, looked up by code and
 * by id, paged by sub-project, and an update replaces the details (the old ones set aside).
 */
class CwBdProductcellDetailControllerTest extends ApiTestSupport {

    /**
     * Base path of the product cell detail endpoints.
     */
    static final String API = "/api/v1/cw_bd_productcell_detail/";

    @BeforeEach
    void clean() {
        CwBdVouchtempControllerTest.cleanT8(jdbc);
    }

    @Test
    void cellIsAddedWithDetailsLookedUpAndItsDetailsReplaced() throws Exception {
        // The details are listed ZX2 before ZX1 so the page's order can be seen to come from the
        // sub-project, not from the request.
        String cell = "{\"cellCode\":\"T8-C01\",\"cellName\":\"T8一号单元\",\"cwBdProductcellDetailList\":[{\"xtzxmbh\":\"T8-ZX2\"},{\"xtzxmbh\":\"T8-ZX1\"}]}";
        assertThat(call(post(API + "addCwBdProductcellDetail"), cell).getInteger("code")).isEqualTo(1);
        String id = jdbc.queryForObject("select ID from cw_bd_productcell where CELL_CODE = 'T8-C01'", String.class);
        // Name, CELL_TYPE 1, USE_STATE 1 and CREATE_USER tester, checked in one concatenated
        // string.
        assertThat(jdbc.queryForObject("select concat(CELL_NAME, CELL_TYPE, USE_STATE, CREATE_USER) from cw_bd_productcell where ID = ?", String.class, id))
                .isEqualTo("T8一号单元11tester");

        JSONArray byCode = call(get(API + "searchCwBdProductcellDetailByCode?cellCode=T8-C01"), null).getJSONArray("data");
        assertThat(byCode).hasSize(2);
        // Every detail carries the generated id of its cell.
        assertThat(byCode.getJSONObject(0).getString("cellId")).isEqualTo(id);
        assertThat(call(get(API + "searchCwBdProductcellDetailById?cellId=" + id), null).getJSONArray("data")).hasSize(2);
        JSONObject page = call(get(API + "searchCwBdProductcellDeatilOfList?cellId=" + id + "&pageNum=1&pageSize=1&navigatePages=5"), null)
                .getJSONObject("data");
        // The total counts both details while the page of size 1 holds T8-ZX1 first.
        assertThat(page.getLong("total")).isEqualTo(2);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("xtzxmbh")).isEqualTo("T8-ZX1");

        // The update names the cell by id and sends a single new detail, T8-ZX3.
        String upd = "{\"id\":\"" + id + "\",\"cellCode\":\"T8-C01\",\"cellName\":\"T8新单元\",\"cwBdProductcellDetailList\":[{\"xtzxmbh\":\"T8-ZX3\"}]}";
        assertThat(call(put(API + "updateCwBdProductcellDetail"), upd).getInteger("code")).isEqualTo(1);
        assertThat(jdbc.queryForObject("select concat(CELL_NAME, UPDATE_USER) from cw_bd_productcell where ID = ?", String.class, id))
                .isEqualTo("T8新单元tester");
        // Each string is the sub-project followed by USE_STATE: the two old details are kept with
        // 0 and the new one is in use with 1.
        assertThat(jdbc.queryForList("select concat(XTZXMBH, USE_STATE) from cw_bd_productcell_detail where CELL_ID = ? order by XTZXMBH", String.class, id))
                .containsExactly("T8-ZX10", "T8-ZX20", "T8-ZX31");
        // The lookup by id returns only the in-use detail.
        assertThat(call(get(API + "searchCwBdProductcellDetailById?cellId=" + id), null).getJSONArray("data")).hasSize(1);
    }

    @Test
    void aSignedOutAddIsAnsweredLoggedOutAndSavesNothing() throws Exception {
        String cell = "{\"cellCode\":\"T8-C01\",\"cwBdProductcellDetailList\":[{\"xtzxmbh\":\"T8-ZX1\"}]}";
        // Without a login the add is refused with the not-logged-in message and no cell row is
        // written.
        assertThat(callSignedOut(post(API + "addCwBdProductcellDetail"), cell).getString("msg")).isEqualTo("用户未登录或登录已失效");
        assertThat(jdbc.queryForObject("select count(*) from cw_bd_productcell where CELL_CODE = 'T8-C01'", Long.class)).isZero();
    }

    @Test
    void unknownCodeFindsNothingAndMissingCellIdIsRefused() throws Exception {
        // An unknown code gives an empty array, not null.
        assertThat(call(get(API + "searchCwBdProductcellDetailByCode?cellCode=T8-none"), null).getJSONArray("data")).isEmpty();
        // A page request without cellId is rejected with HTTP 400.
        assertThat(mvc.perform(get(API + "searchCwBdProductcellDeatilOfList?pageNum=1&pageSize=10&navigatePages=5")
                .header("Authorization", bearer())).andReturn().getResponse().getStatus()).isEqualTo(400);
    }
}
