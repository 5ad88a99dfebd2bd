/*
 * Query builder for auxiliary values, whose Criteria adds only an exact use-state condition that
 * returns the same Criteria for chaining.
 */
package com.fenrivan.finance.main.domain;

public class CwGlFreevalueExample extends BaseExample<CwGlFreevalueExample.Criteria> {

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
