/*
 * Declares creation, update, deletion and several searches of CwBdAccsubj records. Writes return
 * an untyped Object payload. Searches return either a PageInfo page or a plain list, always inside
 * a RestfulResponse with CurrencyMeta.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.model.CwBdAccsubjManage;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface CwBdAccsubjService {

    /**
     * Add takes a CwBdAccsubjManage model, while update takes the CwBdAccsubj entity itself.
     */
    RestfulResponse<Object,CurrencyMeta>  addCwBdAccsubj(CwBdAccsubjManage cwBdAccsubjManage);
    RestfulResponse<Object,CurrencyMeta>  updateCwBdAccsubjByPk(CwBdAccsubj cwBdAccsubj);
    /**
     * Delete needs both the pk and the code.
     */
    RestfulResponse<Object,CurrencyMeta>  deleteCwBdAccsubjByPk(String pk,String code);
    /**
     * Pages the records under a node, together with a keyword.
     */
    RestfulResponse<PageInfo<CwBdAccsubj>, CurrencyMeta>  searchCwBdAccsubjByNode(String node,String keyword, int pageNum,int pageSize, int total);
    RestfulResponse<List<CwBdAccsubj>, CurrencyMeta>  searchCwBdAccsubjAllData(String keyword);
    /**
     * Pages by keyword within a year given as a string.
     */
    RestfulResponse<PageInfo<CwBdAccsubj>, CurrencyMeta>  searchCwBdAccsubjByName(String keyword,String year,int pageNum,int pageSize, int total);
    RestfulResponse<List<CwBdAccsubj>,CurrencyMeta>selectNowUseCwBdAccsubj();
    RestfulResponse<CwBdAccsubj, CurrencyMeta> selectCwBdAccsubjByPk(String pk);
}
