/*
 * Manages transfer schemes (CwGlTransfer rows) and wraps every result in a RestfulResponse with
 * status 1 for success or 0 for failure, plus metadata built from the shared Tracer. Writes stamp
 * audit fields from the user cached in Redis. New rows get a Snowflake primary key and a separate
 * business code from PKDataUtil. Removal is a soft delete that sets useState to "0", and it is
 * refused while the detail mapper or the org-book mapper still reports rows that reference the
 * scheme. The list methods page their results through PageHelper, which must be started directly
 * before the query it applies to.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.PKDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwGlTransferMapper;
import com.fenrivan.finance.main.dao.CwGlTransferdetailMapper;
import com.fenrivan.finance.main.domain.CwGlTransfer;
import com.fenrivan.finance.main.model.CwGlTransferAndSubjectName;
import com.fenrivan.finance.main.model.CwGlTransferLike;
import com.fenrivan.finance.main.service.CwGlTransferService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

@Service
public class CwGlTransferServiceImpl implements CwGlTransferService {
	@Autowired
	CwGlTransferMapper cwGlTransferMapper;

	/**
	 * Used only to build the metadata attached to each response.
	 */
	@Autowired
	private Tracer tracer;

	/**
	 * Read by CacheDataUtil to find the current user and passed to PKDataUtil when generating
	 * business codes.
	 */
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
	
	/**
	 * Used here only to count the details of a scheme before it is deleted.
	 */
	@Autowired
	CwGlTransferdetailMapper cwGlTransferdetailMapper;

	/**
	 * Used only to count org-book records that reference a scheme before it is deleted.
	 */
	@Autowired
	CwBdGlorgbookMapper cwBdGlorgbookMapper;

	/**
	 * Passed only to PKDataUtil.getPK when a new scheme needs a business code.
	 */
	@Autowired
	private RestTemplate loadBalancedRestTemplate;
	
	/**
	 * 
	* @Title: searchCwGlTranser
	* @return RestfulResponse<List<CwGlTransfer>,CurrencyMeta>
	* @Description: 查询所有结转方案数据
	 */
	@Override
	@Transactional(rollbackFor =Exception.class)
	public RestfulResponse<List<CwGlTransfer>, CurrencyMeta> searchCwGlTranser() {
		List<CwGlTransfer> list=cwGlTransferMapper.selectAll();
		return new RestfulResponse<>(1, "操作成功",list,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));		
	}

	/**
	 * 
	* @Title: deleteCwGlTransfer
	* @param pkTransfer
	* @return RestfulResponse<Object,CurrencyMeta>
	* @Description: 根据主键删除结转方案
	 */
	@Override
	@Transactional(rollbackFor =Exception.class)
	public RestfulResponse<Object, CurrencyMeta> deleteCwGlTransfer(String pkTransfer) {
		// A scheme with any detail rows cannot be deleted. This check runs before the org-book
		// check, so when both apply the caller sees TRANSFER_HAS_DETAIL.
		Long count =  cwGlTransferdetailMapper.searchCountDetail(pkTransfer);
		if(count>0){
			return new RestfulResponse<>(0, FinanceStatusCode.TRANSFER_HAS_DETAIL.message(),
									MetaDataUtil.getMeta(tracer, FinanceStatusCode.TRANSFER_HAS_DETAIL));
		}
		// This second guard refuses the delete while any org-book record points at this scheme.
		// For example, a count of 2 returns TRANSFER_IN_GLORGBOOK and leaves the row unchanged.
		Long count1 =  cwBdGlorgbookMapper.searchCwBdGlorgbookofTransfer(pkTransfer);
		if(count1>0){
			return new RestfulResponse<>(0, FinanceStatusCode.TRANSFER_IN_GLORGBOOK.message(),
									MetaDataUtil.getMeta(tracer, FinanceStatusCode.TRANSFER_IN_GLORGBOOK));
		}
		// This is a soft delete. The object sets only the key, useState "0" and the audit fields,
		// and it goes through the selective update, so the row stays in the table.
		CwGlTransfer cwGlTransfer = new CwGlTransfer();

		// The current user comes from the Redis cache under the "sys_user_info:" prefix. If none
		// is found, updateUser stays unset and the delete still goes ahead.
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if(sysUserInfo != null){
			cwGlTransfer.setUpdateUser(sysUserInfo.getUserId());
		}
		
		cwGlTransfer.setUpdateTime(new Date());
		cwGlTransfer.setUseState("0");
		cwGlTransfer.setPkTransfer(pkTransfer);
		// A count of 0 means no row matched pkTransfer. That case is reported as OPERATION_FAIL,
		// not thrown.
		int code = cwGlTransferMapper.updateByPrimaryKeySelective(cwGlTransfer);
		if (code > 0) {
			return new RestfulResponse<>(1, "操作成功",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		} else {
			return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
		
	}

	/**
	 * 
	* @Title: addCwGlTransfer
	* @param cwGlTransfer
	* @return RestfulResponse<Object,CurrencyMeta>
	* @Description: 添加一条结转方案
	 */
	@Override
	@Transactional(rollbackFor =Exception.class)
	public RestfulResponse<Object, CurrencyMeta> addCwGlTransfer(CwGlTransfer cwGlTransfer) {

		// When a cached user exists, it becomes both creator and last updater. Otherwise both
		// fields keep whatever the caller sent.
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if(sysUserInfo != null){
			cwGlTransfer.setCreateUser(sysUserInfo.getUserId());
			cwGlTransfer.setUpdateUser(sysUserInfo.getUserId());
		}
		
		// The business code comes from PKDataUtil using the key "cw_gl_transfer-PK_TRANSFER",
		// Redis and the load-balanced RestTemplate. It is set as code and is independent of the
		// Snowflake key generated below.
		String code = PKDataUtil.getPK("cw_gl_transfer-PK_TRANSFER", stringRedisTemplate,loadBalancedRestTemplate);
		cwGlTransfer.setUpdateTime(new Date());
		cwGlTransfer.setCreateTime(new Date());
		// New schemes always start with useState "1", whatever the caller sent. The create and
		// update times come from two separate Date calls.
		cwGlTransfer.setUseState("1");
		//使用雪花算法获取主键
		String pk = SnowflakeIdWorker.getInstance().nextIdString();
		cwGlTransfer.setPkTransfer(pk);
		cwGlTransfer.setCode(code);
		int res = cwGlTransferMapper.insert(cwGlTransfer);

		if (res > 0) {
			// On success the response data is the Snowflake key, not the business code. That key
			// is the value the detail service's addCwGlTransfer expects as pkTransfer.
			return new RestfulResponse<>(1, "操作成功",pk,
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		} else {
			return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
	}

	/**
	 * 
	* @Title: updateCwGlTransfer
	* @param cwGlTransfer
	* @return RestfulResponse<Object,CurrencyMeta>
	* @Description: 根据主键更新结转方案信息
	 */
	@Override
	@Transactional(rollbackFor =Exception.class)
	public RestfulResponse<Object, CurrencyMeta> updateCwGlTransfer(CwGlTransfer cwGlTransfer) {

		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if(sysUserInfo != null){
			cwGlTransfer.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlTransfer.setUpdateTime(new Date());
		// The caller must supply pkTransfer. Apart from updateUser and updateTime, every field is
		// taken from the caller unchanged, and zero matched rows gives OPERATION_FAIL.
		int code = cwGlTransferMapper.updateByPrimaryKeySelective(cwGlTransfer);
		if (code > 0) {
			return new RestfulResponse<>(1, "操作成功",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		} else {
			return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}

	}


	/**
	 * 
	* @Title: searchCwGlTransferByNameLike
	* @param cwGlTransferLike
	* @param pageNum
	* @param pageSize
	* @param navigatePages
	* @return RestfulResponse<PageInfo<CwGlTransfer>,CurrencyMeta>
	* @Description: 根据结转方案名称模糊查询
	 */
	@Override	
	@Transactional(rollbackFor =Exception.class)
	public RestfulResponse<PageInfo<CwGlTransfer>, CurrencyMeta> searchCwGlTransferByNameLike(CwGlTransferLike cwGlTransferLike, int pageNum, int pageSize, int navigatePages) {
		// startPage applies to the very next query on this thread, so nothing may run between it
		// and selectByNameLike. For example, pageNum 2 with pageSize 10 yields rows 11 to 20.
		PageHelper.startPage(pageNum, pageSize);
		// cwGlTransferLike must not be null. A null nameLike is handed to the mapper as is.
		String nameLike = cwGlTransferLike.getNameLike();
		List<CwGlTransfer> list = cwGlTransferMapper.selectByNameLike(nameLike);
		// navigatePages sets how many page numbers PageInfo offers for navigation. For example, 5
		// gives a window such as pages 1 to 5.
		PageInfo<CwGlTransfer> pageInfo = new PageInfo<CwGlTransfer>(list, navigatePages);
		return new RestfulResponse<>(1,  "操作成功", pageInfo,
		MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 
	* @Title: searchTransferAndSubjscheme
	* @param cwGlTransferLike
	* @param pageNum
	* @param pageSize
	* @param navigatePages
	* @return RestfulResponse<PageInfo<CwGlTransferAndSubjectName>,CurrencyMeta>
	* @Description: 根据结转方案名称模糊查找结转方案以及使用的科目方案
	 */
	@Override	
	public RestfulResponse<PageInfo<CwGlTransferAndSubjectName>, CurrencyMeta> searchTransferAndSubjscheme(CwGlTransferLike cwGlTransferLike, int pageNum, int pageSize, int navigatePages) {
		// This uses the same paging pattern as searchCwGlTransferByNameLike, but the mapper
		// returns rows with the subject scheme name, and the method declares no transaction.
		PageHelper.startPage(pageNum, pageSize);
		String nameLike = cwGlTransferLike.getNameLike();
		List<CwGlTransferAndSubjectName> list = cwGlTransferMapper.selectByName(nameLike);
		PageInfo<CwGlTransferAndSubjectName> pageInfo = new PageInfo<CwGlTransferAndSubjectName>(list, navigatePages);
		return new RestfulResponse<>(1,  "操作成功",pageInfo,
		MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 
		* @Title: selectAllForEnablestate
		* @return RestfulResponse<List<CwGlTransfer>,CurrencyMeta>
		* @Description: 查询所有启用状态的结转方案
	 */	
	@Override	
	public RestfulResponse<List<CwGlTransfer>, CurrencyMeta> selectAllForEnablestate() {
		// Returns the mapper's whole result without paging.
		List<CwGlTransfer> list = cwGlTransferMapper.selectAllForEnablestate();
		return new RestfulResponse<>(1,  "操作成功",list,
		MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
}
