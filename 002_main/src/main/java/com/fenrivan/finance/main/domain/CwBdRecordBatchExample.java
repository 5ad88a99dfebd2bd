/*
 * Example for the batch record table. Its Criteria declares no condition methods of its own.
 */
package com.fenrivan.finance.main.domain;

public class CwBdRecordBatchExample extends BaseExample<CwBdRecordBatchExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
