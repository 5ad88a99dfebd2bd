/*
 * Records one registered reverse operation as a mutable value object: its own key, the account
 * book key, the accounting period, the voucher key, the reverse operation type, the operator and
 * the operation time. Instances are built either with the all-args constructor or with the no-arg
 * constructor followed by setters, and no value is checked or converted. equals, hashCode and
 * toString cover all seven fields through the getters.
 */
package com.fenrivan.finance.main.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(value = "CwReverseOperation", description = "反向操作登记表")
public class CwReverseOperation {

    /**
     * Setting required = true on the key only marks it that way in the generated Swagger model;
     * nothing in this class makes sure pkReverse is set, and the empty example values leave the
     * sample blank.
     */
    @ApiModelProperty(value = "主键", required = true, example = "")
    /**
     * 主键
     */

    private String pkReverse;

    @ApiModelProperty(value = "账套主键", required = false, example = "")
    /**
     * 账套主键
     */

    private String pkGlorgbook;

    @ApiModelProperty(value = "会计期间", required = false, example = "")
    /**
     * 会计期间
     */

    private String period;

    @ApiModelProperty(value = "凭证主键", required = false, example = "")
    /**
     * 凭证主键
     */

    private String pkVoucher;

    @ApiModelProperty(value = "反向操作类型", required = false, example = "")
    /**
     * 反向操作类型
     */

    private String reverseType;

    @ApiModelProperty(value = "操作人", required = false, example = "")
    /**
     * 操作人
     */

    private String operator;

    @ApiModelProperty(value = "操作时间", required = false, example = "")
    /**
     * 操作时间
     */

    private Date operationtime;

    public String getPkReverse() {
        return pkReverse;
    }

    public String getPkGlorgbook() {
        return pkGlorgbook;
    }

    public String getPeriod() {
        return period;
    }

    public String getPkVoucher() {
        return pkVoucher;
    }

    public String getReverseType() {
        return reverseType;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * Returns the same Date object that was stored, not a copy, so changing it through the
     * returned reference changes this record, including its equals and hashCode results.
     */
    public Date getOperationtime() {
        return operationtime;
    }

    public void setPkReverse(final String pkReverse) {
        this.pkReverse = pkReverse;
    }

    public void setPkGlorgbook(final String pkGlorgbook) {
        this.pkGlorgbook = pkGlorgbook;
    }

    public void setPeriod(final String period) {
        this.period = period;
    }

    public void setPkVoucher(final String pkVoucher) {
        this.pkVoucher = pkVoucher;
    }

    public void setReverseType(final String reverseType) {
        this.reverseType = reverseType;
    }

    public void setOperator(final String operator) {
        this.operator = operator;
    }

    /**
     * Stores the caller's Date reference as it is, so later changes made by the caller show up in
     * this object.
     */
    public void setOperationtime(final Date operationtime) {
        this.operationtime = operationtime;
    }

    @Override
    public String toString() {
        // The Date field prints through Date.toString, which uses the JVM default time zone, so
        // the same record can print differently on servers set to different zones.
        return "CwReverseOperation(pkReverse=" + this.getPkReverse() + ", pkGlorgbook=" + this.getPkGlorgbook() + ", period=" + this.getPeriod() + ", pkVoucher=" + this.getPkVoucher() + ", reverseType=" + this.getReverseType() + ", operator=" + this.getOperator() + ", operationtime=" + this.getOperationtime() + ")";
    }

    /**
     * Parameters follow field order, and six of them are String, so swapping, for example,
     * pkVoucher and reverseType compiles and goes unnoticed.
     */
    public CwReverseOperation(final String pkReverse, final String pkGlorgbook, final String period, final String pkVoucher, final String reverseType, final String operator, final Date operationtime) {
        this.pkReverse = pkReverse;
        this.pkGlorgbook = pkGlorgbook;
        this.period = period;
        this.pkVoucher = pkVoucher;
        this.reverseType = reverseType;
        this.operator = operator;
        this.operationtime = operationtime;
    }

    public CwReverseOperation() {
    }

    /**
     * Two records are equal only when all seven fields match; two nulls count as equal, so two
     * blank instances are equal to each other.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CwReverseOperation)) return false;
        final CwReverseOperation other = (CwReverseOperation) o;
        // The reverse canEqual call keeps equality symmetric if a subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$pkReverse = this.getPkReverse();
        final Object other$pkReverse = other.getPkReverse();
        if (this$pkReverse == null ? other$pkReverse != null : !this$pkReverse.equals(other$pkReverse))
            return false;
        final Object this$pkGlorgbook = this.getPkGlorgbook();
        final Object other$pkGlorgbook = other.getPkGlorgbook();
        if (this$pkGlorgbook == null ? other$pkGlorgbook != null : !this$pkGlorgbook.equals(other$pkGlorgbook))
            return false;
        final Object this$period = this.getPeriod();
        final Object other$period = other.getPeriod();
        if (this$period == null ? other$period != null : !this$period.equals(other$period)) return false;
        final Object this$pkVoucher = this.getPkVoucher();
        final Object other$pkVoucher = other.getPkVoucher();
        if (this$pkVoucher == null ? other$pkVoucher != null : !this$pkVoucher.equals(other$pkVoucher))
            return false;
        final Object this$reverseType = this.getReverseType();
        final Object other$reverseType = other.getReverseType();
        if (this$reverseType == null ? other$reverseType != null : !this$reverseType.equals(other$reverseType))
            return false;
        final Object this$operator = this.getOperator();
        final Object other$operator = other.getOperator();
        if (this$operator == null ? other$operator != null : !this$operator.equals(other$operator)) return false;
        final Object this$operationtime = this.getOperationtime();
        final Object other$operationtime = other.getOperationtime();
        // Date equality compares the instant to the millisecond, so two Dates in the same second
        // but with different milliseconds are unequal.
        if (this$operationtime == null ? other$operationtime != null : !this$operationtime.equals(other$operationtime))
            return false;
        return true;
    }

    /**
     * Any subclass instance also passes this check; a subclass that adds fields should override
     * it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CwReverseOperation;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as the other fields, result * 59 + field hash with 43 for null; an
        // all-null record always hashes to one fixed value, so blank records all collide.
        final int PRIME = 59;
        int result = 1;
        final Object $pkReverse = this.getPkReverse();
        result = result * PRIME + ($pkReverse == null ? 43 : $pkReverse.hashCode());
        final Object $pkGlorgbook = this.getPkGlorgbook();
        result = result * PRIME + ($pkGlorgbook == null ? 43 : $pkGlorgbook.hashCode());
        final Object $period = this.getPeriod();
        result = result * PRIME + ($period == null ? 43 : $period.hashCode());
        final Object $pkVoucher = this.getPkVoucher();
        result = result * PRIME + ($pkVoucher == null ? 43 : $pkVoucher.hashCode());
        final Object $reverseType = this.getReverseType();
        result = result * PRIME + ($reverseType == null ? 43 : $reverseType.hashCode());
        final Object $operator = this.getOperator();
        result = result * PRIME + ($operator == null ? 43 : $operator.hashCode());
        final Object $operationtime = this.getOperationtime();
        result = result * PRIME + ($operationtime == null ? 43 : $operationtime.hashCode());
        return result;
    }
}
