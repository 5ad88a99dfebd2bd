package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.model.FileUploadRequest;
import com.fenrivan.finance.main.model.FileUploadRequestTemp;

/**
 * Service接口
 *
 */
public interface CwGlBalanceService {
	//CW_GL_BALANCE
	
	/**
	 * 年初重算
	 * @param year
	 * @param period
	 */
	RestfulResponse<Object, CurrencyMeta> earlyYearRecalculation(String year,String period);
	
	
	/**
	  * 导入科目余额表
	  * @param fileUploadRequest
	  * @param userId
	  */
	RestfulResponse<String, CurrencyMeta> uploadCwGlBalance(FileUploadRequest fileUploadRequest,String userId);
	
	/**
	  * 查询科目余额合计
	  */
	RestfulResponse<String, CurrencyMeta> seachCwGlBalanceSum(String year,String period,String orgId,String subjectCode);
	
	
	/**
	  * 结转收支科目临时表导入
	  * @param fileUploadRequestTemp
	  */
	RestfulResponse<String, CurrencyMeta> uploadCwGlInitbuildTemp(FileUploadRequestTemp fileUploadRequestTemp,String year,String userId);

	
}
