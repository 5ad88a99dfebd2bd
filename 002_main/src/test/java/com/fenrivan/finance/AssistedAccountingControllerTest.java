/*
 * Drives the assist-item endpoints through the SubjectTestSupport helpers and checks each step
 * both in the JSON answer and in the table. The first test takes one T7- item through its whole
 * life; the second checks how each write endpoint answers a key that does not exist.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

/** /cw_bd_accassitem archive: add, search by name, update, enable/disable, soft delete. */
class AssistedAccountingControllerTest extends SubjectTestSupport {

    private static final String P = "/cw_bd_accassitem";

    @Test
    void itemIsAddedFoundDisabledAndDeleted() throws Exception {
        postJson(P + "/addAssistedAccounting", "{'code':'T7C','name':'T7-客户','tablecode':'cw_bd_glorgbook'}")
            .andExpect(jsonPath("$.code").value(1));
        String pk = one("select PK_ACCASSITEM from cw_bd_accassitem where NAME = 'T7-客户'");
        // A new item starts enabled and in use, and CREATE_USER comes from the token's user, not
        // from the request body.
        assertThat(one("select concat(ENABLESTATE, USE_STATE, CREATE_USER) from cw_bd_accassitem where PK_ACCASSITEM = ?", pk))
            .isEqualTo("11" + USER);
        // nameLike matches part of the name, so T7-客 finds T7-客户.
        getJson(P + "/searchAssistedAccountingInfo?nameLike=T7-客&pageNum=1&pageSize=10&navigatePages=5")
            .andExpect(jsonPath("$.data.list[*].pkAccassitem", contains(pk)));
        putJson(P + "/updateCwBdAccassitemByPk", "{'pkAccassitem':'" + pk + "','remark':'T7'}").andExpect(jsonPath("$.code").value(1));
        assertThat(one("select REMARK from cw_bd_accassitem where PK_ACCASSITEM = ?", pk)).isEqualTo("T7");

        // data is the number of rows changed, so 1 confirms that exactly one item was disabled.
        putJson(P + "/updateEnablestate", "{'pkAccassitem':'" + pk + "','enablestate':'0'}").andExpect(jsonPath("$.data").value(1));
        // The batch look-up leaves out the disabled item and returns it again once it is
        // re-enabled.
        putJson(P + "/searchCwBdAccassitemForBatch", "['" + pk + "']").andExpect(jsonPath("$.data.length()").value(0));
        putJson(P + "/updateEnablestate", "{'pkAccassitem':'" + pk + "','enablestate':'1'}").andExpect(jsonPath("$.data").value(1));
        putJson(P + "/searchCwBdAccassitemForBatch", "['" + pk + "']").andExpect(jsonPath("$.data[*].pkAccassitem", contains(pk)));
        getJson(P + "/searchCwBdAccassitem").andExpect(listed("$.data", "pkAccassitem", pk, true));

        // After the delete, the item drops out of both the full list and the name search.
        deleteJson(P + "/deleteCwBdAccassitemByPk?pkAccassitem=" + pk).andExpect(jsonPath("$.code").value(1));
        getJson(P + "/searchCwBdAccassitem").andExpect(listed("$.data", "pkAccassitem", pk, false));
        getJson(P + "/searchAssistedAccountingInfo?nameLike=T7-客&pageNum=1&pageSize=10&navigatePages=5")
            .andExpect(jsonPath("$.data.total").value(0));
    }

    @Test
    void unknownItemChangesNothing() throws Exception {
        // The enable-state endpoint reports success with 0 rows changed, while the update and the
        // delete below report code 0 for the same unknown key.
        putJson(P + "/updateEnablestate", "{'pkAccassitem':'T7-NONE','enablestate':'0'}")
            .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.data").value(0));
        putJson(P + "/updateCwBdAccassitemByPk", "{'pkAccassitem':'T7-NONE','remark':'x'}").andExpect(jsonPath("$.code").value(0));
        deleteJson(P + "/deleteCwBdAccassitemByPk?pkAccassitem=T7-NONE").andExpect(jsonPath("$.code").value(0));
    }
}
