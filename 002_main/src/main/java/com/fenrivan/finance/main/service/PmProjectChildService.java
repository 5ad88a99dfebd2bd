/*
 * Declares a paged search of PmProjectChild records, using a filter object plus page, page size
 * and navigation-page count, and a lookup that returns a list of name strings.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.PmProjectChild;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface PmProjectChildService{

    RestfulResponse<PageInfo<PmProjectChild>, CurrencyMeta> searchPmProjectChildinfoByCclxAndDyjhbz(PmProjectChild pmProjectChild, int page, int rows, int navigatePages);
    //获取全部项目子类别名称
    RestfulResponse<List<String>,CurrencyMeta> searchAllProjectName();
}
