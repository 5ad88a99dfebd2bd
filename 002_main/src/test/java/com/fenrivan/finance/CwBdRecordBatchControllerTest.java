/*
 * Seeds two voucher batches and two serials under the T9- prefix with jdbc, then reads them back
 * through the batch list by sub-project number and sign type, the batch list by batch number, and
 * the serial list by batch and trade code. It ends by asking for vouchers for batch T9-B1, whose
 * trade code T9-CJ has no scenario, and checks that the batch row records the refusal.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Voucher batches and their serials (CwBdRecordBatchController and
 * CwBdRecordSerialController): the lists by batch, trade code and state, and a batch whose trade
 * code has no scenario, which is recorded as failed with the reason.
 */
class CwBdRecordBatchControllerTest extends VoucherTestSupport {

    static final String BATCH = "/api/v1/cw_bd_record_batch/";
    /**
     * Paging parameters appended to every list query; each list answers a page object whose total
     * and list are read below.
     */
    static final String PAGING = "&pageNum=1&pageSize=10&navigatePages=5";

    @Test
    void listsBatchesAndSerialsAndRecordsAFailedBatch() throws Exception {
        // T9-B1 has sign type 2 and trade code T9-CJ, while T9-B2 has sign type 1 and trade code
        // CJ1, so the sign type filter below keeps only T9-B1.
        jdbc.update("insert into cw_bd_record_batch (ID, BATCH_NO, TRADECODE, PROJECT_CODE, SIGN_TYPE, USE_STATE, CREATE_TIME)"
                + " values ('T9-RB1', 'T9-B1', 'T9-CJ', 'T9-ZXM', '2', '1', now()), ('T9-RB2', 'T9-B2', 'CJ1', 'T9-ZXM', '1', '1', now())");
        jdbc.update("insert into cw_bd_record_serial (ID, BATCH_NO, TRADECODE, SERIAL_NO, SIGN_TYPE, USE_STATE, CREATE_TIME)"
                + " values ('T9-RS1', 'T9-B1', 'T9-CJ', 'T9-SN1', '2', '1', now()), ('T9-RS2', 'T9-B1', 'T9-CJ', 'T9-SN2', '2', '1', now())");

        // Both batches share sub-project T9-ZXM, so signType=2 is what brings the total down to 1.
        JSONObject page = call(get(BATCH + "searchCwBdRecordBatchAll?xtzxmbh=T9-ZXM&signType=2" + PAGING), null).getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getString("batchNo")).isEqualTo("T9-B1");
        assertThat(call(get(BATCH + "searchCwBdRecordBatchByBatchNo?batchNo=T9-B2" + PAGING), null).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getString("tradecode")).isEqualTo("CJ1");
        assertThat(call(get("/api/v1/cw_bd_record_serial/searchCwBdRecordSerialAll?batchNo=T9-B1&tradeCode=T9-CJ" + PAGING), null)
                .getJSONObject("data").getJSONArray("list")).hasSize(2);

        // T9-CJ has no scenario, so the call answers code 0 with the reason in msg; the row then
        // holds SIGN_TYPE 0 and that same text as FAIL_REASON, compared here as one concatenated
        // string.
        JSONObject res = call(post(BATCH + "createVoucherByInterface"), "{\"batchNo\":\"T9-B1\",\"tradeCode\":\"T9-CJ\"}");
        assertThat(res.getInteger("code")).isEqualTo(0);
        assertThat(one("select concat(SIGN_TYPE, FAIL_REASON) from cw_bd_record_batch where ID = 'T9-RB1'"))
                .isEqualTo("0" + res.getString("msg"));
    }
}
