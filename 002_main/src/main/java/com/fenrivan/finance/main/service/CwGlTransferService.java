package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlTransfer;
import com.fenrivan.finance.main.model.CwGlTransferAndSubjectName;
import com.fenrivan.finance.main.model.CwGlTransferLike;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service接口
 *
 */
public interface CwGlTransferService {
	//CW_GL_TRANSER
	
	
	/**
	 * 查询所有CwGlTransfer信息
	 * @return List<CwGlTransfer>
	 */
	RestfulResponse<List<CwGlTransfer>, CurrencyMeta> searchCwGlTranser();
	
	
	
	/**
	 * 根据pk删除cwPlanTransfer信息
	 * @param PKTRANS
	 */
	RestfulResponse<Object, CurrencyMeta> deleteCwGlTransfer(String PKTRANS);
	
	
	/**
	 * 增加cwPlanTransfer信息
	 * @param cwPlanTransfer
	 */
	RestfulResponse<Object, CurrencyMeta> addCwGlTransfer(CwGlTransfer cwPlanTransfer);
	
	
	/**
	 * 根据ID修改cwPlanTransfer信息
	 * @param cwPlanTransfer
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlTransfer(CwGlTransfer cwPlanTransfer);
	
	
	
	
	/**
	 * 模糊查询科目结转
	 * cwPlanTransfer
	 * @return PageInfo<CwGlTransfer>
	 */
	RestfulResponse<PageInfo<CwGlTransfer>, CurrencyMeta> searchCwGlTransferByNameLike(CwGlTransferLike cwPlanTransferLike,int currentPage , int pageNumber, int isPaging);
	
	/**
	 * 模糊查询科目结转并联表
	 * cwPlanTransfer
	 * @return PageInfo<CwGlTransferAndSubjectName>
	 */
	RestfulResponse<PageInfo<CwGlTransferAndSubjectName>, CurrencyMeta> searchTransferAndSubjscheme(CwGlTransferLike cwPlanTransferLike,int currentPage , int pageNumber, int isPaging);
	
	
	
	/**
	 * 查询所有引用表数据
	 * @return List<CwGlTransfer>
	 */
	RestfulResponse<List<CwGlTransfer>, CurrencyMeta> selectAllForEnablestate();
	
	
	
	
	
	
	
}
