/*
 * Base for the period-end tests. Before each test it deletes every T10 row, plus carry-forward
 * runs and settlements of any book in 2039 periods. It then seeds one subject scheme with seven
 * subjects, book T10-B1 in 2032-03, a carry-forward scheme with three lines, two parameter rows
 * and two accounting rows. Subclasses add vouchers through voucher, which writes the voucher, its
 * two detail lines and, when booked, the balance rows. They post books(...) as the body of the
 * batch endpoints.
 */
package com.fenrivan.finance;

import org.junit.jupiter.api.BeforeEach;

/**
 * Rows shared by the balance, transfer, settle and batch tests, all under the prefix T10-:
 * a book on subject scheme T10-S with its carry-forward scheme T10-TR (income 6001 and expense 6601
 * into 4003), the auto audit/sign parameters and the accounting people, and helpers that book
 * vouchers and call the endpoints.
 */
abstract class PeriodEndTestSupport extends ApiTestSupport {

    static final String BOOK = "T10-B1";
    static final String PERIOD = "2032-03";
    static final String TRANSFER = "T10-TR";

    @BeforeEach
    void cleanT10() {
        // Dependent rows (runs, settlements, balances, details, vouchers) are deleted before the
        // book, subjects and scheme. Rows of periods starting 2039- are cleared whatever their
        // book.
        for (String sql : new String[] {
                "delete from cw_gl_transfervouch where PK_TRANSFER like 'T10-%'",
                "delete from cw_gl_transfer_exec where PK_GLORGBOOK like 'T10-%' or PERIOD like '2039-%'",
                "delete from cw_gl_settle where PK_GLORGBOOK like 'T10-%' or PERIOD like '2039-%'",
                "delete from cw_gl_balance where PK_GLORGBOOK like 'T10-%'",
                "delete from cw_gl_detail where PK_GLORGBOOK like 'T10-%' or PK_VOUCHER like 'T10-%'",
                "delete from cw_gl_voucher where PK_GLORGBOOK like 'T10-%'",
                "delete from cw_gl_vouchermaxno where PK_GLORGBOOK like 'T10-%'",
                "delete from cw_reverse_operation where PK_GLORGBOOK like 'T10-%'",
                "delete from cw_gl_transferdetail where PK_TRANSFER like 'T10-%'",
                "delete from cw_gl_transfer where PK_TRANSFER like 'T10-%' or NAME like 'T10-%'",
                "delete from cw_gl_initbuild_temp where PK_GLORGBOOK like 'T10-%'",
                "delete from cw_gl_initbuild where PK_INITBUILD like 'T10-%' or PK_GLORGBOOK like 'T10-%'",
                "delete from cw_bd_record_transfer where PK_GLORGBOOK like 'T10-%'",
                "delete from cw_bd_glorgbook where PK_GLORGBOOK like 'T10-%'",
                "delete from cw_bd_accsubj where PK_ACCSUBJ like 'T10-%'",
                "delete from cw_bd_subjscheme where PK_SUBJSCHEME like 'T10-%'",
                "delete from cw_bd_parametric where PK_PARAMETRIC like 'T10-%'",
                "delete from cw_bd_accounting where PK_ACCOUNTING like 'T10-%'",
                "delete from cw_bd_accperiodquart where PK_ACCPERIODQUART like 'T10-%'" }) {
            jdbc.update(sql);
        }
        jdbc.update("insert into cw_bd_subjscheme (PK_SUBJSCHEME, CODE, USE_STATE) values ('T10-S', 'T10S', '1')");
        // 600101 sits below 6001 by code.
        String[][] subjects = { { "1001", "库存现金" }, { "2001", "短期借款" }, { "4003", "本年利润" }, { "4004", "未分配利润" },
                { "6001", "利息收入" }, { "600101", "贷款利息收入" }, { "6601", "业务及管理费" } };
        for (String[] s : subjects) {
            jdbc.update("insert into cw_bd_accsubj (PK_ACCSUBJ, PK_SUBJSCHEME, SUBJCODE, SUBJNAME, USE_STATE)"
                    + " values (?, 'T10-S', ?, ?, '1')", "T10-" + s[0], s[0], s[1]);
        }
        // Also creates the voucher-number row for 2032-03, starting at 0.
        book(BOOK, PERIOD);
        jdbc.update("insert into cw_gl_transfer (PK_TRANSFER, CODE, NAME, PK_SUBJSCHEME, USE_STATE) values (?, 'T10', 'T10-损益结转', 'T10-S', '1')",
                TRANSFER);
        // The two type 1 lines carry income 6001 (orientation 1) and expense 6601 (orientation 2)
        // into 4003, and the type 2 line carries 4003 on into 4004.
        detail("T10-D1", "T10-6001", "1", "1");
        detail("T10-D2", "T10-6601", "2", "1");
        detail("T10-D3", "T10-4003", "1", "2");
        jdbc.update("insert into cw_bd_parametric (PK_PARAMETRIC, PARAMETRIC_CODE, PARAMETRIC_VALUE, USE_STATE)"
                + " values ('T10-P1', '1003', '1', '1'), ('T10-P2', '1004', '1', '1')");
        // The two rows share auditor and signer and differ only in preparer: the test user and
        // admin.
        jdbc.update("insert into cw_bd_accounting (PK_ACCOUNTING, PK_PREPARED, PK_AUDIT, PK_SIGN, ENABLESTATE, USE_STATE, CREATE_TIME)"
                + " values ('T10-A1', ?, 'T10-auditor', 'T10-signer', '1', '1', '2000-01-01'),"
                + " ('T10-A2', 'admin', 'T10-auditor', 'T10-signer', '1', '1', '2000-01-01')", USER);
    }

    /** A book on scheme T10-S with carry-forward scheme T10-TR, its current period and a voucher-number row for it. */
    void book(String pk, String period) {
        // The key doubles as the code, and the name is the key plus 账簿, e.g. T10-B1账簿.
        jdbc.update("insert into cw_bd_glorgbook (PK_GLORGBOOK, CODE, NAME, PK_CURRPERIOD, PK_SUBJSCHEME, PK_TRANSFER, USE_STATE)"
                + " values (?, ?, ?, ?, 'T10-S', ?, '1')", pk, pk, pk + "账簿", period, TRANSFER);
        maxno(pk, period);
    }

    void maxno(String book, String period) {
        // The key is T10-MAX- plus book plus period, e.g. T10-MAX-T10-B12032-03, giving one row
        // per book and period.
        jdbc.update("insert into cw_gl_vouchermaxno (PK_VOUCHERMAXNO, PK_GLORGBOOK, PERIOD, MAXNO, USE_STATE)"
                + " values (?, ?, ?, '0', '1')", "T10-MAX-" + book + period, book, period);
    }

    /** Monthly carry-forward line of T10-TR: type 1 = profit and loss, 2 = profit. */
    void detail(String pk, String src, String orientation, String type) {
        // Only type "2" targets 4004, and any other type goes to 4003; frequency, system and state
        // are fixed at '1'.
        jdbc.update("insert into cw_gl_transferdetail (PK_TRANSFERDETAIL, PK_TRANSFER, PK_SRCACCSUBJ, PK_DESACCSUBJ, ORIENTATION,"
                + " TRANSFERTYPE, TRANSFREQUENCY, TRANSSYSTEM, USE_STATE) values (?, ?, ?, ?, ?, ?, '1', '1', '1')",
                pk, TRANSFER, src, "2".equals(type) ? "T10-4004" : "T10-4003", orientation, type);
    }

    /**
     * A two-line voucher (debit code, credit code, amount); booked ("1") or not, with a balance row per
     * line when booked, as booking leaves them.
     */
    void voucher(String pk, String book, String period, String debit, String credit, int amount, String booked) {
        // A booked voucher gets ISAUDIT and ISSIGN set to the flag and VOUCHERTYPE 3, otherwise
        // VOUCHERTYPE 1. Both totals equal the amount.
        jdbc.update("insert into cw_gl_voucher (PK_VOUCHER, PK_GLORGBOOK, PK_VOUCHERTY, VOUCHERNO, PERIOD, ISAUDIT, ISSIGN, VOUCHERTYPE,"
                + " TOTALDEBIT, TOTALCREDIT, USE_STATE) values (?, ?, '1', '1', ?, ?, ?, ?, ?, ?, '1')",
                pk, book, period, booked, booked, "1".equals(booked) ? "3" : "1", amount, amount);
        // For example, voucher("T10-V", BOOK, PERIOD, "6601", "1001", 100, "1") gives T10-V-1
        // debiting 6601 by 100 and T10-V-2 crediting 1001 by 100. It also adds balances
        // T10-BAL-T10-V-1 and T10-BAL-T10-V-2.
        line(pk + "-1", pk, book, debit, amount, 0);
        line(pk + "-2", pk, book, credit, 0, amount);
        if ("1".equals(booked)) {
            balance(pk + "-1", book, period, debit, amount, 0);
            balance(pk + "-2", book, period, credit, 0, amount);
        }
    }

    void line(String pk, String voucher, String book, String code, int debit, int credit) {
        // The subject key is T10- plus the code, matching the seeded subjects; the name is the
        // bare code, and each amount fills both the original and the local column.
        jdbc.update("insert into cw_gl_detail (PK_DETAIL, PK_VOUCHER, PK_GLORGBOOK, PK_ACCSUBJ, SUBJCODE, SUBJNAME, PK_CURRTYPE,"
                + " DEBITAMOUNT, CREDITAMOUNT, LOCALDEBITAMOUNT, LOCALCREDITAMOUNT, USE_STATE) values (?, ?, ?, ?, ?, ?, 'CNY', ?, ?, ?, ?, '1')",
                pk, voucher, book, "T10-" + code, code, code, debit, credit, debit, credit);
    }

    void balance(String pk, String book, String period, String code, int debit, int credit) {
        // Same columns as a detail line, keyed T10-BAL- plus the line key.
        jdbc.update("insert into cw_gl_balance (PK_BALANCE, PK_GLORGBOOK, PERIOD, PK_ACCSUBJ, SUBJCODE, SUBJNAME, PK_CURRTYPE,"
                + " DEBITAMOUNT, CREDITAMOUNT, LOCALDEBITAMOUNT, LOCALCREDITAMOUNT, USE_STATE) values (?, ?, ?, ?, ?, ?, 'CNY', ?, ?, ?, ?, '1')",
                "T10-BAL-" + pk, book, period, "T10-" + code, code, code, debit, credit, debit, credit);
    }

    /** Body of the carry-forward and settle batch endpoints: the book and the period. */
    static String books(String book, String period) {
        // One-element JSON array built by concatenation, e.g.
        // [{"pkGlorgbook":"T10-B1","pkCurrperiod":"2032-03"}]; the values are put in without
        // escaping.
        return "[{\"pkGlorgbook\":\"" + book + "\",\"pkCurrperiod\":\"" + period + "\"}]";
    }
}
