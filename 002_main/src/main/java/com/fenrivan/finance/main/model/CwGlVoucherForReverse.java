/*
 * Holds one voucher's key, status text, audit and posting markers with the user and date of each,
 * and a last-update stamp, as a plain mutable bean. Jackson can fill it through the no-argument
 * constructor and setters, or a caller can set all ten fields at once through the full
 * constructor. equals, hashCode and toString all read through the getters and cover every field,
 * so two instances are equal only when all ten values match, with null matching null.
 */
package com.fenrivan.finance.main.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * 凭证信息表提供反审核和反记账
 */
@ApiModel(value="CwGlVoucherForReverse",description="凭证信息表提供反审核和反记账")
public class CwGlVoucherForReverse {
    /**
     * This is the only field flagged required, and the flag only feeds the generated API
     * documentation; nothing in this class rejects a null key.
     */
    @ApiModelProperty(value="凭证主键",required = true,example = "")
    private String pkVoucher;

    /**
     * Kept as free text; no set of allowed values is checked anywhere in this class.
     */
    @ApiModelProperty(value="凭证状态",required = false,example = "")
    private String vouchertype;

    /**
     * isaudit and issign are Strings rather than booleans, so any text or null is accepted, and
     * equals compares them exactly, case included.
     */
    @ApiModelProperty(value="是否已审核",required = false,example = "")
    private String isaudit;

    @ApiModelProperty(value="审核人",required = false,example = "")
    private String pkAudit;

    /**
     * With this format Jackson writes only the calendar day as seen in GMT+8 and reads a day
     * string back as midnight GMT+8, so the time of day is lost on a round trip; an instant at
     * 20:00 UTC is already 04:00 on the next day in GMT+8 and is written as that next day.
     */
    @ApiModelProperty(value="审核时间",required = false,example = "")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date auditdate;

    @ApiModelProperty(value="是否已记账",required = false,example = "")
    private String issign;

    @ApiModelProperty(value="记账人",required = false,example = "")
    private String pkSign;

    /**
     * Same day-only GMT+8 format as auditdate, so the posting time also survives JSON only to the
     * day.
     */
    @ApiModelProperty(value="记账时间",required = false,example = "")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date signdate;

    @ApiModelProperty(value="最后修改人员",required = false,example = "")
    private String updateUser;

    @ApiModelProperty(value="最后修改时间",required = false,example = "CURRENT_TIMESTAMP")
    private Date updateTime;

    public String getPkVoucher() {
        return pkVoucher;
    }

    public String getVouchertype() {
        return vouchertype;
    }

    public String getIsaudit() {
        return isaudit;
    }

    public String getPkAudit() {
        return pkAudit;
    }

    public Date getAuditdate() {
        return auditdate;
    }

    public String getIssign() {
        return issign;
    }

    public String getPkSign() {
        return pkSign;
    }

    public Date getSigndate() {
        return signdate;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setPkVoucher(String pkVoucher) {
        this.pkVoucher = pkVoucher;
    }

    public void setVouchertype(String vouchertype) {
        this.vouchertype = vouchertype;
    }

    public void setIsaudit(String isaudit) {
        this.isaudit = isaudit;
    }

    public void setPkAudit(String pkAudit) {
        this.pkAudit = pkAudit;
    }

    /**
     * Stores the caller's Date reference without copying it, so later changes to that Date object
     * show up in this bean and in its hashCode.
     */
    public void setAuditdate(Date auditdate) {
        this.auditdate = auditdate;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public void setPkSign(String pkSign) {
        this.pkSign = pkSign;
    }

    public void setSigndate(Date signdate) {
        this.signdate = signdate;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Dates print through Date.toString in the JVM default time zone, not in the GMT+8 day
        // format used for JSON, and null fields print as null.
        return "CwGlVoucherForReverse(pkVoucher=" + this.getPkVoucher() + ", vouchertype=" + this.getVouchertype() + ", isaudit=" + this.getIsaudit() + ", pkAudit=" + this.getPkAudit() + ", auditdate=" + this.getAuditdate() + ", issign=" + this.getIssign() + ", pkSign=" + this.getPkSign() + ", signdate=" + this.getSigndate() + ", updateUser=" + this.getUpdateUser() + ", updateTime=" + this.getUpdateTime() + ")";
    }

    /**
     * Arguments must follow the field order; seven of the ten are Strings, so swapping two of them
     * still compiles and silently stores values in the wrong fields.
     */
    public CwGlVoucherForReverse(String pkVoucher, String vouchertype, String isaudit, String pkAudit, Date auditdate, String issign, String pkSign, Date signdate, String updateUser, Date updateTime) {
        this.pkVoucher = pkVoucher;
        this.vouchertype = vouchertype;
        this.isaudit = isaudit;
        this.pkAudit = pkAudit;
        this.auditdate = auditdate;
        this.issign = issign;
        this.pkSign = pkSign;
        this.signdate = signdate;
        this.updateUser = updateUser;
        this.updateTime = updateTime;
    }

    /**
     * Leaves every field null; Jackson needs it to create the object before calling the setters.
     */
    public CwGlVoucherForReverse() {
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CwGlVoucherForReverse)) return false;
        final CwGlVoucherForReverse other = (CwGlVoucherForReverse) o;
        // Asking the other object's canEqual keeps equality symmetric: a subclass that overrides
        // canEqual to refuse plain instances makes the comparison false in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$pkVoucher = this.getPkVoucher();
        final Object other$pkVoucher = other.getPkVoucher();
        // Each field is compared this way: two nulls count as equal, null against a value is
        // unequal, and otherwise the value's own equals decides.
        if (this$pkVoucher == null ? other$pkVoucher != null : !this$pkVoucher.equals(other$pkVoucher)) return false;
        final Object this$vouchertype = this.getVouchertype();
        final Object other$vouchertype = other.getVouchertype();
        if (this$vouchertype == null ? other$vouchertype != null : !this$vouchertype.equals(other$vouchertype))
            return false;
        final Object this$isaudit = this.getIsaudit();
        final Object other$isaudit = other.getIsaudit();
        if (this$isaudit == null ? other$isaudit != null : !this$isaudit.equals(other$isaudit)) return false;
        final Object this$pkAudit = this.getPkAudit();
        final Object other$pkAudit = other.getPkAudit();
        if (this$pkAudit == null ? other$pkAudit != null : !this$pkAudit.equals(other$pkAudit)) return false;
        final Object this$auditdate = this.getAuditdate();
        final Object other$auditdate = other.getAuditdate();
        // Date.equals compares exact millisecond instants, so two dates on the same day at
        // different times are unequal even though their JSON shows the same day.
        if (this$auditdate == null ? other$auditdate != null : !this$auditdate.equals(other$auditdate)) return false;
        final Object this$issign = this.getIssign();
        final Object other$issign = other.getIssign();
        if (this$issign == null ? other$issign != null : !this$issign.equals(other$issign)) return false;
        final Object this$pkSign = this.getPkSign();
        final Object other$pkSign = other.getPkSign();
        if (this$pkSign == null ? other$pkSign != null : !this$pkSign.equals(other$pkSign)) return false;
        final Object this$signdate = this.getSigndate();
        final Object other$signdate = other.getSigndate();
        if (this$signdate == null ? other$signdate != null : !this$signdate.equals(other$signdate)) return false;
        final Object this$updateUser = this.getUpdateUser();
        final Object other$updateUser = other.getUpdateUser();
        if (this$updateUser == null ? other$updateUser != null : !this$updateUser.equals(other$updateUser))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CwGlVoucherForReverse;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order equals checks them, multiplying by 59 at each step
        // and using 43 for null; int overflow simply wraps. Because every field is mutable,
        // changing one after the object is put in a HashSet or used as a HashMap key changes its
        // hash, and the entry can no longer be found.
        final int PRIME = 59;
        int result = 1;
        final Object $pkVoucher = this.getPkVoucher();
        result = result * PRIME + ($pkVoucher == null ? 43 : $pkVoucher.hashCode());
        final Object $vouchertype = this.getVouchertype();
        result = result * PRIME + ($vouchertype == null ? 43 : $vouchertype.hashCode());
        final Object $isaudit = this.getIsaudit();
        result = result * PRIME + ($isaudit == null ? 43 : $isaudit.hashCode());
        final Object $pkAudit = this.getPkAudit();
        result = result * PRIME + ($pkAudit == null ? 43 : $pkAudit.hashCode());
        final Object $auditdate = this.getAuditdate();
        result = result * PRIME + ($auditdate == null ? 43 : $auditdate.hashCode());
        final Object $issign = this.getIssign();
        result = result * PRIME + ($issign == null ? 43 : $issign.hashCode());
        final Object $pkSign = this.getPkSign();
        result = result * PRIME + ($pkSign == null ? 43 : $pkSign.hashCode());
        final Object $signdate = this.getSigndate();
        result = result * PRIME + ($signdate == null ? 43 : $signdate.hashCode());
        final Object $updateUser = this.getUpdateUser();
        result = result * PRIME + ($updateUser == null ? 43 : $updateUser.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        return result;
    }
}
