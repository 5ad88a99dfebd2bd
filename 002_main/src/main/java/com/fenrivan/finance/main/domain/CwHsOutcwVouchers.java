/*
 * Holds one exported voucher detail row as a mutable bean of 52 fields, with no logic beyond
 * storing and comparing values. Data enters through the 52-argument constructor, or through the
 * no-argument constructor followed by setters, and leaves through the getters. equals, hashCode
 * and toString all read every field through those getters in declaration order, so they always
 * agree on which fields define a row. Nothing is derived, parsed or validated: amounts, rates,
 * quantities and dates stay exactly as the caller supplied them. Because the hash covers every
 * field, finish all setter calls before the object is used as a hash key.
 */
package com.fenrivan.finance.main.domain;

import io.swagger.annotations.ApiModel;

/**
 * The Swagger annotation only names and describes the model in generated API documentation and has
 * no effect at runtime. The class has no superclass beyond Object and implements no interfaces, so
 * instances are not Serializable through this declaration. Each field is private and reachable
 * only through its own getter and setter. Any new field must be added to the all-args constructor,
 * toString, equals and hashCode, or those methods will silently ignore it.
 */
@ApiModel(value = "CwHsOutcwVouchers", description = "财务估值导出凭证从表")
public class CwHsOutcwVouchers {

    /**
     * 分录号
     */
    private String entryId;
    /**
     * 科目代码
     */
    private String accountCode;
    /**
     * 摘要
     */
    private String abstracts;
    /**
     * 结算号
     */
    private String settlement;
    /**
     * 凭证号
     */
    private String documentId;
    /**
     * 制单日期
     */
    private String documentDate;
    /**
     * 币别代码
     */
    private String currency;
    /**
     * 单价
     */
    private String unitPrice;
    /**
     * 汇率1
     */
    private String exchangeRate1;
    /**
     * 汇率2
     */
    private String exchangeRate2;
    /**
     * 借方金额(数量)
     */
    private String debitQuantity;
    /**
     * 借方金额(本位币)
     */
    private String primaryDebitAmount;
    /**
     * 借方金额(原币):
     */
    private String secondaryDebitAmount;
    /**
     * 借方金额(本位币):
     */
    private String naturalDebitCurrency;
    /**
     * 贷方金额(数量):
     */
    private String creditQuantity;
    /**
     * 贷方金额(本位币):
     */
    private String primaryCreditAmount;
    /**
     * 贷方金额(原币):
     */
    private String secondaryCreditAmount;
    /**
     * 贷方金额(本位币):
     */
    private String naturalCreditCurrency;
    /**
     * 票据类型:
     */
    private String billType;
    /**
     * 票据号:
     */
    private String billId;
    /**
     * 票据日期:
     */
    private String billDate;
    /**
     * 业务项目代码:
     */
    private String item1;
    /**
     * 业务项目代码:
     */
    private String item2;
    /**
     * 业务项目代码:
     */
    private String item3;
    /**
     * 业务项目代码:
     */
    private String item4;
    /**
     * 业务项目名称:
     */
    private String name1;
    /**
     * 业务项目名称:
     */
    private String name2;
    /**
     * 业务项目名称:
     */
    private String name3;
    /**
     * 业务项目名称:
     */
    private String name4;
    /**
     * Declared as the Integer wrapper rather than int, so an instance built with the no-arg
     * constructor holds null here, not 0. equals compares it with Integer.equals when it is
     * non-null. hashCode adds its int value, or 43 when it is null.
     */
    private java.lang.Integer lZtbh;
    /**
     * 估值科目数据主键
     */
    private java.lang.Integer lMainid;
    /**
     * 凭证数据导出标识
     */
    private java.lang.Integer lImportFlag;
    /**
     * 凭证数据导出描述
     */
    private String vcImportDescribe;
    /**
     * 业务项目代码
     */
    private String item5;
    /**
     * 业务项目名称
     */
    private String name5;
    /**
     * 业务项目代码
     */
    private String item6;
    /**
     * 业务项目名称
     */
    private String name6;
    /**
     * 业务项目代码
     */
    private String item7;
    /**
     * 业务项目名称
     */
    private String name7;
    /**
     * 业务项目代码
     */
    private String item8;
    /**
     * 业务项目名称
     */
    private String name8;
    /**
     * 业务项目代码
     */
    private String item9;
    /**
     * 业务项目名称
     */
    private String name9;
    /**
     * Like the other Integer fields, this one defaults to null and has no description comment. It
     * is compared by value in equals and adds its own int value to the hash.
     */
    private java.lang.Integer lZqnm;
    /**
     * A plain String with no format rules here. It is compared case-sensitively and character by
     * character in equals, so values that differ only in case or surrounding spaces make two rows
     * unequal.
     */
    private String vcCode;
    /**
     * 删除标志
     */
    private java.lang.Integer dr;
    /**
     * 时间戳
     */
    private String ts;
    /**
     * 批量导出编号
     */
    private java.lang.Integer lDcph;
    /**
     * 确定借贷方向
     */
    private String vcJkfs;
    /**
     * 会计科目全名
     */
    private String vcFullname;
    /**
     * 业务项目代码
     */
    private String item10;
    /**
     * 业务项目名称
     */
    private String name10;

    /**
     * Every getter returns its field directly, with no copying, defaulting or null replacement.
     * Callers see null for anything never set. The fields are only String and Integer, which are
     * immutable, so a returned value cannot change the object's state. equals, hashCode and
     * toString go through these getters rather than the fields, so overriding a getter in a
     * subclass also changes how rows compare and print.
     */
    public String getEntryId() {
        return this.entryId;
    }

    public String getAccountCode() {
        return this.accountCode;
    }

    public String getAbstracts() {
        return this.abstracts;
    }

    public String getSettlement() {
        return this.settlement;
    }

    public String getDocumentId() {
        return this.documentId;
    }

    public String getDocumentDate() {
        return this.documentDate;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getUnitPrice() {
        return this.unitPrice;
    }

    public String getExchangeRate1() {
        return this.exchangeRate1;
    }

    public String getExchangeRate2() {
        return this.exchangeRate2;
    }

    public String getDebitQuantity() {
        return this.debitQuantity;
    }

    public String getPrimaryDebitAmount() {
        return this.primaryDebitAmount;
    }

    public String getSecondaryDebitAmount() {
        return this.secondaryDebitAmount;
    }

    public String getNaturalDebitCurrency() {
        return this.naturalDebitCurrency;
    }

    public String getCreditQuantity() {
        return this.creditQuantity;
    }

    public String getPrimaryCreditAmount() {
        return this.primaryCreditAmount;
    }

    public String getSecondaryCreditAmount() {
        return this.secondaryCreditAmount;
    }

    public String getNaturalCreditCurrency() {
        return this.naturalCreditCurrency;
    }

    public String getBillType() {
        return this.billType;
    }

    public String getBillId() {
        return this.billId;
    }

    public String getBillDate() {
        return this.billDate;
    }

    public String getItem1() {
        return this.item1;
    }

    public String getItem2() {
        return this.item2;
    }

    public String getItem3() {
        return this.item3;
    }

    public String getItem4() {
        return this.item4;
    }

    public String getName1() {
        return this.name1;
    }

    public String getName2() {
        return this.name2;
    }

    public String getName3() {
        return this.name3;
    }

    public String getName4() {
        return this.name4;
    }

    /**
     * Under the JavaBeans naming rule, a property name whose first two letters are upper case
     * keeps its case. Introspection of getLZtbh therefore yields the property name LZtbh, not the
     * field name lZtbh. The same applies to getLMainid, getLImportFlag, getLZqnm and getLDcph, and
     * it matters to any tool that binds by bean property name rather than by field name.
     */
    public java.lang.Integer getLZtbh() {
        return this.lZtbh;
    }

    public java.lang.Integer getLMainid() {
        return this.lMainid;
    }

    public java.lang.Integer getLImportFlag() {
        return this.lImportFlag;
    }

    public String getVcImportDescribe() {
        return this.vcImportDescribe;
    }

    public String getItem5() {
        return this.item5;
    }

    public String getName5() {
        return this.name5;
    }

    public String getItem6() {
        return this.item6;
    }

    public String getName6() {
        return this.name6;
    }

    public String getItem7() {
        return this.item7;
    }

    public String getName7() {
        return this.name7;
    }

    public String getItem8() {
        return this.item8;
    }

    public String getName8() {
        return this.name8;
    }

    public String getItem9() {
        return this.item9;
    }

    public String getName9() {
        return this.name9;
    }

    public java.lang.Integer getLZqnm() {
        return this.lZqnm;
    }

    public String getVcCode() {
        return this.vcCode;
    }

    public java.lang.Integer getDr() {
        return this.dr;
    }

    public String getTs() {
        return this.ts;
    }

    public java.lang.Integer getLDcph() {
        return this.lDcph;
    }

    public String getVcJkfs() {
        return this.vcJkfs;
    }

    public String getVcFullname() {
        return this.vcFullname;
    }

    public String getItem10() {
        return this.item10;
    }

    public String getName10() {
        return this.name10;
    }

    /**
     * Every setter simply overwrites its field. There is no null check, no trimming, no range or
     * format check and no side effect on other fields, so setting one amount never updates a
     * related debit or credit value. A setter called after the object has been placed in a HashSet
     * or used as a HashMap key changes its hashCode, and the entry can then no longer be found.
     */
    public void setEntryId(final String entryId) {
        this.entryId = entryId;
    }

    public void setAccountCode(final String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAbstracts(final String abstracts) {
        this.abstracts = abstracts;
    }

    public void setSettlement(final String settlement) {
        this.settlement = settlement;
    }

    public void setDocumentId(final String documentId) {
        this.documentId = documentId;
    }

    public void setDocumentDate(final String documentDate) {
        this.documentDate = documentDate;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setUnitPrice(final String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setExchangeRate1(final String exchangeRate1) {
        this.exchangeRate1 = exchangeRate1;
    }

    public void setExchangeRate2(final String exchangeRate2) {
        this.exchangeRate2 = exchangeRate2;
    }

    public void setDebitQuantity(final String debitQuantity) {
        this.debitQuantity = debitQuantity;
    }

    /**
     * The amount is stored as the given text, with no numeric parsing. For example, "12.5" and
     * "12.50" are kept as different values, which makes equals return false and gives different
     * hash codes even though the numbers are equal. An empty string and null are also kept apart.
     */
    public void setPrimaryDebitAmount(final String primaryDebitAmount) {
        this.primaryDebitAmount = primaryDebitAmount;
    }

    public void setSecondaryDebitAmount(final String secondaryDebitAmount) {
        this.secondaryDebitAmount = secondaryDebitAmount;
    }

    public void setNaturalDebitCurrency(final String naturalDebitCurrency) {
        this.naturalDebitCurrency = naturalDebitCurrency;
    }

    public void setCreditQuantity(final String creditQuantity) {
        this.creditQuantity = creditQuantity;
    }

    public void setPrimaryCreditAmount(final String primaryCreditAmount) {
        this.primaryCreditAmount = primaryCreditAmount;
    }

    public void setSecondaryCreditAmount(final String secondaryCreditAmount) {
        this.secondaryCreditAmount = secondaryCreditAmount;
    }

    public void setNaturalCreditCurrency(final String naturalCreditCurrency) {
        this.naturalCreditCurrency = naturalCreditCurrency;
    }

    public void setBillType(final String billType) {
        this.billType = billType;
    }

    public void setBillId(final String billId) {
        this.billId = billId;
    }

    public void setBillDate(final String billDate) {
        this.billDate = billDate;
    }

    public void setItem1(final String item1) {
        this.item1 = item1;
    }

    public void setItem2(final String item2) {
        this.item2 = item2;
    }

    public void setItem3(final String item3) {
        this.item3 = item3;
    }

    public void setItem4(final String item4) {
        this.item4 = item4;
    }

    public void setName1(final String name1) {
        this.name1 = name1;
    }

    public void setName2(final String name2) {
        this.name2 = name2;
    }

    public void setName3(final String name3) {
        this.name3 = name3;
    }

    public void setName4(final String name4) {
        this.name4 = name4;
    }

    /**
     * Accepts any Integer, including null. Passing a primitive int autoboxes it. If a caller later
     * unboxes the getter's null result into an int, Java throws NullPointerException, so callers
     * that expect a number must check for null first.
     */
    public void setLZtbh(final java.lang.Integer lZtbh) {
        this.lZtbh = lZtbh;
    }

    public void setLMainid(final java.lang.Integer lMainid) {
        this.lMainid = lMainid;
    }

    /**
     * Stores whatever Integer is passed, including null. No set of allowed flag values is enforced
     * here, so any checking of the flag has to happen where it is read.
     */
    public void setLImportFlag(final java.lang.Integer lImportFlag) {
        this.lImportFlag = lImportFlag;
    }

    public void setVcImportDescribe(final String vcImportDescribe) {
        this.vcImportDescribe = vcImportDescribe;
    }

    public void setItem5(final String item5) {
        this.item5 = item5;
    }

    public void setName5(final String name5) {
        this.name5 = name5;
    }

    public void setItem6(final String item6) {
        this.item6 = item6;
    }

    public void setName6(final String name6) {
        this.name6 = name6;
    }

    public void setItem7(final String item7) {
        this.item7 = item7;
    }

    public void setName7(final String name7) {
        this.name7 = name7;
    }

    public void setItem8(final String item8) {
        this.item8 = item8;
    }

    public void setName8(final String name8) {
        this.name8 = name8;
    }

    public void setItem9(final String item9) {
        this.item9 = item9;
    }

    public void setName9(final String name9) {
        this.name9 = name9;
    }

    public void setLZqnm(final java.lang.Integer lZqnm) {
        this.lZqnm = lZqnm;
    }

    public void setVcCode(final String vcCode) {
        this.vcCode = vcCode;
    }

    public void setDr(final java.lang.Integer dr) {
        this.dr = dr;
    }

    /**
     * Kept as a String and never parsed, so its format is whatever the caller supplies. Because
     * equals includes this field, two rows that match in every other field but carry different
     * text here are unequal.
     */
    public void setTs(final String ts) {
        this.ts = ts;
    }

    public void setLDcph(final java.lang.Integer lDcph) {
        this.lDcph = lDcph;
    }

    public void setVcJkfs(final String vcJkfs) {
        this.vcJkfs = vcJkfs;
    }

    public void setVcFullname(final String vcFullname) {
        this.vcFullname = vcFullname;
    }

    public void setItem10(final String item10) {
        this.item10 = item10;
    }

    public void setName10(final String name10) {
        this.name10 = name10;
    }

    /**
     * Builds a single-line description of all 52 fields, in the same order as the constructor
     * parameters. It includes every amount, code and name, so the whole row appears wherever the
     * object is logged or printed.
     */
    @Override
    public String toString() {
        // String concatenation turns each null field into the text "null". A fresh no-arg instance
        // therefore prints "CwHsOutcwVouchers(entryId=null, accountCode=null, ..." through to
        // "name10=null)". Values are read through the getters, so an overriding getter would also
        // change the printed text.
        return "CwHsOutcwVouchers(entryId=" + this.getEntryId() + ", accountCode=" + this.getAccountCode() + ", abstracts=" + this.getAbstracts() + ", settlement=" + this.getSettlement() + ", documentId=" + this.getDocumentId() + ", documentDate=" + this.getDocumentDate() + ", currency=" + this.getCurrency() + ", unitPrice=" + this.getUnitPrice() + ", exchangeRate1=" + this.getExchangeRate1() + ", exchangeRate2=" + this.getExchangeRate2() + ", debitQuantity=" + this.getDebitQuantity() + ", primaryDebitAmount=" + this.getPrimaryDebitAmount() + ", secondaryDebitAmount=" + this.getSecondaryDebitAmount() + ", naturalDebitCurrency=" + this.getNaturalDebitCurrency() + ", creditQuantity=" + this.getCreditQuantity() + ", primaryCreditAmount=" + this.getPrimaryCreditAmount() + ", secondaryCreditAmount=" + this.getSecondaryCreditAmount() + ", naturalCreditCurrency=" + this.getNaturalCreditCurrency() + ", billType=" + this.getBillType() + ", billId=" + this.getBillId() + ", billDate=" + this.getBillDate() + ", item1=" + this.getItem1() + ", item2=" + this.getItem2() + ", item3=" + this.getItem3() + ", item4=" + this.getItem4() + ", name1=" + this.getName1() + ", name2=" + this.getName2() + ", name3=" + this.getName3() + ", name4=" + this.getName4() + ", lZtbh=" + this.getLZtbh() + ", lMainid=" + this.getLMainid() + ", lImportFlag=" + this.getLImportFlag() + ", vcImportDescribe=" + this.getVcImportDescribe() + ", item5=" + this.getItem5() + ", name5=" + this.getName5() + ", item6=" + this.getItem6() + ", name6=" + this.getName6() + ", item7=" + this.getItem7() + ", name7=" + this.getName7() + ", item8=" + this.getItem8() + ", name8=" + this.getName8() + ", item9=" + this.getItem9() + ", name9=" + this.getName9() + ", lZqnm=" + this.getLZqnm() + ", vcCode=" + this.getVcCode() + ", dr=" + this.getDr() + ", ts=" + this.getTs() + ", lDcph=" + this.getLDcph() + ", vcJkfs=" + this.getVcJkfs() + ", vcFullname=" + this.getVcFullname() + ", item10=" + this.getItem10() + ", name10=" + this.getName10() + ")";
    }

    /**
     * Takes all 52 fields positionally, in field declaration order, and assigns each one unchanged
     * with no checks. Most parameters are adjacent Strings, so passing two of them in swapped
     * order still compiles and silently stores values in the wrong fields. Match every argument
     * against the parameter list when calling or changing this constructor.
     */
    public CwHsOutcwVouchers(final String entryId, final String accountCode, final String abstracts, final String settlement, final String documentId, final String documentDate, final String currency, final String unitPrice, final String exchangeRate1, final String exchangeRate2, final String debitQuantity, final String primaryDebitAmount, final String secondaryDebitAmount, final String naturalDebitCurrency, final String creditQuantity, final String primaryCreditAmount, final String secondaryCreditAmount, final String naturalCreditCurrency, final String billType, final String billId, final String billDate, final String item1, final String item2, final String item3, final String item4, final String name1, final String name2, final String name3, final String name4, final java.lang.Integer lZtbh, final java.lang.Integer lMainid, final java.lang.Integer lImportFlag, final String vcImportDescribe, final String item5, final String name5, final String item6, final String name6, final String item7, final String name7, final String item8, final String name8, final String item9, final String name9, final java.lang.Integer lZqnm, final String vcCode, final java.lang.Integer dr, final String ts, final java.lang.Integer lDcph, final String vcJkfs, final String vcFullname, final String item10, final String name10) {
        this.entryId = entryId;
        this.accountCode = accountCode;
        this.abstracts = abstracts;
        this.settlement = settlement;
        this.documentId = documentId;
        this.documentDate = documentDate;
        this.currency = currency;
        this.unitPrice = unitPrice;
        this.exchangeRate1 = exchangeRate1;
        this.exchangeRate2 = exchangeRate2;
        this.debitQuantity = debitQuantity;
        this.primaryDebitAmount = primaryDebitAmount;
        this.secondaryDebitAmount = secondaryDebitAmount;
        this.naturalDebitCurrency = naturalDebitCurrency;
        this.creditQuantity = creditQuantity;
        this.primaryCreditAmount = primaryCreditAmount;
        this.secondaryCreditAmount = secondaryCreditAmount;
        this.naturalCreditCurrency = naturalCreditCurrency;
        this.billType = billType;
        this.billId = billId;
        this.billDate = billDate;
        // Within the first block, all four item codes come before all four item names. So argument
        // positions 22 to 25 fill item1 to item4, and positions 26 to 29 fill name1 to name4.
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        this.name4 = name4;
        // These three Integer parameters and vcImportDescribe sit between name4 and item5, so the
        // order of the String arguments is broken by non-String values here. A caller who
        // miscounts positions will usually hit a type error at this point rather than a silent
        // mix-up.
        this.lZtbh = lZtbh;
        this.lMainid = lMainid;
        this.lImportFlag = lImportFlag;
        this.vcImportDescribe = vcImportDescribe;
        // From item5 on, codes and names alternate, item5 then name5, item6 then name6, through
        // item9 and name9. This differs from the grouped order used for items 1 to 4.
        this.item5 = item5;
        this.name5 = name5;
        this.item6 = item6;
        this.name6 = name6;
        this.item7 = item7;
        this.name7 = name7;
        this.item8 = item8;
        this.name8 = name8;
        this.item9 = item9;
        this.name9 = name9;
        this.lZqnm = lZqnm;
        this.vcCode = vcCode;
        this.dr = dr;
        this.ts = ts;
        this.lDcph = lDcph;
        this.vcJkfs = vcJkfs;
        this.vcFullname = vcFullname;
        this.item10 = item10;
        this.name10 = name10;
    }

    /**
     * Leaves every field null, including the Integer fields, which therefore do not start at 0.
     * Objects built this way are filled in through the setters. Until then, toString prints null
     * for each field, and any two fresh instances are equal with the same hash code.
     */
    public CwHsOutcwVouchers() {
    }

    /**
     * Two rows are equal only when both are this class or a compatible subclass and all 52 fields
     * match pairwise. Strings must match exactly and Integers by value, and null matches only
     * null. The checks run in field declaration order and return false at the first mismatch, so
     * unequal rows usually stop early while equal rows compare every field.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here instead of throwing. An
        // object of any unrelated type is rejected at this step as well.
        if (!(o instanceof CwHsOutcwVouchers)) {
            return false;
        }
        final CwHsOutcwVouchers other = (CwHsOutcwVouchers) o;
        // Asking the other object whether it accepts this one keeps equals symmetric across
        // subclasses. If a subclass overrides canEqual to accept only its own type, then a base
        // instance compared with that subclass instance returns false here. Comparing in the other
        // direction fails that subclass's own check, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // The null-safe pattern used for every field works as follows. Take entryId: if both are
        // null, the null branch sees other != null as false and moves on. If this side is "1" and
        // the other is null, then "1".equals(null) is false, so the method returns false. If this
        // side is null and the other is "1", the null branch sees other != null as true and
        // returns false.
        final Object this$entryId = this.getEntryId();
        final Object other$entryId = other.getEntryId();
        if (this$entryId == null ? other$entryId != null : !this$entryId.equals(other$entryId)) {
            return false;
        }
        final Object this$accountCode = this.getAccountCode();
        final Object other$accountCode = other.getAccountCode();
        if (this$accountCode == null ? other$accountCode != null : !this$accountCode.equals(other$accountCode)) {
            return false;
        }
        final Object this$abstracts = this.getAbstracts();
        final Object other$abstracts = other.getAbstracts();
        if (this$abstracts == null ? other$abstracts != null : !this$abstracts.equals(other$abstracts)) {
            return false;
        }
        final Object this$settlement = this.getSettlement();
        final Object other$settlement = other.getSettlement();
        if (this$settlement == null ? other$settlement != null : !this$settlement.equals(other$settlement)) {
            return false;
        }
        final Object this$documentId = this.getDocumentId();
        final Object other$documentId = other.getDocumentId();
        if (this$documentId == null ? other$documentId != null : !this$documentId.equals(other$documentId)) {
            return false;
        }
        final Object this$documentDate = this.getDocumentDate();
        final Object other$documentDate = other.getDocumentDate();
        if (this$documentDate == null ? other$documentDate != null : !this$documentDate.equals(other$documentDate)) {
            return false;
        }
        final Object this$currency = this.getCurrency();
        final Object other$currency = other.getCurrency();
        if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency)) {
            return false;
        }
        // Like the amount fields, the unit price is compared as text. A price stored as "1.0" on
        // one row and "1" on the other makes the rows unequal even though the numbers match.
        final Object this$unitPrice = this.getUnitPrice();
        final Object other$unitPrice = other.getUnitPrice();
        if (this$unitPrice == null ? other$unitPrice != null : !this$unitPrice.equals(other$unitPrice)) {
            return false;
        }
        final Object this$exchangeRate1 = this.getExchangeRate1();
        final Object other$exchangeRate1 = other.getExchangeRate1();
        if (this$exchangeRate1 == null ? other$exchangeRate1 != null : !this$exchangeRate1.equals(other$exchangeRate1)) {
            return false;
        }
        final Object this$exchangeRate2 = this.getExchangeRate2();
        final Object other$exchangeRate2 = other.getExchangeRate2();
        if (this$exchangeRate2 == null ? other$exchangeRate2 != null : !this$exchangeRate2.equals(other$exchangeRate2)) {
            return false;
        }
        final Object this$debitQuantity = this.getDebitQuantity();
        final Object other$debitQuantity = other.getDebitQuantity();
        if (this$debitQuantity == null ? other$debitQuantity != null : !this$debitQuantity.equals(other$debitQuantity)) {
            return false;
        }
        final Object this$primaryDebitAmount = this.getPrimaryDebitAmount();
        final Object other$primaryDebitAmount = other.getPrimaryDebitAmount();
        if (this$primaryDebitAmount == null ? other$primaryDebitAmount != null : !this$primaryDebitAmount.equals(other$primaryDebitAmount)) {
            return false;
        }
        final Object this$secondaryDebitAmount = this.getSecondaryDebitAmount();
        final Object other$secondaryDebitAmount = other.getSecondaryDebitAmount();
        if (this$secondaryDebitAmount == null ? other$secondaryDebitAmount != null : !this$secondaryDebitAmount.equals(other$secondaryDebitAmount)) {
            return false;
        }
        final Object this$naturalDebitCurrency = this.getNaturalDebitCurrency();
        final Object other$naturalDebitCurrency = other.getNaturalDebitCurrency();
        if (this$naturalDebitCurrency == null ? other$naturalDebitCurrency != null : !this$naturalDebitCurrency.equals(other$naturalDebitCurrency)) {
            return false;
        }
        final Object this$creditQuantity = this.getCreditQuantity();
        final Object other$creditQuantity = other.getCreditQuantity();
        if (this$creditQuantity == null ? other$creditQuantity != null : !this$creditQuantity.equals(other$creditQuantity)) {
            return false;
        }
        final Object this$primaryCreditAmount = this.getPrimaryCreditAmount();
        final Object other$primaryCreditAmount = other.getPrimaryCreditAmount();
        if (this$primaryCreditAmount == null ? other$primaryCreditAmount != null : !this$primaryCreditAmount.equals(other$primaryCreditAmount)) {
            return false;
        }
        final Object this$secondaryCreditAmount = this.getSecondaryCreditAmount();
        final Object other$secondaryCreditAmount = other.getSecondaryCreditAmount();
        if (this$secondaryCreditAmount == null ? other$secondaryCreditAmount != null : !this$secondaryCreditAmount.equals(other$secondaryCreditAmount)) {
            return false;
        }
        final Object this$naturalCreditCurrency = this.getNaturalCreditCurrency();
        final Object other$naturalCreditCurrency = other.getNaturalCreditCurrency();
        if (this$naturalCreditCurrency == null ? other$naturalCreditCurrency != null : !this$naturalCreditCurrency.equals(other$naturalCreditCurrency)) {
            return false;
        }
        final Object this$billType = this.getBillType();
        final Object other$billType = other.getBillType();
        if (this$billType == null ? other$billType != null : !this$billType.equals(other$billType)) {
            return false;
        }
        final Object this$billId = this.getBillId();
        final Object other$billId = other.getBillId();
        if (this$billId == null ? other$billId != null : !this$billId.equals(other$billId)) {
            return false;
        }
        final Object this$billDate = this.getBillDate();
        final Object other$billDate = other.getBillDate();
        if (this$billDate == null ? other$billDate != null : !this$billDate.equals(other$billDate)) {
            return false;
        }
        final Object this$item1 = this.getItem1();
        final Object other$item1 = other.getItem1();
        if (this$item1 == null ? other$item1 != null : !this$item1.equals(other$item1)) {
            return false;
        }
        final Object this$item2 = this.getItem2();
        final Object other$item2 = other.getItem2();
        if (this$item2 == null ? other$item2 != null : !this$item2.equals(other$item2)) {
            return false;
        }
        final Object this$item3 = this.getItem3();
        final Object other$item3 = other.getItem3();
        if (this$item3 == null ? other$item3 != null : !this$item3.equals(other$item3)) {
            return false;
        }
        final Object this$item4 = this.getItem4();
        final Object other$item4 = other.getItem4();
        if (this$item4 == null ? other$item4 != null : !this$item4.equals(other$item4)) {
            return false;
        }
        final Object this$name1 = this.getName1();
        final Object other$name1 = other.getName1();
        if (this$name1 == null ? other$name1 != null : !this$name1.equals(other$name1)) {
            return false;
        }
        final Object this$name2 = this.getName2();
        final Object other$name2 = other.getName2();
        if (this$name2 == null ? other$name2 != null : !this$name2.equals(other$name2)) {
            return false;
        }
        final Object this$name3 = this.getName3();
        final Object other$name3 = other.getName3();
        if (this$name3 == null ? other$name3 != null : !this$name3.equals(other$name3)) {
            return false;
        }
        final Object this$name4 = this.getName4();
        final Object other$name4 = other.getName4();
        if (this$name4 == null ? other$name4 != null : !this$name4.equals(other$name4)) {
            return false;
        }
        // Integer fields go through Integer.equals, which compares the numeric value and not
        // object identity. Two separately boxed Integers both holding 1000 still count as equal
        // here, unlike the result of comparing them with ==.
        final Object this$lZtbh = this.getLZtbh();
        final Object other$lZtbh = other.getLZtbh();
        if (this$lZtbh == null ? other$lZtbh != null : !this$lZtbh.equals(other$lZtbh)) {
            return false;
        }
        final Object this$lMainid = this.getLMainid();
        final Object other$lMainid = other.getLMainid();
        if (this$lMainid == null ? other$lMainid != null : !this$lMainid.equals(other$lMainid)) {
            return false;
        }
        final Object this$lImportFlag = this.getLImportFlag();
        final Object other$lImportFlag = other.getLImportFlag();
        if (this$lImportFlag == null ? other$lImportFlag != null : !this$lImportFlag.equals(other$lImportFlag)) {
            return false;
        }
        final Object this$vcImportDescribe = this.getVcImportDescribe();
        final Object other$vcImportDescribe = other.getVcImportDescribe();
        if (this$vcImportDescribe == null ? other$vcImportDescribe != null : !this$vcImportDescribe.equals(other$vcImportDescribe)) {
            return false;
        }
        final Object this$item5 = this.getItem5();
        final Object other$item5 = other.getItem5();
        if (this$item5 == null ? other$item5 != null : !this$item5.equals(other$item5)) {
            return false;
        }
        final Object this$name5 = this.getName5();
        final Object other$name5 = other.getName5();
        if (this$name5 == null ? other$name5 != null : !this$name5.equals(other$name5)) {
            return false;
        }
        final Object this$item6 = this.getItem6();
        final Object other$item6 = other.getItem6();
        if (this$item6 == null ? other$item6 != null : !this$item6.equals(other$item6)) {
            return false;
        }
        final Object this$name6 = this.getName6();
        final Object other$name6 = other.getName6();
        if (this$name6 == null ? other$name6 != null : !this$name6.equals(other$name6)) {
            return false;
        }
        final Object this$item7 = this.getItem7();
        final Object other$item7 = other.getItem7();
        if (this$item7 == null ? other$item7 != null : !this$item7.equals(other$item7)) {
            return false;
        }
        final Object this$name7 = this.getName7();
        final Object other$name7 = other.getName7();
        if (this$name7 == null ? other$name7 != null : !this$name7.equals(other$name7)) {
            return false;
        }
        final Object this$item8 = this.getItem8();
        final Object other$item8 = other.getItem8();
        if (this$item8 == null ? other$item8 != null : !this$item8.equals(other$item8)) {
            return false;
        }
        final Object this$name8 = this.getName8();
        final Object other$name8 = other.getName8();
        if (this$name8 == null ? other$name8 != null : !this$name8.equals(other$name8)) {
            return false;
        }
        final Object this$item9 = this.getItem9();
        final Object other$item9 = other.getItem9();
        if (this$item9 == null ? other$item9 != null : !this$item9.equals(other$item9)) {
            return false;
        }
        final Object this$name9 = this.getName9();
        final Object other$name9 = other.getName9();
        if (this$name9 == null ? other$name9 != null : !this$name9.equals(other$name9)) {
            return false;
        }
        final Object this$lZqnm = this.getLZqnm();
        final Object other$lZqnm = other.getLZqnm();
        if (this$lZqnm == null ? other$lZqnm != null : !this$lZqnm.equals(other$lZqnm)) {
            return false;
        }
        final Object this$vcCode = this.getVcCode();
        final Object other$vcCode = other.getVcCode();
        if (this$vcCode == null ? other$vcCode != null : !this$vcCode.equals(other$vcCode)) {
            return false;
        }
        final Object this$dr = this.getDr();
        final Object other$dr = other.getDr();
        if (this$dr == null ? other$dr != null : !this$dr.equals(other$dr)) {
            return false;
        }
        // Comparing this String field makes equality depend on exactly the same text, not on the
        // point in time it might describe. Two spellings of the same instant would count as
        // different.
        final Object this$ts = this.getTs();
        final Object other$ts = other.getTs();
        if (this$ts == null ? other$ts != null : !this$ts.equals(other$ts)) {
            return false;
        }
        final Object this$lDcph = this.getLDcph();
        final Object other$lDcph = other.getLDcph();
        if (this$lDcph == null ? other$lDcph != null : !this$lDcph.equals(other$lDcph)) {
            return false;
        }
        final Object this$vcJkfs = this.getVcJkfs();
        final Object other$vcJkfs = other.getVcJkfs();
        if (this$vcJkfs == null ? other$vcJkfs != null : !this$vcJkfs.equals(other$vcJkfs)) {
            return false;
        }
        final Object this$vcFullname = this.getVcFullname();
        final Object other$vcFullname = other.getVcFullname();
        if (this$vcFullname == null ? other$vcFullname != null : !this$vcFullname.equals(other$vcFullname)) {
            return false;
        }
        final Object this$item10 = this.getItem10();
        final Object other$item10 = other.getItem10();
        if (this$item10 == null ? other$item10 != null : !this$item10.equals(other$item10)) {
            return false;
        }
        final Object this$name10 = this.getName10();
        final Object other$name10 = other.getName10();
        if (this$name10 == null ? other$name10 != null : !this$name10.equals(other$name10)) {
            return false;
        }
        // Reached only when all 52 pairwise checks pass. As a result, two instances built with the
        // no-arg constructor and never modified are equal.
        return true;
    }

    /**
     * Returns true for this class and any subclass. equals calls it on the other object so that a
     * subclass can narrow the set of objects it agrees to be equal to. A subclass that adds fields
     * of its own and overrides equals should override this method as well, so that symmetry holds.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CwHsOutcwVouchers;
    }

    /**
     * Combines all 52 fields, in the same order and through the same getters as equals. Objects
     * that are equal therefore always get the same hash code. The value is recomputed on every
     * call rather than cached, so it changes whenever any setter changes a field.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the current field's hash code, or
        // 43 when the field is null. Because of the multiplication, field order matters: the same
        // two values swapped between entryId and accountCode normally give a different result.
        final int PRIME = 59;
        int result = 1;
        final Object $entryId = this.getEntryId();
        // Worked from the start: result begins at 1. With entryId null it becomes 1 * 59 + 43 =
        // 102. With accountCode also null it becomes 102 * 59 + 43 = 6061. If entryId were instead
        // a String, its String.hashCode would replace the 43 in the first step.
        result = result * PRIME + ($entryId == null ? 43 : $entryId.hashCode());
        final Object $accountCode = this.getAccountCode();
        result = result * PRIME + ($accountCode == null ? 43 : $accountCode.hashCode());
        final Object $abstracts = this.getAbstracts();
        result = result * PRIME + ($abstracts == null ? 43 : $abstracts.hashCode());
        final Object $settlement = this.getSettlement();
        result = result * PRIME + ($settlement == null ? 43 : $settlement.hashCode());
        final Object $documentId = this.getDocumentId();
        result = result * PRIME + ($documentId == null ? 43 : $documentId.hashCode());
        final Object $documentDate = this.getDocumentDate();
        result = result * PRIME + ($documentDate == null ? 43 : $documentDate.hashCode());
        final Object $currency = this.getCurrency();
        result = result * PRIME + ($currency == null ? 43 : $currency.hashCode());
        final Object $unitPrice = this.getUnitPrice();
        result = result * PRIME + ($unitPrice == null ? 43 : $unitPrice.hashCode());
        final Object $exchangeRate1 = this.getExchangeRate1();
        result = result * PRIME + ($exchangeRate1 == null ? 43 : $exchangeRate1.hashCode());
        final Object $exchangeRate2 = this.getExchangeRate2();
        result = result * PRIME + ($exchangeRate2 == null ? 43 : $exchangeRate2.hashCode());
        final Object $debitQuantity = this.getDebitQuantity();
        result = result * PRIME + ($debitQuantity == null ? 43 : $debitQuantity.hashCode());
        final Object $primaryDebitAmount = this.getPrimaryDebitAmount();
        result = result * PRIME + ($primaryDebitAmount == null ? 43 : $primaryDebitAmount.hashCode());
        final Object $secondaryDebitAmount = this.getSecondaryDebitAmount();
        result = result * PRIME + ($secondaryDebitAmount == null ? 43 : $secondaryDebitAmount.hashCode());
        final Object $naturalDebitCurrency = this.getNaturalDebitCurrency();
        result = result * PRIME + ($naturalDebitCurrency == null ? 43 : $naturalDebitCurrency.hashCode());
        final Object $creditQuantity = this.getCreditQuantity();
        result = result * PRIME + ($creditQuantity == null ? 43 : $creditQuantity.hashCode());
        final Object $primaryCreditAmount = this.getPrimaryCreditAmount();
        result = result * PRIME + ($primaryCreditAmount == null ? 43 : $primaryCreditAmount.hashCode());
        final Object $secondaryCreditAmount = this.getSecondaryCreditAmount();
        result = result * PRIME + ($secondaryCreditAmount == null ? 43 : $secondaryCreditAmount.hashCode());
        final Object $naturalCreditCurrency = this.getNaturalCreditCurrency();
        result = result * PRIME + ($naturalCreditCurrency == null ? 43 : $naturalCreditCurrency.hashCode());
        final Object $billType = this.getBillType();
        result = result * PRIME + ($billType == null ? 43 : $billType.hashCode());
        final Object $billId = this.getBillId();
        result = result * PRIME + ($billId == null ? 43 : $billId.hashCode());
        final Object $billDate = this.getBillDate();
        result = result * PRIME + ($billDate == null ? 43 : $billDate.hashCode());
        final Object $item1 = this.getItem1();
        result = result * PRIME + ($item1 == null ? 43 : $item1.hashCode());
        final Object $item2 = this.getItem2();
        result = result * PRIME + ($item2 == null ? 43 : $item2.hashCode());
        final Object $item3 = this.getItem3();
        result = result * PRIME + ($item3 == null ? 43 : $item3.hashCode());
        final Object $item4 = this.getItem4();
        result = result * PRIME + ($item4 == null ? 43 : $item4.hashCode());
        final Object $name1 = this.getName1();
        result = result * PRIME + ($name1 == null ? 43 : $name1.hashCode());
        final Object $name2 = this.getName2();
        result = result * PRIME + ($name2 == null ? 43 : $name2.hashCode());
        final Object $name3 = this.getName3();
        result = result * PRIME + ($name3 == null ? 43 : $name3.hashCode());
        final Object $name4 = this.getName4();
        result = result * PRIME + ($name4 == null ? 43 : $name4.hashCode());
        // Integer.hashCode is the int value itself, so lZtbh = 5 adds 5 at this step. An Integer
        // holding 43 adds the same amount as null. That produces equal hash contributions, but
        // equals still tells the two rows apart.
        final Object $lZtbh = this.getLZtbh();
        result = result * PRIME + ($lZtbh == null ? 43 : $lZtbh.hashCode());
        final Object $lMainid = this.getLMainid();
        result = result * PRIME + ($lMainid == null ? 43 : $lMainid.hashCode());
        final Object $lImportFlag = this.getLImportFlag();
        result = result * PRIME + ($lImportFlag == null ? 43 : $lImportFlag.hashCode());
        final Object $vcImportDescribe = this.getVcImportDescribe();
        result = result * PRIME + ($vcImportDescribe == null ? 43 : $vcImportDescribe.hashCode());
        final Object $item5 = this.getItem5();
        result = result * PRIME + ($item5 == null ? 43 : $item5.hashCode());
        final Object $name5 = this.getName5();
        result = result * PRIME + ($name5 == null ? 43 : $name5.hashCode());
        final Object $item6 = this.getItem6();
        result = result * PRIME + ($item6 == null ? 43 : $item6.hashCode());
        final Object $name6 = this.getName6();
        result = result * PRIME + ($name6 == null ? 43 : $name6.hashCode());
        final Object $item7 = this.getItem7();
        result = result * PRIME + ($item7 == null ? 43 : $item7.hashCode());
        final Object $name7 = this.getName7();
        result = result * PRIME + ($name7 == null ? 43 : $name7.hashCode());
        final Object $item8 = this.getItem8();
        result = result * PRIME + ($item8 == null ? 43 : $item8.hashCode());
        final Object $name8 = this.getName8();
        result = result * PRIME + ($name8 == null ? 43 : $name8.hashCode());
        final Object $item9 = this.getItem9();
        result = result * PRIME + ($item9 == null ? 43 : $item9.hashCode());
        final Object $name9 = this.getName9();
        result = result * PRIME + ($name9 == null ? 43 : $name9.hashCode());
        final Object $lZqnm = this.getLZqnm();
        result = result * PRIME + ($lZqnm == null ? 43 : $lZqnm.hashCode());
        final Object $vcCode = this.getVcCode();
        result = result * PRIME + ($vcCode == null ? 43 : $vcCode.hashCode());
        final Object $dr = this.getDr();
        result = result * PRIME + ($dr == null ? 43 : $dr.hashCode());
        final Object $ts = this.getTs();
        result = result * PRIME + ($ts == null ? 43 : $ts.hashCode());
        final Object $lDcph = this.getLDcph();
        result = result * PRIME + ($lDcph == null ? 43 : $lDcph.hashCode());
        final Object $vcJkfs = this.getVcJkfs();
        result = result * PRIME + ($vcJkfs == null ? 43 : $vcJkfs.hashCode());
        final Object $vcFullname = this.getVcFullname();
        result = result * PRIME + ($vcFullname == null ? 43 : $vcFullname.hashCode());
        final Object $item10 = this.getItem10();
        result = result * PRIME + ($item10 == null ? 43 : $item10.hashCode());
        final Object $name10 = this.getName10();
        result = result * PRIME + ($name10 == null ? 43 : $name10.hashCode());
        // Repeated multiplication by 59 over 52 fields quickly exceeds the int range. Java int
        // arithmetic wraps around without an error, so the result can be any int value, including
        // a negative one, and is still valid as a hash code.
        return result;
    }
}
