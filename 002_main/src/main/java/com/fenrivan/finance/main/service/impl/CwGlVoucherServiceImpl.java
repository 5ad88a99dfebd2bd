/*
 * Handles general-ledger vouchers from saving to reversal. A voucher is a header row with detail
 * lines, and each detail line may have auxiliary free-value rows; the service edits them, moves
 * them through audit and signing and back, deletes and restores them logically, keeps the balance
 * table in step when vouchers are booked, and sends vouchers as XML to an external HTTP endpoint.
 * Most write paths first ask cwGlSettleMapper whether the book and period are already settled, and
 * return a failure response if they are. The current user is read from the Redis cache under
 * "sys_user_info:" and stamps the create, update, audit and sign fields; when no user is cached,
 * each method either falls back to a value from the request or rejects the call. The vouchertype
 * column marks the stage: "1" after saving or after reversing an audit, "2" after audit or after
 * reversing a signing, and "3" after signing.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.Shift;
import com.fenrivan.common.constant.FinanceStatusCode;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.constant.enums.UsestateEnum;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.IdGenerator;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdAccassitemMapper;
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdRecordNcpushMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.dao.CwGlBalanceMapper;
import com.fenrivan.finance.main.dao.CwGlDetailMapper;
import com.fenrivan.finance.main.dao.CwGlFreevalueMapper;
import com.fenrivan.finance.main.dao.CwGlSettleMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.dao.CwGlVouchermaxnoMapper;
import com.fenrivan.finance.main.dao.CwReverseOperationMapper;
import com.fenrivan.finance.main.dao.PmProjectChildMapper;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.domain.CwBdAccassitemExample;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordNcpush;
import com.fenrivan.finance.main.domain.CwGlBalance;
import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.domain.CwGlVouchermaxnoExample;
import com.fenrivan.finance.main.domain.CwReverseOperation;
import com.fenrivan.finance.main.model.CwBdRecordSerialForVoucher;
import com.fenrivan.finance.main.model.CwGlDetailWeb;
import com.fenrivan.finance.main.model.CwGlVoucherAndLike;
import com.fenrivan.finance.main.model.CwGlVoucherAndName;
import com.fenrivan.finance.main.model.CwGlVoucherForReverse;
import com.fenrivan.finance.main.model.CwGlVoucherRequest;
import com.fenrivan.finance.main.model.CwGlVoucherWeb;
import com.fenrivan.finance.main.service.CwGlVoucherService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;
import org.dom4j.tree.DefaultDocument;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every response is a RestfulResponse whose code is 1 with "操作成功" on success and 0 on failure. The
 * metadata is built from the tracer and a status code.
 */
@Service
public class CwGlVoucherServiceImpl implements CwGlVoucherService{

	private static final Logger log = LoggerFactory.getLogger(CwGlVoucherServiceImpl.class);
	
	/**
	 * Passed to MetaDataUtil.getMeta on every response built here, so each response carries trace
	 * metadata next to its status code.
	 */
	@Autowired
    private Tracer tracer;
    
	/**
	 * Used only through CacheDataUtil.getCacheBean to load the cached SysUserInfo. A null result
	 * means no user is cached, and each caller then decides whether to fall back or to reject.
	 */
	@Autowired
    private StringRedisTemplate stringRedisTemplate;
	
	@Autowired
	CwGlVoucherMapper cwGlVoucherMapper;
	
	@Autowired
	CwGlDetailMapper cwGlDetailMapper;
	
	/**
	 * This field has the same name as its type, so calls such as CwGlFreevalueMapper.deleteByAssid
	 * look static but go to this injected instance.
	 */
	@Autowired
	CwGlFreevalueMapper CwGlFreevalueMapper;
	
	/**
	 * Holds the maximum voucher number for each book and period. updateVoucherMaxno and
	 * reverseVoucher write it.
	 */
	@Autowired
	CwGlVouchermaxnoMapper cwGlVouchermaxnoMapper;
	
	@Autowired
	CwGlBalanceMapper cwGlBalanceMapper;
	
	/**
	 * countIsSettle returns a count for one book and period, and searchIsCount returns a list for
	 * a whole batch. A positive count or a non-empty list makes the caller return a settled-book
	 * failure.
	 */
	@Autowired
	CwGlSettleMapper cwGlSettleMapper;
	
	@Autowired
	CwBdGlorgbookMapper cwBdGlorgbookMapper;
	
	/**
	 * Receives one row per reversed audit (type "1") or reversed booking (type "2"). A row is
	 * written only when the voucher update changed at least one row.
	 */
	@Autowired
	CwReverseOperationMapper cwReverseOperationMapper;
	
	@Autowired
	CwBdAccassitemMapper cwBdAccassitemMapper;
	
	/**
	 * Links serial numbers and batch numbers to the voucher keys that were created for them. A key
	 * field may hold several keys joined by commas.
	 */
	@Autowired
	CwBdRecordSerialMapper cwBdRecordSerialMapper;
	
	@Autowired
	CwBdRecordNcpushMapper cwBdRecordNcpushMapper;

	@Autowired
	PmProjectChildMapper pmProjectChildMapper;
	
	/**
	 * Endpoint URL that pushVoucherToNC posts each voucher's XML to. A new HttpURLConnection is
	 * opened for every voucher sent.
	 */
	@Value("${dhcc.nc.pushVoucherInterface}")
	private String pushVoucherInterface;

	/**
	 * Returns one page of vouchers for the making list.
	 */
	@Override
	public RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherAllData(int pageNum,
			int pageSize, int navigatePages, CwGlVoucherAndLike cwGlVoucherAndLike) {
		// startPage must come right before the mapper call, because PageHelper pages only the next
		// query run on this thread. For example, pageNum 2 with pageSize 10 returns rows 11 to 20,
		// and navigatePages sets how many page numbers PageInfo lists.
		PageHelper.startPage(pageNum, pageSize);
		List<CwGlVoucherAndName> listCwGlVoucher = cwGlVoucherMapper.selectOrderMaking(cwGlVoucherAndLike);
		PageInfo<CwGlVoucherAndName> pageInfo = new PageInfo<CwGlVoucherAndName>(listCwGlVoucher, navigatePages);
		return new RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta>(1, "操作成功",pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Inserts one voucher header, its detail lines and their free-value rows in one transaction. A
	 * zero row count from any insert step throws, so the whole set rolls back together.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public RestfulResponse<Object, CurrencyMeta> addCwGlVoucher(CwGlVoucherWeb cwGlVoucherWeb) {
		// chackData returns true when the data fails validation, so a true result means reject.
		// Nothing has been written at this point.
		if (cwGlVoucherWeb.chackData()) {
			log.info("业务数据校验不通过>>>" + cwGlVoucherWeb);
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.SERVER_CHECK_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
		// A voucher cannot be added to a book and period that are already settled.
		long count = cwGlSettleMapper.countIsSettle(cwGlVoucherWeb.getPkGlorgbook(), cwGlVoucherWeb.getPeriod());
		if (count > 0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
		// The cached user wins. With no cached user, the preparer from the request becomes the
		// creator.
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlVoucherWeb.setCreateUser(sysUserInfo.getUserId());
		} else {
			cwGlVoucherWeb.setCreateUser(cwGlVoucherWeb.getPkPrepared());
		}
		cwGlVoucherWeb.setCreateTime(new Date());
		cwGlVoucherWeb.setUseState("1");
		//受托支付凭证类型为自制凭证
		cwGlVoucherWeb.setVouchertype("1");
		// A key supplied by the caller is kept, so the caller can know it ahead of time. Only a
		// null key gets a new snowflake id.
		String pkVoucher = null;
		if (cwGlVoucherWeb.getPkVoucher() != null) {
			pkVoucher = cwGlVoucherWeb.getPkVoucher();
		} else {
			SnowflakeIdWorker idWorker = SnowflakeIdWorker.getInstance();
			pkVoucher = idWorker.nextIdString();
		}
		// The key must be on cwGlVoucherWeb before addCwGlDetailInfo runs, because every detail
		// line and free-value row copies pkVoucher from it.
		cwGlVoucherWeb.setPkVoucher(pkVoucher);
		// A blank header abstract takes the first detail line's abstract. In that case the detail
		// list must hold at least one line.
		String abstracts = StringUtils.isBlank(cwGlVoucherWeb.getAbstracts())
				? cwGlVoucherWeb.getCwGlDetailList().get(0).getAbstracts()
				: cwGlVoucherWeb.getAbstracts();
		cwGlVoucherWeb.setAbstracts(abstracts);
		if (cwGlVoucherWeb.getOccDate() == null) {
			cwGlVoucherWeb.setOccDate(new Date());
		}
		CwGlVoucher cwGlVoucher = new CwGlVoucher();
		// Spring copies the same-named properties from the web model into the table entity, so
		// every field set above is carried over.
		BeanUtils.copyProperties(cwGlVoucherWeb, cwGlVoucher);
		// A blank fqmjbh is stored as null instead of blank text. The same value is later part of
		// the balance key in bookingBalanceCount.
		if (StringUtils.isBlank(cwGlVoucher.getFqmjbh())) {
			cwGlVoucher.setFqmjbh(null);
		}
		int res1 = cwGlVoucherMapper.insert(cwGlVoucher);
		// 1结果为成功 0结果为失败
		int res2 = 1;
		// 如果是手录凭证则修改凭证表号
		if (cwGlVoucherWeb.getIsManual() != null && "1".equals(cwGlVoucherWeb.getIsManual())) {
			// Only manual vouchers (isManual "1") move the book's maximum number to this voucher's
			// number. For other vouchers res2 stays 1 and does not affect the check below.
			res2 = updateVoucherMaxno(cwGlVoucherWeb);
		}
		// addCwGlDetailInfo has already inserted the free-value rows by the time it returns. The
		// detail lines it returns are inserted here in one batch.
		List<CwGlDetail> cwGlDetailAddList = addCwGlDetailInfo(cwGlVoucherWeb);
		int res3 = cwGlDetailMapper.insertCwGlDetailBatch(cwGlDetailAddList);
		// Any zero makes the product zero. For example, insert 1, maxno update 0 (no row for the
		// book and period) and 3 detail rows gives 1*0*3 = 0, so the method throws and the
		// transaction rolls back.
		if (res1 * res2 * res3 == 0) {
			log.info(">>>>新增结果校验不通过抛出异常让事务回滚");
			Shift.fatalThrow(SysStatusCode.OPERATION_FAIL);
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", cwGlVoucher.getPkVoucher(),
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Runs the same steps as addCwGlVoucher for each voucher in the list, inside one transaction.
	 * It returns the new keys joined by commas.
	 */
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> addCwGlVoucherList(List<CwGlVoucherWeb> cwGlVoucherWebList){
		// Collects keys in input order, one per voucher that passed every step.
		List<String> pkVoucherList = new ArrayList<>();
		for (CwGlVoucherWeb cwGlVoucherWeb : cwGlVoucherWebList) {
			if (cwGlVoucherWeb.chackData()) {
				log.info("业务数据校验不通过>>>" + cwGlVoucherWeb);
				return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.SERVER_CHECK_ERROR.message(),
						MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
			}
			long count = cwGlSettleMapper.countIsSettle(cwGlVoucherWeb.getPkGlorgbook(), cwGlVoucherWeb.getPeriod());
			if (count > 0) {
				return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
						MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
			}
			SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
			if (sysUserInfo != null) {
				cwGlVoucherWeb.setCreateUser(sysUserInfo.getUserId());
			} else {
				cwGlVoucherWeb.setCreateUser(cwGlVoucherWeb.getPkPrepared());
			}
			cwGlVoucherWeb.setCreateTime(new Date());
			cwGlVoucherWeb.setUseState("1");
			//受托支付凭证类型为自制凭证
			cwGlVoucherWeb.setVouchertype("1");
			String pkVoucher = null;
			if (cwGlVoucherWeb.getPkVoucher() != null) {
				pkVoucher = cwGlVoucherWeb.getPkVoucher();
			} else {
				SnowflakeIdWorker idWorker = SnowflakeIdWorker.getInstance();
				pkVoucher = idWorker.nextIdString();
			}
			cwGlVoucherWeb.setPkVoucher(pkVoucher);
			String abstracts = StringUtils.isBlank(cwGlVoucherWeb.getAbstracts())
					? cwGlVoucherWeb.getCwGlDetailList().get(0).getAbstracts()
					: cwGlVoucherWeb.getAbstracts();
			cwGlVoucherWeb.setAbstracts(abstracts);
			if (cwGlVoucherWeb.getOccDate() == null) {
				cwGlVoucherWeb.setOccDate(new Date());
			}
			CwGlVoucher cwGlVoucher = new CwGlVoucher();
			BeanUtils.copyProperties(cwGlVoucherWeb, cwGlVoucher);
			if (StringUtils.isBlank(cwGlVoucher.getFqmjbh())) {
				cwGlVoucher.setFqmjbh(null);
			}
			int res1 = cwGlVoucherMapper.insert(cwGlVoucher);
			// 1结果为成功 0结果为失败
			int res2 = 1;
			// 如果是手录凭证则修改凭证表号
			if (cwGlVoucherWeb.getIsManual() != null && "1".equals(cwGlVoucherWeb.getIsManual())) {
				res2 = updateVoucherMaxno(cwGlVoucherWeb);
			}
			List<CwGlDetail> cwGlDetailAddList = addCwGlDetailInfo(cwGlVoucherWeb);
			int res3 = cwGlDetailMapper.insertCwGlDetailBatch(cwGlDetailAddList);
			if (res1 * res2 * res3 == 0) {
				log.info(">>>>新增结果校验不通过抛出异常让事务回滚");
				Shift.fatalThrow(SysStatusCode.OPERATION_FAIL);
			}
			pkVoucherList.add(cwGlVoucher.getPkVoucher());
		}
		// Builds the key list with a trailing comma. For example, keys a and b give "a,b," and the
		// trim below turns that into "a,b".
		String pkVoucherString = new String();
		for (String pk : pkVoucherList) {
			pkVoucherString = pkVoucherString +pk +",";
		}
		// The input must hold at least one voucher, since the trim needs a non-empty string.
		pkVoucherString = pkVoucherString.substring(0, pkVoucherString.length()-1);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", pkVoucherString,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Updates only the non-null fields of the given voucher (selective update), stamping the
	 * updater and the update time.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByPk(CwGlVoucher cwGlVoucher) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlVoucher.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlVoucher.setUpdateTime(new Date());
		cwGlVoucherMapper.updateByPrimaryKeySelective(cwGlVoucher);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * Deletes a voucher logically: the header and all its detail lines get useState "0" in one
	 * transaction.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public RestfulResponse<Object, CurrencyMeta> deleteCwGlVoucherByPk(String pkVoucher){
		// A new, empty entity is used so that the selective update writes only the updater, time,
		// state and key.
		CwGlVoucher cwGlVoucher = new CwGlVoucher();
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlVoucher.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlVoucher.setUpdateTime(new Date());
		cwGlVoucher.setUseState("0");
		cwGlVoucher.setPkVoucher(pkVoucher);
		cwGlVoucherMapper.updateByPrimaryKeySelective(cwGlVoucher);
		//逻辑删除凭证子表
		CwGlDetail cwGlDetail = new CwGlDetail();
		if (sysUserInfo != null) {
			cwGlDetail.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlDetail.setUpdateTime(new Date());
		cwGlDetail.setUseState("0");
		cwGlDetail.setPkVoucher(pkVoucher);
		cwGlDetailMapper.deleteByPkVoucherLogic(cwGlDetail);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Audits each voucher in the list. The auditor and the preparer must differ, and a voucher in
	 * a settled period stops the loop with a failure naming the book.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByPkForBatch(List<CwGlVoucher> cwGlVouchers) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		for (CwGlVoucher cwGlVoucher : cwGlVouchers) {
			// Starts empty so the selective update touches only the audit fields set below.
			CwGlVoucher voucher = new CwGlVoucher();
			long count = cwGlSettleMapper.countIsSettle(cwGlVoucher.getPkGlorgbook(), cwGlVoucher.getPeriod());
			if (count > 0) {
				CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwGlVoucher.getPkGlorgbook());
				return new RestfulResponse<Object, CurrencyMeta>(0, cwBdGlorgbook.getName() + FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
			}
			// An auditor must come from somewhere: either a cached user or a pkAudit in the
			// request.
			if(sysUserInfo == null && cwGlVoucher.getPkAudit() == null) {
				return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.USER_LOGOUT_ERROR.message(),
						MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
			}
			if(sysUserInfo != null) {
				voucher.setUpdateUser(sysUserInfo.getUserId());
			}
			// An explicit pkAudit wins; otherwise the cached user is the auditor. For example,
			// pkAudit blank, user "u1" and preparer "u1" gives the same-person failure.
			String pkAudit = StringUtils.isBlank(cwGlVoucher.getPkAudit()) ? sysUserInfo.getUserId() : cwGlVoucher.getPkAudit();
			// 如果制单人跟审核人相同就返回错误
			if (pkAudit.equals(cwGlVoucher.getPkPrepared())) {
				return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.PKPREPARED_THESAME_PKAUDIT.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.PKPREPARED_THESAME_PKAUDIT));
			}
			voucher.setPkAudit(pkAudit);
			voucher.setPkVoucher(cwGlVoucher.getPkVoucher());
			voucher.setUpdateTime(new Date());
			voucher.setAuditdate(new Date());
			voucher.setIsaudit("1");
			// 受托支付设置凭证类型为审核单据
			voucher.setVouchertype("2");
			// Each voucher is updated as soon as it passes its own checks, before the next voucher
			// is examined.
			cwGlVoucherMapper.updateByPrimaryKeySelective(voucher);
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Returns one page of vouchers for the audit list, paged in the same way as
	 * searchCwGlVoucherAllData.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherForAudit(
			int pageNum, int pageSize, int navigatePages, CwGlVoucherAndLike cwGlVoucherAndLike) {
		PageHelper.startPage(pageNum, pageSize);
		List<CwGlVoucherAndName> list = cwGlVoucherMapper.selectForAuditByLike(cwGlVoucherAndLike);
		PageInfo<CwGlVoucherAndName> pageInfo = new PageInfo<CwGlVoucherAndName>(list, navigatePages);
		return new RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta>(1, "操作成功", pageInfo,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * Returns one page of vouchers for the booking list, paged in the same way as the audit list.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherForBooking(
			int pageNum, int pageSize, int navigatePages, CwGlVoucherAndLike cwGlVoucherAndLike) {
		PageHelper.startPage(pageNum, pageSize);
		List<CwGlVoucherAndName> list = cwGlVoucherMapper.selectForBookingByLike(cwGlVoucherAndLike);
		PageInfo<CwGlVoucherAndName> pageInfo = new PageInfo<CwGlVoucherAndName>(list, navigatePages);
		return new RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta>(1, "操作成功", pageInfo,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Signs (books) each voucher, then adds its active detail lines to the balance table through
	 * bookingBalanceCount. Both steps run in one transaction.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForBookingBatch(List<CwGlVoucher> cwGlVouchers) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		for (CwGlVoucher cwGlVoucher : cwGlVouchers) {
			long count = cwGlSettleMapper.countIsSettle(cwGlVoucher.getPkGlorgbook(), cwGlVoucher.getPeriod());
			if (count > 0) {
				CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwGlVoucher.getPkGlorgbook());
				return new RestfulResponse<Object, CurrencyMeta>(0, cwBdGlorgbook.getName() + FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
			}
			CwGlVoucher voucher = new CwGlVoucher();
			// 没有登录用户且未传入签字人时不设置签字人
			if (sysUserInfo != null || StringUtils.isNotBlank(cwGlVoucher.getPkSign())) {
				// A signer is written only when a cached user or a non-blank pkSign exists. An
				// explicit pkSign wins over the cached user.
				if(sysUserInfo != null) {
					voucher.setUpdateUser(sysUserInfo.getUserId());
				}
				voucher.setPkSign(StringUtils.isBlank(cwGlVoucher.getPkSign()) ? sysUserInfo.getUserId()
						: cwGlVoucher.getPkSign());
			}
			// issign, signdate and vouchertype "3" are written even when no signer could be set.
			voucher.setPkVoucher(cwGlVoucher.getPkVoucher());
			voucher.setUpdateTime(new Date());
			voucher.setSigndate(new Date());
			voucher.setIssign("1");
			// 受托支付设置凭证类型为审核签字
			voucher.setVouchertype("3");
			cwGlVoucherMapper.updateByPrimaryKeySelective(voucher);
		}
		// Balances are touched only after every voucher in the list passed the settle check and
		// was updated. A settled voucher returns earlier, so no balance is changed in that case.
		bookingBalanceCount(cwGlVouchers, true);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * Turns each active detail line into a balance key and looks up the matching row. Booking
	 * inserts a row when none exists; in every other case, including unbooking, the matching row
	 * is updated through updateBalanceCount.
	 */
	private void bookingBalanceCount(List<CwGlVoucher> cwGlVouchers, boolean isBooking) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		for (CwGlVoucher cwGlVoucher : cwGlVouchers) {
			// Only detail lines whose useState is "1" take part.
			List<CwGlDetail> selectByPkVoucher = cwGlDetailMapper.selectByPkVoucher(cwGlVoucher.getPkVoucher(), "1");
			// 这里凭证如果记账后需要去更新凭证余额表的数据
			for (CwGlDetail cwGlDetail : selectByPkVoucher) {
				// 根据record为对象去数据库总查询是否有值，有就修改为，没有就新增
				CwGlBalance cwGlBalance = new CwGlBalance();
				// Book, period, subject, fqmjbh, currency and, when present, assid together form
				// the lookup key for selectCwGlBalance.
				cwGlBalance.setPkGlorgbook(cwGlVoucher.getPkGlorgbook());
				cwGlBalance.setPeriod(cwGlVoucher.getPeriod());
				cwGlBalance.setPkAccsubj(cwGlDetail.getPkAccsubj());
				cwGlBalance.setFqmjbh(cwGlVoucher.getFqmjbh());
				// Missing amounts count as zero, so a line with only a credit amount still adds a
				// zero debit.
				cwGlBalance.setDebitamount(cwGlDetail.getDebitamount() == null ? new BigDecimal("0") : cwGlDetail.getDebitamount());
				cwGlBalance.setCreditamount(cwGlDetail.getCreditamount() == null ? new BigDecimal("0") : cwGlDetail.getCreditamount());
				cwGlBalance.setLocalcreditamount(cwGlDetail.getLocalcreditamount() == null ? new BigDecimal("0") : cwGlDetail.getLocalcreditamount());
				cwGlBalance.setLocaldebitamount(cwGlDetail.getLocaldebitamount() == null ? new BigDecimal("0") : cwGlDetail.getLocaldebitamount());
				cwGlBalance.setSubjcode(cwGlDetail.getSubjcode());
				cwGlBalance.setSubjname(cwGlDetail.getSubjname());
				cwGlBalance.setPkCurrtype(cwGlDetail.getPkCurrtype());
				// A blank assid stays null in the key and is not copied over as blank text.
				if(StringUtils.isNotBlank(cwGlDetail.getAssid())) {
					cwGlBalance.setAssid(cwGlDetail.getAssid());
				}
				CwGlBalance selectCwGlBalance = cwGlBalanceMapper.selectCwGlBalance(cwGlBalance);
				// A new balance row starts from this line's amounts and gets a snowflake key.
				if(selectCwGlBalance == null && isBooking) {
					cwGlBalance.setCreateTime(new Date());
					if(sysUserInfo != null) {
						cwGlBalance.setCreateUser(sysUserInfo.getUserId());
					}
					SnowflakeIdWorker idWorker = SnowflakeIdWorker.getInstance();
					cwGlBalance.setPkBalance(idWorker.nextIdString());
					cwGlBalance.setUseState("1");
					int res = cwGlBalanceMapper.insertBalance(cwGlBalance);
					// Exactly one row must be inserted. Any other count throws, which rolls back
					// the surrounding transaction.
					if(res != 1) {
						log.error("新增余额表数据失败抛出异常");
						Shift.fatalThrow(SysStatusCode.OPERATION_FAIL);
					}
				}else {
					// This path also runs when isBooking is false, even if no balance row was
					// found. The update must then report exactly one row or the call throws.
					cwGlBalance.setUpdateTime(new Date());
					if(sysUserInfo != null) {
						cwGlBalance.setUpdateUser(sysUserInfo.getUserId());
					}
					int res = cwGlBalanceMapper.updateBalanceCount(cwGlBalance);
					if(res != 1) {
						log.error("余额表修改结果有误抛出异常");
						Shift.fatalThrow(SysStatusCode.OPERATION_FAIL);
					}
				}
			}
		}
	}
	
	/**
	 * Reverses the audit of each voucher and logs a reverse operation of type "1" for every
	 * voucher whose update changed a row.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverse(List<CwGlVoucher> cwGlVouchers) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		for (CwGlVoucher cwGlVoucher : cwGlVouchers) {
			// The first pass checks every voucher before any is changed, so a settled book leaves
			// the whole list untouched.
			long count = cwGlSettleMapper.countIsSettle(cwGlVoucher.getPkGlorgbook(), cwGlVoucher.getPeriod());
			if (count > 0) {
				CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwGlVoucher.getPkGlorgbook());
				return new RestfulResponse<Object, CurrencyMeta>(0, cwBdGlorgbook.getName() + FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
			}
		}
		for (CwGlVoucher cwGlVoucher : cwGlVouchers) {
			// Clears the auditor and audit date, sets isaudit "0" and sets vouchertype back to "1"
			// through the dedicated updateByRerverseAudit statement.
			CwGlVoucherForReverse cwGlVoucherForReverse = new CwGlVoucherForReverse();
			if (sysUserInfo != null) {
				cwGlVoucherForReverse.setUpdateUser(sysUserInfo.getUserId());
			}
			cwGlVoucherForReverse.setPkVoucher(cwGlVoucher.getPkVoucher());
			cwGlVoucherForReverse.setUpdateTime(new Date());
			cwGlVoucherForReverse.setAuditdate(null);;
			cwGlVoucherForReverse.setIsaudit("0");
			cwGlVoucherForReverse.setPkAudit(null);
			//受托支付凭证类型为新增保存状态
			cwGlVoucherForReverse.setVouchertype("1");
			int res = cwGlVoucherMapper.updateByRerverseAudit(cwGlVoucherForReverse);
			// 如果修改成功就需要去插入反审核操作表
			if (res > 0) {
				// One log row is written per voucher, with the current user as operator when one
				// is cached.
				CwReverseOperation cwReverseOperation = new CwReverseOperation();
				cwReverseOperation.setPkGlorgbook(cwGlVoucher.getPkGlorgbook());
				cwReverseOperation.setPeriod(cwGlVoucher.getPeriod());
				if (sysUserInfo != null) {
					cwReverseOperation.setOperator(sysUserInfo.getUserId());
				}
				// 操作类型 1代表反审核 2代表反记账
				cwReverseOperation.setReverseType("1");
				cwReverseOperation.setOperationtime(new Date());
				cwReverseOperation.setPkVoucher(cwGlVoucher.getPkVoucher());
				SnowflakeIdWorker idWorker = SnowflakeIdWorker.getInstance();
				cwReverseOperation.setPkReverse(idWorker.nextIdString());
				cwReverseOperationMapper.insert(cwReverseOperation);
			}
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Reverses the signing (booking) of each voucher, logs a reverse operation of type "2", then
	 * adjusts the balance table through bookingBalanceCount with isBooking false.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverseBooking(List<CwGlVoucher> cwGlVouchers) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		for (CwGlVoucher cwGlVoucher : cwGlVouchers) {
			// Unlike updateCwGlVoucherForReverse, this method checks and updates in the same loop,
			// so vouchers earlier in the list are already updated when a settled one returns.
			long count = cwGlSettleMapper.countIsSettle(cwGlVoucher.getPkGlorgbook(), cwGlVoucher.getPeriod());
			if (count > 0) {
				CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwGlVoucher.getPkGlorgbook());
				return new RestfulResponse<Object, CurrencyMeta>(0, cwBdGlorgbook.getName() + FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
			}
			CwGlVoucherForReverse cwGlVoucherForReverse = new CwGlVoucherForReverse();
			if (sysUserInfo != null) {
				cwGlVoucherForReverse.setUpdateUser(sysUserInfo.getUserId());
			}
			cwGlVoucherForReverse.setPkVoucher(cwGlVoucher.getPkVoucher());
			cwGlVoucherForReverse.setPkSign(null);
			cwGlVoucherForReverse.setUpdateTime(new Date());
			cwGlVoucherForReverse.setSigndate(null);
			cwGlVoucherForReverse.setIssign("0");
			// vouchertype goes back to "2", the audited stage.
			cwGlVoucherForReverse.setVouchertype("2");
			int res = cwGlVoucherMapper.updateByRerverseBooking(cwGlVoucherForReverse);
			// 如果修改成功就需要去插入反审核操作表
			if (res > 0) {
				CwReverseOperation cwReverseOperation = new CwReverseOperation();
				cwReverseOperation.setPkGlorgbook(cwGlVoucher.getPkGlorgbook());
				cwReverseOperation.setPeriod(cwGlVoucher.getPeriod());
				if (sysUserInfo != null) {
					cwReverseOperation.setOperator(sysUserInfo.getUserId());
				}
				// 操作类型 1代表反审核 2代表反记账
				cwReverseOperation.setReverseType("2");
				cwReverseOperation.setOperationtime(new Date());
				cwReverseOperation.setPkVoucher(cwGlVoucher.getPkVoucher());
				SnowflakeIdWorker idWorker = SnowflakeIdWorker.getInstance();
				cwReverseOperation.setPkReverse(idWorker.nextIdString());
				cwReverseOperationMapper.insert(cwReverseOperation);
			}
		}
		// isBooking false makes bookingBalanceCount update existing balance rows and never insert
		// new ones.
		bookingBalanceCount(cwGlVouchers, false);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * Deletes a list of vouchers logically with one batch statement for the headers, then one
	 * logical delete of the detail lines per voucher.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> deleteOrderMakingBatch(List<CwGlVoucher> cwGlVoucherList){
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		// The mapper reads these keys; updateUser is left out when no user is cached.
		Map<String,Object> map = new HashMap<String, Object>();
		if (sysUserInfo != null) {
			map.put("updateUser", sysUserInfo.getUserId());
		}
		map.put("updateTime", new Date());
		map.put("list", cwGlVoucherList);
		cwGlVoucherMapper.deleteOrderMakingBatch(map);
		//逻辑删除凭证子表
		for (CwGlVoucher cwGlVoucher : cwGlVoucherList) {
			// A new detail entity per voucher carries useState "0" and the voucher key, so all
			// detail lines of that voucher are marked deleted.
			CwGlDetail cwGlDetail = new CwGlDetail();
			if (sysUserInfo != null) {
				cwGlDetail.setUpdateUser(sysUserInfo.getUserId());
			}
			cwGlDetail.setUpdateTime(new Date());
			cwGlDetail.setUseState("0");
			cwGlDetail.setPkVoucher(cwGlVoucher.getPkVoucher());
			cwGlDetailMapper.deleteByPkVoucherLogic(cwGlDetail);
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Returns one page of signed vouchers that can have their booking reversed.
	 */
	@Override
	public RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta> searchCwGlVoucherForRerverseBooking(
			int pageNum, int pageSize, int navigatePages, CwGlVoucherAndLike cwGlVoucherAndLike) {
		PageHelper.startPage(pageNum, pageSize);
		List<CwGlVoucherAndName> list = cwGlVoucherMapper.selectForReverseBooking(cwGlVoucherAndLike);
		PageInfo<CwGlVoucherAndName> pageInfo = new PageInfo<CwGlVoucherAndName>(list, navigatePages);
		return new RestfulResponse<PageInfo<CwGlVoucherAndName>, CurrencyMeta>(1, "操作成功", pageInfo,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Loads one voucher with its detail lines and free values, and fills each line's abstract from
	 * the detail table. It returns a failure code when the voucher is not found; pushVoucherToNC
	 * relies on that code.
	 */
	@Override
	public RestfulResponse<CwGlVoucherWeb, CurrencyMeta> selectOrderMakingDetil(String pkVoucher, String useState) {
		CwGlVoucherWeb cwGlVoucherWeb = cwGlVoucherMapper.selectOrderMakingDetil(pkVoucher, useState);
		if(cwGlVoucherWeb == null) {
			return new RestfulResponse<CwGlVoucherWeb, CurrencyMeta>(0, FinanceStatusCode.VOUCHER_DETAIL_NOT_FOUND.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
		// The matching detail rows are loaded once per voucher. They are then matched by pkDetail
		// in the loop below.
		List<CwGlDetail> selectByPkVoucher = cwGlDetailMapper.selectByPkVoucher(pkVoucher, useState);
		if (cwGlVoucherWeb.getCwGlDetailList() != null && cwGlVoucherWeb.getCwGlDetailList().size() > 0) {
			cwGlVoucherWeb.getCwGlDetailList().forEach(x -> {
				// 从子表中将摘要关联出来
				for (CwGlDetail cwGlDetail : selectByPkVoucher) {
					// Every detail row is compared with the line. For example, a line with
					// pkDetail "d1" takes the abstract of the row whose key is also "d1".
					if (x.getPkDetail().equals(cwGlDetail.getPkDetail())) {
						x.setAbstracts(cwGlDetail.getAbstracts());
					}
				}
				// Free values are dropped when the line has no assid, and a missing list becomes
				// empty. Callers therefore always get a non-null list.
				if (x.getCwGlFreevalueList() == null || x.getCwGlFreevalueList().isEmpty() || !StringUtils.isNotBlank(x.getAssid())) {
					x.setCwGlFreevalueList(new ArrayList<CwGlFreevalue>());
				}
			});
		}
		return new RestfulResponse<CwGlVoucherWeb, CurrencyMeta>(1, "操作成功", cwGlVoucherWeb,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Like selectOrderMakingDetil, but it also resolves the display name of each free value for
	 * printing. A missing voucher still returns code 1 with null data.
	 */
	@Override
	public RestfulResponse<CwGlVoucherWeb, CurrencyMeta> selectOrderMakingPrint(String pkVoucher, String useState) {
		CwGlVoucherWeb cwGlVoucherWeb = cwGlVoucherMapper.selectOrderMakingDetil(pkVoucher, useState);
		List<CwGlDetail> selectByPkVoucher = cwGlDetailMapper.selectByPkVoucher(pkVoucher, useState);
		if (cwGlVoucherWeb != null) {
			cwGlVoucherWeb.getCwGlDetailList().forEach(x -> {
				// 从子表中将摘要关联出来
				for (CwGlDetail cwGlDetail : selectByPkVoucher) {
					if (x.getPkDetail().equals(cwGlDetail.getPkDetail())) {
						x.setAbstracts(cwGlDetail.getAbstracts());
					}
				}
				// Names are looked up only for lines that have both free values and a non-blank
				// assid. All other lines get an empty list.
				if (x.getCwGlFreevalueList() != null && !x.getCwGlFreevalueList().isEmpty() && StringUtils.isNotBlank(x.getAssid())) {
					x.getCwGlFreevalueList().forEach(y -> {
						CwBdAccassitem cwBdAccassitem = cwBdAccassitemMapper.selectByPrimaryKey(y.getChecktype());
						if (cwBdAccassitem != null) {
							// The query text is built from the auxiliary-item configuration (name
							// column, table and key column). The check value is passed to
							// selectCheckname as a separate argument.
							String sql = "select " + cwBdAccassitem.getCodefield() + " as checkname from " + cwBdAccassitem.getTablecode() + "  where " + cwBdAccassitem.getPkfield() + " = ";
							String res = cwBdAccassitemMapper.selectCheckname(sql, y.getCheckvalue());
							y.setCheckname(res);
						}
					});
				} else {
					x.setCwGlFreevalueList(new ArrayList<CwGlFreevalue>());
				}
			});
		}
		return new RestfulResponse<CwGlVoucherWeb, CurrencyMeta>(1, "操作成功", cwGlVoucherWeb,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Saves an edited voucher: it updates the header, resets the detail rows through
	 * updateByPkVoucher, then rewrites the lines and free values in updCwGlDetailInfo. All of this
	 * runs in one transaction.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object, CurrencyMeta> updateOrderMakingDetil(CwGlVoucherWeb cwGlVoucherWeb) {
		// Editing needs valid data and an existing key. Either failure goes to the else branch
		// without writing anything.
		if (!cwGlVoucherWeb.chackData() && !StringUtils.isBlank(cwGlVoucherWeb.getPkVoucher())) {
			long count = cwGlSettleMapper.countIsSettle(cwGlVoucherWeb.getPkGlorgbook(), cwGlVoucherWeb.getPeriod());
			if (count > 0) {
				return new RestfulResponse<Object, CurrencyMeta>(0, "该账套在该期间中已经结账",
						MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
			}
			SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
			if (sysUserInfo != null) {
				cwGlVoucherWeb.setUpdateUser(sysUserInfo.getUserId());
			}
			cwGlVoucherWeb.setUpdateTime(new Date());
			// The stored header is read before the update, so that changes to the book, voucher
			// type, period or number can be detected.
			CwGlVoucher cwGlVoucherOld = cwGlVoucherMapper.selectByPrimaryKey(cwGlVoucherWeb.getPkVoucher());
			// 如果账套，凭证类型，期间，凭证号任何一个被修改就需要重新核算凭证号
			if (!cwGlVoucherWeb.getPkGlorgbook().equals(cwGlVoucherOld.getPkGlorgbook())
					|| !cwGlVoucherWeb.getPkVoucherty().equals(cwGlVoucherOld.getPkVoucherty())
					|| !cwGlVoucherWeb.getPeriod().equals(cwGlVoucherOld.getPeriod())
					|| !cwGlVoucherWeb.getVoucherno().equals(cwGlVoucherOld.getVoucherno())) {
				// Moves the book's maximum number to the edited voucher number. The returned count
				// is not checked here.
				updateVoucherMaxno(cwGlVoucherWeb);
			}
			CwGlVoucher cwGlVoucher = new CwGlVoucher();
			// The same blank-abstract fallback as when adding. It needs at least one detail line
			// when the header abstract is blank.
			String abstracts = StringUtils.isBlank(cwGlVoucherWeb.getAbstracts()) ? cwGlVoucherWeb.getCwGlDetailList().get(0).getAbstracts() : cwGlVoucherWeb.getAbstracts();
			cwGlVoucherWeb.setAbstracts(abstracts);
			BeanUtils.copyProperties(cwGlVoucherWeb, cwGlVoucher);
			if (StringUtils.isBlank(cwGlVoucher.getFqmjbh())) {
				cwGlVoucher.setFqmjbh(null);
			}
			cwGlVoucherMapper.updateByPrimaryKeySelective(cwGlVoucher);
			//传入id，删除对应子表字段
			cwGlDetailMapper.updateByPkVoucher(cwGlVoucherWeb.getPkVoucher(), sysUserInfo == null ? null : sysUserInfo.getUserId());
			return updCwGlDetailInfo(cwGlVoucherWeb);
		} else {
			log.info("业务数据校验不通过,修改时主键不能为空>>>" + cwGlVoucherWeb);
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.SERVER_CHECK_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));

		}
	}

	/**
	 * Rewrites the detail lines of an edited voucher. Lines with a pkDetail are updated, and lines
	 * without one get a new key and are inserted. The free values of every line that sends some
	 * are replaced under a new assid.
	 */
	private RestfulResponse<Object, CurrencyMeta> updCwGlDetailInfo(CwGlVoucherWeb cwGlVoucherWeb) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		// The cached user wins; otherwise the preparer id stamps both the create and update
		// fields.
		String userId = cwGlVoucherWeb.getPkPrepared();
		if(sysUserInfo != null) {
			userId = sysUserInfo.getUserId();
		}
		List<CwGlDetailWeb> cwGlDetailList = cwGlVoucherWeb.getCwGlDetailList();
		List<CwGlDetail> cwGlDetailAddList = new ArrayList<>();
		List<CwGlFreevalue> cwGlFreevalueListAll = new ArrayList<>();
		SnowflakeIdWorker detailIdWorker = SnowflakeIdWorker.getInstance();
		List<String> assidListAll = new ArrayList<>();// 删除辅助核算子表的所有assid
		for (CwGlDetailWeb cwGlDetailWeb : cwGlDetailList) {
			cwGlDetailWeb.setCreateUser(userId);
			cwGlDetailWeb.setUpdateUser(userId);
			cwGlDetailWeb.setCreateTime(new Date());
			cwGlDetailWeb.setUpdateTime(new Date());
			cwGlDetailWeb.setUseState("1");
			cwGlDetailWeb.setPkVoucher(cwGlVoucherWeb.getPkVoucher());
			cwGlDetailWeb.setPkGlorgbook(cwGlVoucherWeb.getPkGlorgbook());
			cwGlDetailWeb.setPreparedate(cwGlVoucherWeb.getPreparedate());
			// Null local amounts become zero before they are copied into the original-currency
			// amounts and the free-value rows.
			if (cwGlDetailWeb.getLocaldebitamount() == null) {
				cwGlDetailWeb.setLocaldebitamount(new BigDecimal("0"));
			}
			if (cwGlDetailWeb.getLocalcreditamount() == null) {
				cwGlDetailWeb.setLocalcreditamount(new BigDecimal("0"));
			}
			// 原币金额等于本币金额
			cwGlDetailWeb.setDebitamount(cwGlDetailWeb.getLocaldebitamount());
			cwGlDetailWeb.setCreditamount(cwGlDetailWeb.getLocalcreditamount());
			List<CwGlFreevalue> cwGlFreevalueList = cwGlDetailWeb.getCwGlFreevalueList();
			if (cwGlFreevalueList != null && !cwGlFreevalueList.isEmpty()) {
				// Every save makes a fresh assid for a line with free values. Its old assid, if it
				// had one, is queued so the rows stored under it can be deleted.
				String assid = detailIdWorker.nextIdString();
				// 如果修改的时候不添加assid就不进行处理，如果添加了就先删除再增加
				if(StringUtils.isNotBlank(cwGlDetailWeb.getAssid())) {
				assidListAll.add(cwGlDetailWeb.getAssid());
				}
			for (CwGlFreevalue cwGlFreevalue : cwGlFreevalueList) {
				cwGlFreevalue.setCreateUser(userId);
					// 根据辅助核算配置查询编码名称
					if (StringUtils.isBlank(cwGlFreevalue.getValuename())) {
						// Looks up the configuration row for each free value. One name query runs
						// per free value whose name is blank and whose configuration exists.
						CwBdAccassitem cwBdAccassitem = cwBdAccassitemMapper
								.selectByPrimaryKey(cwGlFreevalue.getChecktype());
						if (cwBdAccassitem != null) {
							String sql = "select " + cwBdAccassitem.getCodefield() + " as checkname from "
									+ cwBdAccassitem.getTablecode() + "  where " + cwBdAccassitem.getPkfield()
									+ " = ";
							String res = cwBdAccassitemMapper.selectCheckname(sql, cwGlFreevalue.getCheckvalue());
							cwGlFreevalue.setValuename(res);
						}
					}
				cwGlFreevalue.setCreateTime(new Date());
				cwGlFreevalue.setUseState("1");
				// Each free value gets a new key and the line's local amounts. For example, a line
				// with local debit 100 and no credit gives every free value debit 100 and credit
				// 0.
				cwGlFreevalue.setPkFreevalue(detailIdWorker.nextIdString());
				cwGlFreevalue.setAssid(assid);
				cwGlFreevalue.setCreditamount(cwGlDetailWeb.getLocalcreditamount());
				cwGlFreevalue.setDebitamount(cwGlDetailWeb.getLocaldebitamount());
			}
				cwGlFreevalueListAll.addAll(cwGlFreevalueList);
				// The line now points at the new assid, so the detail update below links it to the
				// rows just built.
				cwGlDetailWeb.setAssid(assid);
			}
			CwGlDetail cwGlDetail = new CwGlDetail();
			BeanUtils.copyProperties(cwGlDetailWeb, cwGlDetail);
			cwGlDetailAddList.add(cwGlDetail);
		}
		// Old free-value rows are deleted before the new ones are inserted, so a line that kept
		// its free values does not end up with two sets.
		if (!assidListAll.isEmpty()) {
			CwGlFreevalueMapper.deleteByAssid(assidListAll);
		}
		if (!cwGlFreevalueListAll.isEmpty()) {
			CwGlFreevalueMapper.insertCwGlFreevalueBatch(cwGlFreevalueListAll);
		}
		// The list is split on pkDetail. For example, lines A (key "x") and B (blank key) give A
		// to the batch update and B to the insert with a new key.
		List<CwGlDetail> oldDetailList = cwGlDetailAddList.stream().filter(x -> StringUtils.isNotBlank(x.getPkDetail())).collect(Collectors.toList());
		List<CwGlDetail> newDetailList = cwGlDetailAddList.stream().filter(x -> StringUtils.isBlank(x.getPkDetail())).collect(Collectors.toList());
		if(!newDetailList.isEmpty()) {
			newDetailList.forEach(x -> x.setPkDetail(detailIdWorker.nextIdString()));
			cwGlDetailMapper.insertCwGlDetailBatch(newDetailList);
		}
		cwGlDetailMapper.updateDetailBatch(oldDetailList);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Builds detail entities for a new voucher and inserts all of its free-value rows. It returns
	 * the details without inserting them, so the caller can insert them and count the rows.
	 */
	private List<CwGlDetail> addCwGlDetailInfo(CwGlVoucherWeb cwGlVoucherWeb) {
		// All effective auxiliary-item configurations are read once and searched in memory for
		// each free value.
		CwBdAccassitemExample example = new CwBdAccassitemExample();
		example.createCriteria().andUseStateEqualTo(UsestateEnum.EFFECTIVE.getCodeStr());
		// 这里为了减少数据库交互，现将辅助核算的所有数据查出，这里如果一次新增的辅助核算较多就会执行多条sql了
		List<CwBdAccassitem> cwBdAccassitems = cwBdAccassitemMapper.selectByExample(example);
		List<CwGlDetailWeb> cwGlDetailList = cwGlVoucherWeb.getCwGlDetailList();
		List<CwGlDetail> cwGlDetailAddList = new ArrayList<>();
		List<CwGlFreevalue> cwGlFreevalueListAll = new ArrayList<>();
		cwGlDetailList.forEach(cwGlDetailWeb -> {
			cwGlDetailWeb.setCreateUser(cwGlVoucherWeb.getCreateUser());
			cwGlDetailWeb.setCreateTime(new Date());
			cwGlDetailWeb.setUseState("1");
			cwGlDetailWeb.setPkVoucher(cwGlVoucherWeb.getPkVoucher());
			cwGlDetailWeb.setPkGlorgbook(cwGlVoucherWeb.getPkGlorgbook());
			cwGlDetailWeb.setPreparedate(cwGlVoucherWeb.getPreparedate());
			// Every line gets a new key here; any pkDetail from the request is replaced.
			SnowflakeIdWorker detailIdWorker = SnowflakeIdWorker.getInstance();
			String pkDetail = detailIdWorker.nextIdString();
			cwGlDetailWeb.setPkDetail(pkDetail);
			if (cwGlDetailWeb.getLocaldebitamount() == null) {
				cwGlDetailWeb.setLocaldebitamount(new BigDecimal("0"));
			}
			if (cwGlDetailWeb.getLocalcreditamount() == null) {
				cwGlDetailWeb.setLocalcreditamount(new BigDecimal("0"));
			}
			// 原币金额等于本币金额
			cwGlDetailWeb.setDebitamount(cwGlDetailWeb.getLocaldebitamount());
			cwGlDetailWeb.setCreditamount(cwGlDetailWeb.getLocalcreditamount());
			List<CwGlFreevalue> cwGlFreevalueList = cwGlDetailWeb.getCwGlFreevalueList();
			if (cwGlFreevalueList != null && !cwGlFreevalueList.isEmpty()) {
				// One assid is shared by all free values of the same line, and the line stores it
				// too.
				SnowflakeIdWorker idWorker =SnowflakeIdWorker.getInstance();
				String assid = idWorker.nextIdString();
				cwGlFreevalueList.forEach(cwGlFreevalue -> {
					cwGlFreevalue.setCreateUser(cwGlVoucherWeb.getCreateUser());
					// The name is resolved only when it is blank and a check type is set. The loop
					// stops at the first configuration whose key equals the check type.
					if (StringUtils.isBlank(cwGlFreevalue.getValuename()) && StringUtils.isNotBlank(cwGlFreevalue.getChecktype())) {
						for (CwBdAccassitem cwBdAccassitem : cwBdAccassitems) {
							if (cwGlFreevalue.getChecktype().equals(cwBdAccassitem.getPkAccassitem())) {
								String sql = "select " + cwBdAccassitem.getCodefield() + " as checkname from " + cwBdAccassitem.getTablecode() + "  where " + cwBdAccassitem.getPkfield() + " = ";
								String res = cwBdAccassitemMapper.selectCheckname(sql, cwGlFreevalue.getCheckvalue());
								cwGlFreevalue.setValuename(res);
								break;
							}
						}
					}
					cwGlFreevalue.setCreateTime(new Date());
					cwGlFreevalue.setUseState("1");
					cwGlFreevalue.setPkFreevalue(detailIdWorker.nextIdString());
					cwGlFreevalue.setAssid(assid);
					cwGlFreevalue.setCreditamount(cwGlDetailWeb.getLocalcreditamount());
					cwGlFreevalue.setDebitamount(cwGlDetailWeb.getLocaldebitamount());
				});
				cwGlDetailWeb.setAssid(assid);
				cwGlFreevalueListAll.addAll(cwGlFreevalueList);
			}
			CwGlDetail cwGlDetail = new CwGlDetail();
			BeanUtils.copyProperties(cwGlDetailWeb, cwGlDetail);
			cwGlDetailAddList.add(cwGlDetail);
		});
		// The free values are inserted before the caller inserts the details. If a later step
		// fails, the caller's transaction removes them again.
		if (!cwGlFreevalueListAll.isEmpty()) {
			CwGlFreevalueMapper.insertCwGlFreevalueBatch(cwGlFreevalueListAll);
		}
		return cwGlDetailAddList;
	}
	
	/**
	 * Sets the stored maximum voucher number for the voucher's book and period to the voucher's
	 * own number. For example, voucherno "8" makes maxno "8". It returns the number of rows
	 * updated, which is 0 when no row matches.
	 */
	private int updateVoucherMaxno(CwGlVoucherWeb cwGlVoucherWeb) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		CwGlVouchermaxno cwGlVouchermaxno = new CwGlVouchermaxno();
		cwGlVouchermaxno.setMaxno(cwGlVoucherWeb.getVoucherno());
		if (sysUserInfo != null) {
			cwGlVouchermaxno.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlVouchermaxno.setUpdateTime(new Date());
		CwGlVouchermaxnoExample cwGlVouchermaxnoExample = new CwGlVouchermaxnoExample();
		CwGlVouchermaxnoExample.Criteria criteria = cwGlVouchermaxnoExample.createCriteria();
		criteria.andPkGlorgbookEqualTo(cwGlVoucherWeb.getPkGlorgbook());
		criteria.andPeriodEqualTo(cwGlVoucherWeb.getPeriod());
		log.info("--------------------------------------------------------------------------------------");
		log.info("\r\n{}", cwGlVouchermaxno);
		int res2 = 0;
		try {
			res2 = cwGlVouchermaxnoMapper.updateByExampleSelective(cwGlVouchermaxno, cwGlVouchermaxnoExample);
		} catch (Exception e) {
			// The exception is logged and then rethrown, so the caller's transaction still rolls
			// back.
			log.error(e.getMessage(), e);
			throw e;
		}
		log.info("--------------------------------------------------------------------------------------");
		return res2;
	}

	/**
	 * Public entry to the booking side of bookingBalanceCount: missing balance rows are inserted
	 * and existing ones updated.
	 */
	@Override
	public void updateBalance(List<CwGlVoucher> cwGlVouchers) {
		bookingBalanceCount(cwGlVouchers,true);
	}

	/**
	 * Lists the vouchers of a book and period for transfer. The mapper gets "3" as its third
	 * argument, and each line's abstract is filled from the detail table.
	 */
	@Override
	public RestfulResponse<List<CwGlVoucherWeb>, CurrencyMeta> searchCwGlVoucherForTransfer(String pkGlorgbook,
			String period) {
		List<CwGlVoucherWeb> list = cwGlVoucherMapper.selectVoucherForTransfer(pkGlorgbook, period, "3");
		for (CwGlVoucherWeb cwGlVoucherWeb : list) {
			// One detail query runs per detail line, each loading all active rows of that line's
			// voucher.
			cwGlVoucherWeb.getCwGlDetailList().forEach(x -> {
				List<CwGlDetail> selectByPkVoucher = cwGlDetailMapper.selectByPkVoucher(x.getPkVoucher(), "1");
				for (CwGlDetail cwGlDetail : selectByPkVoucher) {
					if (x.getPkDetail().equals(cwGlDetail.getPkDetail())) {
						x.setAbstracts(cwGlDetail.getAbstracts());
					}
				}
			});
		}
		return new RestfulResponse<List<CwGlVoucherWeb>, CurrencyMeta>(1, "操作成功",list,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Restores logically deleted vouchers to useState "1". A voucher whose period is no longer the
	 * book's current period is moved into the current period with the next free number.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> reverseVoucher(List<CwGlVoucher> cwGlVoucherList) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		// The loop variable holds the incoming voucher, while cwGlVoucher is a new entity that
		// carries only the fields to update.
		for (CwGlVoucher cwGlVouchers : cwGlVoucherList) {
			CwGlVoucher cwGlVoucher = new CwGlVoucher();
			if (sysUserInfo != null) {
				cwGlVoucher.setUpdateUser(sysUserInfo.getUserId());
			}
			cwGlVoucher.setUpdateTime(new Date());
			cwGlVoucher.setUseState("1");
			cwGlVoucher.setPkVoucher(cwGlVouchers.getPkVoucher());
			// 这里去判断当前账套的当前期间是否与提交的相同，如果不同则需要设置账套的当前期间和对应的表号
			String pkGlorgbook = cwGlVouchers.getPkGlorgbook();
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(pkGlorgbook);
			// 当前期间
			String pkCurrperiod = cwBdGlorgbook.getPkCurrperiod();
			CwGlDetail cwGlDetail = new CwGlDetail();
			// Only a period different from the book's current one triggers renumbering and moves
			// the prepare date.
			if (!cwGlVouchers.getPeriod().equals(pkCurrperiod)) {
				cwGlVoucher.setPeriod(pkCurrperiod);
				// 获取当前期间下的表号
				CwGlVouchermaxno voucherMaxno = cwGlVouchermaxnoMapper.getVoucherMaxNo(pkGlorgbook, pkCurrperiod);
				// The next number is the stored maximum plus one. For example, maxno "15" gives
				// voucherno "16", which is then written back as the new maximum.
				String maxNo = (Integer.valueOf(voucherMaxno.getMaxno()) + 1) + "";
				cwGlVoucher.setVoucherno(maxNo);
				// The first day of the current period comes back as text in yyyy-MM-dd form and is
				// parsed into the prepare date for both the header and the details.
				String period = FinanceDateUtil.getMonthFirstDayDate(pkCurrperiod);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date date = sdf.parse(period);
					cwGlVoucher.setPreparedate(date);
					cwGlDetail.setPreparedate(date);
					// 这里只有期间与当前不同的时候才需要进行更新表号
					CwGlVouchermaxno cwGlVouchermaxno = new CwGlVouchermaxno();
					cwGlVouchermaxno.setMaxno(maxNo);
					if (sysUserInfo != null) {
						cwGlVouchermaxno.setUpdateUser(sysUserInfo.getUserId());
					}
					cwGlVouchermaxno.setUpdateTime(new Date());
					CwGlVouchermaxnoExample cwGlVouchermaxnoExample = new CwGlVouchermaxnoExample();
					CwGlVouchermaxnoExample.Criteria criteria = cwGlVouchermaxnoExample.createCriteria();
					criteria.andPkGlorgbookEqualTo(pkGlorgbook);
					criteria.andPeriodEqualTo(pkCurrperiod);
					// Unlike updateVoucherMaxno, this update also requires the maximum-number row
					// to have useState "1".
					criteria.andUseStateEqualTo("1");
					cwGlVouchermaxnoMapper.updateByExampleSelective(cwGlVouchermaxno, cwGlVouchermaxnoExample);
				} catch (ParseException e) {
					log.error("日期转换失败>>>>>>>>", e);
				}
			}
			cwGlVoucherMapper.updateByPrimaryKeySelective(cwGlVoucher);
			// 对应的子表也需要进行修改
			if (sysUserInfo != null) {
				cwGlDetail.setUpdateUser(sysUserInfo.getUserId());
			}
			cwGlDetail.setUpdateTime(new Date());
			cwGlDetail.setUseState("1");
			cwGlDetail.setPkVoucher(cwGlVouchers.getPkVoucher());
			// deleteByPkVoucherLogic is reused here with useState "1", so it sets all the
			// voucher's lines back to active and, when the voucher moved, to the new prepare date.
			cwGlDetailMapper.deleteByPkVoucherLogic(cwGlDetail);
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	
	/**
	 * Counts vouchers for the given filters. The blank-to-null conversion below applies only to
	 * book, period and fqmc.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> searchCwGlVoucherCount(String useState, String vouchertype, String falg,String pkGlorgbook,String period,String fqmc) {
		// Blank text becomes null, so the mapper gets null in place of blank text for these three
		// filters.
		pkGlorgbook = StringUtils.isBlank(pkGlorgbook) ? null: pkGlorgbook;
        period =StringUtils.isBlank(period) ? null:period;
        fqmc = StringUtils.isBlank(fqmc) ? null:fqmc;
		Map<String, Integer> count = cwGlVoucherMapper.searchCwGlVoucherCount(useState, vouchertype, falg,pkGlorgbook,period,fqmc);
		return new RestfulResponse<>(1, "操作成功", count,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Maps serial numbers to their vouchers and returns the vouchers with their detail lines. When
	 * no voucher can be returned, the serial records decide which failure is reported.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> searchVoucherDetailForSerialNo(List<String> serialNoList, String tradeCode) {
		if(serialNoList.size() <=0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.SEARIAL_PARAMETERIS_EMPTY.message(), 
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.SEARIAL_PARAMETERIS_EMPTY));
		}
		// No record at all is reported as still generating.
		List<CwBdRecordSerialForVoucher> pkVoucherList = cwBdRecordSerialMapper.searchPkVoucherList(serialNoList);
		if(pkVoucherList.size() == 0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.VOUCHER_IS_GENERATING.message(), 
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_IS_GENERATING));
		}
		boolean flag = false;
		List<String> voucherList = new ArrayList<>();
		Set<String> batchList = new HashSet<>();
		for (CwBdRecordSerialForVoucher cwBdRecordSerialForVoucher : pkVoucherList) {
			// A record with signType "2" ends the search at once with the still-generating
			// response.
			if("2".equals(cwBdRecordSerialForVoucher.getSignType())) {
				return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.VOUCHER_IS_GENERATING.message(), 
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_IS_GENERATING));
			}
			// Sets the flag only when a "0" record's failure reason equals the
			// VALUATION_NOT_CREATE_VOUCHER message text.
			if("0".equals(cwBdRecordSerialForVoucher.getSignType())
					&&FinanceStatusCode.VALUATION_NOT_CREATE_VOUCHER.message()
					.equals(cwBdRecordSerialForVoucher.getFailReason())) {
				flag = true;
			}
			// Only "1" records supply voucher keys. Batch numbers are collected from every record,
			// without duplicates.
			if("1".equals(cwBdRecordSerialForVoucher.getSignType())) {
				voucherList.add(cwBdRecordSerialForVoucher.getPkVoucher());
			}
			batchList.add(cwBdRecordSerialForVoucher.getBatchNo());
		}
		// With no voucher keys, the flag chooses the failure. Without the flag, the batch numbers
		// are returned so the caller can see which batches failed.
		if(!flag && voucherList.size() == 0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.VOUCHER_IS_CREATE_FAIL.message(), batchList, 
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUCHER_IS_CREATE_FAIL));
		}
		if(flag && voucherList.size() == 0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.VALUATION_NOT_CREATE_VOUCHER.message(), 
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.VALUATION_NOT_CREATE_VOUCHER));
		}
		List<String> pkList = new ArrayList<>();
		for (String pkVoucher : voucherList) {
			// A record may hold several keys joined by commas. For example, "a,b" adds a and b
			// separately.
			if(StringUtils.contains(pkVoucher, ",")) {
				String[] split = pkVoucher.split(",");
				for (String string : split) {
					pkList.add(string);
				}
			}else {
				pkList.add(pkVoucher);
			}
		}
		//去查询出对应的凭证和凭证子表
		List<CwGlVoucherWeb> list = cwGlVoucherMapper.searchVoucherDetailForSerialNo(pkList, "2");
		// The keys exist, but the mapper found no voucher for them when given "2".
		if(list.size() == 0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.NOT_FOUND_VOUCHERDETAIL.message(), 
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.NOT_FOUND_VOUCHERDETAIL));
		}
		for (CwGlVoucherWeb cwGlVoucherWeb : list) {
			// Fills each line's abstract from the detail table, the same way as
			// searchCwGlVoucherForTransfer.
			cwGlVoucherWeb.getCwGlDetailList().forEach(x -> {
				// 从子表中将摘要关联出来
				List<CwGlDetail> selectByPkVoucher = cwGlDetailMapper.selectByPkVoucher(x.getPkVoucher(), "1");
				for (CwGlDetail cwGlDetail : selectByPkVoucher) {
					if (x.getPkDetail().equals(cwGlDetail.getPkDetail())) {
						x.setAbstracts(cwGlDetail.getAbstracts());
					}
				}
			});
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", list, 
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> searchDebitANdCredit(CwGlVoucherAndLike cwGlVoucherAndLike) {
		// Returns the mapper's map unchanged, with no checks of its own.
		Map<String, Long> searchDebitANdCredit = cwGlVoucherMapper.searchDebitANdCredit(cwGlVoucherAndLike);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",searchDebitANdCredit, 
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> sumDebitANdCredit(CwGlVoucherAndLike cwGlVoucherAndLike) {
		Map<String, Long> sumDebitANdCredit = cwGlVoucherMapper.sumDebitANdCredit(cwGlVoucherAndLike);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",sumDebitANdCredit, 
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));

	}
	
	@Override
	public RestfulResponse<Object, CurrencyMeta> sumDebitANdCreditByLike(CwGlVoucherAndLike cwGlVoucherAndLike) {
		Map<String, Long> sumDebitANdCreditByLike = cwGlVoucherMapper.sumDebitANdCreditByLike(cwGlVoucherAndLike);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",sumDebitANdCreditByLike, 
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	
	@Override
	public RestfulResponse<List<CwGlDetail>, CurrencyMeta> selectCwGlDetailInfoByPkVoucher(String PkVoucher){
		List<CwGlDetail> selectCwGlDetailInfoByPkVoucher = cwGlVoucherMapper
				.selectCwGlDetailInfoByPkVoucher(PkVoucher);
		return new RestfulResponse<List<CwGlDetail>, CurrencyMeta>(1, "操作成功", selectCwGlDetailInfoByPkVoucher, 
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Deletes vouchers through updateUserStateByAssid and updateUserStateForTwo: free values
	 * first, then detail lines, then headers.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> deleteCwGlVoucherForBatch(List<CwGlVoucher> cwGlVoucherList) {
		//去辅助核算表找出对应的数据将其删除
		List<String> assidList = cwGlDetailMapper.selectAssidList(cwGlVoucherList);
		//集合不为空才去删除
		if(assidList.size() != 0) {
			CwGlFreevalueMapper.updateUserStateByAssid(assidList);
		}
		cwGlDetailMapper.updateUserStateForTwo(cwGlVoucherList);
		cwGlVoucherMapper.updateUserStateForTwo(cwGlVoucherList);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", 
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * Turns a batch number into a comma-separated list of month and voucher number pairs.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> searchVoucherNoByBatchno(String batchNo) {
		List<String> voucherList = cwBdRecordSerialMapper.searchVoucherByBatchno(batchNo);
		if(voucherList.size() <=0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.BATCHNO_NOTEXIST_VOUCHER.message(), 
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.BATCHNO_NOTEXIST_VOUCHER));
		}
		//对查询出来的结果进行处理
		List<String> vouList = new ArrayList<String>();
		for (String voucher : voucherList) {
			// A stored entry may join several keys with commas, and each key is looked up on its
			// own.
			if(voucher.contains(",")) {
				String[] arr = voucher.split(",");
				for (String array : arr) {
					vouList.add(array);
				}
			}else {
				vouList.add(voucher);
			}
		}
		List<CwGlVoucher> list = cwGlVoucherMapper.selectVoucherForBatch(vouList);
		if(list.size() <=0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.NOT_FOUND_VOUCHERDETAIL.message(), 
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.NOT_FOUND_VOUCHERDETAIL));
		}
		String periodNum = "";
		for (CwGlVoucher cwGlVoucher : list) {
			String period = cwGlVoucher.getPeriod();
			String voucherno = cwGlVoucher.getVoucherno();
			// The text after the first hyphen of the period is joined with the voucher number. For
			// example, a year-month period with month 07 and voucher number 12 gives "07-12".
			String[] perArr = period.split("-");
			periodNum += perArr[1]+"-"+ voucherno + ",";
		}
		// Removes the trailing comma. The list is non-empty here, because an empty result already
		// returned a failure.
		periodNum = periodNum.substring(0, periodNum.length()-1);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",periodNum,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Audits a batch with one update statement. It requires a cached user, who becomes the
	 * auditor.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByAuditForBatch(List<CwGlVoucher> cwGlVouchers) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if(sysUserInfo == null) {
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.USER_LOGOUT_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
		// All vouchers are checked for the same-person rule before anything else, so one match
		// rejects the whole batch.
		for (CwGlVoucher cwGlVoucher : cwGlVouchers) {
			// 如果制单人跟审核人相同就返回错误
			if (sysUserInfo.getUserId().equals(cwGlVoucher.getPkPrepared())) {
				return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.PKPREPARED_THESAME_PKAUDIT.message(),
						MetaDataUtil.getMeta(tracer, FinanceStatusCode.PKPREPARED_THESAME_PKAUDIT));
			}
		}
		// Duplicates are removed using CwGlVoucher equality before the settle lookup. The update
		// below still gets the full list.
		List<CwGlVoucher> collect = cwGlVouchers.stream().distinct().collect(Collectors.toList());
		List<String> searchIsCount = cwGlSettleMapper.searchIsCount(collect);
		if(searchIsCount.size() > 0) {
			// The first settled entry is split on commas, and its first part is used as the book
			// key to name the book in the message.
			String arr = searchIsCount.get(0);
			String[] split = arr.split(",");
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(split[0]);
			return new RestfulResponse<Object, CurrencyMeta>(0, cwBdGlorgbook.getName() + FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
		}
		// The mapper reads these keys; the same statement serves audit, signing and both reversals
		// through different values.
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("pkAudit", sysUserInfo.getUserId());
		map.put("list", cwGlVouchers);
		map.put("updateUser", sysUserInfo.getUserId());
		map.put("updateTime", new Date());
		map.put("auditdate", new Date());
		map.put("isaudit", "1");
		// 受托支付设置凭证类型为审核单据
		map.put("vouchertype", "2");
		cwGlVoucherMapper.updateCwGlVoucherForBatch(map);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Signs a batch with one update statement in a transaction. The cached user becomes the
	 * signer, and the balance table is not touched here.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherByChargeForBatch(List<CwGlVoucher> cwGlVouchers) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if(sysUserInfo == null) {
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.USER_LOGOUT_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
		List<CwGlVoucher> collect = cwGlVouchers.stream().distinct().collect(Collectors.toList());
		List<String> searchIsCount = cwGlSettleMapper.searchIsCount(collect);
		if(searchIsCount.size() > 0) {
			String arr = searchIsCount.get(0);
			String[] split = arr.split(",");
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(split[0]);
			return new RestfulResponse<Object, CurrencyMeta>(0, cwBdGlorgbook.getName() + FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
		}
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("pkSign", sysUserInfo.getUserId());
		map.put("list", cwGlVouchers);
		map.put("updateUser", sysUserInfo.getUserId());
		map.put("updateTime", new Date());
		map.put("signdate", new Date());
		map.put("issign", "1");
		map.put("vouchertype", "3");
		cwGlVoucherMapper.updateCwGlVoucherForBatch(map);
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Rebuilds balances for every period that appears in the list: the period's balance rows are
	 * first deleted logically, then regenerated by insertBypkPeriod.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public RestfulResponse<Object, CurrencyMeta> refreshBalance(List<CwGlVoucher> cwGlVouchers) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		// A set keeps each period once. For example, three vouchers in two periods give two
		// periods.
		Set<String> set = new HashSet<>();
		//去重
		for (CwGlVoucher cwGlVoucher : cwGlVouchers) {
			set.add(cwGlVoucher.getPeriod());
		}
		List<String> list = new ArrayList<>();
		list.addAll(set);
		//逻辑删除所有期间数据
		cwGlBalanceMapper.deleteBypkPeriod(list);
		//重新生成这些期间的余额数据
		Map<String, Object> map = new HashMap<>();
		// The cached user's id is required here to stamp the regenerated rows.
		map.put("createUser", sysUserInfo.getUserId());
		map.put("list", list);
		cwGlBalanceMapper.insertBypkPeriod(map);
		return new RestfulResponse<>(1, "操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Reverses the audit of a batch with one update, then logs one reverse operation of type "1"
	 * per voucher in the input list.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverseByAudit(List<CwGlVoucher> cwGlVouchers) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if(sysUserInfo == null) {
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.USER_LOGOUT_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
		List<CwGlVoucher> collect = cwGlVouchers.stream().distinct().collect(Collectors.toList());
		List<String> searchIsCount = cwGlSettleMapper.searchIsCount(collect);
		if(searchIsCount.size() > 0) {
			String arr = searchIsCount.get(0);
			String[] split = arr.split(",");
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(split[0]);
			return new RestfulResponse<Object, CurrencyMeta>(0, cwBdGlorgbook.getName() + FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
		}
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("pkAudit", null);
		map.put("list", cwGlVouchers);
		map.put("updateUser", sysUserInfo.getUserId());
		map.put("updateTime", new Date());
		map.put("auditdate", null);
		map.put("isaudit", "0");
		//受托支付凭证类型为新增保存状态
		map.put("vouchertype", "1");
		// The log rows depend only on the update changing at least one row. They are written for
		// every input voucher, not only for those that changed.
		int res = cwGlVoucherMapper.updateCwGlVoucherForBatch(map);
		// 如果修改成功就需要去插入反审核操作表
		if (res > 0) {
			List<CwReverseOperation> CwReverseOperationList = new ArrayList<>();
			for (CwGlVoucher cwGlVoucher : cwGlVouchers) {
				CwReverseOperation cwReverseOperation = new CwReverseOperation();
				cwReverseOperation.setPkGlorgbook(cwGlVoucher.getPkGlorgbook());
				cwReverseOperation.setPeriod(cwGlVoucher.getPeriod());
				if (sysUserInfo != null) {
					cwReverseOperation.setOperator(sysUserInfo.getUserId());
				}
				// 操作类型 1代表反审核 2代表反记账
				cwReverseOperation.setReverseType("1");
				cwReverseOperation.setOperationtime(new Date());
				cwReverseOperation.setPkVoucher(cwGlVoucher.getPkVoucher());
				SnowflakeIdWorker idWorker = SnowflakeIdWorker.getInstance();
				cwReverseOperation.setPkReverse(idWorker.nextIdString());
				CwReverseOperationList.add(cwReverseOperation);
			}
			cwReverseOperationMapper.insertBatch(CwReverseOperationList);
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Reverses the signing of a batch with one update and logs operations of type "2". Unlike
	 * updateCwGlVoucherForReverseBooking, it does not call bookingBalanceCount.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVoucherForReverseBookingToBatch(List<CwGlVoucher> cwGlVouchers) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if(sysUserInfo == null) {
			return new RestfulResponse<Object, CurrencyMeta>(0, SysStatusCode.USER_LOGOUT_ERROR.message(),
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
		List<CwGlVoucher> collect = cwGlVouchers.stream().distinct().collect(Collectors.toList());
		List<String> searchIsCount = cwGlSettleMapper.searchIsCount(collect);
		if(searchIsCount.size() > 0) {
			String arr = searchIsCount.get(0);
			String[] split = arr.split(",");
			CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(split[0]);
			return new RestfulResponse<Object, CurrencyMeta>(0, cwBdGlorgbook.getName() + FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE.message(),
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_HAS_BEEN_SETTLE));
		}
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("pkSign", null);
		map.put("list", cwGlVouchers);
		map.put("updateUser", sysUserInfo.getUserId());
		map.put("updateTime", new Date());
		map.put("signdate", null);
		map.put("issign", "0");
		map.put("vouchertype", "2");
		// vouchertype goes back to "2", as in the single-voucher reversal.
		int res = cwGlVoucherMapper.updateCwGlVoucherForBatch(map);
		// 如果修改成功就需要去插入反记账操作表
		if (res > 0) {
			List<CwReverseOperation> CwReverseOperationList = new ArrayList<>();
			for (CwGlVoucher cwGlVoucher : cwGlVouchers) {
				CwReverseOperation cwReverseOperation = new CwReverseOperation();
				cwReverseOperation.setPkGlorgbook(cwGlVoucher.getPkGlorgbook());
				cwReverseOperation.setPeriod(cwGlVoucher.getPeriod());
				if (sysUserInfo != null) {
					cwReverseOperation.setOperator(sysUserInfo.getUserId());
				}
				// 操作类型 1代表反审核 2代表反记账
				cwReverseOperation.setReverseType("2");
				cwReverseOperation.setOperationtime(new Date());
				cwReverseOperation.setPkVoucher(cwGlVoucher.getPkVoucher());
				SnowflakeIdWorker idWorker = SnowflakeIdWorker.getInstance();
				cwReverseOperation.setPkReverse(idWorker.nextIdString());
				CwReverseOperationList.add(cwReverseOperation);
			}
			cwReverseOperationMapper.insertBatch(CwReverseOperationList);
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * For each request, finds its vouchers, skips the keys returned by searchFinVoucherPk, and
	 * posts each remaining voucher as GBK-encoded XML to pushVoucherInterface. Each result is
	 * recorded in the push table. The first failure, missing voucher or exception ends the whole
	 * call.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> pushVoucherToNC(List<CwGlVoucherRequest> cwGlVoucherRequests) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
        for (CwGlVoucherRequest cwGlVoucherRequest : cwGlVoucherRequests) {
            // One record object is reused for all vouchers of a request. Each push gets a new id
            // before it is inserted.
            CwBdRecordNcpush cwBdRecordNcpush = new CwBdRecordNcpush();
        	try {
                cwBdRecordNcpush.setPayeeMan(cwGlVoucherRequest.getPayee());
                cwBdRecordNcpush.setUseState(UsestateEnum.EFFECTIVE.getCodeStr());
                cwBdRecordNcpush.setInstId(cwGlVoucherRequest.getLcslywbh());
                cwBdRecordNcpush.setProjectCode(cwGlVoucherRequest.getZxmbh());
                cwBdRecordNcpush.setPkVoucher(cwGlVoucherRequest.getLcslywbh());
                if(sysUserInfo != null) {
                    cwBdRecordNcpush.setCreateUser(sysUserInfo.getUserId());
                }
                // Vouchers are found by the flow id (lcslywbh) and bxlx. No match ends the call
                // with VOUCHER_NOT_FOUND.
                List<String> voucherKeys = cwGlVoucherMapper.searchVoucherPkByFlowId(cwGlVoucherRequest.getLcslywbh(), cwGlVoucherRequest.getBxlx());
                if(voucherKeys == null || voucherKeys.size() <= 0) {
    		        return new RestfulResponse<>(0, FinanceStatusCode.VOUCHER_NOT_FOUND.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
                }
                // Keys returned here are removed from the push list. If none remain, the request
                // is skipped without a record.
                List<String> readyKeys = cwGlVoucherMapper.searchFinVoucherPk(voucherKeys);
                List<String> finKeys = new ArrayList<>(voucherKeys);
                finKeys.removeAll(readyKeys);
                if(finKeys.size() <= 0) {
                	continue;
                }
                for (String s : finKeys) {
                    cwBdRecordNcpush.setId(IdGenerator.INSTANCE.nextId());
                    cwBdRecordNcpush.setPkVoucher(s);
                    cwBdRecordNcpush.setCreateTime(new Date());
                    // Reuses the detail query, so the lines arrive with their abstracts filled.
                    // Its code 0 is how a missing voucher is detected.
                    RestfulResponse<CwGlVoucherWeb, CurrencyMeta> res = selectOrderMakingDetil(s, "1");
                    if (res == null || res.getCode() != 1) {
                        return new RestfulResponse<>(0, FinanceStatusCode.VOUCHER_DETAIL_NOT_FOUND.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
                    }
                    CwGlVoucherWeb cwGlVoucherWeb = res.getData();
                    CwBdGlorgbook cwBdGlorgbook = cwBdGlorgbookMapper.selectByPrimaryKey(cwGlVoucherWeb.getPkGlorgbook());
                    // The department code stays empty when the request has no zxmbh. It is sent as
                    // the first check value of lines with code "122104".
                    String deptCode = "";
                    if (cwGlVoucherRequest.getZxmbh() != null && !"".equals(cwGlVoucherRequest.getZxmbh())) {
                        deptCode = pmProjectChildMapper.selectDeptCodeByZxmbh(cwGlVoucherRequest.getZxmbh());
                    }
                    
                    // The explanation text for every line is the text from getNCAbstracts followed
                    // by the payee.
                    String finalNcAbstracts = cwBdGlorgbookMapper.getNCAbstracts(cwGlVoucherRequest.getLcslywbh()) + cwGlVoucherRequest.getPayee();
                    
                    // The same timestamp is used as the prepared date and as every line's verify
                    // date.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = df.format(new Date());
                    Document document = DocumentHelper.createDocument();
                    //创建根节点 元素标签
                    Element ufinterface = document.addElement("ufinterface");
                    ufinterface.addAttribute("account", "");
                    ufinterface.addAttribute("billtype", "vouchergl");
                    ufinterface.addAttribute("businessunitcode", "");
                    ufinterface.addAttribute("filename", "");
                    ufinterface.addAttribute("groupcode", "1");
                    ufinterface.addAttribute("isexchange", "");
                    ufinterface.addAttribute("orgcode", "13805");
                    ufinterface.addAttribute("receiver", "");
                    ufinterface.addAttribute("replace", "");
                    ufinterface.addAttribute("roottag", "");
                    ufinterface.addAttribute("sender", "nc65");
    
                    //创建子元素
                    Element voucher = ufinterface.addElement("voucher");
                    Element voucher_head = voucher.addElement("voucher_head");
                    voucher_head.addElement("pk_voucher").addText("");
                    voucher_head.addElement("pk_vouchertype").addText("01");
                    // The year and period sent in the head are the two parts of the voucher's
                    // period split on "-". The period must therefore contain a hyphen.
                    voucher_head.addElement("year").addText(cwGlVoucherWeb.getPeriod().split("-")[0]);
                    voucher_head.addElement("pk_system").addText("GL");
                    voucher_head.addElement("voucherkind").addText("0");
                    voucher_head.addElement("pk_accountingbook").addText("13805-0002");
                    voucher_head.addElement("discardflag").addText("N");
                    voucher_head.addElement("period").addText(cwGlVoucherWeb.getPeriod().split("-")[1]);
                    voucher_head.addElement("no").addText("");
                    voucher_head.addElement("attachment").addText("2");
                    voucher_head.addElement("prepareddate").addText(time);
                    voucher_head.addElement("pk_prepared").addText("demo_user");
                    voucher_head.addElement("pk_org").addText("13805");
                    voucher_head.addElement("pk_org_v").addText("13805");
                    voucher_head.addElement("pk_group").addText("1");
                    List<CwGlDetailWeb> cwGlDetailList = cwGlVoucherWeb.getCwGlDetailList();
                    if (cwGlDetailList != null) {
                        // 借方金额为0的分录排在后面
                        cwGlDetailList.sort((o1, o2) -> {
                            // Lines whose original and local debit amounts are both zero or less
                            // are moved behind the others. Both amounts must be non-null for the
                            // comparison.
                            if (o1.getDebitamount().compareTo(new BigDecimal(0)) <= 0 && o1.getLocaldebitamount().compareTo(new BigDecimal(0)) <= 0) {
                                return 1;
                            }
                            return -1;
                        });
                        // An empty detail list produces a head with no details element.
                        if(cwGlDetailList.size() > 0) {
                            Element details = voucher_head.addElement("details");
                            String finalDeptCode = deptCode;
                            cwGlDetailList.forEach(data -> {
                                Element item = details.addElement("item");
                                String code = "";
                                String index = "";
                                // Credit-side lines take their code from pzlx ("1" or "2"), and
                                // any other pzlx leaves the code empty. Debit-side lines always
                                // get "122104".
                                if(data.getDebitamount().compareTo(new BigDecimal(0)) <= 0 && data.getLocaldebitamount().compareTo(new BigDecimal(0)) <= 0) {
                                    if("1".equals(cwGlVoucherRequest.getPzlx())) {
                                        code = "1002010201";
                                    }
                                    if("2".equals(cwGlVoucherRequest.getPzlx())) {
                                        code = "122199";
                                    }
                                    index = "2";
                                }else {
                                    code = "122104";
                                    index = "1";
                                }
                                item.addElement("detailindex").addText(index);
                                item.addElement("accsubjcode").addText(code);
                                item.addElement("explanation").addText(finalNcAbstracts);
                                item.addElement("verifydate").addText(time);
                                item.addElement("price").addText("");
                                item.addElement("excrate2").addText("");
                                item.addElement("debitquantity").addText("");
                                item.addElement("debitamount").addText(String.valueOf(data.getDebitamount()));
                                item.addElement("groupdebitamount").addText("");
                                item.addElement("globaldebitamount").addText("");
                                item.addElement("localdebitamount").addText(String.valueOf(data.getLocaldebitamount()));
                                item.addElement("creditquantity").addText("");
                                item.addElement("creditamount").addText(String.valueOf(data.getCreditamount()));
                                item.addElement("groupcreditamount").addText("");
                                item.addElement("globalcreditamount").addText("");
                                item.addElement("localcreditamount").addText(String.valueOf(data.getLocalcreditamount()));
                                item.addElement("pk_currtype").addText("CNY");
                                item.addElement("pk_accasoa").addText(code);
        
                                // Lines with code "122199" carry no auxiliary block. "122104" gets
                                // two check items: the department code and the book's xtxmbh.
                                // "1002010201" gets one fixed item.
                                if(!"122199".equals(code)) {
                                    Element ass = item.addElement("ass");
                                    Element item2 = ass.addElement("item");
                                    if("122104".equals(code)) {
                                        item2.addElement("pk_Checktype").addText("0001");
                                        item2.addElement("pk_Checkvalue").addText(finalDeptCode);
                                        Element item3 = ass.addElement("item");
                                        item3.addElement("pk_Checktype").addText("XM");
                                        item3.addElement("pk_Checkvalue").addText(cwBdGlorgbook.getXtxmbh());
                                    }
                                    if("1002010201".equals(code)) {
                                        item2.addElement("pk_Checktype").addText("0007");
                                        item2.addElement("pk_Checkvalue").addText("1124");
                                    }
                                }
                            });
                        }
                    }
                    // The document is turned into text and parsed again below, so that its XML
                    // encoding can be set to GBK before it is written.
                    String xmlStr = document.asXML();
                    // Connect timeout in milliseconds: 1800000 is 30 minutes. No read timeout is
                    // set.
                    int sysint_basews03 = 1800000;
                    log.info(pushVoucherInterface);
                    String sysinit_basews01 = pushVoucherInterface;
                    URL realURL = new URL(sysinit_basews01);
                    HttpURLConnection connection = (HttpURLConnection) realURL.openConnection();
                    connection.setConnectTimeout(sysint_basews03);
                    connection.setDoOutput(true);// 打开写入属性
                    connection.setDoInput(true);// 打开读取属性
                    connection.setRequestProperty("Content-type", "text/xml");// 设定请求格式
                    connection.setRequestMethod("POST");// 设定请求方式
        
                    DefaultDocument doc = (DefaultDocument) DocumentHelper.parseText(xmlStr); // 将字符串转为XML
                    doc.setXMLEncoding("GBK"); // 设置xml编码方式
        
                    OutputFormat format = OutputFormat.createPrettyPrint(); // 获取格式化对象
                    format.setEncoding("GBK"); // 设置格式化对象中的编码方式
        
                    byte[] tempBytes;
                    try {
                        // The writer's charset matches the GBK declared in the document and the
                        // format, so the declaration fits the bytes sent.
                        try (OutputStreamWriter osw = new OutputStreamWriter(connection.getOutputStream(), "GBK")) { // 设置输出编码方式
                            XMLWriter writer2 = new XMLWriter(osw, format); // 创建输出流
                            writer2.write(doc); // 将信息写入输出流
                            writer2.close(); // 关闭流
                        }
                        // 读取返回内容
                        try (InputStream inputStream = connection.getInputStream()) {
                            // The whole response body is read into memory before the connection is
                            // closed in the finally block.
                            tempBytes = inputStream.readAllBytes();
                        }
                    } finally {
                        // Runs even when writing or reading throws, so the connection is released
                        // before the outer catch records the failure.
                        connection.disconnect(); // 关闭HttpURLConnection连接
                    }
                    String result = new String(tempBytes);
                    log.info("<><><><><><><><>" + result);
                    // "successful=" is 11 characters long, so offset 12 skips the opening quote
                    // and takes the first character of the value. For example, successful="Y"
                    // gives "Y".
                    String resultCode = result.substring(result.indexOf("successful=") + 12, result.indexOf("successful=") + 13);
                    // The opening tag is 19 characters long, so the description text is taken from
                    // just after the last opening tag up to the last closing tag.
                    String resultInfo = result.substring(result.lastIndexOf("<resultdescription>") + 19, result.lastIndexOf("</resultdescription>"));
                    // Only "Y" counts as success. The full response and the description are stored
                    // with the record either way.
                    cwBdRecordNcpush.setPushType("Y".equals(resultCode) ? "1" : "0");
                    cwBdRecordNcpush.setReturnData(result);
                    cwBdRecordNcpush.setRemark(resultInfo);
                    cwBdRecordNcpushMapper.insertSelective(cwBdRecordNcpush);
                    // A rejected push ends the call. Vouchers and requests after it are not sent.
                    if("0".equals(cwBdRecordNcpush.getPushType())) {
                    	return new RestfulResponse<>(0, FinanceStatusCode.NC_CHECK_FAIL.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
                    }
                }
        	}catch (Exception e) {
                log.error("推送nc系统异常>>>>>>>>>", e);
                // An id is assigned only when the failure happened before the first id was set.
                // The failed record is then stored with the exception text.
                if(cwBdRecordNcpush.getId() == null) {
                    cwBdRecordNcpush.setId(IdGenerator.INSTANCE.nextId());
                }
                cwBdRecordNcpush.setPushType("0");
                cwBdRecordNcpush.setReturnData("推送nc系统异常>>>>>>>>>"+e);
                cwBdRecordNcpush.setRemark("服务未调通");
                cwBdRecordNcpushMapper.insertSelective(cwBdRecordNcpush);
                return new RestfulResponse<>(0, "操作失败", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
			}
        }
        return new RestfulResponse<>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * Lists vouchers by xtzxmbh and dateTime, filling each line's abstract from the detail table.
	 * An empty result returns NOT_FOUND_VOUCHERDETAIL.
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> searchVoucherDetailForXtzxmbh(String xtzxmbh, String dateTime) {
		List<CwGlVoucherWeb> list = cwGlVoucherMapper.searchVoucherDetailForXtzxmbh(xtzxmbh, dateTime);
		if(list.size() == 0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.NOT_FOUND_VOUCHERDETAIL.message(), 
					MetaDataUtil.getMeta(tracer, FinanceStatusCode.NOT_FOUND_VOUCHERDETAIL));
		}
		for (CwGlVoucherWeb cwGlVoucherWeb : list) {
			cwGlVoucherWeb.getCwGlDetailList().forEach(x -> {
				// 从子表中将摘要关联出来
				List<CwGlDetail> selectByPkVoucher = cwGlDetailMapper.selectByPkVoucher(x.getPkVoucher(), "1");
				for (CwGlDetail cwGlDetail : selectByPkVoucher) {
					if (x.getPkDetail().equals(cwGlDetail.getPkDetail())) {
						x.setAbstracts(cwGlDetail.getAbstracts());
					}
				}
			});
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", list, 
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
}
