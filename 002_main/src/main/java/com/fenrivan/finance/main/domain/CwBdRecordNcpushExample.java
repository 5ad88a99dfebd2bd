/*
 * Example for the push record table. Its Criteria declares no condition methods of its own.
 */
package com.fenrivan.finance.main.domain;

public class CwBdRecordNcpushExample extends BaseExample<CwBdRecordNcpushExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
