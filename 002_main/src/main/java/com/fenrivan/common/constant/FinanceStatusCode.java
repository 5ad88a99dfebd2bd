/*
 * Status codes for finance operations, each a code string plus message, usable wherever a
 * RestStatus is expected, such as Shift.fatalThrow. getEnumByKey maps a code string back to its
 * constant.
 */
package com.fenrivan.common.constant;

import com.fenrivan.common.RestStatus;

/**
 * 财务业务状态码
 */
public enum FinanceStatusCode implements RestStatus {

    /**
     * Codes rise by one per entry from 20001 to 20064, and entries are ordered by name; a new code
     * must not repeat an existing one, since getEnumByKey returns the first match.
     */
    ACCOUNTING_HAS_PKVOUCHER("20001", "该账簿已存在凭证，不能删除"),
    ALLGLORGBOOK_IS_ADD("20002", "所有账簿均已添加"),
    ASSETS_NOTEQUAL_LIABILITIES_ALLEQUITY("20003", "资产不等于负债和所有者权益合计"),
    ASSVALUE_IS_NULL("20004", "辅助核算值为空"),
    BATCHNO_HASBEEN_ACCOUNT("20005", "该批次已记账"),
    BATCHNO_ISEXIST("20006", "该批次数据已存在"),
    BATCHNO_ISNOTEXIST_DEAL("20007", "原批次号不存在可冲销的凭证"),
    BATCHNO_NOTEXIST_VOUCHER("20008", "该批次不存在凭证"),
    CREATE_VOUCHER_INFO_ERROR("20009", "生成凭证失败"),
    CURRENT_PERIOD_CARRY_FORWARD("20010", "当前期间未结转"),
    DETAIL_ACCOUNT_ISNULL("20011", "凭证分录为空"),
    EXISTENCE_OF_UNRECORDED("20012", "存在未记账凭证"),
    EXP_CALCULATION_FAILURE("20013", "公式计算失败"),
    FAIL_CHECK_GLORGBOOK("20014", "账簿会计期间校验未通过"),
    FUNDSFLOWINFO_IS_NULL("20015", "资金流水信息为空"),
    GET_ACCOUNTING_ERROR("20016", "未获取到审核会计"),
    GLORGBOOK_COVERAGE_BEEN_SETTLE("20017", "所选期间已执行过结转"),
    GLORGBOOK_EXISTING("20018", "账簿已存在"),
    GLORGBOOK_HAS_BEEN_SETTLE("20019", "当前期间已结账"),
    GLORGBOOK_MISMATCH("20020", "未找到匹配的账簿"),
    INSERT_ADVANCE_FAIL("20021", "垫付申请保存失败"),
    INSERT_COSTFLOW_FAIL("20022", "费用流水保存失败"),
    IS_NOT_FINALSTAGE("20023", "科目不是末级科目"),
    IS_NOT_GLORGBOOK_MISMATCH("20024", "以下项目未建账簿"),
    IS_NOT_PKCURRPERIOD("20025", "以下账簿不在当前会计期间"),
    JXRQ_IS_NULL("20026", "计息日期为空"),
    LAST_PERIOD_NOT_SETTLE("20027", "上一期间未结账"),
    LOAN_NOT_BALANCE("20028", "借贷不平衡"),
    LOCKED_INFO_CHECK("20029", "该期间已锁定"),
    MAXNO_INFO_NOTFOUND("20030", "未进行账簿初始化"),
    NC_CHECK_FAIL("20031", "NC校验未通过"),
    NOTFOUND_PKVOUCHER("20032", "未找到凭证"),
    NOT_FOUND_VOUCHERDETAIL("20033", "未找到凭证明细"),
    PERIOD_LOCKED("20034", "会计期间已锁定"),
    PKPREPARED_THESAME_PKAUDIT("20035", "制单人与审核人不能相同"),
    PRRIOD_DATE_NULL("20036", "期间内无可记账日期"),
    RES_VALUE_NULL("20037", "查询结果为空"),
    REVERSE_SETTLE_ISFAIL("20038", "反结账失败"),
    REVERSE_TRANSFER_ISFAIL("20039", "反结转失败"),
    SCENARIO_NOT_CREATE_VOUCHER("20040", "该场景无需生成凭证"),
    SEARIAL_PARAMETERIS_EMPTY("20041", "流水参数为空"),
    SERIAL_ISNOT_REPEAT("20042", "流水不能重复"),
    SUBJECT_NOT_EXISTS("20043", "存在未建立的科目"),
    SUBJSCHEME_NOT_FOUND("20044", "未找到启用的科目方案"),
    SYNCHRONIZATION_FAIL("20045", "正在同步中，请稍后再试"),
    TABLE_DATA_NOT_INITIALIZATION("20046", "报表数据尚未生成"),
    TRADECODE_ISNOT_EXIST("20047", "交易编码不存在"),
    TRANSFER_HAS_DETAIL("20048", "结转方案存在明细，不能删除"),
    TRANSFER_IN_GLORGBOOK("20049", "结转方案已被账簿使用"),
    TRANSFER_NOT_FOUND("20050", "未找到结转方案"),
    UNLOCKED_INFO("20051", "只能解锁当前月及前后一个月"),
    UNLOCKED_MESSAGE("20052", "该期间未锁定"),
    USER_INFO_NOTFOUND("20053", "未找到用户信息"),
    VALUATION_IMPORT_FAILED("20054", "估值数据导入失败"),
    VALUATION_NOT_CREATE_VOUCHER("20055", "估值交易不生成凭证"),
    VOUCHER_DETAIL_NOT_FOUND("20056", "凭证明细不存在"),
    VOUCHER_IS_CREATE_FAIL("20057", "凭证生成失败"),
    VOUCHER_IS_DELETE("20058", "凭证已删除"),
    VOUCHER_IS_GENERATING("20059", "凭证正在生成中"),
    VOUCHER_NOT_FOUND("20060", "凭证不存在"),
    VOUCHER_TEMPLATE_MISMATCH("20061", "未找到匹配的凭证模板"),
    VOUNCHER_HAS_ACCASS("20062", "辅助核算已被凭证使用"),
    VOUNCHER_HAS_SUB("20063", "科目已被凭证使用"),
    ZQDM_NOT_SYNCHRONIZATION("20064", "以下证券代码未同步");

    /**
     * The code string returned by statusCode and matched by getEnumByKey.
     */
    private final String code;

    private final String message;

    FinanceStatusCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String statusCode() {
        return code;
    }

    @Override
    public String message() {
        return message;
    }

    /**
     * 按状态码查找，未找到返回 null
     */
    public static FinanceStatusCode getEnumByKey(String key) {
        // Linear scan over all 64 constants; values() builds a fresh array on each call.
        for (FinanceStatusCode value : values()) {
            // A null or unknown key matches nothing and falls through to null; for example "20028"
            // gives LOAN_NOT_BALANCE, while "10001" gives null because it belongs to
            // SysStatusCode.
            if (value.code.equals(key)) {
                return value;
            }
        }
        return null;
    }
}
