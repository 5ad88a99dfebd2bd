/*
 * Declares the service contract for general-ledger detail rows: a paged listing, add, update and
 * delete by primary key, a joined voucher-and-detail search filtered by a CwGlDetailLike, and a
 * batch update of those joined rows. Every call returns a RestfulResponse with CurrencyMeta, and
 * paged reads take currentPage, pageNumber and an isPaging flag and wrap their rows in
 * PageHelper's PageInfo.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.model.CwGlDetailLike;
import com.fenrivan.finance.main.model.CwGlVoucherAndDetailWeb;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service接口
 *
 */
public interface CwGlDetailService {
	//CW_GL_DETAIL
	
	/**
	 * 查询所有cwGlDetail信息
	 * cwGlDetail
	 * @return PageInfo<CwGlDetail>
	 */
	RestfulResponse<PageInfo<CwGlDetail>, CurrencyMeta> searchCwGlDetailAllData(int currentPage , int pageNumber, int isPaging);	
	
	/**
	 * 新增cwGlDetail信息
	 * @param cwGlDetail
	 */
	RestfulResponse<Object, CurrencyMeta> addCwGlDetail(CwGlDetail cwGlDetail);
	
	/**
	 * 根据pk修改cwGlDetail信息
	 * @param cwGlDetail
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlDetailByPk(CwGlDetail cwGlDetail);
	
	/**
	 * 根据pk删除cwGlDetail信息
	 * @param pkDetail
	 */
	RestfulResponse<Object, CurrencyMeta> deleteCwGlDetailByPk(String pkDetail);
	
	
	/**
	 * 查询凭证及凭证明细信息
	 * 	 *@Param  webLike
	 * return PageInfo<CwGlVoucherAndDetailWeb>
	 */
	//CW_GL_VOUCHER CW_GL_DETAIL 联合查询
	RestfulResponse<PageInfo<CwGlVoucherAndDetailWeb>, CurrencyMeta> searchCwGlVoucherAndDetailWeb(int currentPage , int pageNumber, int isPaging,CwGlDetailLike webLike);
	
	
	/**
	 * Takes a list of the same CwGlVoucherAndDetailWeb type that searchCwGlVoucherAndDetailWeb
	 * returns, so rows edited from that search can be sent back in one call; its payload is an
	 * untyped Object.
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherAndDetailWebForBatch(List<CwGlVoucherAndDetailWeb> list);
	
}
