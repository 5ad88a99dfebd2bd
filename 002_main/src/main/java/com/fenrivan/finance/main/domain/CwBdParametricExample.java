/*
 * Conditions for the parameter table: USE_STATE equality and PARAMETRIC_CODE like. The like value
 * is passed unchanged, so a prefix match needs the caller to supply a pattern such as "AB%".
 */
package com.fenrivan.finance.main.domain;

public class CwBdParametricExample extends BaseExample<CwBdParametricExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }

        public Criteria andParametricCodeLike(String value) {
            addCriterion("PARAMETRIC_CODE like", value, "parametricCode");
            return this;
        }
    }
}
