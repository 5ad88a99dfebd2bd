package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwHsGlorgbook;
import com.fenrivan.finance.main.domain.CwHsSubcodemap;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service接口
 *
 */
public interface CwHsGlorgbookService {
	//CW_HS_GLORGBOOK
	
	/**
	 * 查询所有cwgl信息
	 * cwgl
	 * @return PageInfo<CwHsGlorgbook>
	 */
	RestfulResponse<PageInfo<CwHsGlorgbook>, CurrencyMeta> searchCwHsGlorgbookAllData(int currentPage , int pageNumber, int isPaging,String orgId);	

	/**
	 * 查询所有cwgl信息
	 * cwgl
	 * @return List<CwHsGlorgbook>
	 */
	RestfulResponse<List<CwHsGlorgbook>, CurrencyMeta> searchAllData();	
	
	/**
	 * 批量删除
	 * @param ids
	 */
	RestfulResponse<Object, CurrencyMeta> deletCwHsGlorgbookinfo(List<String> ids);
	
	
	/**
	 * 新增引用表信息
	 * @param cwHsGlorgbook
	 */
	
	RestfulResponse<Object, CurrencyMeta> addcwHsGlorgbook(CwHsGlorgbook cwHsGlorgbook);
	
	/**
	 * 修改引用表信息
	 * @param cwHsGlorgbook
	 */
	
	RestfulResponse<Object, CurrencyMeta> updatacwHsGlorgbook(CwHsGlorgbook cwHsGlorgbook);
	
	
	
	
	/**
	 * 全查询--联表
	 * cwgl
	 * @return PageInfo<CwHsSubcodemap>
	 */
	RestfulResponse<PageInfo<CwHsSubcodemap>, CurrencyMeta> selectCwHsGlorgbookAndCwHsSub(int currentPage , int pageNumber, int isPaging,String year,String period,String enableState);
	
	
	
	
	/**
	 * 添加全部数据
	 * 
	 * @return 
	 */
	RestfulResponse<Object, CurrencyMeta> insertForBatch(String year);
	
	
	/**
	 * 查询总数
	 * 
	 * @return 
	 */	
	RestfulResponse<Object, CurrencyMeta> selectCwHsGlorgbookCount(String year);
	
	
	
}
