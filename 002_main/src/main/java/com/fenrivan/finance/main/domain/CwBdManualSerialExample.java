/*
 * Example for the manual flow table. Its Criteria declares no condition methods of its own.
 */
package com.fenrivan.finance.main.domain;

public class CwBdManualSerialExample extends BaseExample<CwBdManualSerialExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
