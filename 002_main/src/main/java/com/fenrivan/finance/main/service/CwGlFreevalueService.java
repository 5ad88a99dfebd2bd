package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.model.CwGlFreevalueInfo;
import com.github.pagehelper.PageInfo;

/**
 * Service接口
 *
 */
public interface CwGlFreevalueService {
	
	/**
	 * 查询所有CwGlFreevalue信息
	 * @return PageInfo<CwGlFreevalue>
	 */
	RestfulResponse<PageInfo<CwGlFreevalue>, CurrencyMeta> searchCwGlFreevalueAllData(int currentPage , int pageNumber, int isPaging);	
	
	/**
	 * 新增CwGlFreevalue信息
	 * @param glFreevalue
	 */
	RestfulResponse<Object, CurrencyMeta> addCwGlFreevalue(CwGlFreevalue glFreevalue);
	
	/**
	 * 根据pk修改CwGlFreevalue信息
	 * @param glFreeValue
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlFreevalueByPk(CwGlFreevalue glFreeValue);
	
	/**
	 * 根据pk删除CwGlFreevalue信息
	 * @param pkFreeValue
	 */
	RestfulResponse<Object, CurrencyMeta> deleteCwGlFreevalueByPk(String pkFreeValue);
	
	
	/**
	 * 查询Assid查询辅助核算信息
	 * 	 *@Param  assId
	 * return PageInfo<CwGlFreevalueInfo>
	 */
	RestfulResponse<PageInfo<CwGlFreevalueInfo>, CurrencyMeta> searchCwGlFreevalueByAssid(String assId,int currentPage , int pageNumber, int isPaging);
	
}
