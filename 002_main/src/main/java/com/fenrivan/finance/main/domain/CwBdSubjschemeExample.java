/*
 * Query builder for subject schemes whose Criteria adds nothing beyond what GeneratedCriteria
 * inherits.
 */
package com.fenrivan.finance.main.domain;

public class CwBdSubjschemeExample extends BaseExample<CwBdSubjschemeExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
