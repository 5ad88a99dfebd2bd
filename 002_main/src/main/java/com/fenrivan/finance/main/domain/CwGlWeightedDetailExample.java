/*
 * Query builder whose Criteria defines no methods of its own, only what GeneratedCriteria
 * inherits.
 */
package com.fenrivan.finance.main.domain;

public class CwGlWeightedDetailExample extends BaseExample<CwGlWeightedDetailExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
