/*
 * Declares two paged searches of CwBdRecordBatch records and one call that generates vouchers from
 * a VoucherRequestInfo. The first search filters by bdyf, bddl, bdbh, bdmc and pwch, and the
 * second by a single batchno. Both take pageNum, pageSize and total and return a PageHelper
 * PageInfo. Voucher creation returns an untyped Object. All results are wrapped in a
 * RestfulResponse with CurrencyMeta.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdRecordBatch;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.github.pagehelper.PageInfo;

public interface CwBdRecordBatchService {
	
	/**
	 * 查询批次信息
	 * @Title: searchCwBdRecordBatchAll 
	 * @param bdyf
	 * @param bddl
	 * @param bdbh
	 * @param bdmc
	 * @param pwch
	 * @param pageNum
	 * @param pageSize
	 * @param total
	 * @return
	 */
	RestfulResponse<PageInfo<CwBdRecordBatch>, CurrencyMeta> searchCwBdRecordBatchAll (
			String bdyf,String bddl,String bdbh,String bdmc,String pwch,
			int pageNum, int pageSize, int total);

	/**
	 * 生成凭证接口
	 * @param vouchRequestInfo
	 * @return
	 */
    RestfulResponse<Object, CurrencyMeta> createVoucherByInterface (VoucherRequestInfo vouchRequestInfo);
	
	/**
	 * 查询批次信息根据批次号
	 * @Title: searchCwBdRecordBatchByBatchNo 
	 * @param batchno
	 * @param pageNum
	 * @param pageSize
	 * @param total
	 * @return
	 */
	RestfulResponse<PageInfo<CwBdRecordBatch>, CurrencyMeta> searchCwBdRecordBatchByBatchNo (
			String batchno,
			int pageNum, int pageSize, int total);
}
