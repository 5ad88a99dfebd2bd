/*
 * Returns the rows from the mapper's selectCwHsOutcwZqxxForJC query as CwHsOutcwZqxxWeb items,
 * always wrapped with code 1 and OPERATION_SUCCESS meta built from the tracer. The method has no
 * paging, filtering or failure branch, so an empty list also reports success.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.dao.CwHsOutcwZqxxMapper;
import com.fenrivan.finance.main.model.CwHsOutcwZqxxWeb;
import com.fenrivan.finance.main.service.CwHsOutcwZqxxService;
import com.fenrivan.finance.util.MetaDataUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CwHsOutcwZqxxServiceImpl implements CwHsOutcwZqxxService {
	
	@Autowired
	CwHsOutcwZqxxMapper cwHsOutcwZqxxMapper;
	@Autowired
	private Tracer tracer;
	
	/**
	 * 查询债券信息
	 */
	@Override
	public RestfulResponse<List<CwHsOutcwZqxxWeb>, CurrencyMeta> searchCwHsOutcwZqxx() {
		List<CwHsOutcwZqxxWeb> list = cwHsOutcwZqxxMapper.selectCwHsOutcwZqxxForJC();
		return new RestfulResponse<List<CwHsOutcwZqxxWeb>, CurrencyMeta>(1, "操作成功",list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}


}
