/*
 * Declares nine paged consistency checks over ledger and project data, each numbered in its own
 * comment. Each check takes year, voucherPeriod, orgId and subjectCode filters, followed by
 * currentPage, pageNumber and isPaging. It returns the matching rows as CwProjectCheckWeb in a
 * PageInfo inside a RestfulResponse. selectDifferentBalance and selectAssetAccountBalance also
 * take a status filter, which comes right after subjectCode and before the paging arguments.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.model.CwProjectCheckWeb;
import com.github.pagehelper.PageInfo;

/**
 * Every check returns the same row type, CwProjectCheckWeb, so the results of different checks
 * share one shape. A new check should keep the filter-then-paging parameter order that the
 * existing nine follow, with any status filter placed last among the filters.
 */
public interface CwProjectCheckService {
	
	/**
	 * 1.查询单一科目余额不为负数--单一科目余额
	 * @return 
	 */
	RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectSingleSubjectBalance(String year,String voucherPeriod,String orgId,String subjectCode,int currentPage , int pageNumber, int isPaging);
	
	/**
	 * 2.下达未比例又未结题项目--项目比例
	 * @return 
	 */
	RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectNoScaleNoClosed(String year,String voucherPeriod,String orgId,String subjectCode,int currentPage , int pageNumber, int isPaging);

	
	/**
	 * 3.年底本年利润（实质为：本年利润-未分配利润）不为零--项目比例
	 * @return 
	 */
	RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectUndistributedProfit(String year,String voucherPeriod,String orgId,String subjectCode,int currentPage , int pageNumber, int isPaging);
	
	
	/**
	 * 4.科目平而账目不平--项目比例	/// 科目平而账目不平
	 * @return 
	 */
	RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectDifferentBalance(String year,String voucherPeriod,String orgId,String subjectCode,String status,int currentPage , int pageNumber, int isPaging);

	
	/**
	 * 5.结转记录显示有，结余比例却为零或为空的项目--项目比例
	 * @return 
	 */
	RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectScaleOfClosedProjects(String year,String voucherPeriod,String orgId,String subjectCode,int currentPage , int pageNumber, int isPaging);

	
	/**
	 * 6.委托酬金调取数据与有价值--委托酬金
	 * @return 
	 */
	RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectEntrustRewardBalance(String year,String voucherPeriod,String orgId,String subjectCode,int currentPage , int pageNumber, int isPaging);
	
	
	/**
	 * 7.其他应付余额不为零--其他应付
	 * @return 
	 */
	RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectOtherPayablesBalance(String year,String voucherPeriod,String orgId,String subjectCode,int currentPage , int pageNumber, int isPaging);
	
	
	/**
	 * 8.应收余额不为零--应收
	 * @return 
	 */
	RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectAccruedIncomeBalance(String year,String voucherPeriod,String orgId,String subjectCode,int currentPage , int pageNumber, int isPaging);
	

	/**
	 * 9.资产科目余额为零--资产科目
	 * @return 
	 */
	RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectAssetAccountBalance(String year,String voucherPeriod,String orgId,String subjectCode,String status,int currentPage , int pageNumber, int isPaging);
	
}
