/*
 * Conditions for the auxiliary accounting table, with equality tests on USE_STATE, PK_ACCSUBJ and
 * PK_SUBJSCHEME. Each method appends one criterion to the current group and returns the same
 * Criteria, so calls chain. A null argument throws a RuntimeException naming the property.
 */
package com.fenrivan.finance.main.domain;

public class CwBdAccassExample extends BaseExample<CwBdAccassExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }

        public Criteria andPkAccsubjEqualTo(String value) {
            addCriterion("PK_ACCSUBJ =", value, "pkAccsubj");
            return this;
        }

        public Criteria andPkSubjschemeEqualTo(String value) {
            addCriterion("PK_SUBJSCHEME =", value, "pkSubjscheme");
            return this;
        }
    }
}
