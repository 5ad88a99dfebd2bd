package com.fenrivan.finance.main.domain;

/**
 * Query builder whose Criteria defines no methods of its own, only what GeneratedCriteria
 * inherits.
 */
public class CwGlTransfervouchExample extends BaseExample<CwGlTransfervouchExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
