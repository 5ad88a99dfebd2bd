/*
 * Drives the voucher endpoints through MockMvc with bodies from the inherited voucher helper, and
 * checks the tables with jdbc and the resubmit lock in Redis. The main test follows one voucher
 * through its states, with VOUCHERTYPE going from 1 at entry to 2 when audited and 3 when booked,
 * then back down on reverse. Booking writes balance rows, and reverse booking recomputes them.
 * Other tests cover batch operations, editing, the print and detail reads, the refusals, the
 * serial and batch look-ups and the push, each checking the answer's msg or code and then the
 * stored rows.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.math.BigDecimal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenrivan.common.util.Md5Util;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Vouchers: entry with details and assisted values, the lists, audit, booking and their
 * reverses, delete and restore, the settled-period and same-user rules, the serial and NC look-ups.
 * Books, settle rows, relations and serials are put in with jdbc under the prefix T9-.
 */
class CwGlVoucherControllerTest extends VoucherTestSupport {

    /**
     * Turns a request body into CwGlVoucherWeb, so its string form can be used to rebuild the lock
     * key.
     */
    @Autowired
    ObjectMapper json;

    @Test
    void refusesOnlyTheSameEntryWhileAnIdenticalOneHoldsTheResubmitLock() throws Exception {
        String body = voucher("T9-V0", PERIOD, "1", "maker");
        // the key RestfulRequestAspect locks for this call: the URI and the argument as the controller gets it
        String arg = String.valueOf(json.readValue(body, CwGlVoucherWeb.class));
        // Key = "check_resubmit:" + MD5 of the path, the length of that string, a colon and the
        // string itself; a voucher with another key or number yields another string and so another
        // key.
        String key = "check_resubmit:" + Md5Util.MD5(API + "addCwGlVoucher" + arg.length() + ":" + arg);
        // Holding the key makes the same entry count as a resubmission; the finally block deletes
        // it so later calls and tests are not blocked.
        redis.opsForValue().set(key, "held");
        try {
            assertThat(call(post(API + "addCwGlVoucher"), body).getString("msg")).isEqualTo("请勿重复提交");
            // The refused entry wrote no voucher.
            assertThat(one("select count(*) from cw_gl_voucher where PK_VOUCHER = 'T9-V0'")).isEqualTo("0");
            // another entry of the same shape has its own key
            assertThat(call(post(API + "addCwGlVoucher"), voucher("T9-V8", PERIOD, "2", "maker")).getInteger("code")).isEqualTo(1);
        } finally {
            redis.delete(key);
        }
        // With the key gone, the identical body is accepted.
        assertThat(call(post(API + "addCwGlVoucher"), body).getInteger("code")).isEqualTo(1);
    }

    @Test
    void answersAStatusErrorWithItsMessage() throws Exception {
        // a manual voucher in a period without its voucher-number row: Shift.fatalThrow(OPERATION_FAIL)
        jdbc.update("delete from cw_gl_vouchermaxno where PK_VOUCHERMAXNO = 'T9-MAX'");
        // A fresh key each run changes the argument string and so the lock key, so a rerun is not
        // refused as a resubmission.
        String pk = "T9-V9-" + System.nanoTime(); // a failed entry keeps its resubmit lock for 60 s
        JSONObject res = call(post(API + "addCwGlVoucher"), voucher(pk, PERIOD, "1", "maker"));
        // A failure answers code 0 with its message and a statusCode under meta, and writes no
        // voucher.
        assertThat(res.getInteger("code")).isZero();
        assertThat(res.getString("msg")).isEqualTo("操作失败");
        assertThat(res.getJSONObject("meta").getString("statusCode")).isEqualTo("10001");
        assertThat(one("select count(*) from cw_gl_voucher where PK_VOUCHER = ?", pk)).isEqualTo("0");
    }

    @Test
    void namesAnAssistedValueEnteredWithoutANameFromItsItem() throws Exception {
        jdbc.update("delete from cw_bd_accassitem where PK_ACCASSITEM = 'T9-CT'");
        // An assisted item reads names from cw_bd_glorgbook: it matches the checkvalue against
        // XTZXMBH and takes NAME.
        jdbc.update("insert into cw_bd_accassitem (PK_ACCASSITEM, CODE, NAME, TABLECODE, PKFIELD, CODEFIELD, ENABLESTATE, USE_STATE)"
                + " values ('T9-CT', 'T9-CT', 'T9-CT', 'cw_bd_glorgbook', 'XTZXMBH', 'NAME', '1', '1')");
        // The stored value holds a backslash; the JSON below escapes it, so the entered checkvalue
        // matches this value exactly.
        jdbc.update("update cw_bd_glorgbook set XTZXMBH = ? where PK_GLORGBOOK = ?", "T9\\ZXM", BOOK);
        // The first detail's checkvalue is replaced and its valuename dropped, so the name has to
        // come from the item.
        String body = voucher("T9-V1", PERIOD, "1", "maker").replace("\"checkvalue\":\"B01\",\"valuename\":\"工行\"", "\"checkvalue\":\"T9\\\\ZXM\"");
        JSONObject res = call(post(API + "addCwGlVoucher"), body);
        // The item is removed before the assertions, so a failing check does not leave it for
        // other tests.
        jdbc.update("delete from cw_bd_accassitem where PK_ACCASSITEM = 'T9-CT'");
        assertThat(res.getInteger("code")).as(res.toJSONString()).isEqualTo(1);
        // The looked-up name is the book's NAME, T9账簿.
        assertThat(one("select f.VALUENAME from cw_gl_freevalue f join cw_gl_detail d on d.ASSID = f.ASSID where d.PK_VOUCHER = 'T9-V1'"))
                .isEqualTo("T9账簿");
    }

    @Test
    void entersAuditsBooksAndReversesAVoucher() throws Exception {
        JSONObject res = call(post(API + "addCwGlVoucher"), voucher("T9-V1", PERIOD, "1", "maker"));
        assertThat(res.getInteger("code")).isEqualTo(1);
        assertThat(res.getString("data")).isEqualTo("T9-V1");
        // The row is active, records the caller as CREATE_USER rather than the preparer "maker",
        // and starts at VOUCHERTYPE 1.
        assertThat(one("select concat(USE_STATE, CREATE_USER, VOUCHERTYPE) from cw_gl_voucher where PK_VOUCHER = 'T9-V1'"))
                .isEqualTo("1tester1");
        // Entering voucher number 1 sets MAXNO to 1.
        assertThat(one("select MAXNO from cw_gl_vouchermaxno where PK_VOUCHERMAXNO = 'T9-MAX'")).isEqualTo("1");
        assertThat(one("select count(*) from cw_gl_freevalue f join cw_gl_detail d on d.ASSID = f.ASSID"
                + " where d.PK_VOUCHER = 'T9-V1' and f.DEBITAMOUNT = 100")).isEqualTo("1");

        JSONObject detail = call(get(API + "selectOrderMakingDetil?pkVoucher=T9-V1&useState=1"), null).getJSONObject("data");
        // Two detail lines: the first carries one assisted value, the second none.
        assertThat(detail.getJSONArray("cwGlDetailList")).hasSize(2);
        assertThat(detail.getJSONArray("cwGlDetailList").getJSONObject(0).getJSONArray("cwGlFreevalueList")
                .getJSONObject(0).getString("valuename")).isEqualTo("工行");
        assertThat(detail.getJSONArray("cwGlDetailList").getJSONObject(1).getJSONArray("cwGlFreevalueList")).isEmpty();

        String like = "{\"pkGlorgbook\":\"" + BOOK + "\",\"nameLike\":\"T9\"}";
        String paging = "?pageNum=1&pageSize=10&navigatePages=5";
        assertThat(call(put(API + "searchCwGlVoucherAllData" + paging), like).getJSONObject("data").getLong("total")).isEqualTo(1);
        assertThat(call(put(API + "searchDebitANdCredit"), like).getJSONObject("data").getBigDecimal("totaldebit"))
                .isEqualByComparingTo("100");

        // audit, then booking: the balance gets a row per subject
        assertThat(call(put(API + "updateCwGlVoucherByPkForBatch"), list("T9-V1")).getInteger("code")).isEqualTo(1);
        assertThat(one("select concat(ISAUDIT, PK_AUDIT, VOUCHERTYPE) from cw_gl_voucher where PK_VOUCHER = 'T9-V1'"))
                .isEqualTo("1tester2");
        assertThat(call(put(API + "searchCwGlVoucherForBooking" + paging), like).getJSONObject("data").getLong("total")).isEqualTo(1);
        // Booking sets ISSIGN and PK_SIGN and moves VOUCHERTYPE to 3.
        assertThat(call(put(API + "updateCwGlVoucherForBookingBatch"), list("T9-V1")).getInteger("code")).isEqualTo(1);
        assertThat(one("select concat(ISSIGN, PK_SIGN, VOUCHERTYPE) from cw_gl_voucher where PK_VOUCHER = 'T9-V1'"))
                .isEqualTo("1tester3");
        // The book's active balance rows net to zero, debit minus credit, and 1002 holds the 100
        // debit.
        assertThat(jdbc.queryForObject("select sum(LOCALDEBITAMOUNT) - sum(LOCALCREDITAMOUNT) from cw_gl_balance"
                + " where PK_GLORGBOOK = ? and USE_STATE = '1'", BigDecimal.class, BOOK)).isEqualByComparingTo("0");
        assertThat(one("select LOCALDEBITAMOUNT from cw_gl_balance where PK_GLORGBOOK = ? and SUBJCODE = '1002'", BOOK))
                .isEqualTo("100.00");
        assertThat(call(put(API + "searchCwGlVoucherForRerverseBooking" + paging), like).getJSONObject("data")
                .getLong("total")).isEqualTo(1);

        // reverse booking recomputes the balance; reverse audit; each leaves an operation row
        assertThat(call(put(API + "updateCwGlVoucherForReverseBooking"), list("T9-V1")).getInteger("code")).isEqualTo(1);
        assertThat(one("select LOCALDEBITAMOUNT from cw_gl_balance where PK_GLORGBOOK = ? and SUBJCODE = '1002'", BOOK))
                .isEqualTo("0.00");
        assertThat(call(put(API + "updateCwGlVoucherForReverseAudit"), list("T9-V1")).getInteger("code")).isEqualTo(1);
        // After the reverse audit: not audited, not booked, VOUCHERTYPE 1 and no auditor; ifnull
        // keeps concat from turning null.
        assertThat(one("select concat(ISAUDIT, ISSIGN, VOUCHERTYPE, ifnull(PK_AUDIT, '-')) from cw_gl_voucher"
                + " where PK_VOUCHER = 'T9-V1'")).isEqualTo("001-");
        // Two operation rows of different types, one for each reverse.
        assertThat(one("select group_concat(REVERSE_TYPE order by REVERSE_TYPE) from cw_reverse_operation"
                + " where PK_VOUCHER = 'T9-V1'")).isEqualTo("1,2");

        // delete and restore
        assertThat(call(delete(API + "deleteCwGlVoucherByPk?pkVoucher=T9-V1"), null).getInteger("code")).isEqualTo(1);
        assertThat(one("select group_concat(distinct USE_STATE) from cw_gl_detail where PK_VOUCHER = 'T9-V1'")).isEqualTo("0");
        assertThat(call(put(API + "reverseVoucher"), list("T9-V1")).getInteger("code")).isEqualTo(1);
        assertThat(one("select concat(v.USE_STATE, min(d.USE_STATE)) from cw_gl_voucher v join cw_gl_detail d"
                + " on d.PK_VOUCHER = v.PK_VOUCHER where v.PK_VOUCHER = 'T9-V1' group by v.USE_STATE")).isEqualTo("11");
    }

    @Test
    void refusesSettledPeriodsEmptyVouchersAndAuditByTheMaker() throws Exception {
        // A settled row for 2026-11 blocks both entry and audit in that period; the audit message
        // puts the book name in front.
        jdbc.update("insert into cw_gl_settle (PK_SETTLE, PK_GLORGBOOK, PERIOD, ISSETTLE, USE_STATE)"
                + " values ('T9-ST', ?, '2026-11', '1', '1')", BOOK);
        JSONObject res = call(post(API + "addCwGlVoucher"), voucher("T9-V2", "2026-11", "1", "maker"));
        assertThat(res.getInteger("code")).isEqualTo(0);
        assertThat(res.getString("msg")).isEqualTo("当前期间已结账");
        assertThat(one("select count(*) from cw_gl_voucher where PK_VOUCHER = 'T9-V2'")).isEqualTo("0");

        res = call(put(API + "updateCwGlVoucherByAuditForBatch"),
                "[{\"pkVoucher\":\"T9-V2\",\"pkGlorgbook\":\"" + BOOK + "\",\"period\":\"2026-11\",\"pkPrepared\":\"maker\"}]");
        assertThat(res.getString("msg")).isEqualTo("T9账簿当前期间已结账");

        // A voucher with an empty detail list fails validation.
        res = call(post(API + "addCwGlVoucher"), "{\"pkGlorgbook\":\"" + BOOK + "\",\"pkVoucherty\":\"1\",\"period\":\""
                + PERIOD + "\",\"voucherno\":\"1\",\"cwGlDetailList\":[]}");
        assertThat(res.getString("msg")).isEqualTo("数据校验未通过");

        // Made by USER, the voucher is then audited by USER as well; the audit is refused and
        // ISAUDIT stays unset.
        call(post(API + "addCwGlVoucher"), voucher("T9-V3", PERIOD, "1", USER));
        res = call(put(API + "updateCwGlVoucherByAuditForBatch"), list("T9-V3").replace("maker", USER));
        assertThat(res.getString("msg")).isEqualTo("制单人与审核人不能相同");
        assertThat(one("select ifnull(ISAUDIT, '0') from cw_gl_voucher where PK_VOUCHER = 'T9-V3'")).isEqualTo("0");

        // An unknown voucher key gives the missing-detail message.
        res = call(get(API + "selectOrderMakingDetil?pkVoucher=T9-NONE&useState=1"), null);
        assertThat(res.getString("msg")).isEqualTo("凭证明细不存在");
    }

    @Test
    void auditsChargesAndReversesInBatchesAndDeletesAMakingBatch() throws Exception {
        call(post(API + "addCwGlVoucher"), voucher("T9-V4", PERIOD, "1", "maker"));
        call(post(API + "addCwGlVoucher"), voucher("T9-V5", PERIOD, "2", "maker"));
        // Splices two one-element arrays into one: the first without its closing bracket, then a
        // comma, then the second without its opening bracket.
        String both = list("T9-V4").replace("]", "," + list("T9-V5").substring(1));
        String like = "{\"pkGlorgbook\":\"" + BOOK + "\"}";

        assertThat(call(put(API + "updateCwGlVoucherByAuditForBatch"), both).getInteger("code")).isEqualTo(1);
        // Two audited vouchers of 100 each give a total credit of 200.
        assertThat(call(put(API + "sumDebitANdCredit"), like).getJSONObject("data").getBigDecimal("totalcredit"))
                .isEqualByComparingTo("200");
        // Charging books both vouchers; 1002 then holds 100 + 100 = 200.00 of debit, matched by
        // 200 of credit.
        assertThat(call(put(API + "updateCwGlVoucherByChargeForBatch"), both).getInteger("code")).isEqualTo(1);
        assertThat(one("select group_concat(ISSIGN) from cw_gl_voucher where PK_VOUCHER in ('T9-V4', 'T9-V5')")).isEqualTo("1,1");
        assertThat(one("select sum(LOCALDEBITAMOUNT) from cw_gl_balance where PK_GLORGBOOK = ? and SUBJCODE = '1002'"
                + " and USE_STATE = '1'", BOOK)).isEqualTo("200.00");
        assertThat(jdbc.queryForObject("select sum(LOCALCREDITAMOUNT) from cw_gl_balance where PK_GLORGBOOK = ?"
                + " and USE_STATE = '1'", BigDecimal.class, BOOK)).isEqualByComparingTo("200");
        JSONObject count = call(get(API + "searchCwGlVoucherCount?useState=1&pkGlorgbook=" + BOOK), null).getJSONObject("data");
        // The count by state reports both as booked under sign.
        assertThat(count.getInteger("sign")).isEqualTo(2);
        assertThat(call(put(API + "sumDebitANdCreditByLike"), like).getJSONObject("data").getBigDecimal("totaldebit"))
                .isEqualByComparingTo("0");

        assertThat(call(put(API + "updateCwGlVoucherForReverseBookingToBatch"), both).getInteger("code")).isEqualTo(1);
        assertThat(call(put(API + "updateCwGlVoucherForReverseByAudit"), both).getInteger("code")).isEqualTo(1);
        assertThat(one("select group_concat(concat(ISAUDIT, ISSIGN)) from cw_gl_voucher where PK_VOUCHER in ('T9-V4', 'T9-V5')"))
                .isEqualTo("00,00");
        // Four operation rows: two reverses for each of the two vouchers.
        assertThat(one("select count(*) from cw_reverse_operation where PK_VOUCHER in ('T9-V4', 'T9-V5')")).isEqualTo("4");
        // Both vouchers are back in the audit list.
        assertThat(call(put(API + "searchCwGlVoucherForAudit?pageNum=1&pageSize=10&navigatePages=5"), like)
                .getJSONObject("data").getLong("total")).isEqualTo(2);

        // The batch delete sets every line of both vouchers to 0, and a search with useState 0
        // finds both.
        assertThat(call(put(API + "deleteOrderMakingBatch"), both).getInteger("code")).isEqualTo(1);
        assertThat(one("select group_concat(distinct USE_STATE) from cw_gl_detail where PK_VOUCHER in ('T9-V4', 'T9-V5')"))
                .isEqualTo("0");
        assertThat(call(put(API + "searchCwGlVoucherAllData?pageNum=1&pageSize=10&navigatePages=5"),
                "{\"pkGlorgbook\":\"" + BOOK + "\",\"useState\":\"0\"}").getJSONObject("data").getLong("total")).isEqualTo(2);
    }

    @Test
    void updatesAVoucherWithItsLinesAndReadsItForPrintTransferAndDetails() throws Exception {
        call(post(API + "addCwGlVoucher"), voucher("T9-V6", PERIOD, "1", "maker"));
        JSONObject web = call(get(API + "selectOrderMakingDetil?pkVoucher=T9-V6&useState=1"), null).getJSONObject("data");
        // The two lines drop to 80 each, and a new 6603 line of 20 restores the debit total to 80
        // + 20 = 100.
        web.getJSONArray("cwGlDetailList").getJSONObject(0).put("localdebitamount", 80);
        web.getJSONArray("cwGlDetailList").getJSONObject(1).put("localcreditamount", 80);
        web.getJSONArray("cwGlDetailList").add(JSON.parseObject("{\"abstracts\":\"手续费\",\"pkAccsubj\":\"T9-S6603\","
                + "\"subjcode\":\"6603\",\"localdebitamount\":20}"));
        // Raising the voucher number to 7 moves MAXNO to 7.
        web.put("voucherno", "7");
        assertThat(call(put(API + "updateOrderMakingDetil"), web).getInteger("code")).isEqualTo(1);
        // Three active lines after the update.
        assertThat(one("select count(*) from cw_gl_detail where PK_VOUCHER = 'T9-V6' and USE_STATE = '1'")).isEqualTo("3");
        assertThat(one("select sum(LOCALDEBITAMOUNT) from cw_gl_detail where PK_VOUCHER = 'T9-V6' and USE_STATE = '1'"))
                .isEqualTo("100.00");
        assertThat(one("select MAXNO from cw_gl_vouchermaxno where PK_VOUCHERMAXNO = 'T9-MAX'")).isEqualTo("7");

        assertThat(call(get(API + "selectOrderMakingPrint?pkVoucher=T9-V6&useState=1"), null).getJSONObject("data")
                .getJSONArray("cwGlDetailList")).hasSize(3);
        // This endpoint takes the key as PkVoucher, with a capital P.
        assertThat(call(get(API + "selectCwGlDetailInfoByPkVoucher?PkVoucher=T9-V6"), null).getJSONArray("data")).hasSize(3);
        // Only after PK_VOUCHERTY is set to '3' does the voucher appear in the carry-forward
        // search, with all three lines.
        assertThat(call(get(API + "searchCwGlVoucherForTransfer?pkGlorgbook=" + BOOK + "&period=" + PERIOD), null)
                .getJSONArray("data")).isEmpty();
        jdbc.update("update cw_gl_voucher set PK_VOUCHERTY = '3' where PK_VOUCHER = 'T9-V6'");
        assertThat(call(get(API + "searchCwGlVoucherForTransfer?pkGlorgbook=" + BOOK + "&period=" + PERIOD), null)
                .getJSONArray("data").getJSONObject(0).getJSONArray("cwGlDetailList")).hasSize(3);
        // Look-up by XTZXMBH and a date in PERIOD finds one row; an unknown value gives the
        // not-found message.
        JSONObject xt = call(put(API + "searchVoucherDetailForXtzxmbh?xtzxmbh=T9-ZXM&dateTime=" + PERIOD + "-01"), null);
        assertThat(xt.getJSONArray("data")).hasSize(1);
        assertThat(call(put(API + "searchVoucherDetailForXtzxmbh?xtzxmbh=T9-NONE"), null).getString("msg"))
                .isEqualTo("未找到凭证明细");
        // A partial update changes REMARK and records UPDATE_USER.
        assertThat(call(put(API + "updateCwGlVoucherByPk"), "{\"pkVoucher\":\"T9-V6\",\"remark\":\"改\"}").getInteger("code"))
                .isEqualTo(1);
        assertThat(one("select concat(REMARK, UPDATE_USER) from cw_gl_voucher where PK_VOUCHER = 'T9-V6'")).isEqualTo("改tester");
    }

    @Test
    void findsVouchersBySerialAndBatchAndPushesThemToNc() throws Exception {
        call(post(API + "addCwGlVoucher"), voucher("T9-V7", PERIOD, "1", "maker"));
        call(put(API + "updateCwGlVoucherByPkForBatch"), list("T9-V7"));
        // Two serials: T9-SN1 is tied to T9-V7, while T9-SN2 has no voucher yet.
        jdbc.update("insert into cw_bd_record_serial (ID, BATCH_NO, TRADECODE, SERIAL_NO, PK_VOUCHER, SIGN_TYPE, USE_STATE)"
                + " values ('T9-RS1', 'T9-B1', 'CJ1', 'T9-SN1', 'T9-V7', '1', '1'),"
                + " ('T9-RS2', 'T9-B2', 'CJ1', 'T9-SN2', null, '2', '1')");

        // A serial with a voucher returns it; one without gives the still-being-generated message,
        // and an empty list gives the empty-parameter message.
        JSONObject res = call(put(API + "searchVoucherDetailForSerialNo"), "[\"T9-SN1\"]");
        assertThat(res.getJSONArray("data").getJSONObject(0).getString("pkVoucher")).isEqualTo("T9-V7");
        assertThat(call(put(API + "searchVoucherDetailForSerialNo"), "[\"T9-SN2\"]").getString("msg")).isEqualTo("凭证正在生成中");
        assertThat(call(put(API + "searchVoucherDetailForSerialNo"), "[]").getString("msg")).isEqualTo("流水参数为空");
        // The batch look-up answers with a voucher-number string, and an unknown batch gets its
        // own message.
        assertThat(call(get(API + "searchVoucherNoByBatchno?batchNo=T9-B1"), null).getString("data")).isEqualTo("07-1");
        assertThat(call(get(API + "searchVoucherNoByBatchno?batchNo=T9-NONE"), null).getString("msg")).isEqualTo("该批次不存在凭证");

        String push = "[{\"payee\":\"张三\",\"zxmbh\":\"\",\"lcslywbh\":\"T9-LC1\",\"bxlx\":\"BX\",\"pzlx\":\"1\"}]";
        // With no relation row for flow T9-LC1 the push finds no voucher.
        assertThat(call(post(API + "pushVoucherToNC"), push).getString("msg")).isEqualTo("凭证不存在");
        jdbc.update("insert into cw_bd_relation (PK_RELATION, PK_SRCBILLTYPE, PK_SRCBILLPK, PK_VOUCHER, USE_STATE)"
                + " values ('T9-R1', 'BX', 'T9-LC1', 'T9-V7', '1')");
        res = call(post(API + "pushVoucherToNC"), push);
        assertThat(res.getInteger("code")).isEqualTo(1);
        // The push record holds type 1, the flow key and the payee.
        assertThat(one("select concat(PUSH_TYPE, INST_ID, PAYEE_MAN) from cw_bd_record_ncpush where PK_VOUCHER = 'T9-V7'"))
                .isEqualTo("1T9-LC1张三");
        // pushed once already: nothing is sent again
        assertThat(call(post(API + "pushVoucherToNC"), push).getInteger("code")).isEqualTo(1);
        // The second push succeeds but adds no row.
        assertThat(one("select count(*) from cw_bd_record_ncpush where PK_VOUCHER = 'T9-V7'")).isEqualTo("1");
        // a new voucher of the same flow: only it is sent, the pushed one is not sent again
        call(post(API + "addCwGlVoucher"), voucher("T9-V7B", PERIOD, "2", "maker"));
        jdbc.update("insert into cw_bd_relation (PK_RELATION, PK_SRCBILLTYPE, PK_SRCBILLPK, PK_VOUCHER, USE_STATE)"
                + " values ('T9-R2', 'BX', 'T9-LC1', 'T9-V7B', '1')");
        assertThat(call(post(API + "pushVoucherToNC"), push).getInteger("code")).isEqualTo(1);
        // Only the new voucher is added: one record each for T9-V7 and T9-V7B.
        assertThat(one("select group_concat(PK_VOUCHER order by PK_VOUCHER) from cw_bd_record_ncpush where INST_ID = 'T9-LC1'"))
                .isEqualTo("T9-V7,T9-V7B");
    }
}
