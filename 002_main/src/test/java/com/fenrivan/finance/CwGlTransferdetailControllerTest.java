/*
 * Exercises the scheme-line endpoints through MockMvc against the preset scheme TRANSFER and
 * checks cw_gl_transferdetail with jdbc. The main test adds a line, lists it with its subject
 * names, changes one field, and then removes lines singly and in a batch until one preset line is
 * left. The other test covers the refusals for a missing scheme key and unknown lines.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Carry-forward scheme lines: add a line to a scheme, list it with its subject names,
 * change it, remove one or several; the refusals for a missing scheme key and unknown lines.
 */
class CwGlTransferdetailControllerTest extends PeriodEndTestSupport {

    /**
     * Base path of the scheme-line controller.
     */
    static final String API = "/api/v1/cw_gl_transferdetail/";

    @Test
    void keepsTheLinesOfAScheme() throws Exception {
        // The scheme key travels as a query parameter, while the body holds only the line's
        // fields.
        String line = "{\"pkSrcaccsubj\":\"T10-6601\",\"pkDesaccsubj\":\"T10-4004\",\"orientation\":\"2\",\"transfertype\":\"1\","
                + "\"transfrequency\":\"4\",\"transsystem\":\"2\"}";
        assertThat(call(post(API + "addCwGlTransferdetail?pkTransfer=" + TRANSFER), line).getInteger("code")).isEqualTo(1);
        // The new line's key is not returned here, so it is found as the TRANSFER line with
        // frequency '4'.
        String pk = one("select PK_TRANSFERDETAIL from cw_gl_transferdetail where PK_TRANSFER = ? and TRANSFREQUENCY = '4'", TRANSFER);
        assertThat(one("select concat(USE_STATE, CREATE_USER) from cw_gl_transferdetail where PK_TRANSFERDETAIL = ?", pk)).isEqualTo("1" + USER);

        JSONArray list = call(get(API + "searchCwGlTransferdetailBypkTransfer?pkTransfer=" + TRANSFER + "&pageNum=1&pageSize=10&navigatePages=5"),
                null).getJSONObject("data").getJSONArray("list");
        // Four lines are listed: the line just added plus the three preset lines T10-D1 to T10-D3
        // of the scheme.
        assertThat(list).hasSize(4);
        // The list joins the source and destination subjects and returns their names.
        assertThat(list.toJSONString()).contains("\"srcSubjname\":\"业务及管理费\"", "\"desSubjname\":\"未分配利润\"");

        // The update sends only orientation; the next check shows PK_SRCACCSUBJ is kept.
        assertThat(call(put(API + "updateCwGlTransferdetail"), "{\"pkTransferdetail\":\"" + pk + "\",\"orientation\":\"1\"}")
                .getInteger("code")).isEqualTo(1);
        assertThat(one("select concat(ORIENTATION, PK_SRCACCSUBJ) from cw_gl_transferdetail where PK_TRANSFERDETAIL = ?", pk)).isEqualTo("1T10-6601");

        assertThat(call(delete(API + "deleteCwGlTransferdetail?pkTransferdetail=" + pk), null).getInteger("code")).isEqualTo(1);
        // After the new line is deleted and T10-D1 and T10-D2 are removed in a batch, only T10-D3
        // is listed.
        assertThat(call(put(API + "updateCwGlTransferByPkForBatch"), "[\"T10-D1\",\"T10-D2\"]").getInteger("code")).isEqualTo(1);
        JSONObject res = call(get(API + "searchCwGlTransferdetail?pkTransfer=" + TRANSFER), null);
        assertThat(res.getJSONArray("data")).hasSize(1);
        assertThat(res.getJSONArray("data").getJSONObject(0)).containsEntry("pkTransferdetail", "T10-D3");
    }

    @Test
    void refusesALineWithoutSchemeAndUnknownLines() throws Exception {
        // With no pkTransfer the add fails with HTTP 400, read from the raw response because the
        // request is built by hand.
        assertThat(mvc.perform(post(API + "addCwGlTransferdetail").header("Authorization", bearer())
                .contentType("application/json").content("{}")).andReturn().getResponse().getStatus()).isEqualTo(400);
        // Unknown keys give the generic failure message for the batch removal and for the update,
        // and an unknown scheme lists nothing.
        assertThat(call(put(API + "updateCwGlTransferByPkForBatch"), "[\"T10-none\"]").getString("msg")).isEqualTo("操作失败");
        assertThat(call(put(API + "updateCwGlTransferdetail"), "{\"pkTransferdetail\":\"T10-none\"}").getString("msg")).isEqualTo("操作失败");
        assertThat(call(get(API + "searchCwGlTransferdetail?pkTransfer=T10-none"), null).getJSONArray("data")).isEmpty();
    }
}
