/*
 * Drives the voucher number endpoints over HTTP and checks each step against the database and the
 * service. The first test takes one row of a book and period through add, read, update and delete,
 * checking both the endpoint answer and the stored row or service result after each step. The
 * second sends four interface voucher requests at once and checks that they take the numbers 1 to
 * 4 with none repeated, and that the month's stored maximum ends at 4.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import com.fenrivan.finance.main.service.CwGlVouchermaxnoService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Voucher numbers: the number row of a book and period through its endpoints, and the
 * read under the ZooKeeper lock that the voucher intake takes its numbers from.
 */
class CwGlVouchermaxnoControllerTest extends VoucherTestSupport {

    static final String MAXNO = "/api/v1/cw_gl_vouchermaxno/";

    @Autowired
    CwGlVouchermaxnoService service;

    @Test
    void keepsTheNumberRowOfABookAndPeriod() throws Exception {
        // Adds the row for period 2031-08 with maxno 3; code 1 is the success answer that every
        // write below expects.
        assertThat(call(post(MAXNO + "addCwGlVouchermaxno"), "{\"pkGlorgbook\":\"" + BOOK + "\",\"period\":\"2031-08\","
                + "\"maxno\":\"3\"}").getInteger("code")).isEqualTo(1);
        // The key is read back from the table because the add answer is only checked for its code,
        // and the update and delete need the key.
        String pk = one("select PK_VOUCHERMAXNO from cw_gl_vouchermaxno where PK_GLORGBOOK = ? and PERIOD = '2031-08'", BOOK);
        String query = MAXNO + "searchCwGlVouchermaxnoMaxNo?pkGlorgbook=" + BOOK + "&period=2031-08";
        assertThat(call(get(query), null).getJSONObject("data").getString("maxno")).isEqualTo("3");
        // This is a lower bound, not an exact count: the paged list covers the whole table, so
        // with this row added at least one other row must already be there.
        assertThat(call(get(MAXNO + "searchCwGlVouchermaxnoAllData?pageNum=1&pageSize=10&navigatePages=5"), null)
                .getJSONObject("data").getLong("total")).isGreaterThanOrEqualTo(2);

        assertThat(call(put(MAXNO + "updateCwGlVouchermaxnoByPk"), "{\"pkVouchermaxno\":\"" + pk + "\",\"maxno\":\"4\"}")
                .getInteger("code")).isEqualTo(1);
        // Checked through the service rather than the endpoint, showing that the update reaches
        // the read path used outside the controller.
        assertThat(service.getVoucherMaxNo(BOOK, "2031-08").getMaxno()).isEqualTo("4");
        // Both stamps hold the test user, so the add set CREATE_USER and the update set
        // UPDATE_USER; joining them checks both in one query.
        assertThat(one("select concat(CREATE_USER, UPDATE_USER) from cw_gl_vouchermaxno where PK_VOUCHERMAXNO = ?", pk))
                .isEqualTo("testertester");

        assertThat(call(delete(MAXNO + "deleteCwGlVouchermaxnoByPk?pkVouchermaxno=" + pk), null).getInteger("code")).isEqualTo(1);
        // After the delete, the search answers with a null data field rather than an error, and
        // the service returns null for the same book and period.
        assertThat(call(get(query), null).get("data")).isNull();
        assertThat(service.getVoucherMaxNo(BOOK, "2031-08")).isNull();
    }

    @Test
    void concurrentInterfaceCallsTakeConsecutiveNumbers() throws Exception {
        // Prepares batches T13-B1 to T13-B4 with the setup of the third-party interface tests; the
        // vouchers they produce land in book T13-Z1.
        FinanceForThirdControllerTest.setUp(jdbc, "T13-B1", "T13-B2", "T13-B3", "T13-B4");
        List<Callable<Integer>> calls = IntStream.rangeClosed(1, 4).mapToObj(i -> (Callable<Integer>) () -> call(post(
                "/api/v1/cw_bd_record_batch/createVoucherByInterface"), "{\"batchNo\":\"T13-B" + i + "\",\"tradeCode\":\"T13-CJ1\","
                + "\"paramType\":\"1\"}").getInteger("code")).collect(Collectors.toList());
        // invokeAll on a four-thread pool starts the four requests together and waits for all of
        // them; get rethrows any exception a task threw, so a failed request fails the test here.
        for (Future<Integer> answer : Executors.newFixedThreadPool(4).invokeAll(calls)) {
            assertThat(answer.get()).isEqualTo(1);
        }
        // Exactly 1 to 4 means no two concurrent requests took the same number and none was
        // skipped; the string sort is sound only because each number has one digit.
        assertThat(jdbc.queryForList("select VOUCHERNO from cw_gl_voucher where PK_GLORGBOOK = 'T13-Z1' order by VOUCHERNO", String.class))
                .containsExactly("1", "2", "3", "4");
        // The interface books vouchers in the month the test runs, so the period of the maximum
        // row is built from today's date.
        String period = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertThat(call(get(MAXNO + "searchCwGlVouchermaxnoMaxNo?pkGlorgbook=T13-Z1&period=" + period), null)
                .getJSONObject("data").getString("maxno")).isEqualTo("4");
    }
}
