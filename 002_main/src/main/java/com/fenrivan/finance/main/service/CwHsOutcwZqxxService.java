package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.model.CwHsOutcwZqxxWeb;

import java.util.List;

/**
 * Service接口
 *
 */
public interface CwHsOutcwZqxxService {
	//CW_HS_OUTCW_ZQXX
	
	/**
	 * 查询所有cwHsOutcwZqxx信息
	 * @return List<CwHsOutcwZqxxWeb>
	 */
	RestfulResponse<List<CwHsOutcwZqxxWeb>, CurrencyMeta> searchCwHsOutcwZqxx();	
	
	
}
