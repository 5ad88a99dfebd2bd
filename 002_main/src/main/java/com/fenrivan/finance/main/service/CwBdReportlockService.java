/*
 * Declares locking and unlocking of a period given as a string, and a query, seachMaxLockPeroid,
 * that returns a period string.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;

public interface CwBdReportlockService {
    RestfulResponse<Object, CurrencyMeta> periodLock(String period);
    RestfulResponse<Object, CurrencyMeta> periodUnlock(String period);
    RestfulResponse<String, CurrencyMeta> seachMaxLockPeroid();
}
