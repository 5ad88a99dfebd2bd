/*
 * Holds one exported voucher header record as a plain data bean of about thirty fields, mostly
 * strings plus a few Integer codes and flags. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString, so the class declares only fields and constructors. The Swagger
 * @ApiModel annotation describes the bean for API documentation. Callers either pass every value
 * at once through the full constructor, or start from the empty constructor and fill the fields
 * through the generated setters.
 */
package com.fenrivan.finance.main.domain;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * @description: 财务估值导出凭证主表
 */
@ApiModel(value = "CwHsOutcwVoucher", description = "财务估值导出凭证主表")
@Data
public class CwHsOutcwVoucher {
    /**
     * @Description id
     */
    private String id;

    /**
     * @Description 租套编号
     */
    private Integer lZtbh;
    /**
     * @Description 公司
     */
    private String company;
    /**
     * @Description 凭证类型
     */
    private String voucherType;
    /**
     * @Description '会计年度'
     */
    private String fiscalYear;
    /**
     * @Description 会计期间  凭证月份
     */
    private String accountingPeriod;
    /**
     * @Description 凭证号
     */
    private String voucherId;
    /**
     * @Description 附件数量'
     */
    private String attachmentNumber;
    /**
     * @Description 制单日期
     */
    private String prepareddate;
    /**
     * @Description 制单人
     */
    private String enter;
    /**
     * @Description 出纳
     */
    private String cashier;
    /**
     * @Description 签字
     */
    private String signature;
    /**
     * @Description 审核人
     */
    private String checker;
    /**
     * @Description 记账日期
     */
    private String postingDate;
    /**
     * @Description 记账人
     */
    private String postingPerson;
    /**
     * @Description 凭证制作系统
     */
    private String voucherMakingSystem;
    /**
     * @Description 备注
     */
    private String memo1;
    /**
     * @Description 备注
     */
    private String memo2;
    /**
     * @Description 预留
     */
    private String reserve1;
    /**
     * @Description 预留
     */
    private String reserve2;
    /**
     * @Description 导入标识
     */
    private Integer lImportFlag;
    /**
     * @Description 导入描述
     */
    private String vcImportDescribe;
    /**
     * @Description 逻辑删除
     */
    private Integer dr;
    /**
     * @Description 时间戳
     */
    private String ts;
    /**
     * @Description 合同编号
     */
    private String vcHtbh;
    /**
     * @Description 导入标识
     */
    private Integer lImportFlag1;
    /**
     * @Description 管理员
     */
    private String vcAdmin;
    /**
     * @Description 记账方式
     */
    private String vcJkfs;
    /**
     * @Description 股权单位编号
     */
    private Integer lZzgsbh;
    /**
     * @Description 核算单元
     */
    private String vcHsdm;

    /**
     * Takes every field as a positional argument in declaration order and assigns it unchanged,
     * with no checks, so nulls are stored as given. Most parameters are String, so swapping two of
     * them, such as fiscalYear and accountingPeriod, still compiles and silently stores values in
     * the wrong fields.
     */
    public CwHsOutcwVoucher(String id, Integer lZtbh, String company, String voucherType, String fiscalYear, String accountingPeriod, String voucherId, String attachmentNumber, String prepareddate, String enter, String cashier, String signature, String checker, String postingDate, String postingPerson, String voucherMakingSystem, String memo1, String memo2, String reserve1, String reserve2, Integer lImportFlag, String vcImportDescribe, Integer dr, String ts, String vcHtbh, Integer lImportFlag1, String vcAdmin, String vcJkfs, Integer lZzgsbh, String vcHsdm) {
        this.id = id;
        this.lZtbh = lZtbh;
        this.company = company;
        this.voucherType = voucherType;
        this.fiscalYear = fiscalYear;
        this.accountingPeriod = accountingPeriod;
        this.voucherId = voucherId;
        this.attachmentNumber = attachmentNumber;
        this.prepareddate = prepareddate;
        this.enter = enter;
        this.cashier = cashier;
        this.signature = signature;
        this.checker = checker;
        this.postingDate = postingDate;
        this.postingPerson = postingPerson;
        this.voucherMakingSystem = voucherMakingSystem;
        this.memo1 = memo1;
        this.memo2 = memo2;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        // lImportFlag and lImportFlag1 are separate fields that are set independently, and either
        // may be null because they are Integer wrappers.
        this.lImportFlag = lImportFlag;
        this.vcImportDescribe = vcImportDescribe;
        // The dr and ts values are copied as given here, and no other code in this class reads or
        // changes them.
        this.dr = dr;
        this.ts = ts;
        this.vcHtbh = vcHtbh;
        this.lImportFlag1 = lImportFlag1;
        this.vcAdmin = vcAdmin;
        this.vcJkfs = vcJkfs;
        this.lZzgsbh = lZzgsbh;
        this.vcHsdm = vcHsdm;
    }

    /**
     * Leaves every field null, including the Integer ones, which start as null rather than zero,
     * until the generated setters assign them.
     */
    public CwHsOutcwVoucher() {
    }
}
