/*
 * Carries five text values, payee, zxmbh, lcslywbh, bxlx and pzlx, as request parameters in a
 * mutable bean. Jackson can build it with the no-argument constructor and setters, or a caller can
 * use the five-argument constructor. equals and hashCode treat two requests as the same only when
 * all five strings match exactly, null matching null, and toString lists them in the same order.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 推送nc系统接口参数
 */
@ApiModel(value="CwGlVoucherRequest",description="推送nc系统接口参数")
public class CwGlVoucherRequest {
    /**
     * payee, lcslywbh, bxlx and pzlx are flagged required and zxmbh optional, but only in the
     * generated API docs; nothing in this class checks either.
     */
    @ApiModelProperty(value="收款人",required = true,example = "")
    private String payee;

    /**
     * As the one optional field, this is the value most likely to arrive null; equals treats two
     * nulls as equal and hashCode counts null as 43.
     */
    @ApiModelProperty(value="子项目编号",required = false,example = "")
    private String zxmbh;

    @ApiModelProperty(value="流程实例业务编号",required = true,example = "")
    private String lcslywbh;

    @ApiModelProperty(value="报销类型",required = true,example = "")
    private String bxlx;

    @ApiModelProperty(value="凭证类型",required = true,example = "")
    private String pzlx;

    public String getPayee() {
        return payee;
    }

    public String getZxmbh() {
        return zxmbh;
    }

    public String getLcslywbh() {
        return lcslywbh;
    }

    public String getBxlx() {
        return bxlx;
    }

    public String getPzlx() {
        return pzlx;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setZxmbh(String zxmbh) {
        this.zxmbh = zxmbh;
    }

    public void setLcslywbh(String lcslywbh) {
        this.lcslywbh = lcslywbh;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public void setPzlx(String pzlx) {
        this.pzlx = pzlx;
    }

    @Override
    public String toString() {
        return "CwGlVoucherRequest(payee=" + this.getPayee() + ", zxmbh=" + this.getZxmbh() + ", lcslywbh=" + this.getLcslywbh() + ", bxlx=" + this.getBxlx() + ", pzlx=" + this.getPzlx() + ")";
    }

    /**
     * Arguments follow field order and are all Strings, so swapping two compiles silently and puts
     * each value under the wrong name.
     */
    public CwGlVoucherRequest(String payee, String zxmbh, String lcslywbh, String bxlx, String pzlx) {
        this.payee = payee;
        this.zxmbh = zxmbh;
        this.lcslywbh = lcslywbh;
        this.bxlx = bxlx;
        this.pzlx = pzlx;
    }

    /**
     * Leaves all five fields null until setters run.
     */
    public CwGlVoucherRequest() {
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CwGlVoucherRequest)) return false;
        final CwGlVoucherRequest other = (CwGlVoucherRequest) o;
        // The other object's canEqual is asked so that a subclass refusing plain instances keeps
        // equality symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$payee = this.getPayee();
        final Object other$payee = other.getPayee();
        // Exact String.equals match, so differences in case or surrounding spaces make two
        // requests unequal.
        if (this$payee == null ? other$payee != null : !this$payee.equals(other$payee)) return false;
        final Object this$zxmbh = this.getZxmbh();
        final Object other$zxmbh = other.getZxmbh();
        if (this$zxmbh == null ? other$zxmbh != null : !this$zxmbh.equals(other$zxmbh)) return false;
        final Object this$lcslywbh = this.getLcslywbh();
        final Object other$lcslywbh = other.getLcslywbh();
        if (this$lcslywbh == null ? other$lcslywbh != null : !this$lcslywbh.equals(other$lcslywbh)) return false;
        final Object this$bxlx = this.getBxlx();
        final Object other$bxlx = other.getBxlx();
        if (this$bxlx == null ? other$bxlx != null : !this$bxlx.equals(other$bxlx)) return false;
        final Object this$pzlx = this.getPzlx();
        final Object other$pzlx = other.getPzlx();
        if (this$pzlx == null ? other$pzlx != null : !this$pzlx.equals(other$pzlx)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CwGlVoucherRequest;
    }

    @Override
    public int hashCode() {
        // Field order matters: payee is multiplied by 59 four more times than pzlx, so moving a
        // value from one field to another normally changes the hash. An all-null request runs 102,
        // 6061, 357642, 21100921 and ends at 1244954382, still inside int range.
        final int PRIME = 59;
        int result = 1;
        final Object $payee = this.getPayee();
        result = result * PRIME + ($payee == null ? 43 : $payee.hashCode());
        final Object $zxmbh = this.getZxmbh();
        result = result * PRIME + ($zxmbh == null ? 43 : $zxmbh.hashCode());
        final Object $lcslywbh = this.getLcslywbh();
        result = result * PRIME + ($lcslywbh == null ? 43 : $lcslywbh.hashCode());
        final Object $bxlx = this.getBxlx();
        result = result * PRIME + ($bxlx == null ? 43 : $bxlx.hashCode());
        final Object $pzlx = this.getPzlx();
        result = result * PRIME + ($pzlx == null ? 43 : $pzlx.hashCode());
        return result;
    }
}
