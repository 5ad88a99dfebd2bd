/*
 * Declares maintenance of CwBdSubjscheme records. It covers add from a CwBdSubjschemeAdd model,
 * paged keyword search, update and delete by pk, and enable-state change. It also covers lighter
 * listings of pk and code, enable-state counts and subject codes.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdSubjscheme;
import com.fenrivan.finance.main.model.CwBdSubjschemeAdd;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface CwBdSubjschemeService {

    RestfulResponse<Object, CurrencyMeta> addCwBdSubjscheme(CwBdSubjschemeAdd cwBdSubjschemeAdd);
    RestfulResponse<PageInfo<CwBdSubjscheme>, CurrencyMeta> searchCwBdSubjschemeAllData(int pageNum, int pageSize, int total, String keyword);
    RestfulResponse<Object, CurrencyMeta> updateCwBdSubjschemeByPk(CwBdSubjscheme cwBdSubjscheme);
    RestfulResponse<Object, CurrencyMeta> deleteCwBdSubjschemeByPk(String pk);
    /**
     * Returns an Integer payload rather than the Object used by the other writes.
     */
    RestfulResponse<Integer, CurrencyMeta> updateEnablestate(CwBdSubjscheme cwBdSubjscheme);
    RestfulResponse<List<CwBdSubjscheme>, CurrencyMeta> searchCwBdSubjschemePKandCode();
    /**
     * Takes no input and returns an untyped Object.
     */
    RestfulResponse<Object,CurrencyMeta> selectNumByEnablestate();
    /**
     * Returns CwBdAccsubj entities, not schemes.
     */
    RestfulResponse<List<CwBdAccsubj>,CurrencyMeta> selectAllSubjCode();

}
