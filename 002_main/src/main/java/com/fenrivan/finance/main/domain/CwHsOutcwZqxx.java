/*
 * Holds one row of security information for financial valuation as a mutable value object: an
 * integer key, a code and short name, market and security category codes, an import flag with its
 * description, the earlier category and market kept as strings, the two detail levels after the
 * update, and the dr and ts columns. An object is filled either by the all-args constructor or by
 * the no-arg constructor followed by setters, and no value is checked or converted on the way in.
 * equals, hashCode and toString read every field through the getters, so two objects are equal
 * only when all fourteen fields match, nulls included.
 */
package com.fenrivan.finance.main.domain;

import io.swagger.annotations.ApiModel;

@ApiModel(value = "CwHsOutcwZqxx", description = "财务估值证券信息表")
public class CwHsOutcwZqxx {

    /**
     * 主键(证券内码)
     */

    private Integer lZqnm;
    /**
     * 证券代码
     */

    private String vcZqdm;
    /**
     * 证券简称
     */

    private String vcZqjc;
    /**
     * 市场类别
     */

    private Integer lSclb;
    /**
     * 证券类别
     */

    private Integer lZqlb;
    /**
     * 导入标志
     */

    private Integer lImportFlag;
    /**
     * 导入标志描述
     */

    private String vcImportDescribe;
    /**
     * 导入后市场类别
     */

    private Integer lFlag;
    /**
     * 原有证券类别
     */

    private String vcYyzqlb;
    /**
     * 原有市场类别
     */

    private String vcYysclb;
    /**
     * 是否删除
     */

    private Integer dr;
    /**
     * 时间戳
     */

    private String ts;
    /**
     * 更新后证券类别二级明细
     */

    private Integer lZqlbmx2;
    /**
     * 更新后证券类别一级明细
     */

    private Integer lZqlbmx1;

    /**
     * Getters return the stored values directly, and the Integer getters can return null, so a
     * caller that unboxes to int must check for null first.
     */
    public Integer getLZqnm() { return lZqnm; }

    public String getVcZqdm() { return vcZqdm; }

    public String getVcZqjc() { return vcZqjc; }

    public Integer getLSclb() { return lSclb; }

    public Integer getLZqlb() { return lZqlb; }

    public Integer getLImportFlag() { return lImportFlag; }

    public String getVcImportDescribe() { return vcImportDescribe; }

    public Integer getLFlag() { return lFlag; }

    public String getVcYyzqlb() { return vcYyzqlb; }

    public String getVcYysclb() { return vcYysclb; }

    public Integer getDr() { return dr; }

    public String getTs() { return ts; }

    public Integer getLZqlbmx2() { return lZqlbmx2; }

    public Integer getLZqlbmx1() { return lZqlbmx1; }

    /**
     * Setters assign without any check and accept null for every field; changing a field changes
     * equals and hashCode, so an instance must not be changed while it sits in a hash-based
     * collection.
     */
    public void setLZqnm(final Integer lZqnm) { this.lZqnm = lZqnm; }

    public void setVcZqdm(final String vcZqdm) { this.vcZqdm = vcZqdm; }

    public void setVcZqjc(final String vcZqjc) { this.vcZqjc = vcZqjc; }

    public void setLSclb(final Integer lSclb) { this.lSclb = lSclb; }

    public void setLZqlb(final Integer lZqlb) { this.lZqlb = lZqlb; }

    public void setLImportFlag(final Integer lImportFlag) { this.lImportFlag = lImportFlag; }

    public void setVcImportDescribe(final String vcImportDescribe) { this.vcImportDescribe = vcImportDescribe; }

    public void setLFlag(final Integer lFlag) { this.lFlag = lFlag; }

    public void setVcYyzqlb(final String vcYyzqlb) { this.vcYyzqlb = vcYyzqlb; }

    public void setVcYysclb(final String vcYysclb) { this.vcYysclb = vcYysclb; }

    public void setDr(final Integer dr) { this.dr = dr; }

    public void setTs(final String ts) { this.ts = ts; }

    public void setLZqlbmx2(final Integer lZqlbmx2) { this.lZqlbmx2 = lZqlbmx2; }

    public void setLZqlbmx1(final Integer lZqlbmx1) { this.lZqlbmx1 = lZqlbmx1; }

    @Override
    public String toString() {
        // Every field is printed in declaration order as name=value, and null fields show as the
        // text null, so a blank object prints CwHsOutcwZqxx(lZqnm=null, vcZqdm=null, ...).
        return "CwHsOutcwZqxx(lZqnm=" + this.getLZqnm() + ", vcZqdm=" + this.getVcZqdm() + ", vcZqjc=" + this.getVcZqjc() + ", lSclb=" + this.getLSclb() + ", lZqlb=" + this.getLZqlb() + ", lImportFlag=" + this.getLImportFlag() + ", vcImportDescribe=" + this.getVcImportDescribe() + ", lFlag=" + this.getLFlag() + ", vcYyzqlb=" + this.getVcYyzqlb() + ", vcYysclb=" + this.getVcYysclb() + ", dr=" + this.getDr() + ", ts=" + this.getTs() + ", lZqlbmx2=" + this.getLZqlbmx2() + ", lZqlbmx1=" + this.getLZqlbmx1() + ")";
    }

    /**
     * Arguments are taken in field declaration order. Several neighbouring parameters share a
     * type: lSclb, lZqlb, lImportFlag and lFlag are all Integer, and vcYyzqlb and vcYysclb are
     * both String. Swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public CwHsOutcwZqxx(final Integer lZqnm, final String vcZqdm, final String vcZqjc, final Integer lSclb, final Integer lZqlb, final Integer lImportFlag, final String vcImportDescribe, final Integer lFlag, final String vcYyzqlb, final String vcYysclb, final Integer dr, final String ts, final Integer lZqlbmx2, final Integer lZqlbmx1) {
        this.lZqnm = lZqnm;
        this.vcZqdm = vcZqdm;
        this.vcZqjc = vcZqjc;
        this.lSclb = lSclb;
        this.lZqlb = lZqlb;
        this.lImportFlag = lImportFlag;
        this.vcImportDescribe = vcImportDescribe;
        this.lFlag = lFlag;
        this.vcYyzqlb = vcYyzqlb;
        this.vcYysclb = vcYysclb;
        this.dr = dr;
        this.ts = ts;
        this.lZqlbmx2 = lZqlbmx2;
        this.lZqlbmx1 = lZqlbmx1;
    }

    /**
     * Leaves every field null, so values have to come later through the setters.
     */
    public CwHsOutcwZqxx() {
    }

    /**
     * Compares the objects field by field in declaration order and returns false at the first
     * mismatch; each pair uses a null-safe check where two nulls count as equal and a single null
     * does not.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // Rejects null and other types, because instanceof is false for null.
        if (!(o instanceof CwHsOutcwZqxx)) return false;
        final CwHsOutcwZqxx other = (CwHsOutcwZqxx) o;
        // Asking the other object's canEqual as well keeps equality symmetric when a subclass
        // overrides canEqual to refuse plain CwHsOutcwZqxx instances.
        if (!other.canEqual(this)) return false;
        final Object this$lZqnm = this.getLZqnm();
        final Object other$lZqnm = other.getLZqnm();
        // Integer values are compared by numeric value through equals, not by reference, so two
        // separately boxed values of 1000 still match.
        if (this$lZqnm == null ? other$lZqnm != null : !this$lZqnm.equals(other$lZqnm)) return false;
        final Object this$vcZqdm = this.getVcZqdm();
        final Object other$vcZqdm = other.getVcZqdm();
        if (this$vcZqdm == null ? other$vcZqdm != null : !this$vcZqdm.equals(other$vcZqdm)) return false;
        final Object this$vcZqjc = this.getVcZqjc();
        final Object other$vcZqjc = other.getVcZqjc();
        if (this$vcZqjc == null ? other$vcZqjc != null : !this$vcZqjc.equals(other$vcZqjc)) return false;
        final Object this$lSclb = this.getLSclb();
        final Object other$lSclb = other.getLSclb();
        if (this$lSclb == null ? other$lSclb != null : !this$lSclb.equals(other$lSclb)) return false;
        final Object this$lZqlb = this.getLZqlb();
        final Object other$lZqlb = other.getLZqlb();
        if (this$lZqlb == null ? other$lZqlb != null : !this$lZqlb.equals(other$lZqlb)) return false;
        final Object this$lImportFlag = this.getLImportFlag();
        final Object other$lImportFlag = other.getLImportFlag();
        if (this$lImportFlag == null ? other$lImportFlag != null : !this$lImportFlag.equals(other$lImportFlag))
            return false;
        final Object this$vcImportDescribe = this.getVcImportDescribe();
        final Object other$vcImportDescribe = other.getVcImportDescribe();
        if (this$vcImportDescribe == null ? other$vcImportDescribe != null : !this$vcImportDescribe.equals(other$vcImportDescribe))
            return false;
        final Object this$lFlag = this.getLFlag();
        final Object other$lFlag = other.getLFlag();
        if (this$lFlag == null ? other$lFlag != null : !this$lFlag.equals(other$lFlag)) return false;
        final Object this$vcYyzqlb = this.getVcYyzqlb();
        final Object other$vcYyzqlb = other.getVcYyzqlb();
        if (this$vcYyzqlb == null ? other$vcYyzqlb != null : !this$vcYyzqlb.equals(other$vcYyzqlb)) return false;
        final Object this$vcYysclb = this.getVcYysclb();
        final Object other$vcYysclb = other.getVcYysclb();
        if (this$vcYysclb == null ? other$vcYysclb != null : !this$vcYysclb.equals(other$vcYysclb)) return false;
        final Object this$dr = this.getDr();
        final Object other$dr = other.getDr();
        if (this$dr == null ? other$dr != null : !this$dr.equals(other$dr)) return false;
        final Object this$ts = this.getTs();
        final Object other$ts = other.getTs();
        // ts is compared as exact text, so the same moment written in two formats makes the
        // objects unequal.
        if (this$ts == null ? other$ts != null : !this$ts.equals(other$ts)) return false;
        final Object this$lZqlbmx2 = this.getLZqlbmx2();
        final Object other$lZqlbmx2 = other.getLZqlbmx2();
        if (this$lZqlbmx2 == null ? other$lZqlbmx2 != null : !this$lZqlbmx2.equals(other$lZqlbmx2)) return false;
        final Object this$lZqlbmx1 = this.getLZqlbmx1();
        final Object other$lZqlbmx1 = other.getLZqlbmx1();
        if (this$lZqlbmx1 == null ? other$lZqlbmx1 != null : !this$lZqlbmx1.equals(other$lZqlbmx1)) return false;
        return true;
    }

    /**
     * Returns true for this class and for any subclass; a subclass that adds state should override
     * it so that mixed comparisons fail in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CwHsOutcwZqxx;
    }

    /**
     * Stays consistent with equals by folding the same fourteen fields, so equal objects always
     * give the same hash.
     */
    @Override
    public int hashCode() {
        // Each step computes result * 59 + fieldHash, with 43 used for a null field. With lZqnm
        // and vcZqdm both null, the first two steps give 1*59+43 = 102 and then 102*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $lZqnm = this.getLZqnm();
        result = result * PRIME + ($lZqnm == null ? 43 : $lZqnm.hashCode());
        final Object $vcZqdm = this.getVcZqdm();
        result = result * PRIME + ($vcZqdm == null ? 43 : $vcZqdm.hashCode());
        final Object $vcZqjc = this.getVcZqjc();
        result = result * PRIME + ($vcZqjc == null ? 43 : $vcZqjc.hashCode());
        final Object $lSclb = this.getLSclb();
        result = result * PRIME + ($lSclb == null ? 43 : $lSclb.hashCode());
        final Object $lZqlb = this.getLZqlb();
        result = result * PRIME + ($lZqlb == null ? 43 : $lZqlb.hashCode());
        final Object $lImportFlag = this.getLImportFlag();
        result = result * PRIME + ($lImportFlag == null ? 43 : $lImportFlag.hashCode());
        final Object $vcImportDescribe = this.getVcImportDescribe();
        result = result * PRIME + ($vcImportDescribe == null ? 43 : $vcImportDescribe.hashCode());
        final Object $lFlag = this.getLFlag();
        result = result * PRIME + ($lFlag == null ? 43 : $lFlag.hashCode());
        final Object $vcYyzqlb = this.getVcYyzqlb();
        result = result * PRIME + ($vcYyzqlb == null ? 43 : $vcYyzqlb.hashCode());
        final Object $vcYysclb = this.getVcYysclb();
        result = result * PRIME + ($vcYysclb == null ? 43 : $vcYysclb.hashCode());
        final Object $dr = this.getDr();
        result = result * PRIME + ($dr == null ? 43 : $dr.hashCode());
        final Object $ts = this.getTs();
        result = result * PRIME + ($ts == null ? 43 : $ts.hashCode());
        final Object $lZqlbmx2 = this.getLZqlbmx2();
        result = result * PRIME + ($lZqlbmx2 == null ? 43 : $lZqlbmx2.hashCode());
        final Object $lZqlbmx1 = this.getLZqlbmx1();
        result = result * PRIME + ($lZqlbmx1 == null ? 43 : $lZqlbmx1.hashCode());
        // The int arithmetic wraps on overflow without error, which is expected over fourteen
        // multiplications and can produce negative hashes.
        return result;
    }
}
