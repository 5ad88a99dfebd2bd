package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwNcAdvance;

import java.util.List;

/**
 * Service接口
 *
 */
public interface CwNcAdvanceService {
	//CW_NC_ADVANCE
	/**
	 * 查询所有cwNcAdvanceInfo信息
	 * class:cwNcAdvance
	 * @return List<cwNcAdvance>
	 */
	RestfulResponse<List<CwNcAdvance>, CurrencyMeta> searchNcAdvance(String year,String voucherPeriod,String cwso05);
	
}
