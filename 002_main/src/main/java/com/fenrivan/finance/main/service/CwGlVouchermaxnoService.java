/*
 * Declares the service contract for voucher maximum-number records: a paged listing, add, update
 * and delete by key, and a lookup by year and voucher type. The lookup comes in two forms, one
 * wrapped in the RestfulResponse envelope used by the other methods and one that returns the
 * entity directly.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.github.pagehelper.PageInfo;

/**
 * Service接口
 *
 */
public interface CwGlVouchermaxnoService {
	//CW_GL_VOUCHERMAXNO
	
	/**
	 * 查询所有CwGlVouchermaxno信息
	 * @return PageInfo<CwGlVouchermaxno>
	 */
	RestfulResponse<PageInfo<CwGlVouchermaxno>, CurrencyMeta> searchCwGlVouchermaxnoAllData(int currentPage , int pageNumber, int isPaging);	
	
	/**
	 * 新增CwGlVouchermaxno信息
	 * @param cwPlantransferinfo
	 */
	RestfulResponse<Object, CurrencyMeta> addCwGlVouchermaxno(CwGlVouchermaxno cwPlantransferinfo);
	
	/**
	 * 根据pk修改CwGlVouchermaxno信息
	 * @param cwPlantransferinfo
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwGlVouchermaxnoByPk(CwGlVouchermaxno cwPlantransferinfo);
	
	/**
	 * 根据pk删除CwGlVouchermaxno信息
	 * @param pkTransinfo
	 */
	RestfulResponse<Object, CurrencyMeta> deleteCwGlVouchermaxnoByPk(String pkTransinfo);
	
	
	/**
	 * 按年度和凭证类型查询凭证最大号
	 * @return CwGlVouchermaxno
	 */
	RestfulResponse<CwGlVouchermaxno, CurrencyMeta> searchCwGlVouchermaxnoMaxNo(String year,String voucherType);	
	
	/**
	 * Takes the same year and voucherType arguments as searchCwGlVouchermaxnoMaxNo but returns a
	 * bare CwGlVouchermaxno, without the RestfulResponse envelope or CurrencyMeta.
	 */
	CwGlVouchermaxno getVoucherMaxNo(String year,String voucherType);
	
}
