/*
 * Manages finance staff settings records (preparer, auditor and signer keys, plus enable state and
 * remark) through CwBdAccountingMapper. Each outcome is wrapped in a RestfulResponse whose
 * metadata MetaDataUtil builds from the injected Tracer. Every write first reads the current user
 * from Redis via CacheDataUtil, and a null result ends the call with USER_LOGOUT_ERROR before any
 * database work. Writes report status 1 only when the mapper returns at least one affected row;
 * otherwise they report status 0 with OPERATION_FAIL. Deletion passes useState "0" rather than the
 * "1" set on insert, and enable/disable toggles enablestate.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdAccountingMapper;
import com.fenrivan.finance.main.domain.CwBdAccounting;
import com.fenrivan.finance.main.service.CwBdAccountingService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 财务人员设置
 */
@Service
public class CwBdAccountingServiceImpl implements CwBdAccountingService {

	@Autowired
	CwBdAccountingMapper cwBdAccountingMapper;
	
	/**
	 * Supplies trace context to MetaDataUtil.getMeta, which builds the metadata of every response
	 * in this class.
	 */
	@Autowired
	private Tracer tracer;
	
	/**
	 * Used only through CacheDataUtil, to fetch the logged-in user's SysUserInfo.
	 */
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
	
	/**
	 * 财务人员设置所有数据查询
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<PageInfo<CwBdAccounting>, CurrencyMeta> searchCwBdAccountingAllData(int pageNum, int pageSize,int navigatePages,String pkPrepared,String pkAudit,String pkSign,String pkAccounting) {

		// PageHelper pages the next query run on this thread, so startPage must stay directly
		// before the mapper call; for example, pageNum 2 with pageSize 10 returns rows 11 to 20.
		PageHelper.startPage(pageNum, pageSize);
		List<CwBdAccounting> list = cwBdAccountingMapper.selectCwBdAccountingByLike(pkPrepared,pkAudit,pkSign,pkAccounting);
		// navigatePages sets how many page numbers PageInfo lists for navigation; this method
		// always answers with status 1.
		PageInfo<CwBdAccounting> pageInfo = new PageInfo<CwBdAccounting>(list,navigatePages);
		return new RestfulResponse(1,"操作成功",pageInfo,MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 增加财务人员设置
	 */
	@Override
	@Transactional(rollbackFor=Exception.class)
	public RestfulResponse<Object, CurrencyMeta> addCwBdAccounting(CwBdAccounting cwBdAccounting) {
		
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
				"sys_user_info:", SysUserInfo.class);
		// A null user means no logged-in user was found in the cache, so nothing is inserted and
		// USER_LOGOUT_ERROR is returned.
		if (sysUserInfo != null) {
	
			cwBdAccounting.setCreateUser(sysUserInfo.getUserId());
			cwBdAccounting.setUpdateUser(sysUserInfo.getUserId());
			
			cwBdAccounting.setPkPrepared(cwBdAccounting.getPkPrepared());
			cwBdAccounting.setPkAudit(cwBdAccounting.getPkAudit());
			cwBdAccounting.setPkSign(cwBdAccounting.getPkSign());
			cwBdAccounting.setEnablestate(cwBdAccounting.getEnablestate());
			cwBdAccounting.setRemark(cwBdAccounting.getRemark());
			
			// The primary key is always generated here and replaces any pkAccounting the caller
			// sent.
			cwBdAccounting.setPkAccounting(SnowflakeIdWorker.getInstance().nextIdString());
			//设置创建/修改时间
			cwBdAccounting.setCreateTime(new Date());
			cwBdAccounting.setUpdateTime(new Date());
			// New records start with useState "1"; deleteCwBdAccounting later passes "0" for the
			// same key.
			cwBdAccounting.setUseState("1");
			// insert returns the affected row count, and zero is reported as OPERATION_FAIL rather
			// than thrown.
			int res = cwBdAccountingMapper.insert(cwBdAccounting);
			if (res > 0) {
				return  new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
						MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
			} else {
				return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.OPERATION_FAIL.message(),
						MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
			}
		} else {
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.USER_LOGOUT_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.USER_LOGOUT_ERROR));
		}
	}

	
	/**
	 * 删除人员信息
	 */
	@Override
	@Transactional(rollbackFor=Exception.class)
	public RestfulResponse<Object, CurrencyMeta> deleteCwBdAccounting(String pkAccounting) {
		// A fresh object carries only the fields set below, so the mapper receives just the key,
		// update user, update time and useState.
		CwBdAccounting cwBdAccounting = new CwBdAccounting();
		// 从缓存中获取当前登陆用户信息
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
				"sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwBdAccounting.setUpdateUser(sysUserInfo.getUserId());
		}else {
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.USER_LOGOUT_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.USER_LOGOUT_ERROR));

		}
		cwBdAccounting.setUpdateTime(new Date());
		cwBdAccounting.setUseState("0");
		cwBdAccounting.setPkAccounting(pkAccounting);
		// A count of zero, for example for an unknown pkAccounting, yields OPERATION_FAIL.
		int code = cwBdAccountingMapper.deletePersonnelInformation(cwBdAccounting);
		if (code > 0) {
			return  new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		} else {
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.OPERATION_FAIL.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
	}

	
	/**
	 * 启用、停用人员信息
	 */
	@Override
	@Transactional(rollbackFor=Exception.class)
	public RestfulResponse<Object, CurrencyMeta> updateCwBdAccounting(String enablestate,String pkAccounting) {
		// Only enablestate and the key are set on this object, so the selective update writes just
		// the enablestate for that key.
		CwBdAccounting cwBdAccounting = new CwBdAccounting();
		// 从缓存中获取当前登陆用户信息
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
				"sys_user_info:", SysUserInfo.class);
		if (sysUserInfo == null) {
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.USER_LOGOUT_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.USER_LOGOUT_ERROR));
		}
		//当传入的enablestate为0或2时需要改为1
		if(enablestate.equals("0")||enablestate.equals("2")) {
			enablestate = "1";
		}else if(enablestate.equals("1")) {//当传入的enablestate为1时需要改为2
			enablestate = "2";
		}
		
		// After the mapping above, "0" and "2" become "1", "1" becomes "2", and any other value is
		// stored unchanged. A null enablestate throws NullPointerException at the first equals,
		// after the user check has passed.
		cwBdAccounting.setEnablestate(enablestate);
		cwBdAccounting.setPkAccounting(pkAccounting);
		int code = cwBdAccountingMapper.updateByPrimaryKeySelective(cwBdAccounting);
		if (code > 0) {
			return  new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		} else {
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.OPERATION_FAIL.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
	}

	
	
	/**
	 * 人员设置修改
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> updatePersonnelSettings(String pkPrepared, String pkAudit, String pkSign ,String  remark ,String enablestate, String pkAccounting) {
		CwBdAccounting cwBdAccounting = new CwBdAccounting();
		// 从缓存中获取当前登陆用户信息
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
				"sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwBdAccounting.setUpdateUser(sysUserInfo.getUserId());
		}else {
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.USER_LOGOUT_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.USER_LOGOUT_ERROR));
		}
		cwBdAccounting.setPkPrepared(pkPrepared);
		cwBdAccounting.setPkAudit(pkAudit);
		cwBdAccounting.setPkSign(pkSign);
		// Unlike updateCwBdAccounting, enablestate is stored as given with no toggling. Null
		// arguments are left out of the selective update, so a caller can change just a subset of
		// the fields.
		cwBdAccounting.setEnablestate(enablestate);
		cwBdAccounting.setRemark(remark);
		cwBdAccounting.setUpdateTime(new Date());
		
		cwBdAccounting.setPkAccounting(pkAccounting);
		int code = cwBdAccountingMapper.updateByPrimaryKeySelective(cwBdAccounting);
		if (code > 0) {
			return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		} else {
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.OPERATION_FAIL.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
	}
}
