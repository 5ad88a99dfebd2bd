/*
 * Conditions for the subject table: equality on USE_STATE, PK_SUBJSCHEME and SUBJNAME. Chaining
 * andUseStateEqualTo(a).andPkSubjschemeEqualTo(b) appends two criteria to the same group in that
 * order. A null argument throws before any query runs.
 */
package com.fenrivan.finance.main.domain;

public class CwBdAccsubjExample extends BaseExample<CwBdAccsubjExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }

        public Criteria andPkSubjschemeEqualTo(String value) {
            addCriterion("PK_SUBJSCHEME =", value, "pkSubjscheme");
            return this;
        }

        public Criteria andSubjnameEqualTo(String value) {
            addCriterion("SUBJNAME =", value, "subjname");
            return this;
        }
    }
}
