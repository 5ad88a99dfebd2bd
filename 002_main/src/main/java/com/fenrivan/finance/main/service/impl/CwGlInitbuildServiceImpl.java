/*
 * Builds the opening balance of a ledger book for a year. It inserts a voucher for period
 * "yyyy-00" and its detail rows, marks that voucher audited and then signed, recalculates balances
 * for that period, and records a CwGlInitbuild row with use state "1". A separate query pages
 * through the CwGlInitbuild rows whose use state is "1". When tempMethod runs through
 * uploadCwGlBalance, all of its writes share that method's transaction and roll back together on
 * any exception.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwGlBalanceMapper;
import com.fenrivan.finance.main.dao.CwGlDetailMapper;
import com.fenrivan.finance.main.dao.CwGlInitbuildMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.domain.CwGlInitbuild;
import com.fenrivan.finance.main.domain.CwGlInitbuildExample;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.service.CwGlInitbuildService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CwGlInitbuildServiceImpl implements CwGlInitbuildService {

	@Autowired
    CwGlInitbuildMapper cwGlInitbuildMapper;
	@Autowired
	private Tracer tracer;
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
	
	private static final	String	PERIODSUFFIX =	"-00";
	
	@Autowired
	CwGlVoucherMapper cwGlVoucherMapper;
	@Autowired
	CwGlDetailMapper cwGlDetailMapper;
	@Autowired
	CwGlBalanceMapper cwGlBalanceMapper;
	
	
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<PageInfo<CwGlInitbuild>, CurrencyMeta> searchCwGlInitbuildAllData(int pageNum,
			int pageSize, int navigatePages) {
		// PageHelper paginates only the next query on this thread, so this call must come straight
		// before selectByExample.
		PageHelper.startPage(pageNum, pageSize);
		CwGlInitbuildExample  cwGlInitbuildExample = new CwGlInitbuildExample();
		CwGlInitbuildExample.Criteria createCriteria = cwGlInitbuildExample.createCriteria();
		createCriteria.andUseStateEqualTo("1");
		List<CwGlInitbuild> list = cwGlInitbuildMapper.selectByExample(cwGlInitbuildExample);
		// navigatePages sets how many page numbers the PageInfo offers for navigation.
		PageInfo<CwGlInitbuild> pageInfo = new PageInfo<>(list,navigatePages);
		return new RestfulResponse(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	
	public void tempMethod(String pkGlorgbook, String period) {
		// The user is read from the Redis cache under "sys_user_info:" and may be null, in which
		// case every user field written below is null.
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
		        "sys_user_info:", SysUserInfo.class);
		
		CwGlVoucher cwGlVoucher=	new CwGlVoucher();
		String	userId =	sysUserInfo == null ? null : sysUserInfo.getUserId();
		// The first four characters are taken as the year, so "yyyy-MM" becomes "yyyy-00"; a
		// period shorter than four characters makes substring throw.
		period =	period.substring(0, 4) + PERIODSUFFIX;
		// This one id links the voucher insert, its detail rows and both updates below, so it must
		// be generated before any of them.
		String pkVoucher =	SnowflakeIdWorker.getInstance().nextIdString();
		cwGlVoucher.setCreateUser(userId);
		cwGlVoucher.setPkPrepared(userId);
		cwGlVoucher.setPkVoucher(pkVoucher);
		cwGlVoucher.setPkGlorgbook(pkGlorgbook);
		cwGlVoucher.setPreparedate(new Date());
		cwGlVoucher.setCreateTime(new Date());
		cwGlVoucher.setPeriod(period);
		cwGlVoucherMapper.insertForInitbuild(cwGlVoucher);
		Map<String,Object>	map	=	new HashMap<>();
		map.put("pkVoucher", pkVoucher);
		map.put("createUser", sysUserInfo == null ? null : sysUserInfo.getUserId());
		map.put("createTime", new Date());
		map.put("pkGlorgbook", pkGlorgbook);
		// The detail mapper receives only the voucher key, user, time and book, and builds the
		// rows itself.
		cwGlDetailMapper.insertForInitbuild(map);
		CwGlVoucher cwGlVoucher2=	new CwGlVoucher();
		cwGlVoucher2.setPkVoucher(pkVoucher);
		cwGlVoucher2.setUpdateUser(userId);
		cwGlVoucher2.setPkAudit(userId);
		cwGlVoucher2.setUpdateTime(new Date());
		cwGlVoucher2.setAuditdate(new Date());
		cwGlVoucher2.setIsaudit("1");
		cwGlVoucher2.setVouchertype("2");
		// The selective update writes only non-null fields, so only the audit fields and
		// vouchertype "2" change on the inserted voucher.
		cwGlVoucherMapper.updateByPrimaryKeySelective(cwGlVoucher2);
		CwGlVoucher cwGlVoucher3=	new CwGlVoucher();
		cwGlVoucher3.setUpdateUser(userId);
		cwGlVoucher3.setPkSign(userId);
		cwGlVoucher3.setPkVoucher(pkVoucher);
		cwGlVoucher3.setUpdateTime(new Date());
		cwGlVoucher3.setSigndate(new Date());
		cwGlVoucher3.setIssign("1");
		cwGlVoucher3.setVouchertype("3");
		// This second update runs after the audit and replaces vouchertype "2" with "3" while
		// setting the sign fields.
		cwGlVoucherMapper.updateByPrimaryKeySelective(cwGlVoucher3);
		Map<String,Object>	intMap	=	new HashMap<>();
		intMap.put("pkGlorgbook", pkGlorgbook);
		intMap.put("period", period);
		intMap.put("createUser", userId);
		intMap.put("createTime", new Date());
		// Balances are recalculated for the same "-00" period, so the vouchers above must already
		// be written.
		cwGlBalanceMapper.insertRecalculatedBalance(intMap );
		CwGlInitbuild cwGlInitbuild = new CwGlInitbuild();
		cwGlInitbuild.setPkInitbuild(SnowflakeIdWorker.getInstance().nextIdString());
		cwGlInitbuild.setPkGlorgbook(pkGlorgbook);
		cwGlInitbuild.setPeriod(period);
		cwGlInitbuild.setUseState("1");
		cwGlInitbuildMapper.insert(cwGlInitbuild);
		
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> uploadCwGlBalance(String pkGlorgbook, String period) {
		tempMethod(pkGlorgbook,	period);
		return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	
	

}
