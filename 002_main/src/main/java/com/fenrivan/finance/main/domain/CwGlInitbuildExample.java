/*
 * Query builder for opening-balance headers, whose Criteria adds only an exact use-state match,
 * chainable because it returns the same Criteria.
 */
package com.fenrivan.finance.main.domain;

public class CwGlInitbuildExample extends BaseExample<CwGlInitbuildExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }
    }
}
