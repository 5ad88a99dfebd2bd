/*
 * Example for the relation table. Its Criteria declares no condition methods of its own.
 */
package com.fenrivan.finance.main.domain;

public class CwBdRelationExample extends BaseExample<CwBdRelationExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
