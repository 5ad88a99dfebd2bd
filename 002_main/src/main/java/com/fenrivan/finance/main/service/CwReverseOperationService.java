/*
 * Declares one lookup that takes a main primary key and returns an integer count inside a
 * RestfulResponse.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;

public interface CwReverseOperationService{
    RestfulResponse<Integer, CurrencyMeta> searchCwReverseOperationCount(String mainPk);
}
