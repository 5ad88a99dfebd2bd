/*
 * Serves create, read, update and soft-delete for CwBdVouchtempF rows that belong to one
 * pkVouchtempB. Listing is paged and sorted by ASSORDER through the mapper's searchCwBdVouchtempF
 * query. Adds stamp a fresh snowflake key, useState "1" and the creator. Updates and deletes go
 * through selective updates, so only non-null fields are written, and a delete only sets useState
 * to "0". The current SysUserInfo comes from the Redis cache; when it is absent, the user stamps
 * are skipped.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdVouchtempFMapper;
import com.fenrivan.finance.main.domain.CwBdVouchtempF;
import com.fenrivan.finance.main.service.CwBdVouchtempFService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CwBdVouchtempFServiceImpl implements CwBdVouchtempFService {
	@Autowired
	private Tracer tracer;

	@Autowired
	private StringRedisTemplate stringRedisTemplate;

	@Autowired
	CwBdVouchtempFMapper cwBdVouchtempFMapper;

	@Override
	public RestfulResponse<PageInfo<CwBdVouchtempF>, CurrencyMeta> searchCwBdVouchtempFAllData(int pageNum, int pageSize,
			int navigatePages, String pkVouchtempB) {
		// The third argument is an ORDER BY that PageHelper adds to the next query only, so rows
		// come back sorted by ASSORDER, and searchCwBdVouchtempF must be the very next query.
		PageHelper.startPage(pageNum, pageSize, "ASSORDER");
		// The mapper query receives a probe object that carries only pkVouchtempB as its filter.
		CwBdVouchtempF cwBdVouchtempF = new CwBdVouchtempF();
		cwBdVouchtempF.setPkVouchtempB(pkVouchtempB);
		List<CwBdVouchtempF> listCwBdVouchtempF = cwBdVouchtempFMapper.searchCwBdVouchtempF(cwBdVouchtempF);
		PageInfo<CwBdVouchtempF> pageInfo = new PageInfo<CwBdVouchtempF>(listCwBdVouchtempF, navigatePages);
		return new RestfulResponse<PageInfo<CwBdVouchtempF>, CurrencyMeta>(1, "操作成功", pageInfo,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> addCwBdVouchtempF(CwBdVouchtempF cwBdVouchtempF) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if (sysUserInfo != null) {
			cwBdVouchtempF.setCreateUser(sysUserInfo.getUserId());
		}
		cwBdVouchtempF.setCreateTime(new Date());
		cwBdVouchtempF.setUseState("1");//启用
		// Any key the caller supplied is overwritten, so every add creates a new row.
		cwBdVouchtempF.setPkVouchtempF(SnowflakeIdWorker.getInstance().nextIdString());
		cwBdVouchtempFMapper.insert(cwBdVouchtempF);

		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwBdVouchtempFByPk(CwBdVouchtempF cwBdVouchtempF) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if (sysUserInfo != null) {
			cwBdVouchtempF.setUpdateUser(sysUserInfo.getUserId());
		}
		cwBdVouchtempF.setUpdateTime(new Date());
		// Only the caller's non-null fields are written, and pkVouchtempF must be present because
		// it selects the row to update.
		cwBdVouchtempFMapper.updateByPrimaryKeySelective(cwBdVouchtempF);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> deleteCwBdVouchtempFByPk(String pkVouchtempF) {
		CwBdVouchtempF cwBdVouchtempF = new CwBdVouchtempF();
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if (sysUserInfo != null) {
			cwBdVouchtempF.setUpdateUser(sysUserInfo.getUserId());
		}
		cwBdVouchtempF.setUpdateTime(new Date());
		cwBdVouchtempF.setUseState("0");//搁置
		// This is a soft delete: the row stays, and the key, useState "0" and the audit fields are
		// the only values written.
		cwBdVouchtempF.setPkVouchtempF(pkVouchtempF);
		cwBdVouchtempFMapper.updateByPrimaryKeySelective(cwBdVouchtempF);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

}
