/*
 * Bundles seven text values and one boolean flag, hasItem, into a mutable bean that Jackson can
 * fill through the no-argument constructor and setters. Unlike the other fields, hasItem is a
 * primitive, so it is never null and stays false when unset. equals, hashCode and toString cover
 * all eight fields and read them through the getters, so two instances match only when every value
 * matches.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 根据模板生成凭证
 */
@ApiModel(value="CwGlVoucherTempRequest",description="根据模板生成凭证")
public class CwGlVoucherTempRequest {
    /**
     * Kept as text, so equality is an exact string match: "1" and "01" count as different, and
     * nothing here parses or orders indexes numerically.
     */
    @ApiModelProperty(value="序号",required = true,example = "")
    private String index;

    /**
     * Primitive boolean: an omitted JSON value or the no-argument constructor leaves it false, so
     * absent and explicitly false cannot be told apart, even though the docs flag it required.
     */
    @ApiModelProperty(value="是否有辅助项",required = true,example = "")
    private boolean hasItem;

    @ApiModelProperty(value="批次号",required = true,example = "")
    private String batchNo;

    @ApiModelProperty(value="档案名称",required = true,example = "")
    private String valueName;

    @ApiModelProperty(value="档案编码",required = true,example = "")
    private String valueCode;

    @ApiModelProperty(value="来源系统",required = true,example = "")
    private String pkSystem;

    /**
     * direction and voucherType are the only fields flagged optional, and both are free text with
     * no allowed values checked here.
     */
    @ApiModelProperty(value="借贷方向",required = false,example = "")
    private String direction;

    @ApiModelProperty(value="凭证类型",required = false,example = "")
    private String voucherType;

    public String getIndex() {
        return index;
    }

    /**
     * Boolean getter with the is prefix; Jackson derives the property name hasItem from it, which
     * matches setHasItem, so the flag reads and writes under one JSON name.
     */
    public boolean isHasItem() {
        return hasItem;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getValueName() {
        return valueName;
    }

    public String getValueCode() {
        return valueCode;
    }

    public String getPkSystem() {
        return pkSystem;
    }

    public String getDirection() {
        return direction;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setHasItem(boolean hasItem) {
        this.hasItem = hasItem;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public void setValueCode(String valueCode) {
        this.valueCode = valueCode;
    }

    public void setPkSystem(String pkSystem) {
        this.pkSystem = pkSystem;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    @Override
    public String toString() {
        return "CwGlVoucherTempRequest(index=" + this.getIndex() + ", hasItem=" + this.isHasItem() + ", batchNo=" + this.getBatchNo() + ", valueName=" + this.getValueName() + ", valueCode=" + this.getValueCode() + ", pkSystem=" + this.getPkSystem() + ", direction=" + this.getDirection() + ", voucherType=" + this.getVoucherType() + ")";
    }

    /**
     * hasItem is the second argument; the seven Strings around it can be swapped among themselves
     * without any compile error.
     */
    public CwGlVoucherTempRequest(String index, boolean hasItem, String batchNo, String valueName, String valueCode, String pkSystem, String direction, String voucherType) {
        this.index = index;
        this.hasItem = hasItem;
        this.batchNo = batchNo;
        this.valueName = valueName;
        this.valueCode = valueCode;
        this.pkSystem = pkSystem;
        this.direction = direction;
        this.voucherType = voucherType;
    }

    public CwGlVoucherTempRequest() {
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CwGlVoucherTempRequest)) return false;
        final CwGlVoucherTempRequest other = (CwGlVoucherTempRequest) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass narrows what
        // it accepts.
        if (!other.canEqual((Object) this)) return false;
        final Object this$index = this.getIndex();
        final Object other$index = other.getIndex();
        if (this$index == null ? other$index != null : !this$index.equals(other$index)) return false;
        // The primitive flag is compared directly, with no null case, between the null-handling
        // checks of the String fields.
        if (this.isHasItem() != other.isHasItem()) return false;
        final Object this$batchNo = this.getBatchNo();
        final Object other$batchNo = other.getBatchNo();
        if (this$batchNo == null ? other$batchNo != null : !this$batchNo.equals(other$batchNo)) return false;
        final Object this$valueName = this.getValueName();
        final Object other$valueName = other.getValueName();
        if (this$valueName == null ? other$valueName != null : !this$valueName.equals(other$valueName)) return false;
        final Object this$valueCode = this.getValueCode();
        final Object other$valueCode = other.getValueCode();
        if (this$valueCode == null ? other$valueCode != null : !this$valueCode.equals(other$valueCode)) return false;
        final Object this$pkSystem = this.getPkSystem();
        final Object other$pkSystem = other.getPkSystem();
        if (this$pkSystem == null ? other$pkSystem != null : !this$pkSystem.equals(other$pkSystem)) return false;
        final Object this$direction = this.getDirection();
        final Object other$direction = other.getDirection();
        if (this$direction == null ? other$direction != null : !this$direction.equals(other$direction)) return false;
        final Object this$voucherType = this.getVoucherType();
        final Object other$voucherType = other.getVoucherType();
        if (this$voucherType == null ? other$voucherType != null : !this$voucherType.equals(other$voucherType))
            return false;
        return true;
    }

    /**
     * Subclasses that add fields can override this to refuse equality with plain instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CwGlVoucherTempRequest;
    }

    @Override
    public int hashCode() {
        // The flag adds 79 for true and 97 for false in place of a field hash. With index null,
        // the first two steps give 1*59+43 = 102 and then 102*59+97 = 6115 for false or 102*59+79
        // = 6097 for true, so flipping hasItem changes the final hash. Any field change after the
        // object is placed in a hash-based collection makes it unfindable there.
        final int PRIME = 59;
        int result = 1;
        final Object $index = this.getIndex();
        result = result * PRIME + ($index == null ? 43 : $index.hashCode());
        result = result * PRIME + (this.isHasItem() ? 79 : 97);
        final Object $batchNo = this.getBatchNo();
        result = result * PRIME + ($batchNo == null ? 43 : $batchNo.hashCode());
        final Object $valueName = this.getValueName();
        result = result * PRIME + ($valueName == null ? 43 : $valueName.hashCode());
        final Object $valueCode = this.getValueCode();
        result = result * PRIME + ($valueCode == null ? 43 : $valueCode.hashCode());
        final Object $pkSystem = this.getPkSystem();
        result = result * PRIME + ($pkSystem == null ? 43 : $pkSystem.hashCode());
        final Object $direction = this.getDirection();
        result = result * PRIME + ($direction == null ? 43 : $direction.hashCode());
        final Object $voucherType = this.getVoucherType();
        result = result * PRIME + ($voucherType == null ? 43 : $voucherType.hashCode());
        return result;
    }
}
