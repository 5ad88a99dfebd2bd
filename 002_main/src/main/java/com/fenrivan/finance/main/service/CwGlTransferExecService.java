package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlTransferExec;
import com.fenrivan.finance.main.model.CwGlTransferExecAndName;
import com.fenrivan.finance.main.model.CwGlTransferExecDetail;
import com.fenrivan.finance.main.model.CwGlTransferWeb;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service接口
 *
 */
public interface CwGlTransferExecService {
	//CW_GL_TRANSFEREXEC
	
	/**
	 * 查询所有CwGlTransferExec信息
	 * @return PageInfo<CwGlTransferExecAndName>
	 */
	RestfulResponse<PageInfo<CwGlTransferExecAndName>, CurrencyMeta> searchCwGlTransferExecAndName(String VOUCHERYEAR,int currentPage , int pageNumber, int isPaging);	
	
	
	/**
	 * 批量修改 
	 * @param cwGlTransferWeb
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlTransferExecForBatch(List<CwGlTransferWeb> cwGlTransferWeb);
	
	
	/**
	 * 查询待冲销的CwGlTransferExec信息
	 * @return PageInfo<CwGlTransferExecAndName>
	 */
	RestfulResponse<PageInfo<CwGlTransferExecAndName>, CurrencyMeta> searchCwGlTransferExecAndNameForReverse(String VOUCHERYEAR,String VOUCHERPERIOD,int currentPage , int pageNumber, int isPaging,String orgId,String subjectCode,String status);	
	
	
	/**
	 * 批量修改 
	 * @param cwGlTransferExec
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlTransferExecForBatchReverse(List<CwGlTransferExec> cwGlTransferExec);
	
	
	/**
	 * 查询剩余条数
	 */
	RestfulResponse<Object, CurrencyMeta> countTransferTotal(String year,String period,String orgId,String subjectCode,String status);
	
	
	/**
	 * 按照预算版年,生成所有结转记录
	 */
	RestfulResponse<Object, CurrencyMeta> insertForTransfer(String year);
	
	

	/**
	 * 查询结转收支记录
	 * @return List<CwGlTransferExecDetail>
	 */
	RestfulResponse<List<CwGlTransferExecDetail>, CurrencyMeta> searchTransferForIncome(String year,String period);
	
	/**
	 * 结转本年利润
	 * @param cwGlTransferWeb
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlTransferExecForProfit(List<CwGlTransferWeb> cwGlTransferWeb);
	
	
	
}
