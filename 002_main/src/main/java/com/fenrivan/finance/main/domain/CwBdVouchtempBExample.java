/*
 * Query builder for template entry lines, with chainable exact-match conditions on use state and
 * parent template key.
 */
package com.fenrivan.finance.main.domain;

public class CwBdVouchtempBExample extends BaseExample<CwBdVouchtempBExample.Criteria> {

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
         * Exact match on the parent template key, which narrows the result to one template's entry
         * lines.
         */
        public Criteria andPkVouchtempEqualTo(String value) {
            addCriterion("PK_VOUCHTEMP =", value, "pkVouchtemp");
            return this;
        }
    }
}
