package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlTransferdetail;
import com.fenrivan.finance.main.model.CwGlTransferdetailAndSubName;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service接口
 *
 */
public interface CwGlTransferdetailService {
	//CW_GL_TRANSFERDETAIL
	
	/**
	 * 按名称模糊查询CwGlTransferdetail信息
	 * @return PageInfo<CwGlTransferdetailAndSubName>
	 */
	RestfulResponse<PageInfo<CwGlTransferdetailAndSubName>, CurrencyMeta> searchCwGlTransferByNameLike(String name,int currentPage , int pageNumber, int isPaging);
	
	
	
	/**
	 * 根据pk删除CwGlTransferdetail信息
	 * @param pkTransinfo
	 */
	RestfulResponse<Object, CurrencyMeta> deleteCwGlTransferdetail(String pkTransinfo);
	
	/**
	 * 增加CwGlTransferdetail信息
	 * @param cwPlanTransferDetail
	 */
	RestfulResponse<Object, CurrencyMeta> addCwGlTransfer(CwGlTransferdetail cwPlanTransferDetail,String year);
	
	/**
	 * 根据ID修改CwGlTransferdetail信息
	 * @param cwPlanTransferDetail
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlTransfer(CwGlTransferdetail cwPlanTransferDetail);
	
	/**
	 * 根据年度查询所有CwGlTransferdetail信息
	 * @return List<CwGlTransferdetail>
	 */
	RestfulResponse<List<CwGlTransferdetail>, CurrencyMeta> searchCwGlTransferdetail(String year);
	
	
	
	/**
	 * 根据pk批量修改CwGlTransferdetail信息
	 * @param pkTransdetail
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlTransferByPkForBatch(List<String> pkTransdetail);	
	
	
	
	
	
}
