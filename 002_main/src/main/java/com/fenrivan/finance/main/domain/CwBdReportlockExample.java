/*
 * Conditions for the report lock table: equality on USE_STATE, LOCK_PERIOD and SF_LOCK.
 * LOCK_PERIOD is compared as an exact string, so the caller's period text must match the stored
 * text character for character. A null argument throws, naming the property.
 */
package com.fenrivan.finance.main.domain;

public class CwBdReportlockExample extends BaseExample<CwBdReportlockExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }

        public Criteria andLockPeriodEqualTo(String value) {
            addCriterion("LOCK_PERIOD =", value, "lockPeriod");
            return this;
        }

        public Criteria andSfLockEqualTo(String value) {
            addCriterion("SF_LOCK =", value, "sfLock");
            return this;
        }
    }
}
