/*
 * Maintains the detail rows of a transfer scheme, each keyed by its own Snowflake primary key and
 * linked to its parent scheme through pkTransfer. Writes stamp audit fields from the user cached
 * in Redis. Removal is soft: a single delete sets useState "0", while the batch method leaves the
 * state change to updateUseStateForBatch. Reads either page rows with subject names through
 * PageHelper or list the active details of one scheme with a generated example query. Every method
 * reports its outcome as a RestfulResponse with status 1 or 0 and metadata from the shared Tracer.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwGlTransferdetailMapper;
import com.fenrivan.finance.main.domain.CwGlTransferdetail;
import com.fenrivan.finance.main.domain.CwGlTransferdetailExample;
import com.fenrivan.finance.main.model.CwGlTransferdetailAndSubName;
import com.fenrivan.finance.main.service.CwGlTransferdetailService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CwGlTransferdetailServiceImpl implements CwGlTransferdetailService {

	/**
	 * The only data access used by this service.
	 */
	@Autowired
	CwGlTransferdetailMapper  cwGlTransferdetailMapper;

	@Autowired
	private Tracer tracer;

	/**
	 * Used only to look up the current user for the audit fields.
	 */
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
	
	/**
	 * 
	* @Title: searchCwGlTransferByNameLike
	* @param pkTransfer
	* @param pageNum
	* @param pageSize
	* @param navigatePages
	* @return RestfulResponse<PageInfo<CwGlTransferdetailAndSubName>,CurrencyMeta>
	* @Description: 根据方案主键查询结转方案详情以及结转科目名称
	 */
	@Override	
	@Transactional(rollbackFor =Exception.class)
	public RestfulResponse<PageInfo<CwGlTransferdetailAndSubName>, CurrencyMeta> searchCwGlTransferByNameLike(String pkTransfer, int pageNum, int pageSize, int navigatePages) {
		// This filters by the parent key pkTransfer, not by a name. startPage must stay directly
		// before selectCwGlTransferdetail so the paging applies to that query.
		PageHelper.startPage(pageNum, pageSize);
		List<CwGlTransferdetailAndSubName> list = cwGlTransferdetailMapper.selectCwGlTransferdetail(pkTransfer);
		// The page size and number come from startPage, and navigatePages sets how many page links
		// PageInfo computes.
		PageInfo<CwGlTransferdetailAndSubName> pageInfo = new PageInfo<CwGlTransferdetailAndSubName>(list, navigatePages);
		return new RestfulResponse<>(1,  "操作成功", pageInfo,
		MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}


	/**
	 * 
	* @Title: deleteCwGlTransferdetail
	* @param pkTransferdetail
	* @return RestfulResponse<Object,CurrencyMeta>
	* @Description: 根据详情主键删除结转方案详情
	 */
	@Override
	@Transactional(rollbackFor =Exception.class)
	public RestfulResponse<Object, CurrencyMeta> deleteCwGlTransferdetail(String pkTransferdetail) {
		// This is a soft delete. Only the key, useState "0" and the audit fields are set, and the
		// object goes through the selective update.
		CwGlTransferdetail cwGlTransferdetail = new CwGlTransferdetail();

		// If no user is cached, updateUser stays unset and the state change still happens.
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if(sysUserInfo != null){
			cwGlTransferdetail.setUpdateUser(sysUserInfo.getUserId());
		}
		
		cwGlTransferdetail.setUpdateTime(new Date());
		cwGlTransferdetail.setUseState("0");
		cwGlTransferdetail.setPkTransferdetail(pkTransferdetail);
		// A count of 0 means no detail had this key, which is reported as OPERATION_FAIL.
		int code = cwGlTransferdetailMapper.updateByPrimaryKeySelective(cwGlTransferdetail);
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
	* @param cwGlTransferdetail
	* @param pkTransfer
	* @return RestfulResponse<Object,CurrencyMeta>
	* @Description: 添加结转方案详情
	 */
	@Override
	@Transactional(rollbackFor =Exception.class)
	public RestfulResponse<Object, CurrencyMeta> addCwGlTransfer(CwGlTransferdetail
		 cwGlTransferdetail,String pkTransfer) {

		// When a cached user exists, it becomes both creator and last updater.
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if(sysUserInfo != null){
			cwGlTransferdetail.setCreateUser(sysUserInfo.getUserId());
			cwGlTransferdetail.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlTransferdetail.setCreateTime(new Date());
		cwGlTransferdetail.setUpdateTime(new Date());
		// New details always start active with useState "1", whatever the caller sent.
		cwGlTransferdetail.setUseState("1");
		// A fresh key is always generated, and the pkTransfer argument replaces any parent key in
		// the body. The parent key is normally the Snowflake key returned by the scheme service's
		// addCwGlTransfer.
		cwGlTransferdetail.setPkTransferdetail(SnowflakeIdWorker.getInstance().nextIdString());
		cwGlTransferdetail.setPkTransfer(pkTransfer);
		// Only a positive insert count yields status 1. Otherwise OPERATION_FAIL is returned.
		int res = cwGlTransferdetailMapper.insert(cwGlTransferdetail);

		if (res > 0) {
			return new RestfulResponse<>(1, "操作成功",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		} else {
			return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
	}

	/**
	 * 
	* @Title: updateCwGlTransfer
	* @param cwGlTransferdetail
	* @return RestfulResponse<Object,CurrencyMeta>
	* @Description: 根据详情主键更新结转方案详情
	 */
	@Override
	@Transactional(rollbackFor =Exception.class)
	public RestfulResponse<Object, CurrencyMeta> updateCwGlTransfer(CwGlTransferdetail cwGlTransferdetail) {

		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if(sysUserInfo != null){
			cwGlTransferdetail.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlTransferdetail.setUpdateTime(new Date());
		// The caller must set pkTransferdetail. Apart from updateUser and updateTime, every field
		// comes from the caller, and zero matched rows gives OPERATION_FAIL.
		int code = cwGlTransferdetailMapper.updateByPrimaryKeySelective(cwGlTransferdetail);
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
	* @Title: searchCwGlTransferdetail
	* @param pkTransfer
	* @return RestfulResponse<List<CwGlTransferdetail>,CurrencyMeta>
	* @Description: 根据结转方案主键查询对应的结转方案详细信息
	 */
	@Override
	public RestfulResponse<List<CwGlTransferdetail>, CurrencyMeta> searchCwGlTransferdetail(String pkTransfer) {
		// Both conditions sit in one Criteria and are combined with AND. Only details of this
		// scheme with useState "1" come back, so soft-deleted ones are excluded, and the result is
		// not paged.
		CwGlTransferdetailExample cwGlTransferdetailExample=new CwGlTransferdetailExample();
		CwGlTransferdetailExample.Criteria createCriteria = cwGlTransferdetailExample.createCriteria();
		createCriteria.andUseStateEqualTo("1");
		createCriteria.andPkTransferEqualTo(pkTransfer);
		List<CwGlTransferdetail> listCwGlTransferdetail = cwGlTransferdetailMapper.selectByExample(cwGlTransferdetailExample);
		return new RestfulResponse<>(1,  "操作成功",listCwGlTransferdetail,
		MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 
	* @Title: updateCwGlTransferByPkForBatch
	* @param pkDetailList
	* @return RestfulResponse<Object,CurrencyMeta>
	* @Description: 根据详情主键批量修改结转方案详细信息表的状态
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlTransferByPkForBatch(List<String> pkDetailList) {
		// All keys are updated in one mapper call, and this method declares no transaction. Any
		// count above zero counts as success, so if 1 of 3 keys matches, the response is still
		// status 1.
		int count=cwGlTransferdetailMapper.updateUseStateForBatch(pkDetailList);
		if (count>0) {
			return new RestfulResponse<>(1, "操作成功",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		}
		return new RestfulResponse<>(0, SysStatusCode.OPERATION_FAIL.message(),
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
	}

}
