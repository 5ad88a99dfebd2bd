/*
 * Query builder for scheme lines, with chainable exact filters on parent scheme and use state.
 */
package com.fenrivan.finance.main.domain;

public class CwGlTransferdetailExample extends BaseExample<CwGlTransferdetailExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        /**
         * Exact match on the parent scheme key, which narrows the result to one scheme's lines.
         */
        public Criteria andPkTransferEqualTo(String value) {
            addCriterion("PK_TRANSFER =", value, "pkTransfer");
            return this;
        }

        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }
    }
}
