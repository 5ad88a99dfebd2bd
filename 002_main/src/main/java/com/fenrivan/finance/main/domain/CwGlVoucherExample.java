/*
 * Query builder for vouchers, with chainable exact filters on voucher key and use state.
 */
package com.fenrivan.finance.main.domain;

public class CwGlVoucherExample extends BaseExample<CwGlVoucherExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        /**
         * Exact key match, and combined with andUseStateEqualTo it narrows the result to one
         * voucher in a given state.
         */
        public Criteria andPkVoucherEqualTo(String value) {
            addCriterion("PK_VOUCHER =", value, "pkVoucher");
            return this;
        }

        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }
    }
}
