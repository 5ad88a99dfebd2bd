/*
 * Tracks voucher batch records. It offers a paged search over five optional filters and a paged
 * lookup by batch number. It also forwards a voucher request to FinanceForThirdService and writes
 * that call's outcome back onto the batch record. The write happens after the voucher call
 * returns, whatever its code, and the caller gets that service's response unchanged.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.dao.CwBdRecordBatchMapper;
import com.fenrivan.finance.main.domain.CwBdRecordBatch;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.service.CwBdRecordBatchService;
import com.fenrivan.finance.main.service.FinanceForThirdService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CwBdRecordBatchServiceImpl implements CwBdRecordBatchService {

	@Autowired
	CwBdRecordBatchMapper cwBdRecordBatchMapper;

	@Autowired
	FinanceForThirdService financeForThirdService;

	@Autowired
	private Tracer tracer;

	@Override
	public RestfulResponse<PageInfo<CwBdRecordBatch>, CurrencyMeta> searchCwBdRecordBatchAll(String signType,
			String batchNo,String failReason,String tradeCode,String xtzxmbh, int pageNum, int pageSize, int navigatePages) {
		// No order is given here, so row order is whatever selectCwBdRecordBatchList produces; the
		// filters reach the mapper exactly as passed.
		PageHelper.startPage(pageNum, pageSize);

		List<CwBdRecordBatch> list=cwBdRecordBatchMapper.selectCwBdRecordBatchList(signType,batchNo,failReason,tradeCode,xtzxmbh);

		PageInfo<CwBdRecordBatch> pageInfo = new PageInfo<>(list, navigatePages);

		return new RestfulResponse(1,"\u64cd\u4f5c\u6210\u529f",pageInfo,MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> createVoucherByInterface(VoucherRequestInfo voucherRequestInfo) {

		String jym = voucherRequestInfo.getTradeCode();

		RestfulResponse<Object, CurrencyMeta> res = financeForThirdService.createVoucherInfo(voucherRequestInfo);
		// Only batch number, trade code, update time, sign type and fail reason are set on the
		// record handed to the update.
		CwBdRecordBatch cwBdRecordBatch = new CwBdRecordBatch();
		cwBdRecordBatch.setBatchNo(voucherRequestInfo.getBatchNo());
		cwBdRecordBatch.setTradecode(jym);
		cwBdRecordBatch.setUpdateTime(new Date());
		// Any code other than 1 counts as failure: its message becomes the fail reason and sign
		// type is "0"; getCode must not be null here.
		if(1 != res.getCode().intValue()){
			cwBdRecordBatch.setFailReason(res.getMsg());
			cwBdRecordBatch.setSignType("0");
		}else{
			// On success the data is read as a String and kept as the reason only when it equals
			// the SCENARIO_NOT_CREATE_VOUCHER message, so such a result still records sign type
			// "1" with that text; every other success sets the reason to an empty string.
			if(StringUtils.isNotBlank((String)res.getData()) && FinanceStatusCode.SCENARIO_NOT_CREATE_VOUCHER.message().equals(res.getData())){
				cwBdRecordBatch.setFailReason((String)res.getData());
			}else{
				cwBdRecordBatch.setFailReason("");
			}
			cwBdRecordBatch.setSignType("1");
		}
		//把失败原因记录起来
		cwBdRecordBatchMapper.updateRecordBybatchNo(cwBdRecordBatch);

		// Returned as the voucher service produced it, so callers see its code and message rather
		// than anything from the recording step.
		return res;
	}

	@Override
	public RestfulResponse<PageInfo<CwBdRecordBatch>, CurrencyMeta> searchCwBdRecordBatchByBatchNo(String batchNo, int pageNum, int pageSize, int navigatePages) {
		// startPage must stay just before the mapper query it pages.
		PageHelper.startPage(pageNum, pageSize);
		List<CwBdRecordBatch> cwSubjectList = cwBdRecordBatchMapper.searchCwBdRecordBatchByBatchNo(batchNo);
		PageInfo<CwBdRecordBatch> pageInfo = new PageInfo<>(cwSubjectList, navigatePages);
        return new RestfulResponse(1,"\u64cd\u4f5c\u6210\u529f",pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
    }
}
