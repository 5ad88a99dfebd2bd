/*
 * Manages CwBdVouchtemp header rows and, when a header is created, its CwBdVouchtempB entries and
 * the CwBdVouchtempF rows built from them. Creation runs as one transaction: the header gets a
 * snowflake key, every supplied entry gets that key plus its own, and then the entries are
 * batch-inserted and passed to the F mapper as one batch. Searches show only useState "1" rows
 * sorted by CODE, either paged with optional name, manual and code filters, or as a full list.
 * Update and delete change the header alone through selective updates, and a delete only sets
 * useState to "0".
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
import com.fenrivan.finance.main.dao.CwBdVouchtempMapper;
import com.fenrivan.finance.main.domain.CwBdVouchtemp;
import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import com.fenrivan.finance.main.domain.CwBdVouchtempExample;
import com.fenrivan.finance.main.model.CwBdVouchtempAdd;
import com.fenrivan.finance.main.service.CwBdVouchtempService;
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
public class CwBdVouchtempServiceImpl implements CwBdVouchtempService {
	@Autowired
	private Tracer tracer;

	@Autowired
	private StringRedisTemplate stringRedisTemplate;

	@Autowired
	CwBdVouchtempMapper cwBdVouchtempMapper;

	@Autowired
	CwBdVouchtempBMapper cwBdVouchtempBMapper;

	@Autowired
	CwBdVouchtempFMapper cwBdVouchtempFMapper;

	@Override
	public RestfulResponse<PageInfo<CwBdVouchtemp>, CurrencyMeta> searchCwBdVouchtempAllData(int pageNum, int pageSize,
			int navigatePages, String nameLike, String Ismanual, String CODE) {
		// PageHelper applies the CODE ordering and paging to the next query only, so the criteria
		// built below must be queried right after, with nothing in between.
		PageHelper.startPage(pageNum, pageSize, "CODE");//按凭证编码正序排列
		CwBdVouchtempExample cwBdVouchtempExample = new CwBdVouchtempExample();
		CwBdVouchtempExample.Criteria createCriteria = cwBdVouchtempExample.createCriteria();
		// 默认查询启用的数据
		createCriteria.andUseStateEqualTo("1");//启用
		// 模糊查询名称
		if (StringUtils.isNotBlank(nameLike)) {
			// Blank filters are skipped. Given nameLike "ab", the condition becomes LIKE "%ab%",
			// which matches the text anywhere in the name.
			createCriteria.andNameLike("%" + nameLike + "%");
		}
		// 精确查询是否手工录入
		if (StringUtils.isNotBlank(Ismanual)) {
			// Ismanual is matched exactly, unlike the two LIKE filters around it.
			createCriteria.andIsmanualEqualTo(Ismanual);
		}
		// 模糊查询凭证编码
		if (StringUtils.isNotBlank(CODE)) {
			// CODE is wrapped the same way, so "01" matches any code that contains "01".
			createCriteria.andCodeLike("%" + CODE + "%");
		}
		List<CwBdVouchtemp> listCwBdVouchtemp = cwBdVouchtempMapper.selectByExample(cwBdVouchtempExample);
		PageInfo<CwBdVouchtemp> pageInfo = new PageInfo<CwBdVouchtemp>(listCwBdVouchtemp, navigatePages);
		return new RestfulResponse<PageInfo<CwBdVouchtemp>, CurrencyMeta>(1, "操作成功", pageInfo,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<PageInfo<CwBdVouchtemp>, CurrencyMeta> searchCwBdVouchtempAllDataForISMANUAL(int pageNum,
			int pageSize, int navigatePages) {
		// No filter or order is built here; the mapper's selectforISMANUAL decides which rows come
		// back, and PageHelper pages them.
		PageHelper.startPage(pageNum, pageSize);
		List<CwBdVouchtemp> listCwBdVouchtemp = cwBdVouchtempMapper.selectforISMANUAL();
		PageInfo<CwBdVouchtemp> pageInfo = new PageInfo<CwBdVouchtemp>(listCwBdVouchtemp, navigatePages);
		return new RestfulResponse<PageInfo<CwBdVouchtemp>, CurrencyMeta>(1, "操作成功", pageInfo,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> addCwBdVouchtemp(CwBdVouchtempAdd cwBdVouchtempAdd) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if (sysUserInfo != null) {
			cwBdVouchtempAdd.setCreateUser(sysUserInfo.getUserId());
		}
		cwBdVouchtempAdd.setCreateTime(new Date());
		cwBdVouchtempAdd.setUseState("1");//启用
		// One key is generated and reused: it becomes the header's pkVouchtemp and is copied into
		// each entry's pkVouchtemp, which links the entries to the header.
		String rowKey = SnowflakeIdWorker.getInstance().nextIdString();
		cwBdVouchtempAdd.setPkVouchtemp(rowKey);
		CwBdVouchtemp cwBdVouchtemp=new CwBdVouchtemp();
		// copyProperties reads the request model at this point, so the key and audit fields must
		// be set on it before this call to reach the entity.
		BeanUtils.copyProperties(cwBdVouchtempAdd, cwBdVouchtemp);
		cwBdVouchtempMapper.insert(cwBdVouchtemp);
		List<CwBdVouchtempB> listCwBdVouchtempB = new ArrayList<CwBdVouchtempB>();
		listCwBdVouchtempB = cwBdVouchtempAdd.getListCwBdVouchtempB();
		// With a null or empty entry list, only the header is inserted and no F rows are
		// generated.
		if (listCwBdVouchtempB != null && listCwBdVouchtempB.size() > 0) {
			// Each entry gets its own new pkVouchtempB, replacing any the caller sent. The lambda
			// can use sysUserInfo and rowKey because neither is ever reassigned.
			listCwBdVouchtempB.forEach(item -> {
				if (sysUserInfo != null) {
					item.setCreateUser(sysUserInfo.getUserId());
				}
				item.setPkVouchtempB(SnowflakeIdWorker.getInstance().nextIdString());
				item.setPkVouchtemp(rowKey);
				item.setCreateTime(new Date());
				item.setUseState("1");
			});
			// Entries are inserted before the F batch is generated from them. Both calls run
			// inside the transaction, so a failure in either also rolls back the header.
			cwBdVouchtempBMapper.insertCwBdVouchtempBBatch(listCwBdVouchtempB);
			cwBdVouchtempFMapper.insertCwBdVouchtempF(listCwBdVouchtempB);
		}

		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempByPk(CwBdVouchtemp cwBdVouchtemp) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if (sysUserInfo != null) {
			cwBdVouchtemp.setUpdateUser(sysUserInfo.getUserId());
		}
		cwBdVouchtemp.setUpdateTime(new Date());
		// Only the header row changes; entries and F rows stay as they are, and null fields in the
		// request keep their stored values.
		cwBdVouchtempMapper.updateByPrimaryKeySelective(cwBdVouchtemp);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempByPk(String pkVouchtemp) {
		CwBdVouchtemp cwBdVouchtemp = new CwBdVouchtemp();
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if (sysUserInfo != null) {
			cwBdVouchtemp.setUpdateUser(sysUserInfo.getUserId());
		}
		cwBdVouchtemp.setUpdateTime(new Date());
		// Soft delete of the header alone: the key, useState "0" and the audit fields are the only
		// values written.
		cwBdVouchtemp.setUseState("0");//搁置
		cwBdVouchtemp.setPkVouchtemp(pkVouchtemp);
		cwBdVouchtempMapper.updateByPrimaryKeySelective(cwBdVouchtemp);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 查询所有启用的凭证模板
	 */
	@Override
	public RestfulResponse<List<CwBdVouchtemp>, CurrencyMeta> searchCwBdVouchtemp() {
		CwBdVouchtempExample cwBdVouchtempExample = new CwBdVouchtempExample();
		CwBdVouchtempExample.Criteria createCriteria = cwBdVouchtempExample.createCriteria();
		createCriteria.andUseStateEqualTo("1");//启用
		// This list is not paged, so the ordering comes from setOrderByClause instead of
		// PageHelper.
		cwBdVouchtempExample.setOrderByClause("CODE");
		List<CwBdVouchtemp> listCwBdVouchtemp = cwBdVouchtempMapper.selectByExample(cwBdVouchtempExample);
		return new RestfulResponse<List<CwBdVouchtemp>, CurrencyMeta>(1, "操作成功", listCwBdVouchtemp,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

}
