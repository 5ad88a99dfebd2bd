/*
 * Example for this table whose Criteria declares no condition methods of its own, relying on
 * BaseExample.
 */
package com.fenrivan.finance.main.domain;

public class AsDetailContractAssetsExample extends BaseExample<AsDetailContractAssetsExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
