/*
 * Counts today's reverse operations of one type: the date is formatted and passed with reverseType
 * to CwReverseOperationMapper, and the count is returned with status 1 and success meta.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.dao.CwReverseOperationMapper;
import com.fenrivan.finance.main.service.CwReverseOperationService;
import com.fenrivan.finance.util.MetaDataUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* 系统  财务-反向操作
* 勾对 CwReverseOperationServiceImpl
*/
@Service
public class CwReverseOperationServiceImpl implements CwReverseOperationService{
	
	@Autowired
	private Tracer tracer;
	
	@Autowired
	CwReverseOperationMapper cwReverseOperationMapper;

	@Override
	public RestfulResponse<Integer, CurrencyMeta> searchCwReverseOperationCount(String reverseType) {
		Date dt = new Date();
	    // The pattern and the JVM default time zone give one string for the whole day; a new
	    // formatter per call means no instance is shared between threads.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    String today = sdf.format(dt);
	    Integer count =  cwReverseOperationMapper.searchCwReverseOperationCount(reverseType,today);
		return new RestfulResponse<Integer, CurrencyMeta>(1, "操作成功",count, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

}
