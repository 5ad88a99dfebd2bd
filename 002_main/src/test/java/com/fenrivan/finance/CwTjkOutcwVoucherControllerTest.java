/*
 * Sets up a valuation book with its subjects, subject map and assisted items, then drives the
 * securities sync and the voucher import over HTTP. The sync has to run first, because the import
 * refuses vouchers whose securities are not synced. Both jobs refuse to start while the Redis key
 * state is set. An import stages the source rows of account set 101, then writes vouchers, detail
 * lines and assisted values into the book, mapping each valuation code to its book code. The tests
 * cover the written rows, the refusal of a repeated range unless isCheck is true, the move to the
 * book's current period, and each checked error message.
 */
package com.fenrivan.finance;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The TJK valuation import: securities synced from the TJK stand-in database (stubs/tjk.sql,
 * account set 101, June 2024) and listed, vouchers staged and written into a book's vouchers through its
 * subject map, and the checks before that. Book, subjects and map carry the prefix T12-.
 */
class CwTjkOutcwVoucherControllerTest extends ApiTestSupport {

    static final String API = "/api/v1/cw_tjk_outcw_voucher/";
    static final String BOOK = "T12-BOOK";
    /**
     * Imports June 2024; callers append true or false for isCheck, which decides whether a range
     * that was already imported is replaced.
     */
    static final String IMPORT = API + "insertVoucherAndDetailInfo?beginDate=2024-06-01&endDate=2024-06-30&isCheck=";
    /**
     * One book entry as the import reads it: the valuation book id T12-HS1, the book code, and
     * dfCompany 101, the account set whose staged rows are checked below.
     */
    static final String BOOKS = "[{\"id\":\"T12-HS1\",\"glorgbookCode\":\"" + BOOK + "\",\"dfCompany\":\"101\"}]";

    @BeforeEach
    void clean() {
        // Clears the sync flag, so a key left over from another run cannot block the jobs.
        redis.delete("state");
        // Deletes child rows before their parents: the book's assisted values, detail lines and
        // vouchers, then its subjects, books, map rows and assisted items.
        jdbc.update("delete from cw_gl_freevalue where ASSID like 'T12-%'");
        jdbc.update("delete from cw_gl_detail where PK_GLORGBOOK like 'T12-%'");
        jdbc.update("delete from cw_gl_voucher where PK_GLORGBOOK like 'T12-%'");
        jdbc.update("delete from cw_bd_accsubj where PK_ACCSUBJ like 'T12-%'");
        jdbc.update("delete from cw_bd_glorgbook where PK_GLORGBOOK like 'T12-%'");
        jdbc.update("delete from cw_hs_glorgbook where ID like 'T12-%'");
        jdbc.update("delete from cw_hs_subcodemap where PRODUCT_ID like 'T12-%'");
        jdbc.update("delete from cw_bd_accass where PK_ACCASS like 'T12-%'");
        jdbc.update("delete from cw_bd_accassitem where PK_ACCASSITEM like 'T12-%'");
        // the staging tables hold only this job's rows of the stand-in's account set 101
        jdbc.update("delete from cw_hs_outcw_vouchers where L_ZTBH = 101");
        jdbc.update("delete from cw_hs_outcw_voucher where L_ZTBH = 101");
        jdbc.update("delete from cw_hs_outcw_balance where L_ZTBH = 101");
        // The book's current period is 2024-06, which matches the June vouchers, and its subject
        // scheme T12-SCH ties it to the subjects below.
        jdbc.update("insert into cw_bd_glorgbook (PK_GLORGBOOK, CODE, NAME, PK_CURRPERIOD, PK_SUBJSCHEME, USE_STATE)"
                + " values (?, 'T12', 'T12账簿', '2024-06', 'T12-SCH', '1')", BOOK);
        // PRODUCT_ID is the book code, the same product that the map rows below carry.
        jdbc.update("insert into cw_hs_glorgbook (ID, GLORGBOOK_CODE, PRODUCT_ID, DF_COMPANY, USE_STATE) values ('T12-HS1', ?, ?, '101', '1')",
                BOOK, BOOK);
        // Each valuation code gets a leaf subject and a map row to the book code formed by a 9 in
        // front of it, so 1002 maps to 91002 and 110101 to 9110101, the codes the detail checks
        // expect.
        for (String code : new String[] {"1002", "110101", "1132", "6011"}) {
            jdbc.update("insert into cw_bd_accsubj (PK_ACCSUBJ, PK_SUBJSCHEME, SUBJCODE, SUBJNAME, FINALSTAGE, USE_STATE)"
                    + " values (?, 'T12-SCH', ?, ?, '1', '1')", "T12-S" + code, "9" + code, "科目" + code);
            jdbc.update("insert into cw_hs_subcodemap (ID, BOOK_CODE, PRODUCT_ID, SUB_CODE, SUB_CODE_V, USE_STATE)"
                    + " values (?, 1, ?, ?, ?, '1')", "T12-M" + code, BOOK, "9" + code, code);
        }
        // the securities item is set up on the asset subjects only
        jdbc.update("insert into cw_bd_accassitem (PK_ACCASSITEM, CODE, NAME, USE_STATE) values ('T12-I', 'T12-I', '证券代码', '1')");
        // Links the securities item to the subjects 9110101 and 91132 only; this decides which
        // detail lines get an assisted value.
        jdbc.update("insert into cw_bd_accass (PK_ACCASS, PK_ACCSUBJ, PK_ACCASSITEM, USE_STATE) values ('T12-A1', 'T12-S110101', 'T12-I', '1'),"
                + " ('T12-A2', 'T12-S1132', 'T12-I', '1')");
    }

    /**
     * Runs after each test as well, since one test sets the flag itself and would otherwise block
     * the next one.
     */
    @AfterEach
    void unlock() {
        redis.delete("state");
    }

    @Test
    void syncsAndListsTheSecurities() throws Exception {
        // The sync copies three securities and releases the flag when it is done.
        assertThat(call(get(API + "insertCwHsOutcwZqxx"), null).getInteger("code")).isEqualTo(1);
        assertThat(one("select group_concat(L_ZQNM order by L_ZQNM) from cw_hs_outcw_zqxx")).isEqualTo("1001,1002,1003");
        assertThat(redis.hasKey("state")).isFalse();
        JSONObject res = call(get("/api/v1/cw_hs_outcw_zqxx/searchCwHsOutcwZqxx"), null);
        assertThat(res.getJSONArray("data")).hasSize(3);
        assertThat(res.getJSONArray("data").getJSONObject(0).getString("vcZqdm")).isEqualTo("019547");
        assertThat(res.getJSONArray("data").getJSONObject(0).getString("vcZqjc")).isEqualTo("22国债14");
    }

    @Test
    void importsTheValuationVouchersIntoTheBook() throws Exception {
        // Syncs first, because the import checks that each security in its vouchers is synced.
        call(get(API + "insertCwHsOutcwZqxx"), null);
        JSONObject res = call(put(IMPORT + "false"), BOOKS);
        // as() puts the whole answer into the failure message, so a refusal shows its reason.
        assertThat(res.getInteger("code")).as(res.toJSONString()).isEqualTo(1);
        assertThat(one("select count(*) from cw_hs_outcw_balance where L_ZTBH = 101")).isEqualTo("4");
        // Two vouchers are numbered 1 and 2 and keyed by the book code, a dash and the number;
        // each total is the debit sum of its lines.
        assertThat(one("select group_concat(concat_ws('|', PK_VOUCHER, VOUCHERNO, PERIOD, date(PREPAREDATE), TOTALDEBIT, PK_PREPARED)"
                + " order by PK_VOUCHER) from cw_gl_voucher where PK_GLORGBOOK = ?", BOOK))
                .isEqualTo("T12-BOOK-1|1|2024-06|2024-06-03|100000.00|tester,T12-BOOK-2|2|2024-06|2024-06-30|416.67|tester");
        // Voucher 1 debits 9110101 and credits 91002, the book codes mapped from 110101 and 1002,
        // for 100000.00 each.
        assertThat(one("select group_concat(concat_ws('|', SUBJCODE, LOCALDEBITAMOUNT, LOCALCREDITAMOUNT) order by PK_DETAIL)"
                + " from cw_gl_detail where PK_VOUCHER = 'T12-BOOK-1'")).isEqualTo("9110101|100000.00|0.00,91002|0.00|100000.00");
        // There are two assisted values, both for security 019547 with its synced short name, one
        // for each line whose subject has the item.
        assertThat(one("select group_concat(concat_ws('|', CHECKVALUE, VALUENAME) order by PK_FREEVALUE) from cw_gl_freevalue f"
                + " join cw_gl_detail d on d.ASSID = f.ASSID where d.PK_GLORGBOOK = ?", BOOK))
                .isEqualTo("019547|22国债14,019547|22国债14");
        // The import records its range on the valuation book, with LAST_DATE set to the end date
        // and INPUT_MAN set to the importing user.
        assertThat(one("select concat_ws('|', START_DATE, END_DATE, LAST_DATE, INPUT_MAN) from cw_hs_glorgbook where ID = 'T12-HS1'"))
                .isEqualTo("2024-06-01|2024-06-30|2024-06-30|tester");

        // the same range again: refused unless checked over, which replaces the vouchers
        res = call(put(IMPORT + "false"), BOOKS);
        // A repeated range without isCheck is refused with this message and data 0.
        assertThat(res.getString("msg")).isEqualTo("该批次数据已存在");
        assertThat(res.getInteger("data")).isEqualTo(0);
        // With isCheck true the range is imported again; the unchanged counts show that the old
        // vouchers, lines, values and staged rows were replaced rather than added to.
        assertThat(call(put(IMPORT + "true"), BOOKS).getInteger("code")).isEqualTo(1);
        assertThat(one("select count(*) from cw_gl_voucher where PK_GLORGBOOK = ?", BOOK)).isEqualTo("2");
        assertThat(one("select count(*) from cw_gl_detail where PK_GLORGBOOK = ?", BOOK)).isEqualTo("4");
        assertThat(one("select count(*) from cw_gl_freevalue where ASSID like 'T12-%'")).isEqualTo("2");
        assertThat(one("select count(*) from cw_hs_outcw_balance where L_ZTBH = 101")).isEqualTo("4");
    }

    /** A value gets the assisted item set up on its line's subject; the income line 6011 has none and gets no value. */
    @Test
    void importedValuesTakeTheAssistedItemOfTheLinesSubject() throws Exception {
        call(get(API + "insertCwHsOutcwZqxx"), null);
        call(put(IMPORT + "false"), BOOKS);
        // Joining through cw_bd_accassitem shows that each value's CHECKTYPE is the key of the
        // item set up on its line's subject.
        assertThat(one("select group_concat(concat_ws('|', d.SUBJCODE, f.CHECKNAME) order by d.PK_DETAIL) from cw_gl_freevalue f"
                + " join cw_gl_detail d on d.ASSID = f.ASSID join cw_bd_accassitem i on i.PK_ACCASSITEM = f.CHECKTYPE where d.PK_GLORGBOOK = ?", BOOK))
                .isEqualTo("9110101|证券代码,91132|证券代码");
    }

    @Test
    void dateOutsideTheCurrentPeriodMovesToItsFirstDay() throws Exception {
        call(get(API + "insertCwHsOutcwZqxx"), null);
        // Moves the book's current period past the June vouchers.
        jdbc.update("update cw_bd_glorgbook set PK_CURRPERIOD = '2024-07' where PK_GLORGBOOK = ?", BOOK);
        assertThat(call(put(IMPORT + "false"), BOOKS).getInteger("code")).isEqualTo(1);
        // A single distinct pair shows that every voucher landed in 2024-07 with the date
        // 2024-07-01.
        assertThat(one("select group_concat(distinct concat_ws('|', PERIOD, date(PREPAREDATE))) from cw_gl_voucher where PK_GLORGBOOK = ?",
                BOOK)).isEqualTo("2024-07|2024-07-01");
    }

    @Test
    void refusesWhatTheImportCannotTake() throws Exception {
        call(get(API + "insertCwHsOutcwZqxx"), null);
        // unknown book, and a range without vouchers
        assertThat(call(put(IMPORT + "false"), BOOKS.replace(BOOK, "T12-NONE")).getString("msg")).isEqualTo("未找到匹配的账簿");
        // May 2024 has no source vouchers, so the import fails with its general failure message.
        assertThat(call(put(API + "insertVoucherAndDetailInfo?beginDate=2024-05-01&endDate=2024-05-31&isCheck=false"), BOOKS)
                .getString("msg")).isEqualTo("估值数据导入失败");
        // a valuation subject without a map row, then a mapped subject that is not a leaf
        jdbc.update("delete from cw_hs_subcodemap where ID = 'T12-M6011'");
        // The message lists the valuation codes that have no map row for the book.
        assertThat(call(put(IMPORT + "false"), BOOKS).getString("msg")).isEqualTo("存在未建立的科目,6011");
        // Restores the map row, this time without BOOK_CODE, so the next request gets past the map
        // check to the leaf check.
        jdbc.update("insert into cw_hs_subcodemap (ID, PRODUCT_ID, SUB_CODE, SUB_CODE_V, USE_STATE) values ('T12-M6011', ?, '96011', '6011', '1')", BOOK);
        jdbc.update("update cw_bd_accsubj set FINALSTAGE = '0' where PK_ACCSUBJ = 'T12-S1132'");
        // The leaf message names the mapped book code 91132, not the valuation code.
        assertThat(call(put(IMPORT + "false"), BOOKS).getString("msg")).isEqualTo("科目不是末级科目,91132");
        // a security of the vouchers that is not synced
        jdbc.update("delete from cw_hs_outcw_zqxx where L_ZQNM = 1001");
        // The message lists the security numbers that appear in the vouchers but are not synced.
        assertThat(call(put(IMPORT + "false"), BOOKS).getString("msg")).isEqualTo("以下证券代码未同步,1001");
        // None of the refused imports above wrote a voucher.
        assertThat(one("select count(*) from cw_gl_voucher where PK_GLORGBOOK = ?", BOOK)).isEqualTo("0");
        // a securities sync running blocks both jobs
        redis.opsForValue().set("state", "1");
        // With state set to 1, both the import and the sync itself answer with the busy message.
        assertThat(call(put(IMPORT + "false"), BOOKS).getString("msg")).isEqualTo("正在同步中，请稍后再试");
        assertThat(call(get(API + "insertCwHsOutcwZqxx"), null).getString("msg")).isEqualTo("正在同步中，请稍后再试");
    }
}
