/*
 * Exercises the carry-forward scheme endpoints through MockMvc and checks each step in
 * cw_gl_transfer with jdbc. One test follows a new scheme from add through rename, the searches
 * and a soft delete. The other uses the preset scheme TRANSFER and removes its obstacles one at a
 * time, so each delete refusal appears in turn.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

/**
 * Carry-forward schemes: add, change, the name searches and the enabled list, the soft
 * delete, and the delete refused while the scheme has details or a book uses it.
 */
class CwGlTransferControllerTest extends PeriodEndTestSupport {

    /**
     * This path uses hyphens, unlike the underscored paths of the other period-end controllers.
     */
    static final String API = "/api/v1/cw-gl-transfer/";

    @Test
    void keepsSchemesAndFindsThemByName() throws Exception {
        JSONObject res = call(post(API + "addCwGlTransfer"), "{\"name\":\"T10-新方案\",\"pkSubjscheme\":\"T10-S\"}");
        assertThat(res.getInteger("code")).isEqualTo(1);
        // The add answers with the new scheme's key in data, and every later step addresses the
        // scheme by that key.
        String pk = res.getString("data");
        // length(CODE) >= 4 renders as 1, so the expected string ends in 1: a code of at least
        // four characters was filled in although the body sent none.
        assertThat(one("select concat(NAME, USE_STATE, CREATE_USER, length(CODE) >= 4) from cw_gl_transfer where PK_TRANSFER = ?", pk))
                .isEqualTo("T10-新方案1" + USER + "1");
        // The update body omits pkSubjscheme; the next check shows the stored value stays T10-S,
        // so only the fields that were sent change.
        res = call(put(API + "updateCwGlTransfer"), "{\"pkTransfer\":\"" + pk + "\",\"name\":\"T10-改名方案\"}");
        assertThat(res.getInteger("code")).isEqualTo(1);
        assertThat(one("select concat(NAME, PK_SUBJSCHEME) from cw_gl_transfer where PK_TRANSFER = ?", pk)).isEqualTo("T10-改名方案T10-S");

        String q = "nameLike=T10-改名&pageNum=1&pageSize=10&navigatePages=5";
        assertThat(call(get(API + "searchCwGlTransferByNameLike?" + q), null).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0)).containsEntry("pkTransfer", pk).containsEntry("name", "T10-改名方案");
        // This search joins the subject scheme and returns its code as subjschemeCode.
        assertThat(call(get(API + "searchTransferAndSubjscheme?" + q), null).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0)).containsEntry("pkTransfer", pk).containsEntry("subjschemeCode", "T10S");
        assertThat(call(get(API + "selectAllForEnablestate"), null).getJSONArray("data").toJSONString()).contains(pk);

        // Delete is soft: USE_STATE becomes 0 and the scheme leaves the enabled list, yet the
        // unfiltered list still returns it together with TRANSFER.
        assertThat(call(delete(API + "deleteCwGlTransfer?pkTransfer=" + pk), null).getInteger("code")).isEqualTo(1);
        assertThat(one("select USE_STATE from cw_gl_transfer where PK_TRANSFER = ?", pk)).isEqualTo("0");
        assertThat(call(get(API + "selectAllForEnablestate"), null).getJSONArray("data").toJSONString()).doesNotContain(pk);
        assertThat(call(get(API + "searchCwGlTransfer"), null).getJSONArray("data").toJSONString()).contains(pk, TRANSFER);
    }

    @Test
    void refusesToDeleteAUsedSchemeOrAnUnknownOne() throws Exception {
        // TRANSFER still has active detail lines, and that refusal comes before the book-usage
        // check.
        assertThat(call(delete(API + "deleteCwGlTransfer?pkTransfer=" + TRANSFER), null).getString("msg"))
                .isEqualTo("结转方案存在明细，不能删除");
        // With its lines disabled, the next refusal is that a book uses the scheme, and the row
        // stays active.
        jdbc.update("update cw_gl_transferdetail set USE_STATE = '0' where PK_TRANSFER = ?", TRANSFER);
        assertThat(call(delete(API + "deleteCwGlTransfer?pkTransfer=" + TRANSFER), null).getString("msg"))
                .isEqualTo("结转方案已被账簿使用");
        assertThat(one("select USE_STATE from cw_gl_transfer where PK_TRANSFER = ?", TRANSFER)).isEqualTo("1");
        // An unknown key gives the generic failure message.
        assertThat(call(delete(API + "deleteCwGlTransfer?pkTransfer=T10-none"), null).getString("msg")).isEqualTo("操作失败");
        // With no pkTransfer the request fails with HTTP 400; the request is built by hand with
        // the bearer header, and the status is read from the raw response.
        assertThat(mvc.perform(delete(API + "deleteCwGlTransfer").header("Authorization", bearer())).andReturn().getResponse()
                .getStatus()).isEqualTo(400);
    }
}
