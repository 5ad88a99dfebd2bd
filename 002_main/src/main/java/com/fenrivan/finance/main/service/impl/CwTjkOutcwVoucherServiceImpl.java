/*
 * Copies voucher data from the Tjk source mappers into the CwHs staging tables, then into the
 * voucher tables written by CwTjkOutcwVoucherMapper, one account book at a time, and separately
 * refreshes the securities table. insertVoucherAndDetailInfo validates the user, the book and the
 * batch, then calls initData to restage balances, vouchers and details. It checks securities,
 * subjects and leaf status, clears and reinserts the vouchers for the scope, and records the
 * synced range on the book. A Redis key named state, set while insertCwHsOutcwZqxx runs, makes the
 * voucher sync refuse to start. Every bulk insert goes in slices of SIZE rows.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwHsGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwHsOutcwBalanceMapper;
import com.fenrivan.finance.main.dao.CwHsOutcwVoucherMapper;
import com.fenrivan.finance.main.dao.CwHsOutcwVouchersMapper;
import com.fenrivan.finance.main.dao.CwHsOutcwZqxxMapper;
import com.fenrivan.finance.main.dao.CwTjkOutcwVoucherMapper;
import com.fenrivan.finance.main.dao.Oracle.TjkOutcwBalanceMapper;
import com.fenrivan.finance.main.dao.Oracle.TjkOutcwVoucherMapper;
import com.fenrivan.finance.main.dao.Oracle.TjkOutcwVouchersMapper;
import com.fenrivan.finance.main.dao.Oracle.TjkOutcwZqxxMapper;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwHsGlorgbook;
import com.fenrivan.finance.main.domain.CwHsOutcwBalance;
import com.fenrivan.finance.main.domain.CwHsOutcwVoucher;
import com.fenrivan.finance.main.domain.CwHsOutcwVouchers;
import com.fenrivan.finance.main.domain.CwHsOutcwZqxx;
import com.fenrivan.finance.main.service.CwTjkOutcwVoucherService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.MetaDataUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
* 系统 财务-凭证录入模块
*/
@Service
public class CwTjkOutcwVoucherServiceImpl implements CwTjkOutcwVoucherService{

	@Autowired
	private Tracer tracer;
	@Autowired
	CwTjkOutcwVoucherMapper cwTjkOutcwVoucherMapper;
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
	/**
	 * Slice size for every insertBeatch call; the loops below cut each list into sublists of at
	 * most this many rows.
	 */
	private static final int SIZE = 500; // 一批更新记录数
	@Autowired
	TjkOutcwBalanceMapper  tjkOutcwBalanceMapper;
	@Autowired
	TjkOutcwVoucherMapper  tjkOutcwVoucherMapper;
	@Autowired
	TjkOutcwVouchersMapper  tjkOutcwVouchersMapper;
	@Autowired
	TjkOutcwZqxxMapper  tjkOutcwZqxxMapper;
	@Autowired
	CwHsOutcwBalanceMapper  cwHsOutcwBalanceMapper;
	@Autowired
	CwHsOutcwVoucherMapper  cwHsOutcwVoucherMapper;
	@Autowired
	CwHsOutcwVouchersMapper cwHsOutcwVouchersMapper;
	@Autowired
	CwHsOutcwZqxxMapper cwHsOutcwZqxxMapper;
	
	@Autowired
	CwHsGlorgbookMapper cwHsGlorgbookMapper;
	
	@Autowired
	CwBdGlorgbookMapper cwBdGlorgbookMapper;
	
	/**
	   * 同步凭证、交易明细数据(单次)
	 * @param beginDate 
	 * @param endDate 
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> insertVoucherAndDetailInfo(List<CwHsGlorgbook> list, String beginDate, String endDate, Boolean isCheck) {
		
		// Only the exact value 1 blocks here, which is what insertCwHsOutcwZqxx writes while it
		// refreshes securities; an absent key lets the sync go on.
		if ("1".equals(stringRedisTemplate.opsForValue().get("state"))) {
			return new RestfulResponse<>(0, FinanceStatusCode.SYNCHRONIZATION_FAIL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.SYNCHRONIZATION_FAIL));
		}
		
		 // The user comes from the Redis cache under the sys_user_info: prefix; its userId is both
		 // a query parameter and the inputMan stamped on each book.
		 SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
         if (sysUserInfo == null) {
        	 return new RestfulResponse<>(0, FinanceStatusCode.USER_INFO_NOTFOUND.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.USER_INFO_NOTFOUND));
         }
		
		// Books are checked and written one after another; an early return for a later book leaves
		// the books before it already synced and stamped.
		for(CwHsGlorgbook cwHsGlorgbook :list) {
			
			List<String> ztList = new ArrayList<String>();
			
			// dfCompany may hold several companies separated by commas, so A,B,C gives three
			// entries; a value without a comma, null included, becomes a single entry.
			if(StringUtils.contains(cwHsGlorgbook.getDfCompany(),",")) {
				String [] split = cwHsGlorgbook.getDfCompany().split(",");
				for(String string :split) {
					ztList.add(string);
				}
			}else {
				ztList.add(cwHsGlorgbook.getDfCompany());
			}
			// One map carries every parameter for initData and the voucher mapper calls of this
			// book, including the whole input list under list; period and newPreparedate are added
			// further down.
			Map<String, Object> map = new HashMap<>();
			map.put("ztList", ztList);
			map.put("list", list);
			map.put("beginDate", beginDate);
			map.put("endDate", endDate);
			map.put("glorgbookCode", cwHsGlorgbook.getGlorgbookCode());
			map.put("userId", sysUserInfo.getUserId());
			
			// The book must exist in the base table, because its pkGlorgbook and pkCurrperiod
			// drive the batch check and the period handling below.
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwHsGlorgbook.getGlorgbookCode());
			if (cwBdGlorgbook == null) {
				return new RestfulResponse<>(0, FinanceStatusCode.GLORGBOOK_MISMATCH.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_MISMATCH));
			}
			
			// With isCheck false, a sync that already has records for this book, period and date
			// range is refused with data 0. With isCheck true the check is skipped and the delete
			// and reinsert below run over those records.
			if(!isCheck) {
				long countExistThisBatch = cwTjkOutcwVoucherMapper.countExistThisBatch(cwBdGlorgbook.getPkGlorgbook(),cwBdGlorgbook.getPkCurrperiod(),beginDate, endDate);
				if(countExistThisBatch != 0) {
					return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.BATCHNO_ISEXIST.message(), 0, MetaDataUtil.getMeta(tracer, FinanceStatusCode.BATCHNO_ISEXIST));
				}
			}
			
			// initData restages balances, vouchers and details from the source; false means the
			// source returned no vouchers for these parameters.
			boolean initData = initData(map);
			
			if(!initData) {
				return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.VALUATION_IMPORT_FAILED.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.VALUATION_IMPORT_FAILED));
			}
			
			// A non-blank result stops the sync and is appended after a comma to the
			// ZQDM_NOT_SYNCHRONIZATION message; it is read after restaging, so it reflects the
			// data just loaded.
			String zqnms = cwHsOutcwZqxxMapper.selectZqnmInfo();
			
			if(StringUtils.isNotBlank(zqnms)) {
				return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.ZQDM_NOT_SYNCHRONIZATION.message()+","+zqnms, MetaDataUtil.getMeta(tracer, FinanceStatusCode.ZQDM_NOT_SYNCHRONIZATION));
			}
			//判断输入期间是否存在未建立的科目
			String res = cwTjkOutcwVoucherMapper.selectExistSubjectCount(map);
			if(StringUtils.isNotBlank(res)) {
				return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.SUBJECT_NOT_EXISTS.message()+","+res, MetaDataUtil.getMeta(tracer, FinanceStatusCode.SUBJECT_NOT_EXISTS));
			}
			//判断科目是否为末级
			String selectIsFinalstage = cwTjkOutcwVoucherMapper.selectIsFinalstage(map);
			if(StringUtils.isNotBlank(selectIsFinalstage)) {
				return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.IS_NOT_FINALSTAGE.message()+","+selectIsFinalstage, MetaDataUtil.getMeta(tracer, FinanceStatusCode.IS_NOT_FINALSTAGE));
			}
			
			//起始日期或结束日期不包含当前期间,自动修改为当期期初日期
			if (!beginDate.startsWith(cwBdGlorgbook.getPkCurrperiod()) || !endDate.startsWith(cwBdGlorgbook.getPkCurrperiod())) {
				map.put("newPreparedate", FinanceDateUtil.getMonthFirstDayDate(cwBdGlorgbook.getPkCurrperiod()));
			}
			// period and the optional newPreparedate must be in the map before the statements that
			// follow. These clear free values, details and vouchers for this scope, then insert
			// them back in the reverse order.
			map.put("period", cwBdGlorgbook.getPkCurrperiod());
			//先删除个值
			cwTjkOutcwVoucherMapper.deleteForFreevalue(map);
			
			// 先清场
			cwTjkOutcwVoucherMapper.deleteForDetail(map);
			
			// 先清场
			cwTjkOutcwVoucherMapper.deleteForVoucher(map);

			// The inserts rebuild the rows just deleted: voucher headers first, then detail lines,
			// then the free values.
			cwTjkOutcwVoucherMapper.insertVoucherMainInfo(map);

			cwTjkOutcwVoucherMapper.insertDetailSideInfo(map);
			
			//插入个值
			cwTjkOutcwVoucherMapper.insertForFreevalue(map);
			
			 // A fresh object with only the id and sync fields set, so updateByPrimaryKeySelective
			 // changes just those columns; lastDate records endDate as the latest synced day.
			 CwHsGlorgbook newData = new CwHsGlorgbook();
	         newData.setId(cwHsGlorgbook.getId());
	         newData.setStartDate(beginDate);
	         newData.setEndDate(endDate);
	         newData.setInputMan(sysUserInfo.getUserId());
	         newData.setInputTime(new Date());
	         newData.setLastDate(endDate);
	        
	         cwHsGlorgbookMapper.updateByPrimaryKeySelective(newData);
		     
		}
		
		// Success is reached only after every book in the list has passed all checks; an empty
		// list returns success at once.
		return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * Returns false before deleting anything when the source has no vouchers, leaving the staging
	 * tables as they were; otherwise it clears and reloads balances, vouchers and details and
	 * returns true.
	 */
	private boolean initData(Map<String, Object> map) {
		
		List<CwHsOutcwVoucher> CwHsOutcwVoucherList = tjkOutcwVoucherMapper.selectAllData(map);
		if(CwHsOutcwVoucherList.size()==0) {
			return false;
		}
		cwHsOutcwBalanceMapper.deleteOutcwBalance(map);
		cwHsOutcwVoucherMapper.deleteOutcwVoucher(map);
		cwHsOutcwVouchersMapper.deleteOutcwVouchers(map);
		
		// Balances are read from the source after the staging deletes, while vouchers were read
		// before them.
		List<CwHsOutcwBalance> CwHsOutcwBalanceList = tjkOutcwBalanceMapper.selectAllData(map);
		// Slicing example: 1200 rows gives i = 0, 1, 2 and sublists [0,500), [500,1000),
		// [1000,1200). With exactly 1000 rows i reaches 2 and the break skips an empty slice; an
		// empty list inserts nothing.
		for(int i=0;i<=CwHsOutcwBalanceList.size()/SIZE;i++){//每500条执行一次
			if(i*SIZE>=CwHsOutcwBalanceList.size()) break;
			List<CwHsOutcwBalance> subList = new ArrayList<CwHsOutcwBalance>();
			if(SIZE*(i+1)<CwHsOutcwBalanceList.size()) {
				subList = CwHsOutcwBalanceList.subList(i*SIZE, SIZE*(i+1));
			}else {
				subList = CwHsOutcwBalanceList.subList(i*SIZE, CwHsOutcwBalanceList.size());
			}
			cwHsOutcwBalanceMapper.insertBeatch(subList);
		}
		
		for(int i=0;i<=CwHsOutcwVoucherList.size()/SIZE;i++){//每500条执行一次
			if(i*SIZE>=CwHsOutcwVoucherList.size()) break;
			List<CwHsOutcwVoucher> subList = new ArrayList<CwHsOutcwVoucher>();
			if(SIZE*(i+1)<CwHsOutcwVoucherList.size()) {
				subList = CwHsOutcwVoucherList.subList(i*SIZE, SIZE*(i+1));
			}else {
				subList = CwHsOutcwVoucherList.subList(i*SIZE, CwHsOutcwVoucherList.size());
			}
			cwHsOutcwVoucherMapper.insertBeatch(subList);
		}
		
		// Details are read and inserted last, in the same SIZE-row slices as balances and
		// vouchers.
		List<CwHsOutcwVouchers> CwHsOutcwVouchersList = tjkOutcwVouchersMapper.selectAllData(map);
		for(int i=0;i<=CwHsOutcwVouchersList.size()/SIZE;i++){//每500条执行一次
			if(i*SIZE>=CwHsOutcwVouchersList.size()) break;
			List<CwHsOutcwVouchers> subList = new ArrayList<CwHsOutcwVouchers>();
			if(SIZE*(i+1)<CwHsOutcwVouchersList.size()) {
				subList = CwHsOutcwVouchersList.subList(i*SIZE, SIZE*(i+1));
			}else {
				subList = CwHsOutcwVouchersList.subList(i*SIZE, CwHsOutcwVouchersList.size());
			}
			cwHsOutcwVouchersMapper.insertBeatch(subList);
		}
		return true;
	}

	/**
	   * 同步证券信息
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> insertCwHsOutcwZqxx() {
		
		// Any existing state value means a sync is already marked as running, so this call is
		// refused; otherwise the key is set to 1 in the same atomic step.
		if(!Boolean.TRUE.equals(stringRedisTemplate.opsForValue().setIfAbsent("state","1"))) {
			return new RestfulResponse<>(0, FinanceStatusCode.SYNCHRONIZATION_FAIL.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.SYNCHRONIZATION_FAIL));
		}
		// While the key holds 1, insertVoucherAndDetailInfo refuses to start; the finally block
		// removes it.
		
		try {
			// The table is emptied before the source is read, then refilled in SIZE-row slices as
			// in initData.
			cwHsOutcwZqxxMapper.deleteCwHsOutcwZqxx();
			List<CwHsOutcwZqxx> CwHsOutcwZqxxList = tjkOutcwZqxxMapper.selectAllData();
			for(int i=0;i<=CwHsOutcwZqxxList.size()/SIZE;i++){//每500条执行一次
				if(i*SIZE>=CwHsOutcwZqxxList.size()) break;
				List<CwHsOutcwZqxx> subList = new ArrayList<CwHsOutcwZqxx>();
				if(SIZE*(i+1)<CwHsOutcwZqxxList.size()) {
					subList = CwHsOutcwZqxxList.subList(i*SIZE, SIZE*(i+1));
				}else {
					subList = CwHsOutcwZqxxList.subList(i*SIZE, CwHsOutcwZqxxList.size());
				}
				cwHsOutcwZqxxMapper.insertBeatch(subList);
			}
		} catch (Exception e) {
			// Any failure during the refresh rolls the transaction back and is returned as
			// SERVER_UNKNOWN_ERROR instead of being thrown.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return new RestfulResponse<>(0, SysStatusCode.SERVER_UNKNOWN_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_UNKNOWN_ERROR));
		}finally {
			// The key is removed on every path, success or failure, so both syncs can run again
			// afterwards.
			stringRedisTemplate.delete("state");
		}
		return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
}
