/*
 * Query builder whose Criteria defines no methods of its own, only inherited ones.
 */
package com.fenrivan.finance.main.domain;

public class CwReverseOperationExample extends BaseExample<CwReverseOperationExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
