/*
 * Tests subject schemes through the API and checks cw_bd_subjscheme, cw_bd_accsubj and
 * cw_bd_accass with jdbc. A scheme added without a source gets a default subject tree under a root
 * 00; one added with choosesubject copies the source's subjects and assist settings that are in
 * use, with the parent links pointing at the copies. Enabling is checked through the enabled count
 * and the subject code list, and a delete sets USE_STATE to 0 on the scheme's subjects.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** /cw_bd_subjscheme: schemes with their default or copied subjects, enabling, soft delete. */
class CwBdSubjschemeControllerTest extends SubjectTestSupport {

    private static final String P = "/cw_bd_subjscheme";

    @Test
    void newSchemeGetsDefaultSubjectsIsListedUpdatedAndDeleted() throws Exception {
        // The key is generated, so the scheme is read back by its name.
        postJson(P + "/addCwBdSubjscheme", "{'name':'T7-方案'}").andExpect(jsonPath("$.code").value(1));
        String pk = one("select PK_SUBJSCHEME from cw_bd_subjscheme where NAME = 'T7-方案'");
        // In concat the true result of length(CODE) >= 4 gives 1, so the expected string is in
        // use, created by the current user, with a code of at least four characters.
        assertThat(one("select concat(USE_STATE, CREATE_USER, length(CODE) >= 4) from cw_bd_subjscheme where PK_SUBJSCHEME = ?", pk))
            .isEqualTo("1" + USER + "1");
        // The default tree has a root with code 00 and parent -1, with exactly the children 01,
        // 02, 03 and 04.
        String root = one("select PK_ACCSUBJ from cw_bd_accsubj where PK_SUBJSCHEME = ? and SUBJCODE = '00' and PARENTID = '-1'", pk);
        assertThat(jdbc.queryForList("select SUBJCODE from cw_bd_accsubj where PK_SUBJSCHEME = ? and PARENTID = ? order by SUBJCODE",
            String.class, pk, root)).containsExactly("01", "02", "03", "04");

        getJson(P + "/searchCwBdSubjschemeAll?pageNum=1&pageSize=10&navigatePages=5&nameLike=T7-方")
            .andExpect(jsonPath("$.data.total").value(1)).andExpect(jsonPath("$.data.list[0].pkSubjscheme").value(pk));
        putJson(P + "/updateCwBdSubjschemeByPk", "{'pkSubjscheme':'" + pk + "','name':'T7-新名'}").andExpect(jsonPath("$.code").value(1));
        assertThat(one("select NAME from cw_bd_subjscheme where PK_SUBJSCHEME = ?", pk)).isEqualTo("T7-新名");
        // The scheme is in the key and code list here and must be gone from it after the delete
        // below.
        getJson(P + "/searchCwBdSubjschemePKandCode").andExpect(listed("$.data", "pkSubjscheme", pk, true));

        // The delete keeps the rows; every subject of the scheme now has USE_STATE 0, which
        // distinct reduces to one value.
        deleteJson(P + "/deleteCwBdSubjschemeByPk?pkSubjscheme=" + pk).andExpect(jsonPath("$.code").value(1));
        assertThat(jdbc.queryForList("select distinct USE_STATE from cw_bd_accsubj where PK_SUBJSCHEME = ?", String.class, pk))
            .containsExactly("0");
        getJson(P + "/searchCwBdSubjschemePKandCode").andExpect(listed("$.data", "pkSubjscheme", pk, false));
        getJson(P + "/searchCwBdSubjschemeAll?pageNum=1&pageSize=10&navigatePages=5&nameLike=T7-")
            .andExpect(jsonPath("$.data.total").value(0));
    }

    @Test
    void copiedSchemeTakesInUseSubjectsTreeAndAssistSettings() throws Exception {
        // Source scheme: root 1001, in-use child 100101 and out-of-use child 100102; 100101 has
        // one in-use assist setting (T7-I1) and one out of use (T7-I2).
        scheme("T7-SRC", "0");
        subject("T7-S0", "T7-SRC", "1001", "-1", "1");
        subject("T7-S1", "T7-SRC", "100101", "T7-S0", "1");
        subject("T7-S2", "T7-SRC", "100102", "T7-S0", "0");
        accass("T7-A1", "T7-SRC", "T7-S1", "T7-I1", 1, "1");
        accass("T7-A2", "T7-SRC", "T7-S1", "T7-I2", 2, "0");

        postJson(P + "/addCwBdSubjscheme", "{'name':'T7-复制','choosesubject':'T7-SRC'}").andExpect(jsonPath("$.code").value(1));

        String pk = one("select PK_SUBJSCHEME from cw_bd_subjscheme where NAME = 'T7-复制'");
        List<Map<String, Object>> subjects = jdbc.queryForList(
            "select PK_ACCSUBJ, SUBJCODE, PARENTID from cw_bd_accsubj where PK_SUBJSCHEME = ? order by SUBJCODE", pk);
        // Only 1001 and 100101 are copied; 100102 is left out because its state is 0.
        assertThat(subjects).extracting(m -> m.get("SUBJCODE")).containsExactly("1001", "100101");
        assertThat(subjects.get(0).get("PARENTID")).isEqualTo("-1");
        // The child's parent is the copied root's key, not T7-S0.
        assertThat(subjects.get(1).get("PARENTID")).isEqualTo(subjects.get(0).get("PK_ACCSUBJ"));
        // Only the in-use setting is copied, attached to the copied child with state 1.
        assertThat(jdbc.queryForList("select concat(PK_ACCSUBJ, '/', PK_ACCASSITEM, '/', USE_STATE) from cw_bd_accass where PK_SUBJSCHEME = ?",
            String.class, pk)).containsExactly(subjects.get(1).get("PK_ACCSUBJ") + "/T7-I1/1");
    }

    @Test
    void enablingASchemeChangesTheEnabledCountAndSubjectCodes() throws Exception {
        scheme("T7-SCH", "0");
        subject("T7-S0", "T7-SCH", "T7-9", "-1", "1");
        // Taken before enabling because other enabled schemes may exist; the counts below are
        // checked against it.
        int before = jdbc.queryForObject("select count(*) from cw_bd_subjscheme where ENABLESTATE = '1' and USE_STATE = '1'", Integer.class);

        // data is the number of rows changed: enabling adds one to the count and puts T7-9 in the
        // code list, and disabling below undoes both.
        putJson(P + "/updateEnablestate", "{'pkSubjscheme':'T7-SCH','enablestate':'1'}").andExpect(jsonPath("$.data").value(1));
        getJson(P + "/selectNumByEnablestate").andExpect(jsonPath("$.data").value(before + 1));
        getJson(P + "/selectAllSubjCode").andExpect(listed("$.data", "subjcode", "T7-9", true));

        putJson(P + "/updateEnablestate", "{'pkSubjscheme':'T7-SCH','enablestate':'0'}").andExpect(jsonPath("$.data").value(1));
        getJson(P + "/selectNumByEnablestate").andExpect(jsonPath("$.data").value(before));
        getJson(P + "/selectAllSubjCode").andExpect(listed("$.data", "subjcode", "T7-9", false));
    }

    @Test
    void unknownKeysAndMissingPagingAreAnswered() throws Exception {
        // An unknown key still answers code 1 with 0 rows changed, while an update of an unknown
        // key answers code 0; paging without navigatePages answers 400.
        putJson(P + "/updateEnablestate", "{'pkSubjscheme':'T7-NONE','enablestate':'1'}")
            .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.data").value(0));
        putJson(P + "/updateCwBdSubjschemeByPk", "{'pkSubjscheme':'T7-NONE','name':'T7-x'}").andExpect(jsonPath("$.code").value(0));
        getJson(P + "/searchCwBdSubjschemeAll?pageNum=1&pageSize=10").andExpect(status().isBadRequest());
    }
}
