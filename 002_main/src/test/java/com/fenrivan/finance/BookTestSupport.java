package com.fenrivan.finance;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shared helpers of the book and period tests: the call with a bearer token, the
 * current month, and the removal of the rows they put in (keys, codes or names start with T6-).
 */
abstract class BookTestSupport extends ApiTestSupport {

    static String month(int add) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, add);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    /** A book put in directly: key, sub-project number and current period. */
    void book(String pk, String xtzxmbh, String period) {
        jdbc.update("insert into cw_bd_glorgbook (PK_GLORGBOOK, NAME, XTXMBH, XTZXMBH, PK_ACCPERIOD, PK_CURRPERIOD,"
                + " PK_SUBJSCHEME, USE_STATE, CREATE_USER, CREATE_TIME) values (?, ?, 'T6-XM', ?, ?, ?, 'T6-SCHEME', '1', 'T6-U', now())",
                pk, pk + "账簿", xtzxmbh, period, period);
    }

    void cleanT6() {
        String books = "(select PK_GLORGBOOK from cw_bd_glorgbook where XTZXMBH like 'T6-%')";
        jdbc.update("delete from cw_gl_vouchermaxno where PK_GLORGBOOK in " + books);
        jdbc.update("delete from cw_gl_transfer_exec where PK_GLORGBOOK in " + books);
        jdbc.update("delete from cw_gl_detail where PK_DETAIL like 'T6-%'");
        jdbc.update("delete from cw_gl_voucher where PK_VOUCHER like 'T6-%'");
        jdbc.update("delete from cw_bd_accsubj where PK_SUBJSCHEME = 'T6-SCHEME'");
        jdbc.update("delete from cw_bd_scenario where ID like 'T6-%'");
        jdbc.update("delete from cw_bd_glorgbook where XTZXMBH like 'T6-%'");
    }
}
