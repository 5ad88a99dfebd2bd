/*
 * Tests the assist value endpoints on SubjectTestSupport's item, book, voucher line and freevalue
 * helpers. One test walks a value through add, list, update and delete, checking each step in the
 * database and in the paged list; the other reads the values of one ASSID and checks the name each
 * one gets from the lookup.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

/** /cw_gl_freevalue: assist values; by ASSID with the value's name looked up as the item says. */
class CwGlFreevalueControllerTest extends SubjectTestSupport {

    private static final String P = "/cw_gl_freevalue";

    @Test
    void valueIsAddedListedUpdatedAndDeleted() throws Exception {
        postJson(P + "/addCwGlFreevalue", "{'assid':'T7-AS1','checktype':'T7-I1','checkvalue':'T7-A','debitamount':5}")
            .andExpect(jsonPath("$.code").value(1));
        // The key is read back by the test's ASSID; even a new row carries the caller as
        // UPDATE_USER.
        String pk = one("select PK_FREEVALUE from cw_gl_freevalue where ASSID = 'T7-AS1'");
        assertThat(one("select concat(USE_STATE, UPDATE_USER, DEBITAMOUNT) from cw_gl_freevalue where PK_FREEVALUE = ?", pk))
            .isEqualTo("1" + USER + "5.00");
        // A JsonPath filter that picks only this test's row out of the whole table; the page size
        // of 100000 keeps it on page 1.
        String mine = "$.data.list[?(@.assid == 'T7-AS1')].";
        getJson(P + "/searchCwGlFreevalueAllData?pageNum=1&pageSize=100000&navigatePages=5")
            .andExpect(jsonPath(mine + "checkvalue", contains("T7-A")));
        putJson(P + "/updateCwGlFreevalueByPk", "{'pkFreevalue':'" + pk + "','checkvalue':'T7-B'}").andExpect(jsonPath("$.code").value(1));
        getJson(P + "/searchCwGlFreevalueAllData?pageNum=1&pageSize=100000&navigatePages=5")
            .andExpect(jsonPath(mine + "checkvalue", contains("T7-B")));
        deleteJson(P + "/deleteCwGlFreevalueByPk?pkFreevalue=" + pk).andExpect(jsonPath("$.code").value(1));
        assertThat(one("select USE_STATE from cw_gl_freevalue where PK_FREEVALUE = ?", pk)).isEqualTo("0");
        // After delete the row stays with USE_STATE 0 but drops out of the list, so the filter
        // matches nothing.
        getJson(P + "/searchCwGlFreevalueAllData?pageNum=1&pageSize=100000&navigatePages=5")
            .andExpect(jsonPath(mine + "checkvalue").isEmpty());
    }

    @Test
    void valuesOfAnAssidCarryTheLookedUpNameOrTheirOwnValue() throws Exception {
        item("T7-I1", "1", "1");
        book("T7-BK", "T7-产品", null, "T7-SCH");
        voucherLine("T7-V1", "T7-BK", "T7-S1", "1001", "T7-AS");
        freevalue("T7-F1", "T7-AS", "T7-I1", "T7-BK");
        // The fourth argument names no book and contains a single quote; the result keeps that
        // value as its own name.
        freevalue("T7-F2", "T7-AS", "T7-I1", "T7-NO'NE");
        // A book whose key contains a backslash, matched as written, so F3 gets the name T7-二号.
        book("T7-\\BK", "T7-二号", null, "T7-SCH");
        freevalue("T7-F3", "T7-AS", "T7-I1", "T7-\\BK");

        // The values come back in the order F1, F2, F3, each with the item's name T7-I1 and T7-SYS
        // as pkSystem.
        getJson(P + "/searchCwGlFreevalueByAssid?assid=T7-AS&pageNum=1&pageSize=10&navigatePages=5")
            .andExpect(jsonPath("$.data.total").value(3))
            .andExpect(jsonPath("$.data.list[*].checkname", contains("T7-产品", "T7-NO'NE", "T7-二号")))
            .andExpect(jsonPath("$.data.list[*].name", contains("T7-I1", "T7-I1", "T7-I1")))
            .andExpect(jsonPath("$.data.list[*].pkSystem", contains("T7-SYS", "T7-SYS", "T7-SYS")));
    }
}
