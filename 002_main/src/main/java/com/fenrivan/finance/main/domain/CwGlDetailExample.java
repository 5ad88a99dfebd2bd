/*
 * Query builder for voucher entry lines, with chainable exact filters on use state and voucher
 * key.
 */
package com.fenrivan.finance.main.domain;

public class CwGlDetailExample extends BaseExample<CwGlDetailExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }

        /**
         * Exact match on the voucher key, which narrows the result to one voucher's entries.
         */
        public Criteria andPkVoucherEqualTo(String value) {
            addCriterion("PK_VOUCHER =", value, "pkVoucher");
            return this;
        }
    }
}
