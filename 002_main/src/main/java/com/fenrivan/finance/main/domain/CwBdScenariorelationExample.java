/*
 * Query-condition builder for scenario-template relations, where each Criteria method appends one
 * condition with its value and returns the same Criteria, so one chain stacks several conditions.
 */
package com.fenrivan.finance.main.domain;

public class CwBdScenariorelationExample extends BaseExample<CwBdScenariorelationExample.Criteria> {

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
         * Exact match on business type, unlike the jym and jycjmc methods below, which compare
         * with LIKE.
         */
        public Criteria andYwlxEqualTo(String value) {
            addCriterion("YWLX =", value, "ywlx");
            return this;
        }

        /**
         * The value is passed to LIKE as given, so a partial match needs its % already in the
         * string.
         */
        public Criteria andJymLike(String value) {
            addCriterion("JYM like", value, "jym");
            return this;
        }

        public Criteria andJycjmcLike(String value) {
            addCriterion("JYCJMC like", value, "jycjmc");
            return this;
        }
    }
}
