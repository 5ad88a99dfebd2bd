/*
 * Query builder for template combinations, with a chainable exact use-state filter and a LIKE
 * filter on the template name.
 */
package com.fenrivan.finance.main.domain;

public class CwBdVouchtempcomExample extends BaseExample<CwBdVouchtempcomExample.Criteria> {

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
         * The name is passed to LIKE unchanged, so a partial match needs % in the value.
         */
        public Criteria andVouchtempnameLike(String value) {
            addCriterion("VOUCHTEMPNAME like", value, "vouchtempname");
            return this;
        }
    }
}
