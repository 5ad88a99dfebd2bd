/*
 * Example for the account book build record table. Its Criteria adds no typed condition methods.
 */
package com.fenrivan.finance.main.domain;

public class CwBdRecordGlorgbookExample extends BaseExample<CwBdRecordGlorgbookExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
