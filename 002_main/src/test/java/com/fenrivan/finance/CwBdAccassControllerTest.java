/*
 * Checks the subject assist-setting endpoints through the SubjectTestSupport helpers. The first
 * test adds two settings, reorders one and deletes one, watching both list endpoints. The second
 * plants a voucher line that uses a setting, checks that the delete is refused, and checks that
 * unknown keys fail.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

/** /cw_bd_accass: the assist settings of a subject; one used by voucher lines stays. */
class CwBdAccassControllerTest extends SubjectTestSupport {

    private static final String P = "/cw_bd_accass";

    @Test
    void settingsAreAddedListedInOrderUpdatedAndDeleted() throws Exception {
        // Order 2 is added before order 1, so the list below proves sorting by assorder and not by
        // insertion.
        postJson(P + "/addCwBdCwBdAccass", "{'pkSubjscheme':'T7-SCH','pkAccsubj':'T7-S1','pkAccassitem':'T7-I2','assorder':2}")
            .andExpect(jsonPath("$.code").value(1));
        postJson(P + "/addCwBdCwBdAccass", "{'pkSubjscheme':'T7-SCH','pkAccsubj':'T7-S1','pkAccassitem':'T7-I1','assorder':1}")
            .andExpect(jsonPath("$.code").value(1));
        String pk = one("select PK_ACCASS from cw_bd_accass where PK_ACCASSITEM = 'T7-I2' and PK_SUBJSCHEME = 'T7-SCH'");
        // ISMUST and USE_STATE default to 1, and the creator is the token's user.
        assertThat(one("select concat(ISMUST, USE_STATE, CREATE_USER) from cw_bd_accass where PK_ACCASS = ?", pk)).isEqualTo("11" + USER);
        getJson(P + "/searchCwBdAccassInfo?pkAccsubj=T7-S1&pageNum=1&pageSize=10&navigatePages=5")
            .andExpect(jsonPath("$.data.total").value(2))
            .andExpect(jsonPath("$.data.list[*].pkAccassitem", contains("T7-I1", "T7-I2")));

        // Moving T7-I2 to order 0 puts it ahead of T7-I1 at 1, as the search two steps on shows.
        putJson(P + "/updateCwBdAccassByPk", "{'pkAccass':'" + pk + "','assorder':0}").andExpect(jsonPath("$.code").value(1));
        // Changing the order leaves both settings available for voucher entry.
        getJson(P + "/searchCwBdAccassforAddVoucher?pkAccsubj=T7-S1&pkSubjscheme=T7-SCH")
            .andExpect(jsonPath("$.data.length()").value(2));
        getJson(P + "/searchCwBdAccassInfo?pkAccsubj=T7-S1&pageNum=1&pageSize=10&navigatePages=5")
            .andExpect(jsonPath("$.data.list[*].pkAccassitem", contains("T7-I2", "T7-I1")));

        deleteJson(P + "/deleteCwBdAccassByPk?pkAccass=" + pk).andExpect(jsonPath("$.code").value(1));
        // The delete only sets USE_STATE to 0 and keeps the row; voucher entry then offers T7-I1
        // alone.
        assertThat(one("select USE_STATE from cw_bd_accass where PK_ACCASS = ?", pk)).isEqualTo("0");
        getJson(P + "/searchCwBdAccassforAddVoucher?pkAccsubj=T7-S1&pkSubjscheme=T7-SCH")
            .andExpect(jsonPath("$.data[*].pkAccassitem", contains("T7-I1")));
    }

    @Test
    void settingUsedByAVoucherLineIsNotDeletedAndUnknownKeysFail() throws Exception {
        // The voucher line on subject T7-S1 and the free value naming T7-I1 make setting T7-A1
        // count as used.
        accass("T7-A1", "T7-SCH", "T7-S1", "T7-I1", 1, "1");
        voucherLine("T7-V1", "T7-BK", "T7-S1", "1001", "T7-AS");
        freevalue("T7-F1", "T7-AS", "T7-I1", "T7-X");

        deleteJson(P + "/deleteCwBdAccassByPk?pkAccass=T7-A1")
            .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.msg").value("辅助核算已被凭证使用"));
        // The refused delete leaves the setting active.
        assertThat(one("select USE_STATE from cw_bd_accass where PK_ACCASS = 'T7-A1'")).isEqualTo("1");
        deleteJson(P + "/deleteCwBdAccassByPk?pkAccass=T7-NONE").andExpect(jsonPath("$.code").value(0));
        putJson(P + "/updateCwBdAccassByPk", "{'pkAccass':'T7-NONE','assorder':1}").andExpect(jsonPath("$.code").value(0));
    }
}
