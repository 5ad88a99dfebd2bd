/*
 * Conditions for the transfer record table: equality on PK_GLORGBOOK, PERIOD and USE_STATE.
 * Chaining all three, for book b, period p and state s, adds three criteria to one group in that
 * order. A null argument throws a RuntimeException naming the property.
 */
package com.fenrivan.finance.main.domain;

public class CwBdRecordTransferExample extends BaseExample<CwBdRecordTransferExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andPkGlorgbookEqualTo(String value) {
            addCriterion("PK_GLORGBOOK =", value, "pkGlorgbook");
            return this;
        }

        public Criteria andPeriodEqualTo(String value) {
            addCriterion("PERIOD =", value, "period");
            return this;
        }

        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }
    }
}
