/*
 * Example for the opening-period table. Its Criteria declares no conditions beyond what
 * BaseExample provides.
 */
package com.fenrivan.finance.main.domain;

public class CwBdAccperiodExample extends BaseExample<CwBdAccperiodExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
