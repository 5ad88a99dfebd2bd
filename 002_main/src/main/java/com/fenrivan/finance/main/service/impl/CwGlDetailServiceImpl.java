/*
 * Keeps ledger detail rows: paged listing of active rows, insert, selective update, soft delete, a
 * paged voucher-and-detail search, and a transactional batch that restores inactive details. The
 * batch first reduces the input to one entry per voucher key, then loads each voucher's book to
 * get its current period. A voucher already in the current period gets its inactive details
 * reactivated and its debit and credit totals recomputed. Any other voucher must balance; it is
 * then copied into a new voucher in the current period under the next voucher number, its details
 * are moved onto the copy, the book's max number is raised and the new key is appended to matching
 * record-serial rows. Each batch failure path marks the transaction for rollback or raises
 * OPERATION_FAIL.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.Shift;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.dao.CwGlDetailMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.dao.CwGlVouchermaxnoMapper;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordSerial;
import com.fenrivan.finance.main.domain.CwBdRecordSerialExample;
import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.domain.CwGlDetailExample;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.domain.CwGlVoucherExample;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.domain.CwGlVouchermaxnoExample;
import com.fenrivan.finance.main.model.CwGlDetailLike;
import com.fenrivan.finance.main.model.CwGlVoucherAndDetailWeb;
import com.fenrivan.finance.main.service.CwGlDetailService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**	
 * 账簿明细账服务接口实现
 *
 */

@Service
public class CwGlDetailServiceImpl implements CwGlDetailService{

	private static final Logger log = LoggerFactory.getLogger(CwGlDetailServiceImpl.class);
	
	@Autowired
    private Tracer tracer;
	
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
	
	@Autowired
	CwGlDetailMapper cwGlDetailMapper;
	
	@Autowired
	CwGlVouchermaxnoMapper cwGlVouchermaxnoMapper;
	
	@Autowired
	CwBdGlorgbookMapper cwBdGlorgbookMapper;
	
	@Autowired
	CwGlVoucherMapper cwGlVoucherMapper;
	
	@Autowired
	CwBdRecordSerialMapper cwBdRecordSerialMapper;
	
	
	@Override
	public RestfulResponse<PageInfo<CwGlDetail>, CurrencyMeta> searchCwGlDetailAllData(int pageNum, int pageSize, int navigatePages) {
		// PageHelper pages only the next query run on this thread, so nothing may query between
		// this call and selectByExample.
		PageHelper.startPage(pageNum, pageSize);
		CwGlDetailExample cwGlDetailExample = new CwGlDetailExample();
  		CwGlDetailExample.Criteria createCriteria = cwGlDetailExample.createCriteria();
		createCriteria.andUseStateEqualTo("1");
		List<CwGlDetail> listCwGlDetail = cwGlDetailMapper.selectByExample(cwGlDetailExample);
		// navigatePages sets how many page numbers PageInfo lists for navigation.
		PageInfo<CwGlDetail> pageInfo = new PageInfo<>(listCwGlDetail, navigatePages);

		return new RestfulResponse<>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}
	
	@Override
	public RestfulResponse<Object, CurrencyMeta> addCwGlDetail(CwGlDetail cwGlDetail) {
		//获取当前用户信息
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
				"sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlDetail.setCreateUser(sysUserInfo.getUserId());
		}
		// The server sets create time, active state "1" and a new snowflake key, replacing any
		// values the caller supplied.
		cwGlDetail.setCreateTime(new Date());
		cwGlDetail.setUseState("1");
		cwGlDetail.setPkDetail(SnowflakeIdWorker.getInstance().nextIdString());
		cwGlDetailMapper.insert(cwGlDetail);
		return new RestfulResponse<>(1,"操作成功", MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlDetailByPk(CwGlDetail cwGlDetail) {
		//获取当前用户信息
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
				"sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlDetail.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlDetail.setUpdateTime(new Date());
		// The selective update writes only non-null fields, so null fields in the request leave
		// their columns as they are.
		cwGlDetailMapper.updateByPrimaryKeySelective(cwGlDetail);
		return new RestfulResponse<>(1,"操作成功", MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}

	/**
     * 	根据id删除一条数据
     */
	@Override
	public RestfulResponse<Object, CurrencyMeta> deleteCwGlDetailByPk(String pkDetail) {
		// A fresh object carrying only the key, update fields and state "0" makes the selective
		// update change just those columns; the row stays in the table but drops out of listings
		// that filter on "1".
		CwGlDetail cwGlDetail = new CwGlDetail();
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
				"sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlDetail.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlDetail.setUpdateTime(new Date());
		cwGlDetail.setUseState("0");
		
		cwGlDetail.setPkDetail(pkDetail);
		cwGlDetailMapper.updateByPrimaryKeySelective(cwGlDetail);
		return new RestfulResponse<>(1,"操作成功", MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<PageInfo<CwGlVoucherAndDetailWeb>, CurrencyMeta> searchCwGlVoucherAndDetailWeb(int pageNum,
			int pageSize, int navigatePages, CwGlDetailLike cwGlDetailLike) {
		// The paging applies to the custom joined query on the next line.
		PageHelper.startPage(pageNum, pageSize);
		List<CwGlVoucherAndDetailWeb> listCwGlDetail = cwGlDetailMapper.searchCwGlVoucherAndDetailWeb(cwGlDetailLike);
		PageInfo<CwGlVoucherAndDetailWeb> pageInfo = new PageInfo<>(listCwGlDetail, navigatePages);
		return new RestfulResponse<>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * rollbackFor=Exception makes checked exceptions roll back as well as runtime ones.
	 */
	@Transactional(rollbackFor=Exception.class)
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherAndDetailWebForBatch(List<CwGlVoucherAndDetailWeb> detailList) {
		//获取当前用户信息
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
				"sys_user_info:", SysUserInfo.class);
		// Without a cached user the method returns code 0 before any write.
		if (sysUserInfo == null) {
			return new RestfulResponse<>(0, SysStatusCode.USER_LOGOUT_ERROR.message(),
					MetaDataUtil.getMeta(tracer,SysStatusCode.USER_LOGOUT_ERROR));
		}
		// Keeps the first entry per voucher key, so input vouchers A, A, B become [A, B] and each
		// voucher is processed once.
		List<CwGlVoucherAndDetailWeb> result = new ArrayList<>();
		for (int i = 0; i < detailList.size(); i++) {
			CwGlVoucherAndDetailWeb cwGlVoucherAndDetailWeb = detailList.get(i);
			boolean b = result.stream().anyMatch(u->u.getPkVoucher().equals(cwGlVoucherAndDetailWeb.getPkVoucher()));
			if(!b){
				result.add(cwGlVoucherAndDetailWeb);
			}
		}
		for (int i = 0; i < result.size(); i++) {
			CwGlVoucherAndDetailWeb cwGlVoucherAndDetailWeb = result.get(i);
			String pkGlorgbook = cwGlVoucherAndDetailWeb.getPkGlorgbook();
			// The book's current period decides which branch each voucher takes, by comparison
			// with the voucher's own period.
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(pkGlorgbook);
			String pkCurrperiod = cwBdGlorgbook.getPkCurrperiod();
			String period = cwGlVoucherAndDetailWeb.getPeriod();
			String pkVoucher = cwGlVoucherAndDetailWeb.getPkVoucher();
			//如果是本期的不需要过账，直接修改状态即可
			if (pkCurrperiod.equals(period)) {
				// Only details of this voucher still in state "0" are set back to "1"; rows
				// already active are not touched.
				CwGlDetail cwGlDetail = new CwGlDetail();
				cwGlDetail.setUpdateTime(new Date());
				cwGlDetail.setUpdateUser(sysUserInfo.getUserId());
				cwGlDetail.setUseState("1");
				CwGlDetailExample cwGlDetailExample  =  new  CwGlDetailExample();
				CwGlDetailExample.Criteria createCriteria = cwGlDetailExample.createCriteria();
				createCriteria.andUseStateEqualTo("0");
				createCriteria.andPkVoucherEqualTo(pkVoucher);
				cwGlDetailMapper.updateByExampleSelective(cwGlDetail,cwGlDetailExample);
				//重新计算以下凭证的借贷总额
				List<CwGlDetail> sumDetail = cwGlDetailMapper.selectByPkVoucher(pkVoucher,"1");
				BigDecimal totaldebit = new BigDecimal("0");
				BigDecimal totalcredit = new BigDecimal("0");
				for (CwGlDetail  cwGlDetail2 : sumDetail) {
					totaldebit = totaldebit.add(cwGlDetail2.getLocaldebitamount());
					totalcredit= totalcredit.add(cwGlDetail2.getLocalcreditamount());
				}
				CwGlVoucher newVoucher = new CwGlVoucher();
				newVoucher.setTotalcredit(totalcredit);
				newVoucher.setTotaldebit(totaldebit);
				newVoucher.setUpdateTime(new Date());
				newVoucher.setUpdateUser(sysUserInfo.getUserId());
				CwGlVoucherExample cwGlVoucherExample = new CwGlVoucherExample();
				CwGlVoucherExample.Criteria createCriteria2 = cwGlVoucherExample.createCriteria();
				createCriteria2.andPkVoucherEqualTo(pkVoucher);
				createCriteria2.andUseStateEqualTo("1");
				// The recomputed totals go only to the active voucher row with this key.
				cwGlVoucherMapper.updateByExampleSelective(newVoucher,cwGlVoucherExample);
			}
			//非本期的需要修改状态同时生成过账的凭证
			else {
				SimpleDateFormat sdf1 =new SimpleDateFormat("yyyy-MM-dd");
				// The inactive rows are summed before anything changes, because these are the rows
				// the new voucher will hold.
				List<CwGlDetail> unDetail = cwGlDetailMapper.selectByPkVoucher(pkVoucher,"0");
				BigDecimal totaldebit = new BigDecimal("0");
				BigDecimal totalcredit = new BigDecimal("0");
				for (CwGlDetail  cwGlDetail : unDetail) {
					totaldebit = totaldebit.add(cwGlDetail.getLocaldebitamount());
					totalcredit= totalcredit.add(cwGlDetail.getLocalcreditamount());
				}
				//提示不平
				if (totaldebit.compareTo(totalcredit)!=0) {
					// Marking the transaction rollback-only undoes writes already made for earlier
					// vouchers in this batch, while still returning a normal response with code 0.
					TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
					return new RestfulResponse<>(0, FinanceStatusCode.LOAN_NOT_BALANCE.message(),
							MetaDataUtil.getMeta(tracer,FinanceStatusCode.LOAN_NOT_BALANCE));
				}
				// The number counter is read for the book's current period, not for the voucher's
				// own period.
				CwGlVouchermaxno voucherMaxno = cwGlVouchermaxnoMapper.getVoucherMaxNo(pkGlorgbook, pkCurrperiod);
				//提示未进行账簿初始化
				if (voucherMaxno==null) {
					TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
					return new RestfulResponse<>(0, cwBdGlorgbook.getName()+FinanceStatusCode.MAXNO_INFO_NOTFOUND.message(), 
							MetaDataUtil.getMeta(tracer,FinanceStatusCode.MAXNO_INFO_NOTFOUND));
				}
				// The next number is the stored max plus one, for example "17" becomes "18"; a
				// non-numeric max throws NumberFormatException, which rollbackFor covers.
				String voucherno = Integer.valueOf(voucherMaxno.getMaxno())+1+"";
				String newPkVoucher = SnowflakeIdWorker.getInstance().nextIdString();
				CwGlVoucher cwGlVoucher = cwGlVoucherMapper.selectByPrimaryKey(pkVoucher);
				CwGlVoucher newVoucher = new CwGlVoucher();
				// All fields are copied from the old voucher, and then the key, number, period and
				// type are overridden.
				BeanUtils.copyProperties(cwGlVoucher, newVoucher);
				newVoucher.setPkVoucher(newPkVoucher);
				newVoucher.setVoucherno(voucherno);
				newVoucher.setPeriod(pkCurrperiod);
				newVoucher.setVouchertype("1");
				// The prepare date becomes the first day of the current period. If parsing fails,
				// only a log entry is written: the details get no prepare date and the new voucher
				// keeps the date copied from the old one.
				String preDate = FinanceDateUtil.getMonthFirstDayDate(pkCurrperiod);
				
				CwGlDetail cwGlDetail = new CwGlDetail();
				Date date;
				try {
					date = sdf1.parse(preDate);
					cwGlDetail.setPreparedate(date);
					newVoucher.setPreparedate(date);
				} catch (ParseException e) {
					log.error("日期转换失败>>>>>>>>",e);
					e.printStackTrace();
				}
				// The preparer is now the current user, and audit, sign and update fields are
				// cleared so the copy starts unaudited and unsigned.
				newVoucher.setPkPrepared(sysUserInfo.getUserId());
				newVoucher.setIsaudit("0");
				newVoucher.setIssign("0");
				newVoucher.setPkAudit(null);
				newVoucher.setPkSign(null);
				newVoucher.setAuditdate(null);
				newVoucher.setSigndate(null);
				newVoucher.setUpdateTime(null);
				newVoucher.setUpdateUser(null);
				newVoucher.setCreateTime(new Date());
				newVoucher.setCreateUser(sysUserInfo.getUserId());
				// The totals are the balanced sums of the inactive rows computed above.
				newVoucher.setTotalcredit(totalcredit);
				newVoucher.setTotaldebit(totaldebit);
				
				cwGlDetail.setUpdateTime(new Date());
				// Reactivated rows are moved to the new voucher key, so the old voucher receives
				// none of the restored rows.
				cwGlDetail.setPkVoucher(newPkVoucher);
				cwGlDetail.setUpdateUser(sysUserInfo.getUserId());
				cwGlDetail.setUseState("1");
				CwGlDetailExample cwGlDetailExample  =  new  CwGlDetailExample();
				CwGlDetailExample.Criteria createCriteria = cwGlDetailExample.createCriteria();
				createCriteria.andUseStateEqualTo("0");
				createCriteria.andPkVoucherEqualTo(cwGlVoucherAndDetailWeb.getPkVoucher());
				int res1 = cwGlDetailMapper.updateByExampleSelective(cwGlDetail,cwGlDetailExample);
				int res2  = cwGlVoucherMapper.insert(newVoucher);
				CwGlVouchermaxno cwGlVouchermaxno = new CwGlVouchermaxno();
				cwGlVouchermaxno.setMaxno(voucherno);
				cwGlVouchermaxno.setUpdateUser(sysUserInfo.getUserId());
				cwGlVouchermaxno.setUpdateTime(new Date());
				CwGlVouchermaxnoExample cwGlVouchermaxnoExample = new CwGlVouchermaxnoExample();
				CwGlVouchermaxnoExample.Criteria criteria2 = cwGlVouchermaxnoExample.createCriteria();
				criteria2.andPkGlorgbookEqualTo(pkGlorgbook);
				criteria2.andPeriodEqualTo(pkCurrperiod);
				criteria2.andUseStateEqualTo("1");
				// Raises the stored max to the number just used, but only on the active counter
				// row for this book and period.
				int res3 = cwGlVouchermaxnoMapper.updateByExampleSelective(cwGlVouchermaxno,cwGlVouchermaxnoExample);
				CwBdRecordSerialExample cwBdRecordSerialExample = new CwBdRecordSerialExample();
				CwBdRecordSerialExample.Criteria createCriteria2 = cwBdRecordSerialExample.createCriteria();
				createCriteria2.andUseStateEqualTo("1");
				// The LIKE with wildcards matches serial rows whose voucher field contains this
				// key anywhere, because that field holds keys joined by commas.
				createCriteria2.andPkVoucherLike("%"+pkVoucher+"%");
				List<CwBdRecordSerial> serialVoucher = cwBdRecordSerialMapper.selectByExample(cwBdRecordSerialExample);
				if (serialVoucher.size()>0) {
					// The first match's list gets the new key appended, for example "A,B" becomes
					// "A,B,C", and that value is sent with every matched row.
					String serPkVoucher = serialVoucher.get(0).getPkVoucher()+","+newPkVoucher;
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("pkVoucher", serPkVoucher);
					map.put("updateTime", new Date());
					map.put("updateUser", sysUserInfo.getUserId());
					map.put("list", serialVoucher);
					cwBdRecordSerialMapper.updateCwBdRecordSerialForRevse(map);
				}
				// The product is zero if any of the three counts is zero; for example, a voucher
				// with no inactive details gives res1 = 0 and triggers OPERATION_FAIL.
				if (res1*res2*res3==0) {
					log.info(">>>>更新恢复分录信息失败");
					Shift.fatalThrow(SysStatusCode.OPERATION_FAIL);
				}
			}
		}
		
		// Success is returned only after every distinct voucher has gone through its branch.
		return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}
}
