/*
 * Conditions for the project unit table: USE_STATE equality, plus like tests on CELL_CODE and
 * CELL_NAME. The like methods pass the value unchanged, so a contains search needs the caller to
 * wrap it, for example "%abc%". A null argument throws before querying.
 */
package com.fenrivan.finance.main.domain;

public class CwBdProductcellExample extends BaseExample<CwBdProductcellExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }

        public Criteria andCellCodeLike(String value) {
            addCriterion("CELL_CODE like", value, "cellCode");
            return this;
        }

        public Criteria andCellNameLike(String value) {
            addCriterion("CELL_NAME like", value, "cellName");
            return this;
        }
    }
}
