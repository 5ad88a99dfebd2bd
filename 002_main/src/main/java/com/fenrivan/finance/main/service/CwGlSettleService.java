package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlSettle;
import com.fenrivan.finance.main.model.CwGlSettleAndName;
import com.fenrivan.finance.main.model.CwGlTransferWeb;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service接口
 *
 */
public interface CwGlSettleService {
	//CW_GL_SETTLE
	
	/**
	 * 查询所有CwGlSettle信息
	 * @return PageInfo<CwGlSettleAndName>
	 */
	RestfulResponse<PageInfo<CwGlSettleAndName>, CurrencyMeta> searchCwGlSettleAndName(String year,String period,int currentPage , int pageNumber, int isPaging,String orgId,String subjectCode,String status);	
	
	/**
	 * 批量修改 
	 * @param cwGlTransferWeb
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlSettleForBatch(List<CwGlTransferWeb> cwGlTransferWeb);
	
	
	/**
	 * 查询待冲销的CwGlSettle信息
	 * @return PageInfo<CwGlSettleAndName>
	 */
	RestfulResponse<PageInfo<CwGlSettleAndName>, CurrencyMeta> searchCwGlSettleAndNameForReverse(String year,String period,int currentPage , int pageNumber, int isPaging,String orgId,String subjectCode,String status);	
	
	/**
	 * 批量修改 
	 * @param cwGlSettle
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlSettleForBatchReverse(List<CwGlSettle> cwGlSettle);
	
	/**
	 * 查询剩余条数
	 */
	RestfulResponse<Object, CurrencyMeta> countSettleTotal(String year,String period,String orgId,String subjectCode,String status);
	
	/**
	 * 按照预算版年,生成所有结算记录
	 */
	RestfulResponse<Object, CurrencyMeta> insertForSettle(String year);
	
	

}
