/*
 * Extends PmProjectChild with seven long-text fields for a trust sub-project: the trust fee
 * description, the business information description, the redemption restrictions, the
 * related-party transaction supplement, purpose and pricing, and a remark. These fields only add
 * to the inherited state, which is set through the PmProjectChild members. equals, hashCode,
 * toString and the all-args constructor here cover only the seven fields declared in this class,
 * so inherited values play no part in them.
 */
package com.fenrivan.finance.main.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "CwReverseOperation", description = "信托项目信息表（子项目,数据库中的字段是text类型的）")
public class PmProjectChildWithBLOBs extends PmProjectChild {

    /**
     * Setting required = true on every field only marks the Swagger model; this class accepts and
     * keeps null for each of them.
     */
    @ApiModelProperty(value = "信托合同约定的信托报酬说明", required = true, example = "")
    /**
     * 信托合同约定的信托报酬说明
     */

    private String xtbcsm;

    @ApiModelProperty(value = "业务信息说明", required = true, example = "")
    /**
     * 业务信息说明
     */

    private String ywxxsm;

    @ApiModelProperty(value = "赎回的限制性条件", required = true, example = "")
    /**
     * 赎回的限制性条件
     */

    private String shxztj;

    @ApiModelProperty(value = "关联交易补充说明", required = true, example = "")
    /**
     * 关联交易补充说明
     */

    private String gljybcsm;

    @ApiModelProperty(value = "关联交易目的", required = true, example = "")
    /**
     * 关联交易目的
     */

    private String gljymd;

    @ApiModelProperty(value = "关联交易定价", required = true, example = "")
    /**
     * 关联交易定价
     */

    private String gljydj;

    @ApiModelProperty(value = "备注", required = true, example = "")
    /**
     * 备注
     */

    private String beizu;

    /**
     * Getters return the stored String unchanged, including null.
     */
    public String getXtbcsm() {
        return xtbcsm;
    }

    public String getYwxxsm() {
        return ywxxsm;
    }

    public String getShxztj() {
        return shxztj;
    }

    public String getGljybcsm() {
        return gljybcsm;
    }

    public String getGljymd() {
        return gljymd;
    }

    public String getGljydj() {
        return gljydj;
    }

    public String getBeizu() {
        return beizu;
    }

    public void setXtbcsm(final String xtbcsm) {
        this.xtbcsm = xtbcsm;
    }

    public void setYwxxsm(final String ywxxsm) {
        this.ywxxsm = ywxxsm;
    }

    public void setShxztj(final String shxztj) {
        this.shxztj = shxztj;
    }

    public void setGljybcsm(final String gljybcsm) {
        this.gljybcsm = gljybcsm;
    }

    public void setGljymd(final String gljymd) {
        this.gljymd = gljymd;
    }

    public void setGljydj(final String gljydj) {
        this.gljydj = gljydj;
    }

    public void setBeizu(final String beizu) {
        this.beizu = beizu;
    }

    @Override
    public String toString() {
        // Prints only the seven text fields and leaves out inherited fields, so two objects with
        // different parent data can print the same way; long text values are printed in full.
        return "PmProjectChildWithBLOBs(xtbcsm=" + this.getXtbcsm() + ", ywxxsm=" + this.getYwxxsm() + ", shxztj=" + this.getShxztj() + ", gljybcsm=" + this.getGljybcsm() + ", gljymd=" + this.getGljymd() + ", gljydj=" + this.getGljydj() + ", beizu=" + this.getBeizu() + ")";
    }

    /**
     * Sets only this class's fields. The implicit super() call leaves the inherited fields as
     * PmProjectChild's no-arg constructor leaves them, so they need separate calls to the
     * inherited setters.
     */
    public PmProjectChildWithBLOBs(final String xtbcsm, final String ywxxsm, final String shxztj, final String gljybcsm, final String gljymd, final String gljydj, final String beizu) {
        this.xtbcsm = xtbcsm;
        this.ywxxsm = ywxxsm;
        this.shxztj = shxztj;
        this.gljybcsm = gljybcsm;
        this.gljymd = gljymd;
        this.gljydj = gljydj;
        this.beizu = beizu;
    }

    public PmProjectChildWithBLOBs() {
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PmProjectChildWithBLOBs)) return false;
        final PmProjectChildWithBLOBs other = (PmProjectChildWithBLOBs) o;
        // At this point other is already known to be this type; asking its canEqual lets a further
        // subclass refuse the comparison.
        if (!other.canEqual(this)) return false;
        // Only this class's fields are compared and super.equals is not called, so two objects
        // with equal text fields are equal even when their inherited project data differs.
        final Object this$xtbcsm = this.getXtbcsm();
        final Object other$xtbcsm = other.getXtbcsm();
        if (this$xtbcsm == null ? other$xtbcsm != null : !this$xtbcsm.equals(other$xtbcsm)) return false;
        final Object this$ywxxsm = this.getYwxxsm();
        final Object other$ywxxsm = other.getYwxxsm();
        if (this$ywxxsm == null ? other$ywxxsm != null : !this$ywxxsm.equals(other$ywxxsm)) return false;
        final Object this$shxztj = this.getShxztj();
        final Object other$shxztj = other.getShxztj();
        if (this$shxztj == null ? other$shxztj != null : !this$shxztj.equals(other$shxztj)) return false;
        final Object this$gljybcsm = this.getGljybcsm();
        final Object other$gljybcsm = other.getGljybcsm();
        if (this$gljybcsm == null ? other$gljybcsm != null : !this$gljybcsm.equals(other$gljybcsm)) return false;
        final Object this$gljymd = this.getGljymd();
        final Object other$gljymd = other.getGljymd();
        if (this$gljymd == null ? other$gljymd != null : !this$gljymd.equals(other$gljymd)) return false;
        final Object this$gljydj = this.getGljydj();
        final Object other$gljydj = other.getGljydj();
        if (this$gljydj == null ? other$gljydj != null : !this$gljydj.equals(other$gljydj)) return false;
        final Object this$beizu = this.getBeizu();
        final Object other$beizu = other.getBeizu();
        if (this$beizu == null ? other$beizu != null : !this$beizu.equals(other$beizu)) return false;
        return true;
    }

    /**
     * Narrows the check to this class, so a PmProjectChildWithBLOBs only accepts another
     * PmProjectChildWithBLOBs, or a subclass of it, as a candidate for equality.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof PmProjectChildWithBLOBs;
    }

    @Override
    public int hashCode() {
        // Folds the seven text fields as result * 59 + hash, with 43 for null, matching equals.
        // With all seven null the first steps give 102, then 6061, and so on. Hashing a long
        // String takes time in proportion to its length the first time it is hashed.
        final int PRIME = 59;
        int result = 1;
        final Object $xtbcsm = this.getXtbcsm();
        result = result * PRIME + ($xtbcsm == null ? 43 : $xtbcsm.hashCode());
        final Object $ywxxsm = this.getYwxxsm();
        result = result * PRIME + ($ywxxsm == null ? 43 : $ywxxsm.hashCode());
        final Object $shxztj = this.getShxztj();
        result = result * PRIME + ($shxztj == null ? 43 : $shxztj.hashCode());
        final Object $gljybcsm = this.getGljybcsm();
        result = result * PRIME + ($gljybcsm == null ? 43 : $gljybcsm.hashCode());
        final Object $gljymd = this.getGljymd();
        result = result * PRIME + ($gljymd == null ? 43 : $gljymd.hashCode());
        final Object $gljydj = this.getGljydj();
        result = result * PRIME + ($gljydj == null ? 43 : $gljydj.hashCode());
        final Object $beizu = this.getBeizu();
        result = result * PRIME + ($beizu == null ? 43 : $beizu.hashCode());
        return result;
    }
}
