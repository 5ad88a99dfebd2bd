package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdVouchtempcom;
import com.fenrivan.finance.main.model.CwBdVouchtempcomLike;
import com.fenrivan.finance.main.model.FileUploadRequest;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service接口
 *
 */
public interface CwBdVouchtempcomService {
	//CW_BD_VOUCHTEMPCOM
	
	/**
	 * 查询所有cwbdvouchtempcom信息
	 * cwbdvouchtempcom
	 * @return PageInfo<CwBdVouchtempcom>
	 */
	RestfulResponse<PageInfo<CwBdVouchtempcom>, CurrencyMeta> searchCwBdVouchtempcomByNameLike(CwBdVouchtempcomLike cwbdvouchtempcomLike , int currentPage , int pageNumber, int isPaging);	
	
	/**
	 * 新增cwbdvouchtempcom信息
	 * @param cwbdvouchtempcom
	 */
	RestfulResponse<Object, CurrencyMeta> addCwBdVouchtempcom(CwBdVouchtempcom cwbdvouchtempcom);
	
	/**
	 * 根据pk修改cwbdvouchtempcom信息
	 * @param cwbdvouchtempcom
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempcomByPk(CwBdVouchtempcom cwbdvouchtempcom);
	
	/**
	 * 根据pk删除cwbdvouchtempcom信息
	 * @param pkVouchcom
	 */
	RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempcomByPk(String pkVouchcom);
	

	/**
	 * 查询所有CwBdVouchtempcom信息
	 * @return List<CwBdVouchtempcom>
	 */
	RestfulResponse<List<CwBdVouchtempcom>, CurrencyMeta> searchCwBdVouchtempcomInfo();
	
	
	/**
	  * 导入cwbdvouchtempcom信息
	  * @param fileUploadRequest
	  * @param userId
	  */
	RestfulResponse<String, CurrencyMeta> uploadVouchtempcomInfo(FileUploadRequest fileUploadRequest,String userId);

}
