/*
 * Conditions for the flow record table: USE_STATE equality and PK_VOUCHER like. The like value is
 * passed unchanged, so a value without % matches only the exact voucher key.
 */
package com.fenrivan.finance.main.domain;

public class CwBdRecordSerialExample extends BaseExample<CwBdRecordSerialExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }

        public Criteria andPkVoucherLike(String value) {
            addCriterion("PK_VOUCHER like", value, "pkVoucher");
            return this;
        }
    }
}
