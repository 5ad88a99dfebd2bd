package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwGlBalanceMapper;
import com.fenrivan.finance.main.dao.CwGlSettleMapper;
import com.fenrivan.finance.main.dao.CwGlTransferExecMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.dao.CwGlVouchermaxnoMapper;
import com.fenrivan.finance.main.dao.CwReverseOperationMapper;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwGlSettle;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.domain.CwReverseOperation;
import com.fenrivan.finance.main.model.CwGlSettleAndName;
import com.fenrivan.finance.main.model.CwGlTransferWeb;
import com.fenrivan.finance.main.service.CwGlSettleService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CwGlSettleServiceImpl implements CwGlSettleService {
	
	 private static final Logger log = LoggerFactory.getLogger(CwGlSettleServiceImpl.class);

	@Autowired
	private Tracer tracer;

	@Autowired
	private StringRedisTemplate stringRedisTemplate;
	
	@Autowired
	CwGlSettleMapper cwGlSettleMapper;
	@Autowired
	CwGlTransferExecMapper cwGlTransferExecMapper;
	@Autowired
	CwGlVoucherMapper cwGlVoucherMapper;
	@Autowired
	CwGlVouchermaxnoMapper  cwGlVouchermaxnoMapper;
	@Autowired
	CwGlBalanceMapper cwGlBalanceMapper;
	@Autowired
	CwBdGlorgbookMapper  cwBdGlorgbookMapper;
	@Autowired
	CwReverseOperationMapper  cwReverseOperationMapper;
	
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<PageInfo< CwGlSettleAndName>, CurrencyMeta> searchCwGlSettleAndName(String nameLike,String periodLike,
			int pageNum, int pageSize, int navigatePages,String issettle,String settleUser,String settleTime) {
		// PageHelper applies only to the next mapper query on this thread, so nothing may run
		// between this call and the select.
		PageHelper.startPage(pageNum, pageSize);
		List<CwGlSettleAndName> list = cwGlSettleMapper.selectAllDateByPeriodLike(periodLike,nameLike,issettle,settleUser,settleTime);

		PageInfo<CwGlSettleAndName> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> updateCwGlSettleForBatch(List<CwGlTransferWeb> cwGlSettles) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
                SysUserInfo.class);
		// With no cached user, a non-blank accounting_id on the first item lets the batch run as
		// "admin". Otherwise the call returns USER_LOGOUT_ERROR before any check.
		if(sysUserInfo	==	null){
			if(StringUtils.isNotBlank(cwGlSettles.get(0).getAccounting_id())){
				sysUserInfo = new SysUserInfo();
				sysUserInfo.setUserId("admin");
			}else{
				return new RestfulResponse(0, SysStatusCode.USER_LOGOUT_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.USER_LOGOUT_ERROR));
			}
		}
		
			// This loop only validates. Every rejection returns before the write loop, so a
			// failing item leaves all books unchanged.
			for (CwGlTransferWeb cwGlSettle : cwGlSettles) {
				CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwGlSettle.getPkGlorgbook());
				String msg = cwBdGlorgbook.getName();
			    // lastMonth is the period one month before the requested one, using the -1 offset
			    // in "yyyy-MM" form.
			    String lastMonth = FinanceDateUtil.getLastMonth(cwGlSettle.getPkCurrperiod(), "yyyy-MM", -1);
				Map<String, Object> settleMap = new HashMap<>();
				settleMap.put("pkGlorgbook", cwGlSettle.getPkGlorgbook());
				settleMap.put("period", lastMonth);
				// The previous-period check applies only when the book's stored current period
				// equals lastMonth. It then needs settleCount to equal allCount and to equal 1.
				if (lastMonth.equals(cwBdGlorgbook.getPkCurrperiod())) {
					Map<String, Long> res = cwGlSettleMapper.selectIssettle(settleMap);
					if (res.get("allCount") != res.get("settleCount") || res.get("settleCount")!=1) {
					    return new RestfulResponse(0, msg+FinanceStatusCode.LAST_PERIOD_NOT_SETTLE.message(),MetaDataUtil.getMeta(tracer, FinanceStatusCode.LAST_PERIOD_NOT_SETTLE));
					}
				}
				// The same map is reused with the period switched from lastMonth to the requested
				// period for the transfer check.
				settleMap.put("period", cwGlSettle.getPkCurrperiod());
				Map<String, Long> selectIstransfer = cwGlTransferExecMapper.selectIstransfer(settleMap);
				// Settling continues only when transferCount equals allCount and is exactly 1. Any
				// other result returns CURRENT_PERIOD_CARRY_FORWARD.
				if (selectIstransfer.get("allCount") == selectIstransfer.get("transferCount")
						&& selectIstransfer.get("transferCount")==1) {
					long countNotBooking = cwGlVoucherMapper.countNotBooking(cwGlSettle.getPkGlorgbook(),cwGlSettle.getPkCurrperiod());
					if(countNotBooking!=0){
						 return new RestfulResponse(0, msg+FinanceStatusCode.EXISTENCE_OF_UNRECORDED.message(),MetaDataUtil.getMeta(tracer, FinanceStatusCode.EXISTENCE_OF_UNRECORDED));
					}
					Map<String, BigDecimal> balanceCount = cwGlBalanceMapper.balanceCount(cwGlSettle.getPkGlorgbook(),cwGlSettle.getPkCurrperiod());
					log.info("借贷平衡计算结果>>>>>>>>>>>"+balanceCount);
					// BigDecimal compareTo ignores scale, so sums such as 10.0 and 10.00 count as
					// equal here, unlike equals.
					if (balanceCount.get("zcSum").compareTo(balanceCount.get("fzSum").add(balanceCount.get("syzqySum")))!=0) {
						return new RestfulResponse(0, msg+FinanceStatusCode.ASSETS_NOTEQUAL_LIABILITIES_ALLEQUITY.message(),MetaDataUtil.getMeta(tracer,FinanceStatusCode.ASSETS_NOTEQUAL_LIABILITIES_ALLEQUITY));
					} 
				} else {
					return new RestfulResponse(0, msg+FinanceStatusCode.CURRENT_PERIOD_CARRY_FORWARD.message(),MetaDataUtil.getMeta(tracer,FinanceStatusCode.CURRENT_PERIOD_CARRY_FORWARD));
				}
			}
		

		// This loop runs only after every item passed validation. Each step is part of the
		// method's transaction.
		for (CwGlTransferWeb cwGlSettle : cwGlSettles) {
			// The settle key is kept because the same row is updated again further down.
			String	settlepk=	SnowflakeIdWorker.getInstance().nextIdString();
			CwGlSettle cwGlSettleist = new CwGlSettle();
			if(sysUserInfo!=null){
			cwGlSettleist.setUpdateUser(sysUserInfo.getUserId());
			cwGlSettleist.setCreateUser(sysUserInfo.getUserId());
			}
			cwGlSettleist.setPkGlorgbook(cwGlSettle.getPkGlorgbook());
			cwGlSettleist.setPeriod(cwGlSettle.getPkCurrperiod());
			cwGlSettleist.setPkSettle(settlepk);
			cwGlSettleist.setUseState("1");
			// The row starts unsettled and is marked settled only after the balances and the next
			// period's voucher-number row are written.
			cwGlSettleist.setIssettle("0");
			cwGlSettleist.setUpdateTime(new Date());
			cwGlSettleist.setCreateTime(new Date());
			cwGlSettleMapper.insert(cwGlSettleist);
			// deleteEarlyYearRecalculation runs for the book and period before
			// insertRecalculatedBalance writes the recalculated rows.
			cwGlBalanceMapper.deleteEarlyYearRecalculation(cwGlSettle.getPkGlorgbook(),cwGlSettle.getPkCurrperiod());
			Map<String,Object> intMap = new HashMap<>();
			intMap.put("pkGlorgbook", cwGlSettle.getPkGlorgbook());
			intMap.put("period", cwGlSettle.getPkCurrperiod());
			intMap.put("createUser", sysUserInfo == null ? null : sysUserInfo.getUserId());
			intMap.put("createTime", new Date());
			cwGlBalanceMapper.insertRecalculatedBalance(intMap );
			// A +1 offset gives the following period, which gets its own voucher-number row.
			String nextMonth = FinanceDateUtil.getLastMonth(cwGlSettle.getPkCurrperiod(), "yyyy-MM", 1);
			List<CwGlVouchermaxno> cwGlVouchermaxnoList = new ArrayList<>();
			CwGlVouchermaxno cwGlVouchermaxno = new CwGlVouchermaxno();
			if(sysUserInfo!=null){
			   cwGlVouchermaxno.setCreateUser(sysUserInfo.getUserId());
			}
			cwGlVouchermaxno.setCreateTime(new Date());
			cwGlVouchermaxno.setUseState("1");
			cwGlVouchermaxno.setPkVouchermaxno(SnowflakeIdWorker.getInstance().nextIdString());
			cwGlVouchermaxno.setPkGlorgbook(cwGlSettle.getPkGlorgbook());
			cwGlVouchermaxno.setPeriod(nextMonth);
			cwGlVouchermaxnoList.add(cwGlVouchermaxno);
			// The batch insert receives a one-element list, one row per book.
			cwGlVouchermaxnoMapper.insertCwGlVouchermaxnoBatch(cwGlVouchermaxnoList );
			CwGlSettle cwGlSettleUpd = new CwGlSettle();
			if(sysUserInfo!=null){
			   cwGlSettleUpd.setUpdateUser(sysUserInfo.getUserId());
			   cwGlSettleUpd.setSettleUser(sysUserInfo.getUserId());
			}
			cwGlSettleUpd.setPkSettle(settlepk);
			// The selective update changes only the settle fields of the row inserted above, found
			// by settlepk.
			cwGlSettleUpd.setIssettle("1");
			cwGlSettleUpd.setUpdateTime(new Date());
			cwGlSettleUpd.setSettleTime(new Date());
			cwGlSettleMapper.updateByPrimaryKeySelective(cwGlSettleUpd );
			// The book is read again, and its current period is advanced from its own stored value
			// rather than from the requested period. updateByPrimaryKey then writes back all of
			// its columns.
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwGlSettle.getPkGlorgbook());
			String newCurrperiod = FinanceDateUtil.getLastMonth(cwBdGlorgbook.getPkCurrperiod(), "yyyy-MM", 1);
			cwBdGlorgbook.setPkCurrperiod(newCurrperiod);
			cwBdGlorgbookMapper.updateByPrimaryKey(cwBdGlorgbook);
			
		}
		
		
        return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<PageInfo< CwGlSettleAndName>, CurrencyMeta> searchCwGlSettleAndNameForReverse(String nameLike,String periodLike,
			int pageNum, int pageSize, int navigatePages, String issettle, String settleUser,
			String settleTime) {
		// The list is sorted newest first by CREATE_TIME. issettle is fixed to "1", so only
		// settled rows can be chosen for reversal.
		PageHelper.startPage(pageNum, pageSize, "CREATE_TIME"+" DESC");
		List<CwGlSettleAndName> list = cwGlSettleMapper.selectAllDateByPeriodLike(periodLike,nameLike,"1",settleUser,settleTime);
		
		PageInfo<CwGlSettleAndName> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> updateCwGlSettleForBatchReverse(List<CwGlSettle> cwGlSettles) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
                SysUserInfo.class);
	    for(CwGlSettle cwGlSettle :  cwGlSettles){
	    	String period = cwGlSettle.getPeriod();
	    	// maxPeriod is the book's latest settled period as returned by selectMaxPeriod.
	    	String maxPeriod = cwGlSettleMapper.selectMaxPeriod(cwGlSettle.getPkGlorgbook());
			// Periods are compared as strings, which matches month order for zero-padded
			// "yyyy-MM". Reversing "yyyy-03" while "yyyy-05" is settled gives a negative compare,
			// so the call returns.
			if(StringUtils.isNoneBlank(maxPeriod)	&&	period.compareTo(maxPeriod)	<	0)	{
				CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwGlSettle.getPkGlorgbook());
				// The message names maxPeriod so the user knows which period must be reversed
				// first.
				return new RestfulResponse(0, cwBdGlorgbook.getName()+ FinanceStatusCode.REVERSE_SETTLE_ISFAIL.message()+",请先反结账"+maxPeriod+"期",MetaDataUtil.getMeta(tracer, FinanceStatusCode.REVERSE_SETTLE_ISFAIL));
			}
	    	if(sysUserInfo!=null){
			   cwGlSettle.setUpdateUser(sysUserInfo.getUserId());
			}
	    	cwGlSettle.setIssettle("0");
	    	cwGlSettle.setUseState("0");
	    	cwGlSettle.setUpdateTime(new Date());
	    	cwGlSettle.setSettleTime(null);
	    	cwGlSettle.setSettleUser(null);
	    	// updateByPrimaryKey writes every column of the incoming object, including the nulls
	    	// set for settleTime and settleUser.
	    	int res =  cwGlSettleMapper.updateByPrimaryKey(cwGlSettle);
	    	// The book's period moves back and the reversal is logged only when a settle row was
	    	// actually updated.
	    	if(res>0){
		    	CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwGlSettle.getPkGlorgbook());
				// A -1 offset moves the book's current period back one month from its stored
				// value.
				String newCurrperiod = FinanceDateUtil.getLastMonth(cwBdGlorgbook.getPkCurrperiod(), "yyyy-MM", -1);
				cwBdGlorgbook.setPkCurrperiod(newCurrperiod);
				cwBdGlorgbookMapper.updateByPrimaryKey(cwBdGlorgbook);
				
				CwReverseOperation cwReverseOperation = new CwReverseOperation();
				cwReverseOperation.setPkGlorgbook(cwGlSettle.getPkGlorgbook());
				cwReverseOperation.setPeriod(cwGlSettle.getPeriod());
				if(sysUserInfo!=null){
				  cwReverseOperation.setOperator(sysUserInfo.getUserId());
				}
				// Reversals of settles are recorded with reverseType "4".
				cwReverseOperation.setReverseType("4");
				cwReverseOperation.setOperationtime(new Date());
				cwReverseOperation.setPkReverse(SnowflakeIdWorker.getInstance().nextIdString());
				cwReverseOperationMapper.insert(cwReverseOperation);
	    	}
	    	
	    }
        return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	@Override
	public RestfulResponse<Object, CurrencyMeta> countSettleTotal(String nameLike, String periodLike, String issettle, String settleUser,
			String settleTime) {
		// The count uses the same five filters as searchCwGlSettleAndName, so it matches the
		// unpaged length of that list.
		long countSettleTotal = cwGlSettleMapper.countSettleTotal(periodLike,nameLike,issettle,settleUser,settleTime);
		return new RestfulResponse(1, "操作成功", countSettleTotal, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	@Override
	public RestfulResponse<Object, CurrencyMeta> insertForSettle(String period) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
                SysUserInfo.class);
		Map<String, Object> map = new HashMap<>();
		map.put("createUser", sysUserInfo == null ? null : sysUserInfo.getUserId());
		map.put("updateUser", sysUserInfo == null ? null : sysUserInfo.getUserId());
		map.put("period", period);
		// The mapper builds the settle rows itself from the period and user. A result of zero rows
		// means nothing was added.
		int res = cwGlSettleMapper.insertForSettle(map);
		if(res>0){
			return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		}else{
			// With zero rows inserted the call reports ALLGLORGBOOK_IS_ADD instead of success.
			return new RestfulResponse(0,FinanceStatusCode.ALLGLORGBOOK_IS_ADD.message(),MetaDataUtil.getMeta(tracer,FinanceStatusCode.ALLGLORGBOOK_IS_ADD));
		}
	}

}
