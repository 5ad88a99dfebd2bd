/*
 * Example for the monthly period table. Its Criteria adds no typed condition methods, relying on
 * BaseExample.
 */
package com.fenrivan.finance.main.domain;

public class CwBdAccperiodmonthExample extends BaseExample<CwBdAccperiodmonthExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
