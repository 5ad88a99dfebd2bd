/*
 * Runs period-end transfers for ledger books. For each requested book and period it checks that
 * the period is not settled, has no unbooked vouchers and comes after the latest transferred
 * period. It then builds transfer vouchers from the book's active template rows, may auto-audit
 * and sign them, links them to an execution record and saves that record as transferred.
 * addVoucherForTransfer is the shared builder and collects saved vouchers in a list the caller
 * passes in. Failures return code 0 instead of throwing, so callers undo written vouchers
 * themselves. The reverse path undoes and deletes an execution's linked vouchers, clears its
 * transfer flag and logs a reverse operation.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdAccountingMapper;
import com.fenrivan.finance.main.dao.CwBdAccperiodquartMapper;
import com.fenrivan.finance.main.dao.CwBdAccperiodyearMapper;
import com.fenrivan.finance.main.dao.CwBdAccsubjMapper;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdParametricMapper;
import com.fenrivan.finance.main.dao.CwGlBalanceMapper;
import com.fenrivan.finance.main.dao.CwGlDetailMapper;
import com.fenrivan.finance.main.dao.CwGlSettleMapper;
import com.fenrivan.finance.main.dao.CwGlTransferExecMapper;
import com.fenrivan.finance.main.dao.CwGlTransferMapper;
import com.fenrivan.finance.main.dao.CwGlTransferdetailMapper;
import com.fenrivan.finance.main.dao.CwGlTransfervouchMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.dao.CwGlVouchermaxnoMapper;
import com.fenrivan.finance.main.dao.CwReverseOperationMapper;
import com.fenrivan.finance.main.domain.CwBdAccounting;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdParametric;
import com.fenrivan.finance.main.domain.CwGlBalance;
import com.fenrivan.finance.main.domain.CwGlTransferExec;
import com.fenrivan.finance.main.domain.CwGlTransferExecExample;
import com.fenrivan.finance.main.domain.CwGlTransferdetail;
import com.fenrivan.finance.main.domain.CwGlTransferdetailExample;
import com.fenrivan.finance.main.domain.CwGlTransfervouch;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.domain.CwReverseOperation;
import com.fenrivan.finance.main.model.CwGlDetailWeb;
import com.fenrivan.finance.main.model.CwGlTransferExecAndName;
import com.fenrivan.finance.main.model.CwGlTransferExecDetail;
import com.fenrivan.finance.main.model.CwGlTransferWeb;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.service.CwGlTransferExecService;
import com.fenrivan.finance.main.service.CwGlVoucherService;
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
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CwGlTransferExecServiceImpl implements CwGlTransferExecService {

	@Autowired
	CwGlTransferExecMapper cwGlTransferExecMapper;

	/**
	 * Used only to build the meta part of each RestfulResponse.
	 */
	@Autowired
	private Tracer tracer;

	/**
	 * Source of the current user, read through CacheDataUtil under the key prefix
	 * "sys_user_info:"; every write path depends on it.
	 */
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
	
	@Autowired
	CwGlVoucherMapper cwGlVoucherMapper;
	
	@Autowired
	CwBdGlorgbookMapper cwBdGlorgbookMapper;
	
	@Autowired
	CwGlTransferMapper cwGlTransferMapper;
	
	@Autowired
	CwGlTransferdetailMapper cwGlTransferdetailMapper;
	
	@Autowired
	CwGlBalanceMapper cwGlBalanceMapper;
	
	/**
	 * Supplies the current highest voucher number per book and period; new transfer vouchers are
	 * numbered one above it.
	 */
	@Autowired
	CwGlVouchermaxnoMapper cwGlVouchermaxnoMapper;
	
	@Autowired
	CwBdAccsubjMapper cwBdAccsubjMapper;
	
	@Autowired
	CwGlDetailMapper cwGlDetailMapper;
	
	@Autowired
	CwGlTransfervouchMapper cwGlTransfervouchMapper;
	
	@Autowired
	CwGlVoucherService cwGlVoucherService;
	
	@Autowired
	CwGlSettleMapper cwGlSettleMapper;
	
	@Autowired
	CwReverseOperationMapper cwReverseOperationMapper;
	
	/**
	 * Holds the switches read by automaticAuditAndSign under codes "1003" (auto-audit) and "1004"
	 * (sign).
	 */
	@Autowired
	CwBdParametricMapper cwBdParametricMapper;
	
	@Autowired
	CwBdAccountingMapper cwBdAccountingMapper;
	
	/**
	 * Used with cwBdAccperiodyearMapper to find the begin month for quarterly and half-yearly
	 * template rows.
	 */
	@Autowired
	CwBdAccperiodquartMapper cwBdAccperiodquartMapper;
	
	@Autowired
	CwBdAccperiodyearMapper cwBdAccperiodyearMapper;

	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<PageInfo<CwGlTransferExecAndName>, CurrencyMeta> searchCwGlTransferExecAndName(
			String nameLike, int pageNum, int pageSize, int navigatePages) {
		// PageHelper pages only the next query on the current thread, so startPage must come
		// directly before the mapper call; results are newest first by CREATE_TIME.
		PageHelper.startPage(pageNum, pageSize, "CREATE_TIME DESC");
		List<CwGlTransferExecAndName> list = cwGlTransferExecMapper.selectAllDateByglorgbook(nameLike);
		PageInfo<CwGlTransferExecAndName> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse<>(1, "操作成功", pageInfo,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> updateCwGlTransferExecForBatch(List<CwGlTransferWeb> cwGlTransferExecs) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		// With no cached user, a request whose first item carries an accounting_id still runs
		// under the placeholder user id "admin"; otherwise the call ends with a logout error.
		// After this block sysUserInfo is never null.
		if(sysUserInfo == null ){
			if (StringUtils.isNotBlank(cwGlTransferExecs.get(0).getAccounting_id())) {
				sysUserInfo = new SysUserInfo();
				sysUserInfo.setUserId("admin");
			}else{
				return new RestfulResponse<>(0, SysStatusCode.USER_LOGOUT_ERROR.message(),MetaDataUtil.getMeta(tracer, SysStatusCode.USER_LOGOUT_ERROR));	
			}
			
		}
		// Each book is handled in turn and the first failed check returns at once. A normal return
		// does not trigger the rollbackFor rule, so books finished in earlier iterations stay
		// saved.
		for (CwGlTransferWeb cwGlTransferWeb : cwGlTransferExecs) {
			String pkGlorgbook = cwGlTransferWeb.getPkGlorgbook();
			String period = cwGlTransferWeb.getPkCurrperiod();
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(pkGlorgbook);
			// The book's transfer template key; it selects the template rows below and is stored
			// on every link row.
			String pkTransfer = cwBdGlorgbook.getPkTransfer();
			// 当前期间是否已经结账
			long count = cwGlSettleMapper.countIsSettle(pkGlorgbook, period);
			if (count > 0) {
				return new RestfulResponse<>(0,
						cwBdGlorgbook.getName()
								+ FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
			}
			// 判断凭证是否有未记账的
			long i = cwGlVoucherMapper.countNotBooking(pkGlorgbook, period);
			if (i > 0) {
				return new RestfulResponse<>(0,
						cwBdGlorgbook.getName()
								+ FinanceStatusCode.EXISTENCE_OF_UNRECORDED.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.EXISTENCE_OF_UNRECORDED));
			}
			
			// The highest period already recorded for this book; blank or null means the book has
			// never been transferred.
			String maxPeriod = cwGlTransferExecMapper.selectMaxPeriod(pkGlorgbook);
			if (StringUtils.isNoneBlank(maxPeriod)) {
				// Periods compare as strings, so a period equal to or before the latest one is
				// rejected and each period is transferred at most once. This ordering holds only
				// for zero-padded year-month text: "…-09" sorts before "…-10", but "…-9" would
				// not.
				if (period.compareTo(maxPeriod) <= 0) {
					return new RestfulResponse<>(0,
							cwBdGlorgbook.getName()
									+ FinanceStatusCode.GLORGBOOK_COVERAGE_BEEN_SETTLE.message(),
							MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_COVERAGE_BEEN_SETTLE));
				}
			}
			// 生成扯平数据
			String transferExec = SnowflakeIdWorker.getInstance().nextIdString();
			// One execution record is built per book and inserted exactly once on whichever exit
			// this iteration takes. Failure exits save it with useState "0", and success saves it
			// with istransfer "1".
			CwGlTransferExec exec = new CwGlTransferExec();
			if (sysUserInfo != null) {
				exec.setUpdateUser(sysUserInfo.getUserId());
				exec.setCreateUser(sysUserInfo.getUserId());
			}
			exec.setPeriod(period);
			exec.setPkGlorgbook(pkGlorgbook);
			exec.setPkTransferExec(transferExec);
			exec.setIstransfer("0");
			exec.setUseState("1");
			exec.setUpdateTime(new Date());
			exec.setCreateTime(new Date());
			// 生成凭证
			// 获取凭证模板
			CwGlTransferdetailExample cwGlTransferdetailExample = new CwGlTransferdetailExample();
			CwGlTransferdetailExample.Criteria createCriteria = cwGlTransferdetailExample.createCriteria();
			createCriteria.andPkTransferEqualTo(pkTransfer);
			createCriteria.andUseStateEqualTo("1");
			// Only template rows with useState "1" take part; the same list feeds both the first
			// pass and the month-12 pass.
			List<CwGlTransferdetail> list = cwGlTransferdetailMapper.selectByExample(cwGlTransferdetailExample);
			List<CwGlVoucher> cwGlVoucherList = new ArrayList<>();
			//生成扯平凭证
			RestfulResponse<Object, CurrencyMeta> res1 = addVoucherForTransfer(
					sysUserInfo, list, period, cwBdGlorgbook, transferExec, cwGlVoucherList,true);
			// A non-null result means voucher creation failed partway. The attempt is still
			// recorded (useState "0"), and vouchers already saved by the builder are deleted here
			// because returning does not roll them back.
			if (res1 != null) {
				exec.setUseState("0");
				cwGlTransferExecMapper.insert(exec);
				if (cwGlVoucherList.size() > 0 ) {
					cwGlVoucherService.deleteCwGlVoucherForBatch(cwGlVoucherList);
				}
				return res1;
			}
			if (cwGlVoucherList.size() > 0 ) {
				// Returns null when auto-audit is off or when audit and signing both succeed; a
				// non-null result is the failing service response.
				RestfulResponse<Object, CurrencyMeta> res2 = automaticAuditAndSign(cwGlVoucherList, sysUserInfo);
				if (res2 != null) {
					exec.setUseState("0");
					cwGlTransferExecMapper.insert(exec);
					cwGlVoucherService.deleteCwGlVoucherForBatch(cwGlVoucherList);
					return res2;
				}
			}
			
			// 第12期判断损益或利润结转
			if("12".equals(period.substring(period.indexOf("-")+1))){
				List<CwGlVoucher> cwGlVoucherList1 = new ArrayList<>();
				RestfulResponse<Object, CurrencyMeta> resVoucher = addVoucherForTransfer(
						sysUserInfo, list, period, cwBdGlorgbook, transferExec, cwGlVoucherList1,false);
				if (resVoucher != null) {
					exec.setUseState("0");
					cwGlTransferExecMapper.insert(exec);
					//已生的成的扯平凭证进行反记账、反审核、删除
					if (cwGlVoucherList.size() > 0) {
						if ("1".equals(cwGlVoucherList.get(0).getIssign())) {
							cwGlVoucherService.updateCwGlVoucherForReverseBooking(cwGlVoucherList);
						}
						if ("1".equals(cwGlVoucherList.get(0).getIsaudit())) {
							cwGlVoucherService.updateCwGlVoucherForReverse(cwGlVoucherList);
						}
						cwGlVoucherService.deleteCwGlVoucherForBatch(cwGlVoucherList);
					}
					if(cwGlVoucherList1.size() > 0 ){
						// Second-pass vouchers were never audited at this point, so plain deletion
						// is enough.
						cwGlVoucherService.deleteCwGlVoucherForBatch(cwGlVoucherList1);
					}
					return resVoucher;
				}
				if(cwGlVoucherList1.size() > 0 ){
					RestfulResponse<Object, CurrencyMeta> res3 = automaticAuditAndSign(cwGlVoucherList1, sysUserInfo);
					if (res3 != null) {
						exec.setUseState("0");
						cwGlTransferExecMapper.insert(exec);
						//已生的成的扯平凭证进行反记账、反审核、删除
						if (cwGlVoucherList.size() > 0) {
							if ("1".equals(cwGlVoucherList.get(0).getIssign())) {
								cwGlVoucherService.updateCwGlVoucherForReverseBooking(cwGlVoucherList);
							}
							if ("1".equals(cwGlVoucherList.get(0).getIsaudit())) {
								cwGlVoucherService.updateCwGlVoucherForReverse(cwGlVoucherList);
							}
							cwGlVoucherService.deleteCwGlVoucherForBatch(cwGlVoucherList);
						}
						cwGlVoucherService.deleteCwGlVoucherForBatch(cwGlVoucherList1);
						return res3;
					}
					// Both passes' vouchers are linked to the same execution below.
					cwGlVoucherList.addAll(cwGlVoucherList1);
				}
				
			}
			
			// 保存结转与凭证的关联数据
			if (cwGlVoucherList.size() > 0) {
				List<CwGlTransfervouch> cwGlTransfervouchList = new ArrayList<>();
				for (CwGlVoucher cwGlVoucher : cwGlVoucherList) {
					CwGlTransfervouch cwGlTransfervouch = new CwGlTransfervouch();
					cwGlTransfervouch.setPkTransfervouch(SnowflakeIdWorker.getInstance().nextIdString());
					cwGlTransfervouch.setPkTransferExec(transferExec);
					cwGlTransfervouch.setPkVoucher(cwGlVoucher.getPkVoucher());
					cwGlTransfervouch.setPkTransfer(pkTransfer);
					// sysUserInfo is non-null here; the check at the top either returned or set
					// the placeholder user.
					cwGlTransfervouch.setCreateUser(sysUserInfo.getUserId());
					cwGlTransfervouch.setCreateTime(new Date());
					cwGlTransfervouch.setUpdateTime(new Date());
					cwGlTransfervouch.setUpdateUser(sysUserInfo.getUserId());
					cwGlTransfervouch.setUseState("1");
					cwGlTransfervouchList.add(cwGlTransfervouch);
				}
				cwGlTransfervouchMapper.insertForBatch(cwGlTransfervouchList);
			}
			exec.setIstransfer("1");
			exec.setTransferTime(new Date());
			exec.setTransferUser(sysUserInfo.getUserId());
			 // Success path: the execution is inserted as transferred, with transfer time and user
			 // filled in.
			 cwGlTransferExecMapper.insert(exec);
		}
		
		return new RestfulResponse<>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<PageInfo<CwGlTransferExecAndName>, CurrencyMeta> searchCwGlTransferExecAndNameForReverse(
			String nameLike, String pkAccperiodLike, int pageNum, int pageSize, int navigatePages,
			String istransfer, String transferUser, String transferTime) {
		PageHelper.startPage(pageNum, pageSize, "CREATE_TIME DESC");
		// The transfer flag filter is passed as the literal "1", so only executions already marked
		// transferred are listed.
		List<CwGlTransferExecAndName> list = cwGlTransferExecMapper
				.selectAllDateByNameLike(nameLike, pkAccperiodLike, "1", transferUser, transferTime);
		PageInfo<CwGlTransferExecAndName> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse<>(1, "操作成功", pageInfo,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> updateCwGlTransferExecForBatchReverse(
			List<CwGlTransferExec> cwGlTransferExecs) {
		// The user may be null here; every later use is guarded, so update user and operator are
		// then left unset.
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		for (CwGlTransferExec cwGlTransferExec : cwGlTransferExecs) {
			String period = cwGlTransferExec.getPeriod();
			// 当前期间是否已经结账
			long count = cwGlSettleMapper.countIsSettle(cwGlTransferExec.getPkGlorgbook(),
					cwGlTransferExec.getPeriod());
			if (count > 0) {
				CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwGlTransferExec.getPkGlorgbook());
				return new RestfulResponse<>(0,
						cwBdGlorgbook.getName()
								+ FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
			}
			String maxPeriod = cwGlTransferExecMapper.selectMaxPeriod(cwGlTransferExec.getPkGlorgbook());
			if (StringUtils.isNoneBlank(maxPeriod)) {
				// Strictly earlier periods are blocked, so only the latest transferred period (or
				// a later one) can be reversed. For example, with the latest at month 05,
				// reversing month 04 fails with a message naming 05.
				if (period.compareTo(maxPeriod) < 0) {
					CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwGlTransferExec.getPkGlorgbook());
					return new RestfulResponse<>(0,
							cwBdGlorgbook.getName()
									+ FinanceStatusCode.REVERSE_TRANSFER_ISFAIL.message()
									+ ",请先反结转"+maxPeriod+"期",
							MetaDataUtil.getMeta(tracer, FinanceStatusCode.REVERSE_TRANSFER_ISFAIL));
				}
			}
			
			List<CwGlVoucher> cwGlVouchers = new ArrayList<CwGlVoucher>();
			// Link rows for this execution give the vouchers to undo. With no link rows, no
			// vouchers are touched and only the execution status and reverse log change.
			List<CwGlTransfervouch> cwGlTransfervouchList = cwGlTransfervouchMapper
					.selectByKey(cwGlTransferExec.getPkTransferExec());
			if(cwGlTransfervouchList.size() > 0){
				for (CwGlTransfervouch cwGlTransfervouch : cwGlTransfervouchList) {
					CwGlVoucher cwGlVoucher = cwGlVoucherMapper.selectByPrimaryKey(cwGlTransfervouch.getPkVoucher());
					// A missing voucher stops the whole call. Link rows already set to useState
					// "0" in this loop stay changed, since returning commits.
					if (cwGlVoucher == null) {
						return new RestfulResponse<>(0,
								FinanceStatusCode.NOTFOUND_PKVOUCHER.message(),
								MetaDataUtil.getMeta(tracer, FinanceStatusCode.NOTFOUND_PKVOUCHER));
					}
					cwGlVouchers.add(cwGlVoucher);
					cwGlTransfervouch.setUseState("0");
					cwGlTransfervouchMapper.updateByPrimaryKey(cwGlTransfervouch);
				}
				// Flags on the first voucher decide for the whole list: unbook if signed, un-audit
				// if audited, then delete, in that order.
				if ("1".equals(cwGlVouchers.get(0).getIssign())) {
					cwGlVoucherService.updateCwGlVoucherForReverseBooking(cwGlVouchers);
				}
				if ("1".equals(cwGlVouchers.get(0).getIsaudit())) {
					cwGlVoucherService.updateCwGlVoucherForReverse(cwGlVouchers);
				}
				cwGlVoucherService.deleteCwGlVoucherForBatch(cwGlVouchers);
			}
			
			// The update is matched by book and period rather than by primary key, so every
			// execution row for that pair gets the new status.
			CwGlTransferExecExample example = new CwGlTransferExecExample();
			CwGlTransferExecExample.Criteria createCriteria = example.createCriteria();
			createCriteria.andPkGlorgbookEqualTo(cwGlTransferExec.getPkGlorgbook());
			createCriteria.andPeriodEqualTo(cwGlTransferExec.getPeriod());
			if (sysUserInfo != null) {
				cwGlTransferExec.setUpdateUser(sysUserInfo.getUserId());
			}
			cwGlTransferExec.setIstransfer("0");
			cwGlTransferExec.setUseState("0");
			cwGlTransferExec.setUpdateTime(new Date());
			cwGlTransferExec.setPkTransferExec(null);
			cwGlTransferExec.setTransferUser(null);
			// 更新扯平状态
			int res = cwGlTransferExecMapper.updateByExampleSelective(cwGlTransferExec, example);
			// A reverse-operation log row of type "3" is written only when the update matched at
			// least one row.
			if (res > 0) {
				CwReverseOperation cwReverseOperation = new CwReverseOperation();
				cwReverseOperation.setPkGlorgbook(cwGlTransferExec.getPkGlorgbook());
				cwReverseOperation.setPeriod(cwGlTransferExec.getPeriod());
				if (sysUserInfo != null) {
					cwReverseOperation.setOperator(sysUserInfo.getUserId());
				}
				cwReverseOperation.setReverseType("3");
				cwReverseOperation.setOperationtime(new Date());
				cwReverseOperation.setPkReverse(SnowflakeIdWorker.getInstance().nextIdString());
				cwReverseOperationMapper.insert(cwReverseOperation);
			}
		}
		return new RestfulResponse<>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> countTransferTotal(String nameLike, String pkAccperiodLike, String istransfer,
			String transferUser, String transferTime) {
		// A plain count with the same filters as the listing; this method has no transaction
		// annotation.
		long countTransferTotal = cwGlTransferExecMapper
				.countTransferTotal(nameLike, pkAccperiodLike, istransfer, transferUser, transferTime);
		return new RestfulResponse<>(1, "操作成功", countTransferTotal,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> insertForTransfer(String period) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		// The mapper receives a map with the period and the current user id (or null) as both
		// create and update user.
		Map<String, Object> map = new HashMap<>();
		map.put("createUser", sysUserInfo == null ? null : sysUserInfo.getUserId());
		map.put("updateUser", sysUserInfo == null ? null : sysUserInfo.getUserId());
		map.put("period", period);
		int res = cwGlTransferExecMapper.insertForTransfer(map);
		// A zero insert count is reported with the ALLGLORGBOOK_IS_ADD status, not as a success.
		if (res > 0) {
			return new RestfulResponse<>(1, "操作成功",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		}
		return new RestfulResponse<>(0,
				FinanceStatusCode.ALLGLORGBOOK_IS_ADD.message(),
				MetaDataUtil.getMeta(tracer, FinanceStatusCode.ALLGLORGBOOK_IS_ADD));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<List<CwGlTransferExecDetail>, CurrencyMeta> searchTransferForIncome(
			String pkGlorgbook, String period) {
		// Read-only preview of the balances that would be transferred for one book and period; it
		// needs a cached user and runs the same settle and unbooked-voucher checks as the
		// transfer.
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if(sysUserInfo == null ){
			return new RestfulResponse<>(0,
					SysStatusCode.USER_LOGOUT_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		}
		List<CwGlTransferExecDetail> list = new ArrayList<>();
		CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(pkGlorgbook);
		String pkTransfer = cwBdGlorgbook.getPkTransfer();
		String pkSubjscheme = cwBdGlorgbook.getPkSubjscheme();
		// 当前期间是否已经结账
		long count = cwGlSettleMapper.countIsSettle(pkGlorgbook, period);
		if (count > 0) {
			return new RestfulResponse<>(0,
					cwBdGlorgbook.getName()
							+ FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
		}
		// 判断凭证是否有未记账的
		long i = cwGlVoucherMapper.countNotBooking(pkGlorgbook, period);
		if (i > 0) {
			return new RestfulResponse<>(0,
					cwBdGlorgbook.getName()
							+ FinanceStatusCode.EXISTENCE_OF_UNRECORDED.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.EXISTENCE_OF_UNRECORDED));
		}
		// 获取凭证模板
		CwGlTransferdetailExample cwGlTransferdetailExample = new CwGlTransferdetailExample();
		CwGlTransferdetailExample.Criteria createCriteria = cwGlTransferdetailExample.createCriteria();
		createCriteria.andPkTransferEqualTo(pkTransfer);
		createCriteria.andUseStateEqualTo("1");
		List<CwGlTransferdetail> transferList = cwGlTransferdetailMapper
				.selectByExample(cwGlTransferdetailExample);
		// For each active template row, the source subject is widened to a subject list through
		// selectParentSubject, and balances are fetched for that list in the row's orientation.
		for (CwGlTransferdetail cwGlTransferdetail : transferList) {
			String pkSrcaccsubj = cwGlTransferdetail.getPkSrcaccsubj();
			String orientation = cwGlTransferdetail.getOrientation();
			List<String> subjectList = cwBdAccsubjMapper.selectParentSubject(pkSrcaccsubj,
					pkSubjscheme);
			List<CwGlTransferExecDetail> balanceList = cwGlBalanceMapper
					.searchBalanceForIncome(pkGlorgbook, period, orientation, subjectList);
			if (balanceList.size() > 0) {
				// Only the first balance row is checked. A blank subject code or a balance exactly
				// equal to the string "0.00" drops the whole list for this template row, so "0" or
				// "0.000" would not be dropped.
				if(StringUtils.isEmpty(balanceList.get(0).getSubjcode())){
					continue;
				}else if("0.00".equals(balanceList.get(0).getBalance())){
					continue;
				}else{
					list.addAll(balanceList);
				}
			}
		}
		return new RestfulResponse<>(1, "操作成功",
				list, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 结转利润扯平
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> updateCwGlTransferExecForProfit(
			List<CwGlTransferWeb> cwGlTransferExecs) {
		// Runs the profit transfer for a period that already has an execution record. It must be
		// called after updateCwGlTransferExecForBatch has created that record, and it adds
		// vouchers and link rows to it without inserting a new execution.
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if(sysUserInfo == null ){
			return new RestfulResponse<>(0,
					SysStatusCode.USER_LOGOUT_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		}
		for (CwGlTransferWeb cwGlTransferWeb : cwGlTransferExecs) {
			String pkGlorgbook = cwGlTransferWeb.getPkGlorgbook();
			String period = cwGlTransferWeb.getPkCurrperiod();
			// No existing execution row for this book and period means the loss-and-profit
			// transfer has not run yet, and the call fails.
			List<CwGlTransferExec> selectPkTransfer = cwGlTransferExecMapper.selectPkTransfer(pkGlorgbook, period);
			if(selectPkTransfer.size() == 0){
				return new RestfulResponse<>(0,
						FinanceStatusCode.CURRENT_PERIOD_CARRY_FORWARD.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.CURRENT_PERIOD_CARRY_FORWARD));
			}
			// The first matching execution's key is reused, so the new vouchers are linked to that
			// existing execution.
			String pkTransferExec = selectPkTransfer.get(0).getPkTransferExec();
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(pkGlorgbook);
			String pkTransfer = cwBdGlorgbook.getPkTransfer();
			// 当前期间是否已经结账
			long count = cwGlSettleMapper.countIsSettle(pkGlorgbook, period);
			if (count > 0) {
				return new RestfulResponse<>(0,
						cwBdGlorgbook.getName()
								+ FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
			}
			// 判断凭证是否有未记账的
			long i = cwGlVoucherMapper.countNotBooking(pkGlorgbook, period);
			if (i > 0) {
				return new RestfulResponse<>(0,
						cwBdGlorgbook.getName()
								+ FinanceStatusCode.EXISTENCE_OF_UNRECORDED.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.EXISTENCE_OF_UNRECORDED));
			}
			// 获取凭证模板
			CwGlTransferdetailExample cwGlTransferdetailExample = new CwGlTransferdetailExample();
			CwGlTransferdetailExample.Criteria createCriteria = cwGlTransferdetailExample.createCriteria();
			createCriteria.andPkTransferEqualTo(pkTransfer);
			createCriteria.andUseStateEqualTo("1");
			List<CwGlTransferdetail> list = cwGlTransferdetailMapper.selectByExample(cwGlTransferdetailExample);
			List<CwGlVoucher> cwGlVoucherList = new ArrayList<>();
			//生成结转利润凭证
			RestfulResponse<Object, CurrencyMeta> res1 = addVoucherForTransfer(
					sysUserInfo, list, period, cwBdGlorgbook, pkTransferExec, cwGlVoucherList,false);
			// On failure only deletion is needed, because vouchers from this call are not audited
			// until after this point.
			if (res1 != null) {
				if (cwGlVoucherList.size() > 0 ) {
					cwGlVoucherService.deleteCwGlVoucherForBatch(cwGlVoucherList);
				}
				return res1;
			}
			if (cwGlVoucherList.size() > 0 ) {
				RestfulResponse<Object, CurrencyMeta> res = automaticAuditAndSign(cwGlVoucherList, sysUserInfo);
				if (res != null) {
					cwGlVoucherService.deleteCwGlVoucherForBatch(cwGlVoucherList);
					return res;
				}
			}
			
			// 保存结转与凭证的关联数据
			if (cwGlVoucherList.size() > 0) {
				List<CwGlTransfervouch> cwGlTransfervouchList = new ArrayList<>();
				for (CwGlVoucher cwGlVoucher : cwGlVoucherList) {
					CwGlTransfervouch cwGlTransfervouch = new CwGlTransfervouch();
					cwGlTransfervouch.setPkTransfervouch(SnowflakeIdWorker.getInstance().nextIdString());
					cwGlTransfervouch.setPkTransferExec(pkTransferExec);
					cwGlTransfervouch.setPkVoucher(cwGlVoucher.getPkVoucher());
					cwGlTransfervouch.setPkTransfer(pkTransfer);
					cwGlTransfervouch.setCreateUser(sysUserInfo.getUserId());
					cwGlTransfervouch.setCreateTime(new Date());
					cwGlTransfervouch.setUpdateTime(new Date());
					cwGlTransfervouch.setUpdateUser(sysUserInfo.getUserId());
					cwGlTransfervouch.setUseState("1");
					cwGlTransfervouchList.add(cwGlTransfervouch);
				}
				cwGlTransfervouchMapper.insertForBatch(cwGlTransfervouchList);
			}
		}
		
		return new RestfulResponse<>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Auto-audits and optionally signs a batch of freshly created vouchers. It returns null when
	 * auto-audit is off or both steps succeed, otherwise the failing response.
	 */
	private RestfulResponse<Object, CurrencyMeta> automaticAuditAndSign(List<CwGlVoucher> cwGlVoucherList, SysUserInfo sysUserInfo) {
		// 查询自动审核参数
		CwBdParametric audit = cwBdParametricMapper
				.searchCwBdParametricByCode("1003");
		// 签字参数
		CwBdParametric sign = cwBdParametricMapper
				.searchCwBdParametricByCode("1004");
		// Signing is nested inside the audit branch, so the "1004" sign switch has no effect
		// unless "1003" auto-audit is "1".
		if (audit != null && "1".equals(audit.getParametricValue())) {
			// 获取当前操作人余下的审核人员
			List<CwBdAccounting> selectCwBdAccountingByLikes = cwBdAccountingMapper
					.selectCwBdAccountingByLikes(sysUserInfo.getUserId());
			// With no matching accounting setup for the user, this method deletes the vouchers
			// itself before returning the error.
			if (selectCwBdAccountingByLikes.isEmpty()) {
				cwGlVoucherService.deleteCwGlVoucherForBatch(cwGlVoucherList);
				return new RestfulResponse<>(0,
						FinanceStatusCode.GET_ACCOUNTING_ERROR.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.GET_ACCOUNTING_ERROR));
			}
			// 批量审核
			for (CwGlVoucher cwGlVoucher : cwGlVoucherList) {
				// The first accounting row's auditor is applied to every voucher in the batch.
				cwGlVoucher.setPkAudit(selectCwBdAccountingByLikes.get(0).getPkAudit());
			}
			RestfulResponse<Object, CurrencyMeta> res1 = cwGlVoucherService
					.updateCwGlVoucherByPkForBatch(cwGlVoucherList);
			if (0 == res1.getCode()) {
				return res1;
			}
			if ((sign != null) && (sign.getParametricValue().equals("1"))) {
				for (CwGlVoucher cwGlVoucher : cwGlVoucherList) {
					// The same first accounting row also supplies the signer for the whole batch.
					cwGlVoucher.setPkSign(selectCwBdAccountingByLikes.get(0).getPkSign());
				}
				// 批量签字
				RestfulResponse<Object, CurrencyMeta> res2 = cwGlVoucherService
						.updateCwGlVoucherForBookingBatch(cwGlVoucherList);
				if (0 == res2.getCode()) {
					return res2;
				}
			}
		}
		return null;
	}
	
	
	/** 生成扯平凭证数据 type = true 损益结转扯平凭证 ，type = false 利润结转扯平凭证
	 */
	private RestfulResponse<Object, CurrencyMeta> addVoucherForTransfer(SysUserInfo sysUserInfo,
			List<CwGlTransferdetail> list, String period, CwBdGlorgbook cwBdGlorgbook,
			String transferExec, List<CwGlVoucher> cwGlVoucherList,boolean type) {
		// Builds and saves vouchers for one pass and adds each saved voucher to cwGlVoucherList.
		// It returns null on success, including when no voucher is needed. On failure it returns
		// the error and leaves vouchers saved so far in the list for the caller to remove. type
		// true skips rows with transfertype "2"; type false skips rows with transfertype "1". Rows
		// with any other value are used in both passes.
		String pkGlorgbook = cwBdGlorgbook.getPkGlorgbook();
		String pkSubjscheme = cwBdGlorgbook.getPkSubjscheme();
		for (CwGlTransferdetail cwGlTransferdetail : list) {
			//与所需要生成的扯平凭证不符合，则跳过处理
			if (type) {
				if("2".equals(cwGlTransferdetail.getTransfertype())) {
					continue;
				}
			}else {
				if("1".equals(cwGlTransferdetail.getTransfertype())) {
					continue;
				}
			}
			
			// Transfer frequency picks the begin month. For "2" and "3", a lookup on year and
			// month gives it, and a blank result skips the row for this period. For "4", only
			// month 12 runs, with begin month "01". Any other value keeps the current month.
			String zzpd = cwGlTransferdetail.getTransfrequency();
			String[] periodArr = period.split("-");
			// Assumes the period has the form year-month with a hyphen; without one, periodArr[1]
			// throws.
			String beginMonth = periodArr[1];
			String minPeriod = null;
			if ("2".equals(zzpd)) {
				beginMonth = cwBdAccperiodquartMapper
						.countPeridIsExists(periodArr[0], periodArr[1]);
				if (StringUtils.isBlank(beginMonth)) {
					continue;
				}
			} else if ("3".equals(zzpd)) {
				beginMonth = cwBdAccperiodyearMapper
						.selectHalfYearIsExists(periodArr[0], periodArr[1]);
				if (StringUtils.isBlank(beginMonth)) {
					continue;
				}
			} else if ("4".equals(zzpd)) {
				if (!"12".equals(periodArr[1])) {
					continue;
				}
				beginMonth = "01";
			}
			// transsystem "1" limits the balance range to begin month through period, e.g.
			// frequency "4" in "Y-12" gives minPeriod "Y-01". Other values use month "00", which
			// sorts before every month of the year.
			if ("1".equals(cwGlTransferdetail.getTranssystem())) {
				minPeriod = periodArr[0] + "-" + beginMonth;
			} else {
				// 跨年度
				minPeriod = periodArr[0] + "-" + "00";
			}
			String pkSrcaccsubj = cwGlTransferdetail.getPkSrcaccsubj();
			// 第十二期 所有科目转
				if (!"12".equals(periodArr[1])) {
					// 科目编号是400301，400302，不转 如果是第12期，则全部转
					CwBdAccsubj cwBdAccsubj = cwBdAccsubjMapper.selectByPrimaryKey(pkSrcaccsubj);
					if ("400301".equals(cwBdAccsubj.getSubjcode())
							|| "400302".equals(cwBdAccsubj.getSubjcode())) {
						continue;
					}
				}
			// 查询所有三个方向级别
			List<String> subjectList = cwBdAccsubjMapper.selectParentSubject(pkSrcaccsubj,
					pkSubjscheme);
			// 获取币种在余额表不为空的所有辅助核算ID
			List<String> fqmjbhList = cwGlBalanceMapper.selectFqmjbhForTransfer(pkGlorgbook,
					minPeriod, period, subjectList);
			// One voucher is built per value in this list; an empty list means nothing to transfer
			// for this row.
			if (fqmjbhList.size() == 0) {
				continue;
			}
			String pkDesaccsubj = cwGlTransferdetail.getPkDesaccsubj();
			CwBdAccsubj selectByPrimaryKey = cwBdAccsubjMapper.selectByPrimaryKey(pkDesaccsubj);
			for (String fqmjbh : fqmjbhList) {
				// Blank values are turned into null before they are passed to the balance queries.
				if (StringUtils.isBlank(fqmjbh)) {
					fqmjbh = null;
				}
				CwGlVoucherWeb cwGlVoucherWeb = new CwGlVoucherWeb();
				// Balance rows for this value are deleted and re-inserted before they are read, so
				// selectByForTransfer below sees the rebuilt rows.
				cwGlBalanceMapper.deleteBalanceforTransfer(pkGlorgbook, period, fqmjbh, subjectList);
				cwGlBalanceMapper.insertBalanceforTransfer(pkGlorgbook, period, fqmjbh, subjectList);
				CwGlVouchermaxno selectGetMaxNo = cwGlVouchermaxnoMapper.getVoucherMaxNo(pkGlorgbook, period);
				if (selectGetMaxNo != null) {
					// The voucher number is the stored max number plus one, e.g. "17" gives "18".
					// A max number that is not numeric makes Integer.valueOf throw.
					cwGlVoucherWeb
							.setVoucherno(Integer.valueOf(selectGetMaxNo.getMaxno()) + 1 + "");
				} else {
					return new RestfulResponse<>(0,
							cwBdGlorgbook.getName()
									+ FinanceStatusCode.MAXNO_INFO_NOTFOUND.message(),
							MetaDataUtil.getMeta(tracer, FinanceStatusCode.MAXNO_INFO_NOTFOUND));
				}
				String pkVoucher = SnowflakeIdWorker.getInstance().nextIdString();
				cwGlVoucherWeb.setPkVoucher(pkVoucher);
				cwGlVoucherWeb.setPkGlorgbook(pkGlorgbook);
				cwGlVoucherWeb.setFqmjbh(fqmjbh);
				// 调整凭证字
				cwGlVoucherWeb.setPkVoucherty("3");
				cwGlVoucherWeb.setVouchertype("1");
				cwGlVoucherWeb.setPkPrepared(sysUserInfo.getUserId());
				cwGlVoucherWeb.setAbstracts(type ? "损益结转" : "利润结转");
				// A voucher for the current period is dated now; any other period is dated on the
				// last day of that period's month.
				String period2 = FinanceDateUtil.getPeriod(new Date());
				if (period2.equals(period)) {
					cwGlVoucherWeb.setPreparedate(new Date());
					cwGlVoucherWeb.setOccDate(new Date());
				} else {
					Date monthLastDayDate = FinanceDateUtil.getMonthLastDayDate(period);
					cwGlVoucherWeb.setPreparedate(monthLastDayDate);
					cwGlVoucherWeb.setOccDate(monthLastDayDate);
				}
				cwGlVoucherWeb.setPeriod(period);
				cwGlVoucherWeb.setUseState("1");
				cwGlVoucherWeb.setCreateUser(sysUserInfo.getUserId());
				cwGlVoucherWeb.setCreateTime(new Date());
				cwGlVoucherWeb.setUpdateUser(sysUserInfo.getUserId());
				cwGlVoucherWeb.setUpdateTime(new Date());
				cwGlVoucherWeb.setPkSystem("01");
				List<CwGlDetailWeb> cwGlDetailList = new ArrayList<>();
				// 查询某个辅助核算下三个方向的所有余额数据
				List<CwGlBalance> cwGlBalanceList = cwGlBalanceMapper.selectByForTransfer(
						pkGlorgbook, period, minPeriod, fqmjbh, subjectList);
				// No balances for this value means no voucher; the balance rows rebuilt above are
				// kept.
				if (cwGlBalanceList.size() == 0) {
					continue;
				}
				BigDecimal totaldebit = new BigDecimal("0");
				BigDecimal totalcredit = new BigDecimal("0");
				for (CwGlBalance cwGlBalance : cwGlBalanceList) {
					CwGlDetailWeb cwGlDetailWeb = new CwGlDetailWeb();
					// Orientation "1" puts each balance's net (credit minus debit) on the debit
					// side; otherwise debit minus credit goes on the credit side. Both totals add
					// the same amount, so they always end equal. Example: debit 100 and credit 250
					// with orientation "1" give a line debit of 150 and totals of 150.
					if ("1".equals(cwGlTransferdetail.getOrientation())) {
						cwGlDetailWeb.setDebitamount(cwGlBalance.getLocalcreditamount()
								.subtract(cwGlBalance.getLocaldebitamount()));
						cwGlDetailWeb.setLocaldebitamount(cwGlBalance.getLocalcreditamount()
								.subtract(cwGlBalance.getLocaldebitamount()));
						cwGlDetailWeb.setCreditamount(new BigDecimal("0"));
						cwGlDetailWeb.setLocalcreditamount(new BigDecimal("0"));
						totaldebit = totaldebit.add(cwGlBalance.getLocalcreditamount()
								.subtract(cwGlBalance.getLocaldebitamount()));
						totalcredit = totalcredit.add(cwGlBalance.getLocalcreditamount()
								.subtract(cwGlBalance.getLocaldebitamount()));
					} else {
						cwGlDetailWeb.setCreditamount(cwGlBalance.getLocaldebitamount()
								.subtract(cwGlBalance.getLocalcreditamount()));
						cwGlDetailWeb.setLocalcreditamount(cwGlBalance.getLocaldebitamount()
								.subtract(cwGlBalance.getLocalcreditamount()));
						cwGlDetailWeb.setDebitamount(new BigDecimal("0"));
						cwGlDetailWeb.setLocaldebitamount(new BigDecimal("0"));
						totaldebit = totaldebit.add(cwGlBalance.getLocaldebitamount()
								.subtract(cwGlBalance.getLocalcreditamount()));
						totalcredit = totalcredit.add(cwGlBalance.getLocaldebitamount()
								.subtract(cwGlBalance.getLocalcreditamount()));
					}
					cwGlDetailWeb.setPkAccsubj(cwGlBalance.getPkAccsubj());
					cwGlDetailWeb.setSubjname(cwGlBalance.getSubjname());
					cwGlDetailWeb.setSubjcode(cwGlBalance.getSubjcode());
					cwGlDetailWeb.setAssid(cwGlBalance.getAssid());
					cwGlDetailWeb.setPkCurrtype(cwGlBalance.getPkCurrtype());
					cwGlDetailWeb.setPkVoucher(pkVoucher);
					cwGlDetailWeb.setAbstracts(type ? "损益结转" : "利润结转");
					cwGlDetailWeb.setPkDetail(SnowflakeIdWorker.getInstance().nextIdString());
					// Lines whose local debit and credit are both zero are left out; their zero
					// net has already been added to the totals, so the totals are unchanged.
					if ((cwGlDetailWeb.getLocalcreditamount().compareTo(BigDecimal.ZERO) == 0)
							&& (cwGlDetailWeb.getLocaldebitamount()
									.compareTo(BigDecimal.ZERO) == 0)) {
						continue;
					} else {
						cwGlDetailList.add(cwGlDetailWeb);
					}
				}
				// Balancing line on the destination subject, on the side opposite the source
				// lines, for the summed amount. In the example above it is a credit of 150.
				CwGlDetailWeb cwGlDetailWeb1 = new CwGlDetailWeb();
				cwGlDetailWeb1.setPkVoucher(pkVoucher);
				cwGlDetailWeb1.setPkDetail(SnowflakeIdWorker.getInstance().nextIdString());
				cwGlDetailWeb1.setPkAccsubj(pkDesaccsubj);
				cwGlDetailWeb1.setSubjcode(selectByPrimaryKey.getSubjcode());
				cwGlDetailWeb1.setSubjname(selectByPrimaryKey.getSubjname());
				// 平衡方向
				if ("1".equals(cwGlTransferdetail.getOrientation())) {
					cwGlDetailWeb1.setCreditamount(totalcredit);
					cwGlDetailWeb1.setLocalcreditamount(totalcredit);
					cwGlDetailWeb1.setDebitamount(new BigDecimal("0"));
					cwGlDetailWeb1.setLocaldebitamount(new BigDecimal("0"));
				} else {
					cwGlDetailWeb1.setDebitamount(totaldebit);
					cwGlDetailWeb1.setLocaldebitamount(totaldebit);
					cwGlDetailWeb1.setCreditamount(new BigDecimal("0"));
					cwGlDetailWeb1.setLocalcreditamount(new BigDecimal("0"));
				}
				// 人民币结转
				cwGlDetailWeb1.setPkCurrtype("CNY");
				cwGlDetailWeb1.setAbstracts(type ? "损益结转" : "利润结转");
				cwGlDetailWeb1.setUseState("1");
				cwGlDetailWeb1.setCreateUser(sysUserInfo.getUserId());
				cwGlDetailWeb1.setCreateTime(new Date());
				cwGlDetailWeb1.setUpdateUser(sysUserInfo.getUserId());
				cwGlDetailWeb1.setUpdateTime(new Date());
				// A zero balancing line is left out, and a voucher with no lines at all is not
				// created.
				if ((cwGlDetailWeb1.getLocalcreditamount().compareTo(BigDecimal.ZERO) == 0)
						&& (cwGlDetailWeb1.getLocaldebitamount().compareTo(BigDecimal.ZERO) == 0)) {
				} else {
					cwGlDetailList.add(cwGlDetailWeb1);
				}
				if (cwGlDetailList.size() == 0) {
					continue;
				}
				cwGlVoucherWeb.setTotalcredit(totalcredit);
				cwGlVoucherWeb.setTotaldebit(totaldebit);
				cwGlVoucherWeb.setCwGlDetailList(cwGlDetailList);
				RestfulResponse<Object, CurrencyMeta> addCwGlVoucher = cwGlVoucherService
						.addCwGlVoucher(cwGlVoucherWeb);
				// On success the web object's matching properties are copied into a CwGlVoucher
				// for the caller's list. On failure the service response is returned at once,
				// ending both loops.
				if (1 == addCwGlVoucher.getCode()) {
					CwGlVoucher cwGlVoucher = new CwGlVoucher();
					BeanUtils.copyProperties(cwGlVoucherWeb, cwGlVoucher);
					cwGlVoucherList.add(cwGlVoucher);
				}else {
					return addCwGlVoucher;
				}
			}
		}
		return null;
	}
}
