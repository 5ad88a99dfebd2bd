/*
 * Serves paged reads of the glorgbook record table and a full list of glorgbook entries from the
 * same mapper, each wrapped with code 1, the success message and trace meta.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.StringUtil;
import com.fenrivan.finance.main.dao.CwBdRecordGlorgbookMapper;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordGlorgbook;
import com.fenrivan.finance.main.service.CwBdRecordGlorgbookService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CwBdRecordGlorgbookServiceImpl implements CwBdRecordGlorgbookService {

	@Autowired
	CwBdRecordGlorgbookMapper cwBdRecordGlorgbookMapper;

	@Autowired
	private Tracer tracer;


	/**
	 * @Description: 获取中间表的项目信息
	 * @Param: [pageNum, pageSize, navigatePages, xtzxmbh]
	 **/
	@Override
	public RestfulResponse<PageInfo<CwBdRecordGlorgbook>, CurrencyMeta> selectcwBdRecordGlorgbookinfo(int pageNum, int pageSize, int navigatePages, String xtzxmbh) {
		PageHelper.startPage(pageNum, pageSize);
		// A blank or null xtzxmbh is passed on as null, so whitespace-only input acts like no
		// project code; the query is paged because it runs right after startPage.
		List<CwBdRecordGlorgbook> list  = cwBdRecordGlorgbookMapper.selectByPrjectcode(StringUtil.isBlank(xtzxmbh)?null:xtzxmbh);
		PageInfo<CwBdRecordGlorgbook> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse(1,"\u64cd\u4f5c\u6210\u529f",pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}


	/**
	 * @Description: 获取可创建账套的项目
	 * @Param: []
	 **/
	@Override
	public RestfulResponse<List<CwBdGlorgbook>, CurrencyMeta> selectGlorgbookAllInfo() {
		// Not paged: every row the mapper returns comes back in one list.
		List<CwBdGlorgbook> list  = cwBdRecordGlorgbookMapper.selectGlorgbookAllInfo();
		return new RestfulResponse(1,"\u64cd\u4f5c\u6210\u529f", list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
}
