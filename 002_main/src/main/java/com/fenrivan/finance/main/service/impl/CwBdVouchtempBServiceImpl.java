/*
 * Serves create, read, update and soft-delete for CwBdVouchtempB rows grouped under a pkVouchtemp,
 * and keeps the CwBdVouchtempF rows built from each entry in step with it. Reads return only rows
 * whose useState is "1". Delete sets useState to "0" through a selective update, so the other
 * columns keep their values. Adding an entry inserts it and then has the F mapper generate its F
 * rows; an update regenerates those rows only when pkAccsubj changes. Audit fields come from a
 * SysUserInfo read through the Redis cache, and every method answers code 1 with success meta, so
 * failures surface only as exceptions.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdVouchtempBMapper;
import com.fenrivan.finance.main.dao.CwBdVouchtempFMapper;
import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import com.fenrivan.finance.main.domain.CwBdVouchtempBExample;
import com.fenrivan.finance.main.model.CwBdVouchtempBUpd;
import com.fenrivan.finance.main.model.VouchtempBForTable;
import com.fenrivan.finance.main.service.CwBdVouchtempBService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CwBdVouchtempBServiceImpl implements CwBdVouchtempBService {
	/**
	 * Used only to build the response meta through MetaDataUtil.
	 */
	@Autowired
	private Tracer tracer;

	/**
	 * Passed to CacheDataUtil to fetch the current SysUserInfo that fills the audit fields.
	 */
	@Autowired
	private StringRedisTemplate stringRedisTemplate;

	@Autowired
	CwBdVouchtempBMapper cwBdVouchtempBMapper;

	@Autowired
	CwBdVouchtempFMapper cwBdVouchtempFMapper;

	@Override
	public RestfulResponse<PageInfo<CwBdVouchtempB>, CurrencyMeta> searchCwBdVouchtempBAllData(int pageNum, int pageSize,
			int navigatePages, String pkVouchtemp) {
		// PageHelper pages only the next query run on this thread, so startPage must stay directly
		// before selectByExample with no other query in between.
		PageHelper.startPage(pageNum, pageSize);
		CwBdVouchtempBExample cwBdVouchtempBExample = new CwBdVouchtempBExample();
		CwBdVouchtempBExample.Criteria createCriteria = cwBdVouchtempBExample.createCriteria();
		// 默认查询启用的数据
		createCriteria.andUseStateEqualTo("1");//启用
		createCriteria.andPkVouchtempEqualTo(pkVouchtemp);
		List<CwBdVouchtempB> listCwBdVouchtemp = cwBdVouchtempBMapper.selectByExample(cwBdVouchtempBExample);
		// PageInfo reads the totals from the paged list; navigatePages sets how many page numbers
		// it offers for navigation, for example 8 gives up to 8.
		PageInfo<CwBdVouchtempB> pageInfo = new PageInfo<CwBdVouchtempB>(listCwBdVouchtemp, navigatePages);
		return new RestfulResponse<PageInfo<CwBdVouchtempB>, CurrencyMeta>(1, "操作成功", pageInfo,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 新增凭证模板分录
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> addCwBdVouchtempB(CwBdVouchtempB cwBdVouchtempB) {
		// A null result means no user is cached; this is tolerated, and createUser is simply left
		// unset.
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if (sysUserInfo != null) {
			cwBdVouchtempB.setCreateUser(sysUserInfo.getUserId());
		}
		cwBdVouchtempB.setCreateTime(new Date());
		cwBdVouchtempB.setUseState("1");//启用
		// The key is set before both inserts, so the F mapper receives the same pkVouchtempB that
		// was just stored.
		cwBdVouchtempB.setPkVouchtempB(SnowflakeIdWorker.getInstance().nextIdString());
		cwBdVouchtempBMapper.insert(cwBdVouchtempB);
		// 向课题核算模板表添加数据
		List<CwBdVouchtempB> listCwBdVouchtempB = new ArrayList<CwBdVouchtempB>();
		listCwBdVouchtempB.add(cwBdVouchtempB);
		// The F mapper takes a batch, so the single entry is wrapped in a one-element list.
		// Because this runs inside the transaction, a failure here also rolls back the entry
		// insert.
		cwBdVouchtempFMapper.insertCwBdVouchtempF(listCwBdVouchtempB);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempBByPk(CwBdVouchtempBUpd cwBdVouchtempBUpd) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if (sysUserInfo != null) {
			cwBdVouchtempBUpd.setUpdateUser(sysUserInfo.getUserId());
		}
		cwBdVouchtempBUpd.setUpdateTime(new Date());
		CwBdVouchtempB cwBdVouchtempB = new CwBdVouchtempB();
		// copyProperties fills a plain entity from same-named properties. Fields left null stay
		// null, so the selective update below leaves those columns untouched.
		BeanUtils.copyProperties(cwBdVouchtempBUpd, cwBdVouchtempB);
		cwBdVouchtempBMapper.updateByPrimaryKeySelective(cwBdVouchtempB);
		// 如果会计科目改变
        if (StringUtils.isNotBlank(cwBdVouchtempB.getPkAccsubj()) && !cwBdVouchtempB.getPkAccsubj().equals(cwBdVouchtempBUpd.getOldPkAccsubj())) {
			// 删除课题核算模板子表对应的分录
			cwBdVouchtempFMapper.deleteCwBdVouchtempF(cwBdVouchtempB);
			// 向课题核算模板子表添加数据
			List<CwBdVouchtempB> listCwBdVouchtempB = new ArrayList<CwBdVouchtempB>();
			// This branch runs only when pkAccsubj is non-blank and differs from oldPkAccsubj: old
			// "A" with new "B" rebuilds, while new "A" or null does not. The F rows are deleted
			// just above, so the regenerated set replaces the old one instead of sitting beside
			// it.
			listCwBdVouchtempB.add(cwBdVouchtempB);
			cwBdVouchtempFMapper.insertCwBdVouchtempF(listCwBdVouchtempB);
		}

		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempBByPk(String pkVouchtempB) {
		// Only the key, useState "0" and the audit fields are set, so the selective update flags
		// the row without changing its other columns, and later searches no longer return it.
		CwBdVouchtempB cwBdVouchtempB = new CwBdVouchtempB();
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if (sysUserInfo != null) {
			cwBdVouchtempB.setUpdateUser(sysUserInfo.getUserId());
		}
		cwBdVouchtempB.setUpdateTime(new Date());
		cwBdVouchtempB.setUseState("0");//搁置
		cwBdVouchtempB.setPkVouchtempB(pkVouchtempB);
		cwBdVouchtempBMapper.updateByPrimaryKeySelective(cwBdVouchtempB);

		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<List<CwBdVouchtempB>, CurrencyMeta> searchCwBdVouchtempB(String pkVouchtemp) {
		// Uses the same filter as searchCwBdVouchtempBAllData but without paging, so it returns
		// every matching row.
		CwBdVouchtempBExample cwBdVouchtempBExample = new CwBdVouchtempBExample();
		CwBdVouchtempBExample.Criteria createCriteria = cwBdVouchtempBExample.createCriteria();
		createCriteria.andUseStateEqualTo("1");
		createCriteria.andPkVouchtempEqualTo(pkVouchtemp);
		List<CwBdVouchtempB> listCwBdVouchtemp = cwBdVouchtempBMapper.selectByExample(cwBdVouchtempBExample);
		return new RestfulResponse<List<CwBdVouchtempB>, CurrencyMeta>(1, "操作成功", listCwBdVouchtemp,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 根据凭证种类查询对应的凭证模板
	 */
	@Override
	public RestfulResponse<List<VouchtempBForTable>, CurrencyMeta> searchCwBdVouchtempBForTableName(String tableName) {
		// The whole query lives in the mapper; tableName is passed through as given and the list
		// is returned as it comes back.
		List<VouchtempBForTable> list = cwBdVouchtempBMapper.searchCwBdVouchtempBForTableName(tableName);
		return new RestfulResponse<List<VouchtempBForTable>, CurrencyMeta>(1, "操作成功", list,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

}
