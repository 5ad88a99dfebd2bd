/*
 * Query builder whose Criteria adds no methods beyond GeneratedCriteria.
 */
package com.fenrivan.finance.main.domain;

public class CwGlBalanceExample extends BaseExample<CwGlBalanceExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
