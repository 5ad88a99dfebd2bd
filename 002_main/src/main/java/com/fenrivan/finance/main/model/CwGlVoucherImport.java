/*
 * Groups three required strings, a trade code, a template type and a batch number, into a mutable
 * bean with value equality over all three, filled either by setters or by the full constructor.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 导入凭证参数
 */
@ApiModel(value="CwGlVoucherImport",description="导入凭证参数")
public class CwGlVoucherImport {
    /**
     * All three fields are flagged required only in the API documentation; this class accepts and
     * stores nulls without complaint.
     */
    @ApiModelProperty(value="交易码",required = true,example = "")
    private String tradeCode;

    @ApiModelProperty(value="模板类型",required = true,example = "")
    private String tempType;

    @ApiModelProperty(value="批次号",required = true,example = "")
    private String batchNo;

    public String getTradeCode() {
        return tradeCode;
    }

    public String getTempType() {
        return tempType;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public void setTempType(String tempType) {
        this.tempType = tempType;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    @Override
    public String toString() {
        return "CwGlVoucherImport(tradeCode=" + this.getTradeCode() + ", tempType=" + this.getTempType() + ", batchNo=" + this.getBatchNo() + ")";
    }

    /**
     * Takes the values in field order; all three are Strings, so a swapped pair compiles
     * unnoticed.
     */
    public CwGlVoucherImport(String tradeCode, String tempType, String batchNo) {
        this.tradeCode = tradeCode;
        this.tempType = tempType;
        this.batchNo = batchNo;
    }

    public CwGlVoucherImport() {
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CwGlVoucherImport)) return false;
        final CwGlVoucherImport other = (CwGlVoucherImport) o;
        // Deferring to the other object's canEqual keeps equals symmetric if a subclass narrows
        // what it accepts.
        if (!other.canEqual((Object) this)) return false;
        final Object this$tradeCode = this.getTradeCode();
        final Object other$tradeCode = other.getTradeCode();
        // Handles nulls: two nulls match, one null never matches a value, otherwise String.equals
        // decides, case-sensitively.
        if (this$tradeCode == null ? other$tradeCode != null : !this$tradeCode.equals(other$tradeCode)) return false;
        final Object this$tempType = this.getTempType();
        final Object other$tempType = other.getTempType();
        if (this$tempType == null ? other$tempType != null : !this$tempType.equals(other$tempType)) return false;
        final Object this$batchNo = this.getBatchNo();
        final Object other$batchNo = other.getBatchNo();
        if (this$batchNo == null ? other$batchNo != null : !this$batchNo.equals(other$batchNo)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CwGlVoucherImport;
    }

    @Override
    public int hashCode() {
        // With all three fields null the steps give 1*59+43 = 102, 102*59+43 = 6061, 6061*59+43 =
        // 357642, so every empty instance hashes to 357642 and also equals every other empty
        // instance.
        final int PRIME = 59;
        int result = 1;
        final Object $tradeCode = this.getTradeCode();
        result = result * PRIME + ($tradeCode == null ? 43 : $tradeCode.hashCode());
        final Object $tempType = this.getTempType();
        result = result * PRIME + ($tempType == null ? 43 : $tempType.hashCode());
        final Object $batchNo = this.getBatchNo();
        result = result * PRIME + ($batchNo == null ? 43 : $batchNo.hashCode());
        return result;
    }
}
