/*
 * Checks the product cell list, its code and name filters, and the delete that sets a cell and its
 * details aside. Two cells with one detail each are inserted with jdbc before every test, after
 * cleanT8 clears earlier T8 rows. Results are read back with SQL as concatenated id and USE_STATE
 * strings.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Product cells: the cells in use are listed, filtered by code and name, and deleting a cell
 * sets it and its details aside. Cells and details are put in with jdbc (T8-).
 */
class CwBdProductcellControllerTest extends ApiTestSupport {

    static final String API = "/api/v1/cw_bd_productcell/";

    @BeforeEach
    void clean() {
        // Clears earlier T8 rows before the two cells and their details are inserted again.
        CwBdVouchtempControllerTest.cleanT8(jdbc);
        jdbc.update("insert into cw_bd_productcell (ID, CELL_CODE, CELL_NAME, CELL_TYPE, USE_STATE) values"
                + " ('T8-C1', 'T8-C01', 'T8一号单元', '1', '1'), ('T8-C2', 'T8-C02', 'T8二号单元', '1', '1')");
        jdbc.update("insert into cw_bd_productcell_detail (ID, CELL_ID, CELL_CODE, XTZXMBH, USE_STATE) values"
                + " ('T8-D1', 'T8-C1', 'T8-C01', 'T8-ZX1', '1'), ('T8-D2', 'T8-C2', 'T8-C02', 'T8-ZX2', '1')");
    }

    @Test
    void cellsAreListedFilteredAndDeletedWithTheirDetails() throws Exception {
        // Both filters are partial: the code prefix T8-C matches both cells and the name part 二号
        // keeps only the second.
        JSONObject page = call(get(API + "searchCwBdProductcellOfList?code=T8-C&name=二号&pageNum=1&pageSize=10&navigatePages=5"), null)
                .getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("cellName")).isEqualTo("T8二号单元");
        // With a page size of 1 and only the code filter, T8-C1 comes first.
        assertThat(call(get(API + "searchCwBdProductcellOfList?code=T8-C&pageNum=1&pageSize=1&navigatePages=5"), null)
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id")).isEqualTo("T8-C1");
        assertThat(call(get(API + "searchCwBdProductcellAllData"), null).getJSONArray("data").toJSONString()).contains("T8-C1", "T8-C2");

        // The delete is a PUT with a JSON array of cell ids.
        assertThat(call(put(API + "deleteCwBdProductcellById"), "[\"T8-C1\"]").getInteger("code")).isEqualTo(1);
        // Each string is the id followed by USE_STATE, so T8-C10 is T8-C1 set to 0 and T8-C21 is
        // T8-C2 still in use; the detail of cell T8-C1 is set to 0 as well.
        assertThat(jdbc.queryForList("select concat(ID, USE_STATE) from cw_bd_productcell where ID like 'T8-%' order by ID", String.class))
                .containsExactly("T8-C10", "T8-C21");
        assertThat(jdbc.queryForList("select concat(ID, USE_STATE) from cw_bd_productcell_detail where ID like 'T8-%' order by ID", String.class))
                .containsExactly("T8-D10", "T8-D21");
        // The trailing quote ends the JSON string, so only the exact id T8-C1 is checked for
        // absence.
        assertThat(call(get(API + "searchCwBdProductcellAllData"), null).getJSONArray("data").toJSONString()).doesNotContain("T8-C1\"");
    }

    @Test
    void anEmptyIdListOrMissingPagingChangesNothing() throws Exception {
        // An empty id list still answers success and leaves both cells in use.
        assertThat(call(put(API + "deleteCwBdProductcellById"), "[]").getInteger("code")).isEqualTo(1);
        assertThat(jdbc.queryForObject("select count(*) from cw_bd_productcell where ID like 'T8-%' and USE_STATE = '1'", Integer.class)).isEqualTo(2);
        // Without the paging parameters the request is rejected with HTTP 400 before any result.
        assertThat(mvc.perform(get(API + "searchCwBdProductcellOfList?code=T8").header("Authorization", bearer()))
                .andReturn().getResponse().getStatus()).isEqualTo(400);
    }
}
