/*
 * Service for 科目表 records that pages, lists, inserts, updates and deletes rows through
 * CwHsGlorgbookMapper, and wraps each outcome in a RestfulResponse whose meta MetaDataUtil builds
 * from the shared tracer. Paged reads call PageHelper.startPage right before a single mapper
 * query, so only that query is paged. Writes stamp audit fields from the SysUserInfo cached in
 * Redis, but only when one is found. A positive affected-row count picks code 1 with
 * OPERATION_SUCCESS; otherwise the response is code 0 with OPERATION_FAIL.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwHsGlorgbookMapper;
import com.fenrivan.finance.main.domain.CwHsGlorgbook;
import com.fenrivan.finance.main.domain.CwHsGlorgbookExample;
import com.fenrivan.finance.main.domain.CwHsSubcodemap;
import com.fenrivan.finance.main.service.CwHsGlorgbookService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CwHsGlorgbookServiceImpl implements CwHsGlorgbookService {

	/**
	 * Handed to MetaDataUtil.getMeta for every response this service builds.
	 */
	@Autowired
	private Tracer tracer;
	/**
	 * Read through CacheDataUtil to get the current SysUserInfo, whose user id fills the audit
	 * fields on insert and update.
	 */
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
	
	@Autowired
	CwHsGlorgbookMapper cwHsGlorgbookMapper;
	/**
	 * 根据项目编码分页查找科目表信息
	 */
	@Override
	public RestfulResponse<PageInfo<CwHsGlorgbook>, CurrencyMeta> searchCwHsGlorgbookAllData(int pageNum,int pageSize,int navigatePages,String glorgbookCode) {
		// PageHelper keeps this page request thread-locally for the next mapper query only, so no
		// other query may run before the next line; rows come back ordered by GLORGBOOK_CODE.
		PageHelper.startPage(pageNum, pageSize,"GLORGBOOK_CODE");  
		List<CwHsGlorgbook> list = cwHsGlorgbookMapper.selectCwHsGlorgbookAllData(glorgbookCode);
		
		// Adds totals and a navigation window of at most navigatePages page numbers around pageNum
		// to the paged list.
		PageInfo<CwHsGlorgbook> pageInfo = new PageInfo<CwHsGlorgbook>(list,navigatePages);
		
		return new RestfulResponse<PageInfo<CwHsGlorgbook>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * 查找全部科目表信息
	 */
	@Override
	public RestfulResponse<List<CwHsGlorgbook>, CurrencyMeta> searchAllData() {
		
		// Only rows whose use state is "1" are returned, ordered by code and without paging.
		CwHsGlorgbookExample example = new CwHsGlorgbookExample();
		CwHsGlorgbookExample.Criteria createCriteria = example.createCriteria();
		createCriteria.andUseStateEqualTo("1");
		example.setOrderByClause("GLORGBOOK_CODE"); 
		List<CwHsGlorgbook> list = cwHsGlorgbookMapper.selectByExample(example);
		
		return new RestfulResponse<List<CwHsGlorgbook>, CurrencyMeta>(1, "操作成功", list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 科目表-删除
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> deletCwHsGlorgbookinfo(List<String> IdList) {
		
		// Affected-row count for the whole id list; zero, for example when no id matches, selects
		// the failure response.
		int deletCwHsGlorgbookinfo = cwHsGlorgbookMapper.deletCwHsGlorgbookinfo(IdList);
		
	        if(deletCwHsGlorgbookinfo > 0) {
	            return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	        } else {
	            return new RestfulResponse<Object, CurrencyMeta>(0, "操作失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
	        } 
	}

	/**
	 * 科目表-添加
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> addcwHsGlorgbook(CwHsGlorgbook cwHsGlorgbook) {
		// When no user is cached, the create and input user fields keep whatever the caller sent.
		SysUserInfo userInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if(userInfo != null) {
			cwHsGlorgbook.setCreateUser(userInfo.getUserId());
			cwHsGlorgbook.setInputMan(userInfo.getUserId());
		}
		cwHsGlorgbook.setCreateTime(new Date());
		cwHsGlorgbook.setInputTime(new Date());
		// The id is always generated here and overwrites any id the caller supplied.
		cwHsGlorgbook.setId(SnowflakeIdWorker.getInstance().nextIdString());
		// New rows are always forced to use state 1, company flag 5 and map flag 1, and product id
		// is copied from the glorgbook code.
		cwHsGlorgbook.setUseState("1");
		cwHsGlorgbook.setCompanyFlag("5");
		cwHsGlorgbook.setProductId(cwHsGlorgbook.getGlorgbookCode());
		cwHsGlorgbook.setMapFlag("1");
		// Only a missing or empty import mode gets the default "1"; any other value is kept.
		if(cwHsGlorgbook.getImportMode() == null || cwHsGlorgbook.getImportMode().equals("")) {
			cwHsGlorgbook.setImportMode("1");
		}
		
		int insert = cwHsGlorgbookMapper.insert(cwHsGlorgbook);

		if(insert > 0) {
            return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            return new RestfulResponse<Object, CurrencyMeta>(0, "操作失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }
	}

	/**
	 * 修改科目代码
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> updatacwHsGlorgbook(CwHsGlorgbook cwHsGlorgbook) {
		// The update user is set only when a cached user exists, but the update time is always
		// refreshed.
		SysUserInfo userInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if(userInfo != null) {
			cwHsGlorgbook.setUpdateUser(userInfo.getUserId());
		}
		cwHsGlorgbook.setUpdateTime(new Date());
		
		// Selective update by primary key, so fields left null on the argument keep their stored
		// column values.
		int updateByPrimaryKeySelective = cwHsGlorgbookMapper.updateByPrimaryKeySelective(cwHsGlorgbook);
		
		if(updateByPrimaryKeySelective > 0) {
            return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
        } else {
            return new RestfulResponse<Object, CurrencyMeta>(0, "操作失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
        }

	}

	
	/**
	 * 分页根据项目编码和科目编码查找科目表科目下的核算项
	 */
	@Override
	public RestfulResponse<PageInfo<CwHsSubcodemap>, CurrencyMeta> selectCwHsGlorgbookAndCwHsSub(int pageNum, int pageSize,int navigatePages, String productId,String subCode,String subCodeV) {
		
		// No order clause here. The two lines below convert blank filters without running a query,
		// so the page request still reaches the mapper call.
		PageHelper.startPage(pageNum, pageSize);  
		// Empty subject-code filters become null before the query.
		subCode = subCode.equals("") ? null : subCode;
		subCodeV = subCodeV.equals("") ? null : subCodeV;
		List<CwHsSubcodemap> listcwHsSubcode = cwHsGlorgbookMapper.selectCwHsGlorgbookAndCwHsSub(productId,subCode,subCodeV);
		
		PageInfo<CwHsSubcodemap> pageInfo = new PageInfo<CwHsSubcodemap>(listcwHsSubcode,navigatePages);
		return new RestfulResponse<PageInfo<CwHsSubcodemap>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	
	/**
	 * 批量导入
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> insertForBatch(String productId) {
		// The map-flag update always runs, whatever the batch insert returned; only the insert
		// count decides the response.
		int insertForbatch = cwHsGlorgbookMapper.insertForbatch(productId);
		
		cwHsGlorgbookMapper.updateMapFlog(productId);
		if(insertForbatch > 0) {

            return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));

        } else {

            return new RestfulResponse<Object, CurrencyMeta>(0, "操作失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));

        }
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> selectCwHsGlorgbookCount(String productId) {
		
		// The count becomes the response data and is always reported with code 1, even when it is
		// zero.
		int selectCwHsGlorgbookCount = cwHsGlorgbookMapper.selectCwHsGlorgbookCount(productId);
		
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",selectCwHsGlorgbookCount,  MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));

	}

}
