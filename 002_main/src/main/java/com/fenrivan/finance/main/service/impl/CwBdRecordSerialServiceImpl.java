/*
 * Pages through serial records filtered by batch number and trade code, returning them with code
 * 1, the success message and trace meta.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.domain.CwBdRecordSerial;
import com.fenrivan.finance.main.service.CwBdRecordSerialService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CwBdRecordSerialServiceImpl implements CwBdRecordSerialService {

	@Autowired
	CwBdRecordSerialMapper cwBdRecordSerialMapper;

	@Autowired
	private Tracer tracer;

	@Override
	public RestfulResponse<PageInfo<CwBdRecordSerial>, CurrencyMeta> searchCwBdRecordSerialAll(String batchNo,
			String tradeCode, int pageNum, int pageSize, int navigatePages) {
		// Orders by CREATE_TIME with no direction, so the database's default ascending order
		// applies; PageHelper pages only the next query, the mapper call below.
		PageHelper.startPage(pageNum, pageSize,"CREATE_TIME");

		List<CwBdRecordSerial> list=cwBdRecordSerialMapper.selectCwBdRecordSerialList(batchNo,tradeCode);
		// PageInfo is built from the paged list, which carries the total count PageHelper
		// gathered, and navigatePages sets how many page links it lists.
		PageInfo<CwBdRecordSerial> pageInfo = new PageInfo<>(list, navigatePages);

		return new RestfulResponse<>(1,"\u64cd\u4f5c\u6210\u529f",pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

}
