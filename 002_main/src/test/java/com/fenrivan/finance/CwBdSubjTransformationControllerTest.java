/*
 * Tests moving one book from an old subject code to a new one, and the paged list of the book's
 * subject balances. Each test builds its scheme, subjects, assisted accounting rows, items, book,
 * balances, voucher lines and assist values under T7- with the helpers, then sends the move and
 * checks the rows with jdbc. The move rewrites the subject on balances and voucher lines, and each
 * assist value's CHECKTYPE is taken from the new subject's assist type at the same order.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

/** /cw_bd_subj_transformation: a book's subject balances, and moving a book from an old subject code to a new one. */
class CwBdSubjTransformationControllerTest extends SubjectTestSupport {

    private static final String P = "/cw_bd_subj_transformation";

    /**
     * Adds a balance row of book T7-BK on the old subject T7-SO / T7O with assist id T7-AS; the
     * list below nets each row as debit minus credit.
     */
    private void balance(String pk, String period, int debit, int credit) {
        jdbc.update("insert into cw_gl_balance (PK_BALANCE, PK_GLORGBOOK, PERIOD, PK_ACCSUBJ, SUBJCODE, SUBJNAME, ASSID, DEBITAMOUNT,"
            + " CREDITAMOUNT, USE_STATE) values (?, 'T7-BK', ?, 'T7-SO', 'T7O', '旧', 'T7-AS', ?, ?, '1')", pk, period, debit, credit);
    }

    @Test
    void bookIsMovedToTheNewSubjectWithItsAssistTypes() throws Exception {
        scheme("T7-SCH", "1");
        subject("T7-SO", "T7-SCH", "T7O", "-1", "1");
        subject("T7-SN", "T7-SCH", "T7N", "-1", "1");
        accass("T7-A1", "T7-SCH", "T7-SO", "T7-IO", 1, "1");
        accass("T7-A2", "T7-SCH", "T7-SN", "T7-IN", 1, "1");
        item("T7-IO", "1", "1");
        item("T7-IN", "1", "1");
        book("T7-BK", "T7-产品", null, "T7-SCH");
        balance("T7-B1", "2026-01", 100, 30);
        balance("T7-B2", "2026-02", 5, 0);
        voucherLine("T7-V1", "T7-BK", "T7-SO", "T7O", "T7-AS");
        freevalue("T7-F1", "T7-AS", "T7-IO", "T7-X");

        // The two balance rows give one list row: (100 - 30) + (5 - 0) = 75, shown as 75.00;
        // subjcode=T7 matches T7O as a fragment.
        getJson(P + "/selectCwBdSubjTransformation?pageNum=1&pageSize=10&navigatePages=5&pkGlorgbook=T7-BK&subjcode=T7")
            .andExpect(jsonPath("$.data.total").value(1))
            .andExpect(jsonPath("$.data.list[0].cpmc").value("T7-产品"))
            .andExpect(jsonPath("$.data.list[0].pk_accsubj").value("T7-SO"))
            .andExpect(jsonPath("$.data.list[0].cwye").value("75.00"));

        // Both subjects are in scheme T7-SCH; the new subject is given by key, code and name, the
        // old one only by code.
        putJson(P + "/updatecwBdSubjTransformation",
            "{'pkGlorgbook':'T7-BK','pk_accsubj':'T7-SN','subjcodeN':'T7N','subjname':'新','subjcodeO':'T7O'}")
            .andExpect(jsonPath("$.code").value(1));
        // Both balance rows must now carry the new key, code and name and the current user.
        assertThat(jdbc.queryForList("select concat(PK_ACCSUBJ, SUBJCODE, SUBJNAME, UPDATE_USER) from cw_gl_balance where PK_BALANCE like 'T7-%'",
            String.class)).containsOnly("T7-SNT7N新" + USER).hasSize(2);
        assertThat(one("select concat(PK_ACCSUBJ, SUBJCODE, SUBJNAME) from cw_gl_detail where PK_DETAIL = 'T7-V1'")).isEqualTo("T7-SNT7N新");
        // The old type T7-IO at order 1 becomes T7-IN, the new subject's type at order 1.
        assertThat(one("select CHECKTYPE from cw_gl_freevalue where PK_FREEVALUE = 'T7-F1'")).isEqualTo("T7-IN");
        // With an empty subjcode the list shows only T7N, so no balance is left on T7O.
        getJson(P + "/selectCwBdSubjTransformation?pageNum=1&pageSize=10&navigatePages=5&pkGlorgbook=T7-BK&subjcode=")
            .andExpect(jsonPath("$.data.list[*].subjcode", contains("T7N")));
    }

    @Test
    void eachOldAssistTypeBecomesOnceTheNewOneAtItsPlace() throws Exception {
        scheme("T7-SCH", "1");
        subject("T7-SO", "T7-SCH", "T7O", "-1", "1");
        subject("T7-SN", "T7-SCH", "T7N", "-1", "1");
        for (String i : new String[] { "T7-XM", "T7-KH", "T7-BM", "T7-ZZ" }) {
            item(i, "1", "1");
        }
        // old subject [XM, KH, BM], new subject [KH, ZZ]
        accass("T7-A1", "T7-SCH", "T7-SO", "T7-XM", 1, "1");
        accass("T7-A2", "T7-SCH", "T7-SO", "T7-KH", 2, "1");
        accass("T7-A3", "T7-SCH", "T7-SO", "T7-BM", 3, "1");
        accass("T7-A4", "T7-SCH", "T7-SN", "T7-KH", 1, "1");
        accass("T7-A5", "T7-SCH", "T7-SN", "T7-ZZ", 2, "1");
        voucherLine("T7-V1", "T7-BK", "T7-SO", "T7O", "T7-AS");
        freevalue("T7-F1", "T7-AS", "T7-XM", "x");
        freevalue("T7-F2", "T7-AS", "T7-KH", "k");
        freevalue("T7-F3", "T7-AS", "T7-BM", "b");

        putJson(P + "/updatecwBdSubjTransformation",
            "{'pkGlorgbook':'T7-BK','pk_accsubj':'T7-SN','subjcodeN':'T7N','subjname':'新','subjcodeO':'T7O'}")
            .andExpect(jsonPath("$.code").value(1));
        // The order decides, not the type: x (XM, order 1) takes KH, the new type at order 1; k
        // (KH, order 2) takes ZZ; b (BM, order 3) has no new type at order 3 and keeps BM.
        assertThat(jdbc.queryForList("select concat(CHECKVALUE, CHECKTYPE) from cw_gl_freevalue where ASSID = 'T7-AS'", String.class))
            .containsExactlyInAnyOrder("xT7-KH", "kT7-ZZ", "bT7-BM");
    }

    @Test
    void bookWithoutVoucherLinesOfTheOldCodeFailsAndPagingIsRequired() throws Exception {
        // Book T7-NONE has no voucher lines on T7O, so the move answers code 0.
        putJson(P + "/updatecwBdSubjTransformation",
            "{'pkGlorgbook':'T7-NONE','pk_accsubj':'T7-SN','subjcodeN':'T7N','subjname':'新','subjcodeO':'T7O'}")
            .andExpect(jsonPath("$.code").value(0));
        // pageNum is left out and the list answers 400.
        getJson(P + "/selectCwBdSubjTransformation?pageSize=10&navigatePages=5").andExpect(status().isBadRequest());
    }
}
