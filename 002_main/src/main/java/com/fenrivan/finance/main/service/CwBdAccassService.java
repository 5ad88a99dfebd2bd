/*
 * Declares maintenance of CwBdAccass entries. Add and update take a full entity, and delete takes
 * a primary key string. The paged search filters by keyword with pageNum, pageSize and total.
 * searchCwBdAccassforAddVoucher returns an unpaged list filtered by both a keyword and a code. All
 * results travel in a RestfulResponse with CurrencyMeta.
 */
package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdAccass;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface CwBdAccassService {
	/**
	 * 新增辅助核算项目
	 * @param cwBdAccass
	 * @return
	 */
	RestfulResponse<Object, CurrencyMeta> addCwBdAccass(CwBdAccass cwBdAccass);
	
	/**
	 * 修改辅助核算项目
	 * @param cwBdAccass
	 * @return
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwBdAccassByPk(CwBdAccass cwBdAccass);
	
	/**
	 * 删除辅助核算项目
	 * @param pk
	 * @return
	 */
	RestfulResponse<Object, CurrencyMeta> deleteCwBdAccassByPk(String pk);
	
	/**
	 * 查询辅助核算项目
	 * @param keyword
	 * @param pageNum
	 * @param pageSize
	 * @param total
	 * @return
	 */
	RestfulResponse<PageInfo<CwBdAccass>, CurrencyMeta> searchCwBdAccassInfo(String keyword, int pageNum, int pageSize, int total);
	
	/**
	 * 查询辅助核算项目不含单位和币种
	 * @return
	 */
	RestfulResponse<List<CwBdAccass>, CurrencyMeta> searchCwBdAccassforAddVoucher(String keyword, String code);
	
}
