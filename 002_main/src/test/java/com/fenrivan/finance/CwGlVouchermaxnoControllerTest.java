package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fenrivan.finance.main.service.CwGlVouchermaxnoService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Voucher numbers (issue 9): the number row of a book and period through its endpoints, and the
 * read under the ZooKeeper lock that the voucher intake takes its numbers from.
 */
class CwGlVouchermaxnoControllerTest extends Issue9TestSupport {

    static final String MAXNO = "/api/v1/cw_gl_vouchermaxno/";

    @Autowired
    CwGlVouchermaxnoService service;

    @Test
    void keepsTheNumberRowOfABookAndPeriod() throws Exception {
        assertThat(call(post(MAXNO + "addCwGlVouchermaxno"), "{\"pkGlorgbook\":\"" + BOOK + "\",\"period\":\"2031-08\","
                + "\"maxno\":\"3\"}").getInteger("code")).isEqualTo(1);
        String pk = one("select PK_VOUCHERMAXNO from cw_gl_vouchermaxno where PK_GLORGBOOK = ? and PERIOD = '2031-08'", BOOK);
        String query = MAXNO + "searchCwGlVouchermaxnoMaxNo?pkGlorgbook=" + BOOK + "&period=2031-08";
        assertThat(call(get(query), null).getJSONObject("data").getString("maxno")).isEqualTo("3");
        assertThat(call(get(MAXNO + "searchCwGlVouchermaxnoAllData?pageNum=1&pageSize=10&navigatePages=5"), null)
                .getJSONObject("data").getLong("total")).isGreaterThanOrEqualTo(2);

        assertThat(call(put(MAXNO + "updateCwGlVouchermaxnoByPk"), "{\"pkVouchermaxno\":\"" + pk + "\",\"maxno\":\"4\"}")
                .getInteger("code")).isEqualTo(1);
        assertThat(service.getVoucherMaxNo(BOOK, "2031-08").getMaxno()).isEqualTo("4");
        assertThat(one("select concat(CREATE_USER, UPDATE_USER) from cw_gl_vouchermaxno where PK_VOUCHERMAXNO = ?", pk))
                .isEqualTo("testertester");

        assertThat(call(delete(MAXNO + "deleteCwGlVouchermaxnoByPk?pkVouchermaxno=" + pk), null).getInteger("code")).isEqualTo(1);
        assertThat(call(get(query), null).get("data")).isNull();
        assertThat(service.getVoucherMaxNo(BOOK, "2031-08")).isNull();
    }
}
