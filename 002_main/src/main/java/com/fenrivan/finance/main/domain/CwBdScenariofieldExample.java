/*
 * Query builder whose Criteria defines no methods of its own, so its conditions come only from the
 * inherited GeneratedCriteria.
 */
package com.fenrivan.finance.main.domain;

public class CwBdScenariofieldExample extends BaseExample<CwBdScenariofieldExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
