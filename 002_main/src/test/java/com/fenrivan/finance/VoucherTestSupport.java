/*
 * Gives every voucher test a fresh ledger. Before each test, cleanT9 deletes the T9 rows together
 * with the manual and scenario rows created by USER. Then a book T9-GB with current period 2031-07
 * and a voucher max-number row starting at 0 are inserted. The static builders produce the JSON
 * the tests send: one full voucher, and a one-element list that names a voucher by key, book,
 * period, fqmjbh and maker.
 */
package com.fenrivan.finance;

import org.junit.jupiter.api.BeforeEach;

/**
 * Shared set-up of the voucher tests: a book T9-GB with its current period and voucher
 * number row, put in with jdbc; every row of these tests has a key starting with T9- and is removed
 * before each test.
 */
abstract class VoucherTestSupport extends ApiTestSupport {

    static final String API = "/api/v1/cw_gl_voucher/";
    static final String BOOK = "T9-GB";
    static final String PERIOD = "2031-07";

    @BeforeEach
    void clean() {
        cleanT9();
        jdbc.update("insert into cw_bd_glorgbook (PK_GLORGBOOK, CODE, NAME, XTXMBH, XTZXMBH, PK_CURRPERIOD, USE_STATE)"
                + " values (?, 'T9', 'T9账簿', 'T9-XM', 'T9-ZXM', ?, '1')", BOOK, PERIOD);
        jdbc.update("insert into cw_gl_vouchermaxno (PK_VOUCHERMAXNO, PK_GLORGBOOK, PERIOD, MAXNO, USE_STATE)"
                + " values ('T9-MAX', ?, ?, '0', '1')", BOOK, PERIOD);
    }

    /** Removes every row of these tests (keys start with T9-). */
    void cleanT9() {
        String mine = "(PK_VOUCHER like 'T9-%' or PK_GLORGBOOK like 'T9-%')";
        // Free values are found through the ASSID of the T9 detail lines, so they must be deleted
        // before those details.
        jdbc.update("delete from cw_gl_freevalue where ASSID in (select ASSID from cw_gl_detail where " + mine + ")");
        jdbc.update("delete from cw_gl_detail where " + mine);
        jdbc.update("delete from cw_gl_voucher where " + mine);
        jdbc.update("delete from cw_gl_balance where PK_GLORGBOOK like 'T9-%'");
        jdbc.update("delete from cw_gl_settle where PK_GLORGBOOK like 'T9-%'");
        jdbc.update("delete from cw_gl_vouchermaxno where PK_GLORGBOOK like 'T9-%'");
        jdbc.update("delete from cw_reverse_operation where PK_VOUCHER like 'T9-%'");
        jdbc.update("delete from cw_bd_record_serial where BATCH_NO like 'T9-%'");
        jdbc.update("delete from cw_bd_record_batch where BATCH_NO like 'T9-%'");
        jdbc.update("delete from cw_bd_record_ncpush where PK_VOUCHER like 'T9-%'");
        jdbc.update("delete from cw_bd_relation where PK_SRCBILLPK like 'T9-%'");
        // Serials of manual batches are found by creator through cw_bd_manual_serial, so this runs
        // before the manual rows themselves are deleted.
        jdbc.update("delete from cw_bd_record_serial where BATCH_NO in (select BATCH_NO from cw_bd_manual_serial where CREATE_USER = ?)", USER);
        jdbc.update("delete from cw_bd_manual_serial where BATCH_NO like 'T9-%' or CREATE_USER = ?", USER);
        // Scenario rows under trade code CJ1033 made by USER are also cleared when their ID lacks
        // the T9- prefix.
        jdbc.update("delete from cw_bd_scenario where JYM = 'CJ1033' and (ID like 'T9-%' or CREATE_USER = ?)", USER);
        jdbc.update("delete from CW_BD_SCENARIORELATION where JYM = 'CJ1033' and (ID like 'T9-%' or CREATE_USER = ?)", USER);
        // The book is deleted last, after every row that refers to it.
        jdbc.update("delete from cw_bd_glorgbook where PK_GLORGBOOK like 'T9-%'");
    }

    /** A balanced voucher of 100 with a bank debit line (with one assisted value) and an income credit line. */
    static String voucher(String pk, String period, String no, String maker) {
        // A debit of 100 on subject 1002 and a credit of 100 on 6001 keep the totals equal. The
        // preparation date is the first day of the given period, so 2031-07 gives 2031-07-01.
        return "{\"pkVoucher\":\"" + pk + "\",\"pkGlorgbook\":\"" + BOOK + "\",\"pkVoucherty\":\"1\",\"period\":\"" + period
                + "\",\"voucherno\":\"" + no + "\",\"isManual\":\"1\",\"pkPrepared\":\"" + maker + "\",\"preparedate\":\""
                + period + "-01\",\"totaldebit\":100,\"totalcredit\":100,\"pkSystem\":\"01\",\"fqmjbh\":\"T9-FQ\","
                + "\"cwGlDetailList\":[{\"abstracts\":\"收到利息\",\"pkAccsubj\":\"T9-S1002\",\"subjcode\":\"1002\","
                + "\"subjname\":\"银行存款\",\"pkCurrtype\":\"CNY\",\"localdebitamount\":100,\"cwGlFreevalueList\":["
                + "{\"checktype\":\"T9-CT\",\"checkvalue\":\"B01\",\"valuename\":\"工行\"}]},"
                + "{\"abstracts\":\"收到利息\",\"pkAccsubj\":\"T9-S6001\",\"subjcode\":\"6001\",\"subjname\":\"利息收入\","
                + "\"pkCurrtype\":\"CNY\",\"localcreditamount\":100}]}";
    }

    static String list(String pk) {
        // Uses the fixed PERIOD and the maker "maker", whereas voucher takes both as arguments.
        return "[{\"pkVoucher\":\"" + pk + "\",\"pkGlorgbook\":\"" + BOOK + "\",\"period\":\"" + PERIOD + "\",\"fqmjbh\":\"T9-FQ\",\"pkPrepared\":\"maker\"}]";
    }

}
