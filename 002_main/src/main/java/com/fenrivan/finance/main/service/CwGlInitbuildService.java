package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlInitbuild;
import com.github.pagehelper.PageInfo;

/**
 * Service接口
 *
 */
public interface CwGlInitbuildService {
	//CW_GL_INITBUILD
	
	/**
	 * 分页查询所有CwGlInitbuild信息
	 * class:CwGlInitbuild
	 * @return PageInfo<CwGlInitbuild>
	 */
	RestfulResponse<PageInfo<CwGlInitbuild>, CurrencyMeta> searchCwGlInitbuildAllData(int currentPage , int pageNumber, int isPaging);	
	
	
	/**
	 *  导入 cwgl
	 * @param year
	 * @param userId
	 */
	RestfulResponse<Object, CurrencyMeta> uploadCwGlBalance(String year,String userId);
	
}
