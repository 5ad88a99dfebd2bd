/*
 * Example for the unit accounting table. Its Criteria declares no condition methods of its own.
 */
package com.fenrivan.finance.main.domain;

public class CwBdAccountingExample extends BaseExample<CwBdAccountingExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
