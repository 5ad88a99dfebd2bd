/*
 * Conditions for unit detail rows: equality on USE_STATE, CELL_ID and CELL_CODE. Chaining
 * andCellIdEqualTo(id).andUseStateEqualTo(s) adds both criteria to one group. A null argument
 * throws a RuntimeException naming cellId, cellCode or useState.
 */
package com.fenrivan.finance.main.domain;

public class CwBdProductcellDetailExample extends BaseExample<CwBdProductcellDetailExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
        public Criteria andUseStateEqualTo(String value) {
            addCriterion("USE_STATE =", value, "useState");
            return this;
        }

        public Criteria andCellIdEqualTo(String value) {
            addCriterion("CELL_ID =", value, "cellId");
            return this;
        }

        public Criteria andCellCodeEqualTo(String value) {
            addCriterion("CELL_CODE =", value, "cellCode");
            return this;
        }
    }
}
