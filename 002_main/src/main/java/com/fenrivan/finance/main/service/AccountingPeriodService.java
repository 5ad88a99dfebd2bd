/*
 * Declares reads of accounting periods at year, quarter and month level, a flat period list, and
 * the addition of an accounting year. The three level searches share one shape: a page number and
 * size, a weblevel integer and a keyword string. Their results come back as a PageHelper PageInfo
 * inside a RestfulResponse carrying CurrencyMeta. The flat list takes no filter or paging at all.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccperiod;
import com.fenrivan.finance.main.domain.CwBdAccperiodmonth;
import com.fenrivan.finance.main.domain.CwBdAccperiodquart;
import com.fenrivan.finance.main.domain.CwBdAccperiodyear;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface AccountingPeriodService {


	/**
	 * 查询年度核算期间
	 * @Title: searchCwBdAccperiodyear 
	 * @param currentPage
	 * @param pageSize
	 * @param weblevel
	 * @param keyword
	 * @return
	 */
	RestfulResponse<PageInfo<CwBdAccperiodyear>, CurrencyMeta> searchCwBdAccperiodyear(int currentPage, int pageSize, int weblevel, String keyword);

	/**
	 * 查询季度核算期间
	 * @Title: searchCwBdAccperiodquart 
	 * @param currentPage
	 * @param pageSize
	 * @param weblevel
	 * @param keyword
	 * @return
	 */
	RestfulResponse<PageInfo<CwBdAccperiodquart>, CurrencyMeta> searchCwBdAccperiodquart(int currentPage, int pageSize, int weblevel, String keyword);
	
	/**
	 * 查询月度核算期间
	 * @Title: searchCwBdAccperiodmonth 
	 * @param currentPage
	 * @param pageSize
	 * @param weblevel
	 * @param keyword
	 * @return
	 */
	RestfulResponse<PageInfo<CwBdAccperiodmonth>, CurrencyMeta> searchCwBdAccperiodmonth(int currentPage, int pageSize, int weblevel, String keyword);
	
	/**
	 * 查询核算期间
	 * @Title: searchCwBdAccperiod 
	 * @return
	 */
	RestfulResponse<List<CwBdAccperiod>, CurrencyMeta> searchCwBdAccperiod();

	/**
	 * Takes only a code string and returns an untyped Object payload, so callers cannot rely on a
	 * specific result type.
	 */
	RestfulResponse<Object, CurrencyMeta> addAccountingYear(String code);

}
