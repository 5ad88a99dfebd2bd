package com.fenrivan.finance.main.service;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.CwBdVouchtemp;
import com.fenrivan.finance.main.model.CwBdVouchtempAdd;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service接口
 *
 */
public interface CwBdVouchtempService {
	//CW_BD_VOUCHTEMP
	
	/**
	 * 根据查询条件模板名称（模板名称模糊查询）或模板编码或状态查询cwvouchtemp表信息
	 * Cwvouchtemp
	 * @return PageInfo<CwBdVouchtemp>
	 */
RestfulResponse<PageInfo<CwBdVouchtemp>, CurrencyMeta> searchCwBdVouchtempAllData(int currentPage , int pageNumber, int isPaging,String name,String code,String status);	
	
	/**
	 * 根据查询条件 自动生成（不为1的）模板编号 and name
	 * Cwvouchtemp
	 * @return PageInfo<CwBdVouchtemp>
	 */
RestfulResponse<PageInfo<CwBdVouchtemp>, CurrencyMeta> searchCwBdVouchtempAllDataForISMANUAL(int currentPage , int pageNumber, int isPaging);
	
	/**
	 * 新增cwvouchtemp信息
	 * @param cwvouchtempAdd
	 */
	RestfulResponse<Object, CurrencyMeta> addCwBdVouchtemp(CwBdVouchtempAdd cwvouchtempAdd);
	
	/**
	 * 根据pk修改cwvouchtemp信息
	 * @param cwvouchtemp
	 */
	RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempByPk(CwBdVouchtemp cwvouchtemp);
	
	/**
	 * 根据pk删除cwvouchtemp信息
	 * @param pkVouchtemp
	 */
	RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempByPk(String pkVouchtemp);
	
	
	/**
	 * 查询来自项目的模板信息
	 * return List<CwBdVouchtemp>
	 */
	RestfulResponse<List<CwBdVouchtemp>, CurrencyMeta> searchCwBdVouchtemp();
	
	
}
