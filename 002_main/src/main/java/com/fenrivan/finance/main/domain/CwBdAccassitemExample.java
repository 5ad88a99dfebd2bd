/*
 * Conditions for the assist item table: USE_STATE equality and NAME like. andNameLike adds no %
 * wildcards, so any pattern characters must come from the caller's value.
 */
package com.fenrivan.finance.main.domain;

public class CwBdAccassitemExample extends BaseExample<CwBdAccassitemExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }

        public Criteria andNameLike(String value) {
            addCriterion("NAME like", value, "name");
            return this;
        }
    }
}
