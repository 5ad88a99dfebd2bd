/*
 * Query builder for voucher templates, where each Criteria method adds one condition and returns
 * the same Criteria, mixing exact matches on use state and the manual flag with LIKE on name and
 * code.
 */
package com.fenrivan.finance.main.domain;

public class CwBdVouchtempExample extends BaseExample<CwBdVouchtempExample.Criteria> {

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
         * Exact comparison, so the value must equal the stored flag text.
         */
        public Criteria andIsmanualEqualTo(String value) {
            addCriterion("ISMANUAL =", value, "ismanual");
            return this;
        }

        /**
         * The value is handed to LIKE unchanged, and any % wildcard must already be in it, the
         * same as in andCodeLike.
         */
        public Criteria andNameLike(String value) {
            addCriterion("NAME like", value, "name");
            return this;
        }

        public Criteria andCodeLike(String value) {
            addCriterion("CODE like", value, "code");
            return this;
        }
    }
}
