/*
 * Conditions for the account book table: USE_STATE and XTZXMBH equality, and NAME like. Each
 * method rejects null with a RuntimeException naming the property. andNameLike adds no wildcards,
 * so any % must already be in the caller's value.
 */
package com.fenrivan.finance.main.domain;

public class CwBdGlorgbookExample extends BaseExample<CwBdGlorgbookExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }

        public Criteria andXtzxmbhEqualTo(String value) {
            addCriterion("XTZXMBH =", value, "xtzxmbh");
            return this;
        }

        public Criteria andNameLike(String value) {
            addCriterion("NAME like", value, "name");
            return this;
        }
    }
}
