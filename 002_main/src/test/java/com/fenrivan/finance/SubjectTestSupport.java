/*
 * Base class for the subject tests. Around each test it wipes the T7 rows from the scheme,
 * subject, assist, book and ledger tables. It offers jdbc insert helpers and authenticated MockMvc
 * wrappers under /api/v1. Tests build fixtures from the bottom up: a scheme, then subjects and
 * assist items, accass links between them, a book on the scheme, and voucher lines with free
 * values. They then call the endpoints and check the returned lists with listed.
 */
package com.fenrivan.finance;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.result.JsonPathResultMatchers;

/**
 * Test rows of the subject tests (keys or names starting with "T7-"): removed before and after each test, so
 * no T7 scheme stays enabled for the other jobs. Requests go out with the bearer token; JSON
 * bodies are written with ' for ".
 */
abstract class SubjectTestSupport extends ApiTestSupport {

    /**
     * This subquery also catches rows tied to a T7-named scheme whose own key lacks the T7-
     * prefix.
     */
    private static final String T7_SCHEMES = "(select PK_SUBJSCHEME from cw_bd_subjscheme where NAME like 'T7-%')";

    @BeforeEach
    @AfterEach
    void removeT7Rows() {
        // Subject and assist rows are deleted first, while the scheme subquery can still find the
        // T7-named schemes. Those schemes are deleted two statements later, and after that their
        // dependent rows could no longer be found by name.
        jdbc.update("delete from cw_bd_accsubj where PK_ACCSUBJ like 'T7-%' or PK_SUBJSCHEME like 'T7-%' or PK_SUBJSCHEME in " + T7_SCHEMES);
        jdbc.update("delete from cw_bd_accass where PK_ACCASS like 'T7-%' or PK_SUBJSCHEME like 'T7-%' or PK_SUBJSCHEME in " + T7_SCHEMES);
        jdbc.update("delete from cw_bd_subjscheme where PK_SUBJSCHEME like 'T7-%' or NAME like 'T7-%'");
        jdbc.update("delete from cw_bd_accassitem where PK_ACCASSITEM like 'T7-%' or NAME like 'T7-%'");
        jdbc.update("delete from cw_gl_freevalue where PK_FREEVALUE like 'T7-%' or ASSID like 'T7-%'");
        jdbc.update("delete from cw_gl_detail where PK_DETAIL like 'T7-%'");
        jdbc.update("delete from cw_gl_voucher where PK_VOUCHER like 'T7-%'");
        jdbc.update("delete from cw_gl_balance where PK_BALANCE like 'T7-%'");
        jdbc.update("delete from cw_bd_glorgbook where PK_GLORGBOOK like 'T7-%'");
    }

    protected ResultActions getJson(String url) throws Exception {
        return mvc.perform(get("/api/v1" + url).header("Authorization", bearer()));
    }

    protected ResultActions deleteJson(String url) throws Exception {
        return mvc.perform(delete("/api/v1" + url).header("Authorization", bearer()));
    }

    protected ResultActions postJson(String url, String body) throws Exception {
        // Every ' becomes ", so tests can write JSON without escaping. It also means a body cannot
        // carry a literal apostrophe.
        return mvc.perform(post("/api/v1" + url).header("Authorization", bearer())
            .contentType(MediaType.APPLICATION_JSON).content(body.replace('\'', '"')));
    }

    protected ResultActions putJson(String url, String body) throws Exception {
        return mvc.perform(put("/api/v1" + url).header("Authorization", bearer())
            .contentType(MediaType.APPLICATION_JSON).content(body.replace('\'', '"')));
    }

    /** Whether the JSON list at path holds an element whose field has the value. */
    protected static ResultMatcher listed(String path, String field, String value, boolean present) {
        // Builds a JSONPath filter; for example path "$.data", field "code" and value "T7-A" give
        // $.data[?(@.code == 'T7-A')]. The value is spliced in between single quotes.
        JsonPathResultMatchers m = jsonPath(path + "[?(@." + field + " == '" + value + "')]");
        return present ? m.exists() : m.doesNotExist();
    }

    protected void scheme(String pk, String enablestate) {
        // The key also serves as CODE and NAME. A T7- key therefore also matches the NAME like
        // 'T7-%' cleanup.
        jdbc.update("insert into cw_bd_subjscheme (PK_SUBJSCHEME, CODE, NAME, ENABLESTATE, USE_STATE) values (?, ?, ?, ?, '1')",
            pk, pk, pk, enablestate);
    }

    protected void subject(String pk, String scheme, String code, String parent, String useState) {
        // The name is derived from the code; for example, code 1002 gives 科目1002. ENABLESTATE is
        // fixed at '1', while the caller chooses USE_STATE.
        jdbc.update("insert into cw_bd_accsubj (PK_ACCSUBJ, PK_SUBJSCHEME, SUBJCODE, SUBJNAME, PARENTID, ENABLESTATE, USE_STATE)"
            + " values (?, ?, ?, ?, ?, '1', ?)", pk, scheme, code, "科目" + code, parent, useState);
    }

    protected void item(String pk, String enablestate, String useState) {
        // Each item is set up over the book table, with PK_GLORGBOOK as its key field and NAME as
        // its code field.
        jdbc.update("insert into cw_bd_accassitem (PK_ACCASSITEM, CODE, NAME, TABLECODE, PKFIELD, CODEFIELD, ENABLESTATE, USE_STATE)"
            + " values (?, ?, ?, 'cw_bd_glorgbook', 'PK_GLORGBOOK', 'NAME', ?, ?)", pk, pk, pk, enablestate, useState);
    }

    protected void accass(String pk, String scheme, String subject, String item, int order, String useState) {
        // order is stored as ASSORDER, and every link is inserted with ISMUST '1'.
        jdbc.update("insert into cw_bd_accass (PK_ACCASS, PK_SUBJSCHEME, PK_ACCSUBJ, PK_ACCASSITEM, ASSORDER, ISMUST, USE_STATE)"
            + " values (?, ?, ?, ?, ?, '1', ?)", pk, scheme, subject, item, order, useState);
    }

    protected void book(String pk, String name, String xtzxmbh, String scheme) {
        jdbc.update("insert into cw_bd_glorgbook (PK_GLORGBOOK, CODE, NAME, XTZXMBH, PK_SUBJSCHEME, USE_STATE) values (?, ?, ?, ?, ?, '1')",
            pk, pk, name, xtzxmbh, scheme);
    }

    /** A voucher (PK_SYSTEM "T7-SYS") of the book with one detail line on the subject. */
    protected void voucherLine(String pk, String book, String subject, String subjcode, String assid) {
        // The voucher and its detail share the same key, pk. The detail's debit of 10 equals the
        // amount that freevalue inserts.
        jdbc.update("insert into cw_gl_voucher (PK_VOUCHER, PK_GLORGBOOK, PK_SYSTEM, USE_STATE) values (?, ?, 'T7-SYS', '1')", pk, book);
        jdbc.update("insert into cw_gl_detail (PK_DETAIL, PK_VOUCHER, PK_GLORGBOOK, PK_ACCSUBJ, SUBJCODE, SUBJNAME, ASSID, DEBITAMOUNT, USE_STATE)"
            + " values (?, ?, ?, ?, ?, ?, ?, 10, '1')", pk, pk, book, subject, subjcode, "科目" + subjcode, assid);
    }

    protected void freevalue(String pk, String assid, String checktype, String checkvalue) {
        // Ties to a detail line through assid, which is the value passed as assid to voucherLine.
        jdbc.update("insert into cw_gl_freevalue (PK_FREEVALUE, ASSID, CHECKTYPE, CHECKVALUE, DEBITAMOUNT, USE_STATE) values (?, ?, ?, ?, 10, '1')",
            pk, assid, checktype, checkvalue);
    }
}
