/*
 * Declares three void batch operations, each keyed by an accounting period key and a book key.
 */
package com.fenrivan.finance.main.service;

public interface FinanceBatchService{
    //结转损益和月结
    void startCarryForwardAndSettle(String pkAccperiod,String glOrgBookPk);
    //结转损益方法
    void startCarryForward(String pkAccperiod,String glOrgBookPk);
    //月末计提月结方法
    void startSettle(String pkAccperiod,String glOrgBookPk);
}
