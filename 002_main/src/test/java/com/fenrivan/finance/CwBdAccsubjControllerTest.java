/*
 * Tests the subject endpoints, mostly on scheme T7-SCH created with flag 0 like the T7-OFF scheme
 * below, with subjects linked into a tree by parent keys. The first test adds a root with one
 * assist setting through the endpoint, hangs two descendants under it with the subject helper, and
 * then runs the look-ups and a cascading delete. The other tests check the voucher guard, the
 * enabled-scheme filter and unknown keys.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

/** /cw_bd_accsubj: subjects of a scheme with their assist settings; a subject whose subtree is used by vouchers stays. */
class CwBdAccsubjControllerTest extends SubjectTestSupport {

    private static final String P = "/cw_bd_accsubj";

    @Test
    void subjectIsAddedWithAssistSettingsFoundUpdatedAndDeletedWithItsChildren() throws Exception {
        scheme("T7-SCH", "0");
        // parentid -1 makes this a top-level subject, and the assist list is saved with it.
        postJson(P + "/addCwBdAccsubj", "{'pkSubjscheme':'T7-SCH','subjcode':'1001','subjname':'库存现金','parentid':'-1',"
            + "'cwBdAccassList':[{'pkAccassitem':'T7-I1','assorder':1}]}").andExpect(jsonPath("$.code").value(1));
        String pk = one("select PK_ACCSUBJ from cw_bd_accsubj where PK_SUBJSCHEME = 'T7-SCH' and SUBJCODE = '1001'");
        // DISPNAME is filled from subjname, USE_STATE starts at 1, and the creator is the token's
        // user.
        assertThat(one("select concat(DISPNAME, USE_STATE, CREATE_USER) from cw_bd_accsubj where PK_ACCSUBJ = ?", pk))
            .isEqualTo("库存现金1" + USER);
        // The assist row takes its scheme from the subject and defaults ISMUST and USE_STATE to 1.
        assertThat(one("select concat(PK_SUBJSCHEME, PK_ACCASSITEM, ISMUST, USE_STATE) from cw_bd_accass where PK_ACCSUBJ = ?", pk))
            .isEqualTo("T7-SCHT7-I111");
        // Each code extends its parent's code: 1001, 100101 and 10010101 make three levels.
        subject("T7-C1", "T7-SCH", "100101", pk, "1");
        subject("T7-C2", "T7-SCH", "10010101", "T7-C1", "1");

        putJson(P + "/updateCwBdAccsubjByPk", "{'pkAccsubj':'" + pk + "','subjname':'现金'}").andExpect(jsonPath("$.code").value(1));
        getJson(P + "/selectCwBdAccsubjByPk?pkAccsubj=" + pk).andExpect(jsonPath("$.data.subjname").value("现金"));
        // All three subjects are listed for the scheme.
        getJson(P + "/searchCwBdAccsubjAll?pkSubjscheme=T7-SCH").andExpect(jsonPath("$.data.length()").value(3));
        getJson(P + "/searchCwBdAccsubjByName?pkSubjscheme=T7-SCH&subjname=现金&pageNum=1&pageSize=10&navigatePages=5")
            .andExpect(jsonPath("$.data.list[*].pkAccsubj", contains(pk)));
        // The node search returns the given code and its descendants, but not its parent 1001.
        getJson(P + "/searchCwBdAccsubjByNode?pkSubjscheme=T7-SCH&subjcode=100101&pageNum=1&pageSize=10&navigatePages=5")
            .andExpect(jsonPath("$.data.list[*].pkAccsubj", contains("T7-C1", "T7-C2")));

        // Deleting the root cascades: three subjects and one assist row, four rows in all, end
        // with USE_STATE 0.
        deleteJson(P + "/deleteCwBdAccsubj?pkAccsubj=" + pk + "&pkSubjscheme=T7-SCH").andExpect(jsonPath("$.code").value(1));
        assertThat(jdbc.queryForList("select USE_STATE from cw_bd_accsubj where PK_SUBJSCHEME = 'T7-SCH' union all "
            + "select USE_STATE from cw_bd_accass where PK_SUBJSCHEME = 'T7-SCH'", String.class)).containsOnly("0").hasSize(4);
        // Deleted subjects drop out of the scheme's list.
        getJson(P + "/searchCwBdAccsubjAll?pkSubjscheme=T7-SCH").andExpect(jsonPath("$.data.length()").value(0));
    }

    @Test
    void subjectWhoseChildIsUsedByAVoucherIsNotDeleted() throws Exception {
        scheme("T7-SCH", "0");
        subject("T7-S1", "T7-SCH", "2001", "-1", "1");
        subject("T7-S2", "T7-SCH", "200101", "T7-S1", "1");
        // The voucher uses only the child T7-S2.
        voucherLine("T7-V1", "T7-BK", "T7-S2", "200101", "T7-AS");

        // The guard checks the whole subtree, so the delete of the parent is refused as well.
        deleteJson(P + "/deleteCwBdAccsubj?pkAccsubj=T7-S1&pkSubjscheme=T7-SCH")
            .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.msg").value("科目已被凭证使用"));
        assertThat(jdbc.queryForList("select USE_STATE from cw_bd_accsubj where PK_SUBJSCHEME = 'T7-SCH'", String.class))
            .containsExactly("1", "1");
    }

    @Test
    void onlySubjectsOfTheEnabledSchemeAreInUse() throws Exception {
        scheme("T7-ON", "1");
        scheme("T7-OFF", "0");
        // Both subjects are in use; only the flag of their schemes differs.
        subject("T7-S1", "T7-ON", "T7-1", "-1", "1");
        subject("T7-S2", "T7-OFF", "T7-2", "-1", "1");
        getJson(P + "/selectNowUseCwBdAccsubj")
            .andExpect(listed("$.data", "pkAccsubj", "T7-S1", true))
            .andExpect(listed("$.data", "pkAccsubj", "T7-S2", false));
    }

    @Test
    void unknownSubjectGivesNoRowOrAFailedUpdate() throws Exception {
        // An unknown key gives success with null data.
        getJson(P + "/selectCwBdAccsubjByPk?pkAccsubj=T7-NONE").andExpect(jsonPath("$.code").value(1))
            .andExpect(jsonPath("$.data").value(nullValue()));
        // RestfulResponseAspect answers an unknown-error failure with HTTP 400
        putJson(P + "/updateCwBdAccsubjByPk", "{'pkAccsubj':'T7-NONE','subjname':'x'}").andExpect(jsonPath("$.code").value(0))
            .andExpect(status().isBadRequest());
        // Deleting an unknown subject still reports code 1, unlike the update just above.
        deleteJson(P + "/deleteCwBdAccsubj?pkAccsubj=T7-NONE&pkSubjscheme=T7-SCH").andExpect(jsonPath("$.code").value(1));
    }
}
