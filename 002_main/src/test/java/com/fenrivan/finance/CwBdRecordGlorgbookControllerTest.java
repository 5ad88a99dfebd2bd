/*
 * Checks the paged list of automatic book-creation records by sub-project number, and the list of
 * all books with their numbers and names. Before each test cleanT6 runs, T6- records are deleted
 * and three are inserted: T6-R2 belongs to another sub-project and T6-R3 is out of use.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Records of the automatic book creation by sub-project number, and the list of books' numbers and names. */
class CwBdRecordGlorgbookControllerTest extends BookTestSupport {

    static final String API = "/api/v1/cw-bd-record-glorgbook/";

    @BeforeEach
    void clean() {
        cleanT6();
        jdbc.update("delete from cw_bd_record_glorgbook where ID like 'T6-%'");
        jdbc.update("insert into cw_bd_record_glorgbook (ID, PROJECT_CODE, PROJECT_NAME, BUILD_TYPE, USE_STATE, CREATE_TIME)"
                + " values ('T6-R1', 'T6-Z1', 'T6项目一', '1', '1', now()), ('T6-R2', 'T6-Z2', 'T6项目二', '0', '1', now()),"
                + " ('T6-R3', 'T6-Z1', 'T6项目一', '1', '0', now())");
    }

    @Test
    void listsRecordsOfOneSubProjectAndTheBooks() throws Exception {
        // T6-Z1 has R1 and R3, but only R1 is in use, so the total is 1.
        JSONObject page = call(get(API + "selectcwBdRecordGlorgbookinfo?xtzxmbh=T6-Z1&pageNum=1&pageSize=10&navigatePages=5"), null)
                .getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("projectName")).isEqualTo("T6项目一");

        // The book is made only at this point, so the books list shows it with sub-project T6-Z1
        // and a name built from its key, T6-GB1账簿.
        book("T6-GB1", "T6-Z1", month(0));
        String books = call(get(API + "selectGlorgbookAllInfo"), null).getString("data");
        assertThat(books).contains("\"xtzxmbh\":\"T6-Z1\"").contains("\"name\":\"T6-GB1账簿\"");
    }

    @Test
    void aBlankNumberListsAllRecords() throws Exception {
        // A single space as xtzxmbh applies no sub-project filter, and the page size of 1000 keeps
        // the in-use records on one page; R3 stays out because its USE_STATE is 0.
        String all = call(get(API + "selectcwBdRecordGlorgbookinfo?xtzxmbh= &pageNum=1&pageSize=1000&navigatePages=5"), null)
                .getJSONObject("data").getString("list");
        assertThat(all).contains("T6-R1", "T6-R2").doesNotContain("T6-R3");
    }
}
