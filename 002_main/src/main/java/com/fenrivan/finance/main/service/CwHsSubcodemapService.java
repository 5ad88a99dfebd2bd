package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwHsSubcodemap;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

/**
 * Service接口
 *
 */
public interface CwHsSubcodemapService {
	
	/**
	 * 查询所有CwHsSubcodemap信息
	 * class:CwHsSubcodemap
	 * @return PageInfo<CwHsSubcodemap>
	 */
	RestfulResponse<PageInfo<CwHsSubcodemap>, CurrencyMeta> searchCwHsSubcodemapAllData(int currentPage , int pageNumber, int isPaging,CwHsSubcodemap cwHsSubcodemap);
	
	/**
	 * 查询CwHsSubcodemap编码及对应编码
	 * class:CwHsSubcodemap
	 * @return Map<String,List<String>>
	 */
	RestfulResponse<Map<String,List<String>>, CurrencyMeta> searchCwHsSubcodemapCodeAndCodeV();

	
	/**
	 * 根据pk删除CwHsSubcodemap信息
	 * @param pkSubcodemap
	 */
	RestfulResponse<Object, CurrencyMeta> deleteCwHsSubcodemapInfo(List<String> pkSubcodemap);
	
	/**
	 * 新增cwHsSubcodemap信息
	 * @param cwHsSubcodemap
	 */
	RestfulResponse<Object, CurrencyMeta> addCwHsSubcodemapInfo(CwHsSubcodemap cwHsSubcodemap);
	
	
	/**
	 * 根据pk修改CwHsSubcodemap信息
	 * @param cwHsSubcodemap
	 */
	RestfulResponse<Object, CurrencyMeta> updataCwHsSubcodemapInfo(CwHsSubcodemap cwHsSubcodemap);
	
}
