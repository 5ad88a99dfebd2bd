/*
 * Runs the voucher-request queues end to end with the listener container switched on. Before each
 * test, data for batches T13-Q1 and T13-Q2S is prepared through
 * FinanceForThirdControllerTest.setUp. Each test publishes VoucherRequestInfo messages through
 * QueueMessageServiceImpl to the topic exchange. It then polls cw_bd_record_batch until a row with
 * the expected sign type appears, and checks serials and vouchers from there.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.rabbitmq.QueueMessageServiceImpl;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The RabbitMQ listeners on seq_account_log (under the ZooKeeper lock) and seq_series_project_account_log:
 * QueueMessageServiceImpl publishes a voucher request, the listener records the batch and its serials, creates
 * the voucher and acknowledges; a failure is written to the batch row.
 */
@SpringBootTest(properties = "spring.rabbitmq.listener.simple.auto-startup=true")
class SeqAccountLogListenerTest extends ApiTestSupport {

    private static final String EXCHANGE = "exchange_buslog_topic";

    @Autowired
    QueueMessageServiceImpl queueMessageService;

    @BeforeEach
    void clean() {
        FinanceForThirdControllerTest.setUp(jdbc, "T13-Q1", "T13-Q2S");
    }

    private void publish(String queue, String batchNo, String tradeCode) throws Exception {
        VoucherRequestInfo info = new VoucherRequestInfo();
        info.setBatchNo(batchNo);
        info.setTradeCode(tradeCode);
        info.setParamType("1");
        queueMessageService.send(info, EXCHANGE, queue);
    }

    /** Waits until the listener has written the outcome (sign type "0" or "1") to the batch row. */
    private Map<String, Object> batch(String batchNo, String signType) throws InterruptedException {
        String sql = "select * from cw_bd_record_batch where BATCH_NO = ? and SIGN_TYPE = ?";
        // Polls at most 150 times, 200 ms apart, so about 30 seconds. If the row still has not
        // appeared, queryForMap throws, and the test fails instead of hanging.
        for (int i = 0; i < 150 && jdbc.queryForList(sql, batchNo, signType).isEmpty(); i++) {
            Thread.sleep(200);
        }
        return jdbc.queryForMap(sql, batchNo, signType);
    }

    @Test
    void listenersCreateTheVoucherAndRecordBatchAndSerials() throws Exception {
        publish("seq_account_log", "T13-Q1", "T13-CJ1");
        publish("seq_series_project_account_log", "T13-Q2S", "T13-CJ2");
        for (String batchNo : new String[] {"T13-Q1", "T13-Q2S"}) {
            Map<String, Object> row = batch(batchNo, "1");
            // On success FAIL_REASON must be an empty string, not null.
            assertThat(row).containsEntry("FAIL_REASON", "").containsEntry("INITIATE_USE", "T13-U").containsEntry("PROJECT_CODE", "T13-Z1");
            List<Map<String, Object>> serials = jdbc.queryForList("select * from cw_bd_record_serial where BATCH_NO = ?", batchNo);
            // Every serial of the batch must be marked posted and must point at a voucher. The
            // count of 2 comes from the data prepared in setUp.
            assertThat(serials).hasSize(2).allMatch(r -> "1".equals(r.get("SIGN_TYPE")) && r.get("PK_VOUCHER") != null);
            // Checks through the first serial's voucher key that the voucher exists and carries
            // the batch's trade code.
            assertThat(jdbc.queryForObject("select TRADECODE from cw_gl_voucher where PK_VOUCHER = ?", String.class,
                    serials.get(0).get("PK_VOUCHER"))).isEqualTo(row.get("TRADECODE"));
        }
    }

    @Test
    void failuresAreWrittenToTheBatchRow() throws Exception {
        // Trade code T13-NONE is expected to match no voucher template. The batch should therefore
        // end with sign type 0 and the template-mismatch message.
        publish("seq_account_log", "T13-Q1", "T13-NONE");
        assertThat(batch("T13-Q1", "0")).containsEntry("FAIL_REASON", FinanceStatusCode.VOUCHER_TEMPLATE_MISMATCH.message());

        // 已记账的批次再发来两次：登记批次被拒，批次与流水保持已记账，不再生成凭证
        publish("seq_series_project_account_log", "T13-Q2S", "T13-CJ2");
        // Waits until the first delivery is posted, so that the two duplicates meet a batch that
        // is already posted.
        batch("T13-Q2S", "1");
        publish("seq_series_project_account_log", "T13-Q2S", "T13-CJ2");
        publish("seq_series_project_account_log", "T13-Q2S", "T13-CJ2");
        // A fixed wait gives the duplicates time to be consumed. Success here means that nothing
        // changes, so there is no new row to poll for.
        Thread.sleep(3000);
        assertThat(batch("T13-Q2S", "1")).containsEntry("FAIL_REASON", "");
        assertThat(jdbc.queryForList("select SIGN_TYPE from cw_bd_record_serial where BATCH_NO = 'T13-Q2S'", String.class)).containsOnly("1");
        // Batch T13-Q1 failed and created no voucher. A count of exactly one voucher for the book
        // therefore shows that the duplicates added none.
        assertThat(jdbc.queryForObject("select count(*) from cw_gl_voucher where PK_GLORGBOOK = 'T13-Z1'", Integer.class)).isEqualTo(1);
    }
}
