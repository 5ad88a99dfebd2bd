/*
 * Declares a paged read of CwBdSubjTransformation records by bdbh and bdmc, and an update of one
 * record.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdSubjTransformation;
import com.github.pagehelper.PageInfo;

public interface CwBdSubjTransformationService {

    RestfulResponse<PageInfo<CwBdSubjTransformation>, CurrencyMeta> selectCwBdSubjTransformation(int pageNum,int pageSize,int total,String bdbh,String bdmc);
    /**
     * Updates the record named by pk from four separate strings, value3 to value6, instead of an
     * entity.
     */
    RestfulResponse<Object, CurrencyMeta> updatecwBdSubjTransformation(String pk,String value3,String value4,String value5,String value6);
}
