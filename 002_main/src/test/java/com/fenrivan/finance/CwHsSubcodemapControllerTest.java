/*
 * Exercises the subject map endpoints: add with defaults, paged search, the two code lists, update
 * and soft delete. Search is a PUT that carries its filters as a JSON body. Without a productId it
 * sees only rows that have no product, which is the general map, and with a productId it sees that
 * product's rows. Unknown ids fail with the failure message, but the delete still answers code 1,
 * so the tests check msg rather than code where a failure matters.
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
 * The general valuation subject map: add, search, the code lists, change and delete.
 * Rows carry the prefix T12-.
 */
class CwHsSubcodemapControllerTest extends ApiTestSupport {

    static final String API = "/api/v1/cw_hs_subcodemap/";
    /**
     * Fixed first page of ten; each search sends its filter in the request body, not in this query
     * string.
     */
    static final String PAGE = "searchCwHsSubcodemapAllData?pageNum=1&pageSize=10&navigatePages=5";

    @BeforeEach
    void clean() {
        // Clears rows matched by valuation code or product, so the totals below count only this
        // test's rows.
        jdbc.update("delete from cw_hs_subcodemap where SUB_CODE_V like 'T12-%' or PRODUCT_ID like 'T12-%'");
    }

    @Test
    void addsSearchesChangesAndDeletesAMapRow() throws Exception {
        // Sends an empty importFlag and leaves out companyFlag and productId, so the stored row
        // shows the defaults.
        JSONObject res = call(post(API + "addCwHsSubcodemapInfo"), "{\"subCode\":\"T12-1002\",\"subCodeV\":\"T12-V1002\",\"importFlag\":\"\"}");
        assertThat(res.getInteger("code")).isEqualTo(1);
        String id = one("select ID from cw_hs_subcodemap where SUB_CODE_V = 'T12-V1002'");
        // BOOK_CODE 1, company flag 5, import flag 2 and state 1 are written when the request
        // leaves these out or empty.
        assertThat(one("select concat_ws('|', BOOK_CODE, COMPANY_FLAG, IMPORT_FLAG, USE_STATE, CREATE_USER) from cw_hs_subcodemap"
                + " where ID = ?", id)).isEqualTo("1|5|2|1|tester");

        // T12-V10 is part of T12-V1002, so the filter matches on part of the code.
        JSONObject page = call(put(API + PAGE), "{\"subCodeV\":\"T12-V10\"}").getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("subCode")).isEqualTo("T12-1002");
        // One call returns both lists under separate keys: the SUB_CODE values and the SUB_CODE_V
        // values of the table.
        JSONObject lists = call(get(API + "searchCwHsSubcodemapCodeAndCodeV"), null).getJSONObject("data");
        assertThat(lists.getJSONArray("selectCwHsSubcodeList")).contains("T12-1002");
        assertThat(lists.getJSONArray("selectCwHsSubcodeVList")).contains("T12-V1002");

        // Only subCode is changed; SUB_CODE_V keeps its value, so fields left out of the update
        // are not cleared.
        res = call(post(API + "updataCwHsSubcodemapInfo"), "{\"id\":\"" + id + "\",\"subCode\":\"T12-1012\"}");
        assertThat(res.getInteger("code")).isEqualTo(1);
        assertThat(one("select concat_ws('|', SUB_CODE, SUB_CODE_V, UPDATE_USER) from cw_hs_subcodemap where ID = ?", id))
                .isEqualTo("T12-1012|T12-V1002|tester");

        // The delete keeps the row with USE_STATE 0, and the search below stops counting it.
        assertThat(call(put(API + "deleteCwHsSubcodemapInfo"), "[\"" + id + "\"]").getString("msg")).isEqualTo("操作成功");
        assertThat(one("select USE_STATE from cw_hs_subcodemap where ID = ?", id)).isEqualTo("0");
        assertThat(call(put(API + PAGE), "{\"subCodeV\":\"T12-V10\"}").getJSONObject("data").getLong("total")).isEqualTo(0);
    }

    @Test
    void searchSeesTheGeneralMapOrOneBookAndUnknownIdsFail() throws Exception {
        // Flags given in the request are kept instead of the defaults, as the 3|1 check shows.
        call(post(API + "addCwHsSubcodemapInfo"), "{\"subCodeV\":\"T12-V1\",\"importFlag\":\"1\",\"companyFlag\":\"3\"}");
        call(post(API + "addCwHsSubcodemapInfo"), "{\"subCodeV\":\"T12-V2\",\"productId\":\"T12-GB\",\"importFlag\":\"1\"}");
        assertThat(one("select concat_ws('|', COMPANY_FLAG, IMPORT_FLAG) from cw_hs_subcodemap where SUB_CODE_V = 'T12-V1'"))
                .isEqualTo("3|1");
        // Both new rows match T12-V, but the total of 1 shows that the search without a product
        // leaves out the row that has one.
        JSONObject general = call(put(API + PAGE), "{\"subCodeV\":\"T12-V\"}").getJSONObject("data");
        assertThat(general.getJSONArray("list").getJSONObject(0).getString("subCodeV")).isEqualTo("T12-V1");
        assertThat(general.getLong("total")).isEqualTo(1);
        // With productId set, the same filter returns the book row T12-V2.
        JSONObject book = call(put(API + PAGE), "{\"subCodeV\":\"T12-V\",\"productId\":\"T12-GB\"}").getJSONObject("data");
        assertThat(book.getJSONArray("list").getJSONObject(0).getString("subCodeV")).isEqualTo("T12-V2");

        // this service answers code 1 with the failure message
        JSONObject res = call(put(API + "deleteCwHsSubcodemapInfo"), "[\"T12-NONE\"]");
        assertThat(res.getInteger("code")).isEqualTo(1);
        assertThat(res.getString("msg")).isEqualTo("操作失败");
        assertThat(call(post(API + "updataCwHsSubcodemapInfo"), "{\"id\":\"T12-NONE\"}").getString("msg")).isEqualTo("操作失败");
    }
}
