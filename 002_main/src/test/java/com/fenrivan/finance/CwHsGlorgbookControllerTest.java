/*
 * Exercises the valuation book endpoints and the copying of the general subject map into one book.
 * The first test takes a book through add, paged and full lists, update, map copy and soft delete,
 * checking the stored columns after each step. The second shows that a product's map is copied
 * once and that unknown ids are refused with code 0. The third checks how the import mode is
 * defaulted. Each test starts from tables cleared of its prefixed rows.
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
 * Valuation books: add, list, change and delete a book, and its subject map built from the
 * general map (rows without PRODUCT_ID). Rows carry the prefix T12-.
 */
class CwHsGlorgbookControllerTest extends ApiTestSupport {

    static final String API = "/api/v1/cw_hs_glorgbook/";

    /**
     * Runs before each test so that rows left by an earlier or failed run cannot change the counts
     * below; book rows are matched by code or id, and map rows by either field the tests fill.
     */
    @BeforeEach
    void clean() {
        jdbc.update("delete from cw_hs_glorgbook where GLORGBOOK_CODE like 'T12-%' or ID like 'T12-%'");
        jdbc.update("delete from cw_hs_subcodemap where SUB_CODE_V like 'T12-%' or PRODUCT_ID like 'T12-%'");
    }

    /**
     * Inserts a map row with no PRODUCT_ID, the general form that the book copy reads from; the
     * flag values are the same defaults the map add endpoint writes when given none.
     */
    void generalMap(String id, String subCode, String subCodeV) {
        jdbc.update("insert into cw_hs_subcodemap (ID, BOOK_CODE, SUB_CODE, SUB_CODE_V, COMPANY_FLAG, IMPORT_FLAG, USE_STATE)"
                + " values (?, 1, ?, ?, '5', '2', '1')", id, subCode, subCodeV);
    }

    @Test
    void addsListsMapsAndDeletesABook() throws Exception {
        // An empty importMode is sent on purpose; the stored row below shows it as 1, the same as
        // a missing one.
        JSONObject res = call(post(API + "addcwHsGlorgbook"), "{\"glorgbookCode\":\"T12-GB1\",\"dfCompany\":\"101\",\"importMode\":\"\"}");
        assertThat(res.getInteger("code")).isEqualTo(1);
        String id = one("select ID from cw_hs_glorgbook where GLORGBOOK_CODE = 'T12-GB1'");
        // PRODUCT_ID is filled from the book code, and the flags start as import mode 1, state 1,
        // company flag 5 and map flag 1; concat_ws joins them with | so one comparison covers all
        // of them.
        assertThat(one("select concat_ws('|', PRODUCT_ID, IMPORT_MODE, USE_STATE, COMPANY_FLAG, MAP_FLAG, CREATE_USER)"
                + " from cw_hs_glorgbook where ID = ?", id)).isEqualTo("T12-GB1|1|1|5|1|tester");

        // glorgbookCode T12-GB matches T12-GB1 as a partial value, and the total of 1 shows that
        // no other prefixed book is left after clean.
        JSONObject page = call(get(API + "searchCwHsGlorgbookAllData?pageNum=1&pageSize=10&navigatePages=5&glorgbookCode=T12-GB"), null)
                .getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("dfCompany")).isEqualTo("101");
        // The unpaged list answers with a plain array in data, not a page object, so it is
        // searched for the new id.
        assertThat(call(get(API + "searchAllData"), null).getJSONArray("data").toJavaList(JSONObject.class))
                .anyMatch(b -> id.equals(b.getString("id")));

        // Only id and dfCompany are sent; the check below shows the omitted book code is kept, so
        // the update does not blank missing fields.
        res = call(post(API + "updatacwHsGlorgbook"), "{\"id\":\"" + id + "\",\"dfCompany\":\"101,102\"}");
        assertThat(res.getInteger("code")).isEqualTo(1);
        assertThat(one("select concat_ws('|', DF_COMPANY, UPDATE_USER, GLORGBOOK_CODE) from cw_hs_glorgbook where ID = ?", id))
                .isEqualTo("101,102|tester|T12-GB1");

        generalMap("T12-M1", "1002", "T12-V1002");
        generalMap("T12-M2", "6011", "T12-V6011");
        // Copies the two general rows to product T12-GB1; the book's MAP_FLAG then moves from 1 to
        // 2, and the product count is 2, one per general row.
        assertThat(call(get(API + "insertForBatch?productId=T12-GB1"), null).getInteger("code")).isEqualTo(1);
        assertThat(one("select MAP_FLAG from cw_hs_glorgbook where ID = ?", id)).isEqualTo("2");
        assertThat(call(get(API + "selectCwHsGlorgbookCount?productId=T12-GB1"), null).getInteger("data")).isEqualTo(2);
        // An empty subCode is sent with subCodeV T12-V6011; the single match shows that the empty
        // filter is ignored and that the joined list carries the mapped subCode.
        page = call(get(API + "selectCwHsGlorgbookAndCwHsSub?pageNum=1&pageSize=10&navigatePages=5&productId=T12-GB1"
                + "&subCode=&subCodeV=T12-V6011"), null).getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("subCode")).isEqualTo("6011");

        // Delete is a PUT with a JSON array of ids and only sets USE_STATE to 0; the row stays,
        // but the paged search below no longer counts it.
        assertThat(call(put(API + "deletCwHsGlorgbookinfo"), "[\"" + id + "\"]").getInteger("code")).isEqualTo(1);
        assertThat(one("select USE_STATE from cw_hs_glorgbook where ID = ?", id)).isEqualTo("0");
        assertThat(call(get(API + "searchCwHsGlorgbookAllData?pageNum=1&pageSize=10&navigatePages=5&glorgbookCode=T12-GB"), null)
                .getJSONObject("data").getLong("total")).isEqualTo(0);
    }

    @Test
    void mapIsCopiedOnceAndUnknownKeysFail() throws Exception {
        generalMap("T12-M1", "1002", "T12-V1002");
        // The copy goes to a product that has no book row, and the first copy still answers code
        // 1.
        assertThat(call(get(API + "insertForBatch?productId=T12-GB2"), null).getInteger("code")).isEqualTo(1);
        // a second copy finds every valuation subject mapped already
        JSONObject again = call(get(API + "insertForBatch?productId=T12-GB2"), null);
        assertThat(again.getInteger("code")).isEqualTo(0);
        assertThat(again.getString("msg")).isEqualTo("操作失败");
        // The failed second copy added nothing, so the product keeps one row; an unknown product
        // counts 0 rather than failing.
        assertThat(call(get(API + "selectCwHsGlorgbookCount?productId=T12-GB2"), null).getInteger("data")).isEqualTo(1);
        assertThat(call(get(API + "selectCwHsGlorgbookCount?productId=T12-NONE"), null).getInteger("data")).isEqualTo(0);

        // Deleting or updating an id that does not exist answers code 0.
        assertThat(call(put(API + "deletCwHsGlorgbookinfo"), "[\"T12-NONE\"]").getInteger("code")).isEqualTo(0);
        assertThat(call(post(API + "updatacwHsGlorgbook"), "{\"id\":\"T12-NONE\",\"dfCompany\":\"1\"}").getInteger("code")).isEqualTo(0);
    }

    @Test
    void addKeepsAGivenImportModeAndDefaultsAMissingOne() throws Exception {
        // A given import mode of 2 is kept; the next add, which leaves the field out, gets 1.
        call(post(API + "addcwHsGlorgbook"), "{\"glorgbookCode\":\"T12-GB3\",\"importMode\":\"2\"}");
        assertThat(one("select IMPORT_MODE from cw_hs_glorgbook where GLORGBOOK_CODE = 'T12-GB3'")).isEqualTo("2");
        call(post(API + "addcwHsGlorgbook"), "{\"glorgbookCode\":\"T12-GB4\"}");
        assertThat(one("select IMPORT_MODE from cw_hs_glorgbook where GLORGBOOK_CODE = 'T12-GB4'")).isEqualTo("1");
    }
}
