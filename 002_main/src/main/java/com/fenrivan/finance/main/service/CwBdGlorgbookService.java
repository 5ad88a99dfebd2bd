/*
 * Declares the operations on CwBdGlorgbook records: paged searches, add, update, delete and a full
 * listing. It also declares checks of whether something is created for a subym and value. Paged
 * methods take pageNum, pageSize and total and return a PageHelper PageInfo. The two transfer
 * queries return CwGlTransferWeb rows rather than the entity. Every result is wrapped in a
 * RestfulResponse with CurrencyMeta.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.model.CwBdGlorgbookAndOther;
import com.fenrivan.finance.main.model.CwBdGlorgbookLike;
import com.fenrivan.finance.main.model.CwGlTransferWeb;
import com.github.pagehelper.PageInfo;

import java.text.ParseException;
import java.util.List;

public interface CwBdGlorgbookService {
    /**
     * Filters by a CwBdGlorgbookLike criteria object and returns CwBdGlorgbookAndOther models
     * instead of plain entities.
     */
    RestfulResponse<PageInfo<CwBdGlorgbookAndOther>, CurrencyMeta>searchCwBdGlorgbookAndOther(CwBdGlorgbookLike data,  int pageNum, int pageSize, int total);
    RestfulResponse<Object, CurrencyMeta>deleteCwBdGlorgbookByPk(String pk);
    RestfulResponse<Object,CurrencyMeta>addCwBdGlorgbook(CwBdGlorgbook cwBdGlorgbook);
    /**
     * Takes a type string as well as the entity. Callers must handle the checked ParseException it
     * declares.
     */
    RestfulResponse<Object,CurrencyMeta> updateCwBdGlorgbook(CwBdGlorgbook cwBdGlorgbook, String type) throws ParseException;
    RestfulResponse<List<CwBdGlorgbook>,CurrencyMeta>searchCwBdGlorgbookAllData();
    /**
     * Takes no arguments and returns an untyped Object.
     */
    RestfulResponse<Object,CurrencyMeta>searchCwBdGlorgbookNowDayNuANDSum();
    /**
     * Checks one code against subym and value. The batch method below makes the same check for a
     * list of pks.
     */
    RestfulResponse<Object,CurrencyMeta> selectCwBdGlorgbookIsCreate(String code,String subym,String value);
    RestfulResponse<Object,CurrencyMeta> batchCheckCwBdGlorgbookIsCreate(List<String> pks,String subym,String value);
    /**
     * Looks up a single record by xTzxmbh.
     */
    RestfulResponse<CwBdGlorgbook,CurrencyMeta>searchBdGlorgbooksbyXTzxmbh(String xTzxmbh);
    /**
     *查询列表信息
     */
    RestfulResponse<PageInfo<CwBdGlorgbook>,CurrencyMeta>searchCwBdGlorgbookForSelect(String keyword,int pageNum,int pageSize, int total);
    /**
     * Takes tzxmbh and keyword and returns an untyped Object rather than a list or page.
     */
    RestfulResponse<Object,CurrencyMeta>selectCwBdGlorgbookForLocal(String tzxmbh,String keyword);

    /**
     * 获取转账凭证列表信息中的日明细汇总明细查询
     * @param pzqk
     * @param sjfw
     * @param ktzxm
     * @param product
     * @param pageNum
     * @param pageSize
     * @param total
     * @return
     */
    RestfulResponse<PageInfo<CwGlTransferWeb>, CurrencyMeta> searchCwBdGlorgbookofTransferDetail(String pzqk,String sjfw,String ktzxm,String product,int pageNum,int pageSize,int total);
    /**
     * 转账凭证管理界面月转账信息汇总查询
     * @param ktzxm
     * @param sjfw
     * @param pzqk
     * @param pageNum
     * @param pageSize
     * @param total
     * @return
     */
    RestfulResponse<PageInfo<CwGlTransferWeb>, CurrencyMeta> searchCwBdGlorgbookofSettle(String ktzxm,String sjfw,String pzqk,int pageNum,int pageSize,int total);
}
