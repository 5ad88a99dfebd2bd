/*
 * Serves a third-party staging database by creating accounting entities (glorgbooks), one at a
 * time or in a batch, and by registering batch numbers and start-up flow serial records. Both
 * create paths first look up the enabled subject scheme and its transfer template, and fail if
 * either is missing. Each new entity is written together with a voucher-max-number row for its
 * opening period. The batch-registration method inserts the batch row that the start-up flow
 * method later updates by batch number, so batches are registered first. Responses carry code 0
 * for a failure and 1 for success, with status metadata built from the tracer.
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
import com.fenrivan.finance.main.dao.CwBdRecordBatchMapper;
import com.fenrivan.finance.main.dao.CwBdRecordSerialMapper;
import com.fenrivan.finance.main.dao.CwBdSubjschemeMapper;
import com.fenrivan.finance.main.dao.CwGlTransferMapper;
import com.fenrivan.finance.main.dao.CwGlVouchermaxnoMapper;
import com.fenrivan.finance.main.dao.PmProjectChildMapper;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordBatch;
import com.fenrivan.finance.main.domain.CwBdRecordGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordSerial;
import com.fenrivan.finance.main.domain.CwBdSubjscheme;
import com.fenrivan.finance.main.domain.CwGlTransfer;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.model.ThirdPmProjectChild;
import com.fenrivan.finance.main.model.VoucherRequestInfo;
import com.fenrivan.finance.main.service.FinanceForThirdSupplyService;
import com.fenrivan.finance.util.FinanceDateUtil;
import com.fenrivan.finance.util.FinancePublicUtil;
import com.fenrivan.finance.util.MetaDataUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 财务提供的给第三方中间库调用的内部API实现类
 *
 */
@Service
public class FinanceForThirdSupplyServiceImpl implements FinanceForThirdSupplyService {
	
	/**
	 * Passed to MetaDataUtil.getMeta for every response, so the metadata carries the current trace
	 * context.
	 */
	@Autowired
    private Tracer tracer;
	
	/**
	 * Reads the cached operator record stored under the "sys_user_info:" key prefix.
	 */
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
     
	@Autowired
	private CwBdGlorgbookMapper cwBdGlorgbookMapper;
	
	@Autowired
	CwBdSubjschemeMapper cwBdSubjschemeMapper;
	
	@Autowired
	CwGlTransferMapper cwGlTransferMapper;
	
	@Autowired
	CwGlVouchermaxnoMapper cwGlVouchermaxnoMapper;
	
	@Autowired
	CwBdRecordSerialMapper cwBdRecordSerialMapper;
	
	@Autowired
	CwBdRecordBatchMapper cwBdRecordBatchMapper;
	
	@Autowired
	PmProjectChildMapper pmProjectChildMapper;

	/**
	 * 财务为第三方提供创建一条会计主体信息
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.NESTED)
	@Override
	public RestfulResponse<Object, CurrencyMeta> createGlorgbookInfo(ThirdPmProjectChild thirdPmProjectChild) {
		
		// 获取当前物理系统的操作人信息
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		
		// Runs as a nested transaction, i.e. a savepoint inside any caller transaction, so an
		// exception after the inserts rolls back only this method's rows. chackData returns null
		// for acceptable input and otherwise a message, which is prefixed to the check-error text.
		String chackData = thirdPmProjectChild.chackData();
		if(chackData != null) {
			return new RestfulResponse<Object, CurrencyMeta>(0, chackData+SysStatusCode.SERVER_CHECK_ERROR.message(), MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_CHECK_ERROR));
		}
		
		// 判断当前子项目会计主体是否已经存在
		long countByXtzxmbh = cwBdGlorgbookMapper.countByXtzxmbh(thirdPmProjectChild.getXtzxmbh());
		// The sub-project number becomes the entity's primary key further down, so a nonzero count
		// returns before anything is written.
		if(countByXtzxmbh > 0) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.GLORGBOOK_EXISTING.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.GLORGBOOK_EXISTING));
		}
		
		// 查询当前启用的会计科目表
		CwBdSubjscheme cwBdSubjscheme = cwBdSubjschemeMapper.selectByEnablestate();
		// Without an enabled subject scheme the entity cannot be linked to one, so the call fails
		// with code 0 and writes nothing.
		if(cwBdSubjscheme == null) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.SUBJSCHEME_NOT_FOUND.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.SUBJSCHEME_NOT_FOUND));
		}
		
		// 获取当前可用科目表下的启用状态的科目转换模板
		CwGlTransfer cwGlTransfer = cwGlTransferMapper.selectBypkSubjscheme(cwBdSubjscheme.getPkSubjscheme());
		// Same for the transfer template of that scheme.
		if(cwGlTransfer == null) {
			return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.TRANSFER_NOT_FOUND.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.TRANSFER_NOT_FOUND));
		}

		// 获取当前项目的结算时间
		Date xmclr = null;
		// The settlement date is looked up by both project and sub-project number. If none is
		// stored, today's date is used, so the opening period falls back to the current one.
		xmclr = pmProjectChildMapper.selectXmclr(thirdPmProjectChild.getXtxmbh(),thirdPmProjectChild.getXtzxmbh());
		if(xmclr == null) {
			xmclr = new Date();
		}
		// The same period becomes both the starting period and the current period of the new
		// entity.
		String period = FinanceDateUtil.getPeriod(xmclr);
		
		CwBdGlorgbook cwBdGlorgbook = new CwBdGlorgbook();
		// The sub-project number serves as primary key, code and xtzxmbh, so each sub-project has
		// at most one entity.
		String pkGlorgbook = thirdPmProjectChild.getXtzxmbh();
		// The operator may be missing from the cache. The create user is then left unset rather
		// than failing the call.
		if (sysUserInfo != null) {
			cwBdGlorgbook.setCreateUser(sysUserInfo.getUserId());
		}
		cwBdGlorgbook.setPkGlorgbook(pkGlorgbook);
		cwBdGlorgbook.setXtxmbh(thirdPmProjectChild.getXtxmbh());
		cwBdGlorgbook.setXtzxmbh(thirdPmProjectChild.getXtzxmbh());
		cwBdGlorgbook.setCode(thirdPmProjectChild.getXtzxmbh());
		cwBdGlorgbook.setName(thirdPmProjectChild.getXtzxmqc());
		cwBdGlorgbook.setPkAccperiod(period);
		cwBdGlorgbook.setPkCurrperiod(period);
		cwBdGlorgbook.setPkSubjscheme(cwBdSubjscheme.getPkSubjscheme());
		cwBdGlorgbook.setPkTransfer(cwGlTransfer.getPkTransfer());
		cwBdGlorgbook.setEnablestatte("1");//会计主体默认启用
        cwBdGlorgbook.setUseState("1");
        cwBdGlorgbook.setCreateTime(new Date());
        cwBdGlorgbookMapper.insert(cwBdGlorgbook);
        
        // 保存会计主体的当前会计期间以及当前凭证号的期间
        List<CwGlVouchermaxno> cwGlVouchermaxnoList = new ArrayList<>();
        // One voucher-max-number row per entity tracks voucher numbering for its opening period.
        // It has a snowflake key and is inserted through the batch mapper as a one-element list.
        CwGlVouchermaxno cwGlVouchermaxno = new CwGlVouchermaxno();
        if (sysUserInfo != null) {
            cwGlVouchermaxno.setCreateUser(sysUserInfo.getUserId());
        }
        cwGlVouchermaxno.setCreateTime(new Date());
        cwGlVouchermaxno.setUseState("1");
        cwGlVouchermaxno.setPkVouchermaxno(SnowflakeIdWorker.getInstance().nextIdString());
        cwGlVouchermaxno.setPkGlorgbook(pkGlorgbook);
        cwGlVouchermaxno.setPeriod(period);
        cwGlVouchermaxnoList.add(cwGlVouchermaxno);
        cwGlVouchermaxnoMapper.insertCwGlVouchermaxnoBatch(cwGlVouchermaxnoList);
		
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * 推送起始数据时无流水记账的流水入HIS
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
	@Override
	public RestfulResponse<List<String>, CurrencyMeta> insertRecordAccountForStart(List<FundsFlowInfo> fundsFlowInfoList,
			VoucherRequestInfo voucherRequestInfo, String flowType, Map<String, String> cacheMap) {
		// 保存批次号信息(参数四)
		CwBdRecordBatch cwBdRecordBatch = new CwBdRecordBatch();
		// Runs in its own transaction, so its writes commit independently of any caller
		// transaction. The batch update below happens before the duplicate check. A failure
		// response returned without an exception therefore still commits it.
		cwBdRecordBatch.setBatchNo(voucherRequestInfo.getBatchNo());
		cwBdRecordBatch.setTradecode(voucherRequestInfo.getTradeCode());
		// Field values are read reflectively from the first flow record. The getter names are
		// looked up in cacheMap under flowType plus a suffix, so the list must be non-empty,
		// because get(0) throws on an empty list.
		cwBdRecordBatch.setProjectCode(
				(String) FinancePublicUtil.getMethodValueNoexc(fundsFlowInfoList.get(0), cacheMap.get(flowType+"xtzxmbh")));
		// The "lrry" value is both the batch initiator and the create user of every new serial
		// record.
		String hskjbh = (String) FinancePublicUtil.getMethodValueNoexc(fundsFlowInfoList.get(0), cacheMap.get(flowType+"lrry"));
		cwBdRecordBatch.setInitiateUse(hskjbh);
		cwBdRecordBatch.setUpdateTime(new Date());
		cwBdRecordBatchMapper.updateRecordBybatchNo(cwBdRecordBatch);
		
		// 收集所有流水号
		List<String> pklist = new ArrayList<>();
		for(FundsFlowInfo fundsFlowInfo:fundsFlowInfoList) {
			// Each record's serial number is read through the getter name stored under
			// flowType+"flowNo".
			String serialNo = (String) FinancePublicUtil.getMethodValueNoexc(fundsFlowInfo, cacheMap.get(flowType+"flowNo"));
			pklist.add(serialNo);
		}
		
		// 判断流水是否已经存在且已经记账，如果已经则返回[操作失败]
		List<CwBdRecordSerial> searchIsSignBySerial = cwBdRecordSerialMapper.searchIsSignBySerial(pklist);
		// If any stored serial matching these numbers has signType "1", the whole call fails. No
		// serial records are inserted in that case.
		if(searchIsSignBySerial.size()>0) {
			for(CwBdRecordSerial cwBdRecordSerial:searchIsSignBySerial) {
				if(("1".equals(cwBdRecordSerial.getSignType()))) {
					return new RestfulResponse<List<String>, CurrencyMeta>(0, FinanceStatusCode.SERIAL_ISNOT_REPEAT.message(), null, MetaDataUtil.getMeta(tracer, FinanceStatusCode.SERIAL_ISNOT_REPEAT));
				}
			}
		}
		
		// 保存流水数据(参数五)
		// 查出对应批次号下所有的流水号、未记账的流水号
		List<String> pkSerialNo = cwBdRecordSerialMapper.selectPKSerialNo(voucherRequestInfo.getBatchNo(),voucherRequestInfo.getTradeCode());
		// 判断是否已经存在
		if(pkSerialNo.size()==0) {
			// Serial records are inserted only when the batch and trade code have none yet. They
			// are marked unaudited, unsigned and signType "2".
			List<CwBdRecordSerial> arrayList = new ArrayList<>();
			// 为每个流水号生成未记账的流水记录
			for(String serialNo:pklist) {
				CwBdRecordSerial cwBdRecordSerial = new CwBdRecordSerial();
				cwBdRecordSerial.setBatchNo(voucherRequestInfo.getBatchNo());
				cwBdRecordSerial.setTradecode(voucherRequestInfo.getTradeCode());
				cwBdRecordSerial.setCreateTime(new Date());
				cwBdRecordSerial.setCreateUser(hskjbh);
				cwBdRecordSerial.setId(SnowflakeIdWorker.getInstance().nextIdString());
				cwBdRecordSerial.setIsaudit("0");
				cwBdRecordSerial.setIssign("0");
				cwBdRecordSerial.setSerialNo(serialNo);
				cwBdRecordSerial.setSignType("2");
				cwBdRecordSerial.setUseState("1");
				arrayList.add(cwBdRecordSerial);
			}
			cwBdRecordSerialMapper.insertForBatch(arrayList);
		}else {
			// When the batch already holds serials, the stored numbers replace the collected ones.
			// The returned list then reflects the batch as stored, and the incoming numbers are
			// not inserted.
			pklist = pkSerialNo;
		}
		// The returned list is the set of serial numbers the caller should go on to post.
		return new RestfulResponse<List<String>, CurrencyMeta>(1, "操作成功", pklist, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 保存批次号信息(参数四)
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> insertRecordForBatch(VoucherRequestInfo voucherRequestInfo) {
		// 根据批次号与交易编号查询cw_bd_record_batch表中批次号是否已经存在
		List<CwBdRecordBatch> list = cwBdRecordBatchMapper.searchBatchIsExistOfCount(voucherRequestInfo.getBatchNo(),voucherRequestInfo.getTradeCode());
		// 判断是否已经存在：
		//	若不存在，且参数类型为1，保存;参数类型为2，主动生成批次号保存，且返回批次号
		if(list.size()==0) {
			// Runs without its own transaction annotation. A new row is created only when no batch
			// with this batch number and trade code exists.
			CwBdRecordBatch cwBdRecordBatch = new CwBdRecordBatch();
			// 产生批次号
			String batchNo = SnowflakeIdWorker.getInstance().nextIdString(); 
			// The row id is a separate snowflake value from the generated batch number.
			cwBdRecordBatch.setId(SnowflakeIdWorker.getInstance().nextIdString());
			// With paramType "1" the caller's batch number is kept. Any other value, including
			// null, gets a generated snowflake number, which is written back into
			// voucherRequestInfo because the response carries no data.
			if("1".equals(voucherRequestInfo.getParamType())) {
				cwBdRecordBatch.setBatchNo(voucherRequestInfo.getBatchNo());
			}else {
				cwBdRecordBatch.setBatchNo(batchNo);
				voucherRequestInfo.setBatchNo(batchNo);
			}
			// The prepare date is copied only when supplied.
			if(voucherRequestInfo.getPreparedate()!=null) {
				cwBdRecordBatch.setPreparedate(voucherRequestInfo.getPreparedate());
			}
			cwBdRecordBatch.setTradecode(voucherRequestInfo.getTradeCode());
			// New batches start as signType "2". Elsewhere a signType of "1" marks a batch or
			// serial as already posted.
			cwBdRecordBatch.setSignType("2");
			cwBdRecordBatch.setInitiateTime(new Date());
			cwBdRecordBatch.setUseState("1");
			cwBdRecordBatch.setCreateTime(new Date());
			cwBdRecordBatchMapper.insert(cwBdRecordBatch);
		}else {
		//	若存在且已记账，直接返回[操作失败]
			for(CwBdRecordBatch cwBdRecordBatch:list) {
				// An existing batch fails only when signType is "1". For example, an existing
				// batch with signType "2" falls through to success without a second insert, so
				// repeated registration is harmless.
				if("1".equals(cwBdRecordBatch.getSignType())) {
					return new RestfulResponse<Object, CurrencyMeta>(0, FinanceStatusCode.BATCHNO_HASBEEN_ACCOUNT.message(), MetaDataUtil.getMeta(tracer, FinanceStatusCode.BATCHNO_HASBEEN_ACCOUNT));
				}
			}
		}
		return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));	
	}

	/**
	 * 财务为第三方提供创建单位会计主体信息接口
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.NESTED)
	@Override
	public RestfulResponse<List<CwBdRecordGlorgbook>, CurrencyMeta> createGlorgbookInfoBatch(List<CwBdRecordGlorgbook> cwBdRecordGlorgbookList) {
		// 获取当前物理系统的操作人信息
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		// 查询当前启用的会计科目表
		CwBdSubjscheme cwBdSubjscheme = cwBdSubjschemeMapper.selectByEnablestate();
		// Unlike the single-entity method, a missing scheme still returns code 1. Every item
		// carries the failure text in failReason, and the metadata holds the status.
		if(cwBdSubjscheme == null) {
			for(CwBdRecordGlorgbook cwBdRecordGlorgbook:cwBdRecordGlorgbookList) {
				cwBdRecordGlorgbook.setFailReason(FinanceStatusCode.SUBJSCHEME_NOT_FOUND.message());
			}
			return new RestfulResponse<List<CwBdRecordGlorgbook>, CurrencyMeta>(1, FinanceStatusCode.SUBJSCHEME_NOT_FOUND.message(), cwBdRecordGlorgbookList, MetaDataUtil.getMeta(tracer, FinanceStatusCode.SUBJSCHEME_NOT_FOUND));
		}
		// 获取当前可用科目表下的启用状态的科目转换模板
		CwGlTransfer cwGlTransfer = cwGlTransferMapper.selectBypkSubjscheme(cwBdSubjscheme.getPkSubjscheme());
		// The same pattern applies when the transfer template is missing.
		if(cwGlTransfer == null) {
			for(CwBdRecordGlorgbook cwBdRecordGlorgbook:cwBdRecordGlorgbookList) {
				cwBdRecordGlorgbook.setFailReason(FinanceStatusCode.TRANSFER_NOT_FOUND.message());
			}
			return new RestfulResponse<List<CwBdRecordGlorgbook>, CurrencyMeta>(1, FinanceStatusCode.TRANSFER_NOT_FOUND.message(), cwBdRecordGlorgbookList, MetaDataUtil.getMeta(tracer, FinanceStatusCode.TRANSFER_NOT_FOUND));
		}
		List<CwBdRecordGlorgbook> pass = new ArrayList<CwBdRecordGlorgbook>();
		List<CwBdRecordGlorgbook> noPass = new ArrayList<CwBdRecordGlorgbook>();
		// 批量获取会计主体信息判重
		List<CwBdGlorgbook> selectByXtzxmbhBatch = cwBdGlorgbookMapper.selectByXtzxmbhBatch(cwBdRecordGlorgbookList);
		for(CwBdRecordGlorgbook cwBdRecordGlorgbook:cwBdRecordGlorgbookList) {
			// Items that fail chackData keep its message as failReason and skip the duplicate
			// test.
			String chackData = cwBdRecordGlorgbook.chackData();
			if(chackData != null) {
				cwBdRecordGlorgbook.setFailReason(chackData);
				noPass.add(cwBdRecordGlorgbook);
				continue;
			}
			boolean flag = true;
			if(selectByXtzxmbhBatch.size()>0) {
				for(CwBdGlorgbook cwBdGlorgbook:selectByXtzxmbhBatch) {
					// The stored sub-project number is compared with the item's project code.
					// This loop matches against stored rows only.
					if(cwBdGlorgbook.getXtzxmbh().equals(cwBdRecordGlorgbook.getProjectCode())) {
						cwBdRecordGlorgbook.setFailReason(FinanceStatusCode.GLORGBOOK_EXISTING.message());
						noPass.add(cwBdRecordGlorgbook);
						flag =false;
						break;
					}
				}
			}
			// An item repeating the project code of an earlier passed item is rejected as well.
			if(flag) {
				for(CwBdRecordGlorgbook passed:pass) {
					if(Objects.equals(passed.getProjectCode(), cwBdRecordGlorgbook.getProjectCode())) {
						cwBdRecordGlorgbook.setFailReason(FinanceStatusCode.GLORGBOOK_EXISTING.message());
						noPass.add(cwBdRecordGlorgbook);
						flag =false;
						break;
					}
				}
			}
			// flag stays true only when no stored entity or earlier passed item matched.
			if(flag)pass.add(cwBdRecordGlorgbook);
		}
		// The period always comes from the current date. The single-entity path uses the project
		// settlement date instead.
		if(pass.size()>0) {
			
			// 以当前时间确定会计期间
			Date xmclr = new Date();
			String period = FinanceDateUtil.getPeriod(xmclr);
			
			List<CwBdGlorgbook> cwBdGlorgbookList = new ArrayList<CwBdGlorgbook>();
			List<CwGlVouchermaxno> cwGlVouchermaxnoList = new ArrayList<CwGlVouchermaxno>();
			for(CwBdRecordGlorgbook cwBdRecordGlorgbook:pass) {
				CwBdGlorgbook cwBdGlorgbook = new CwBdGlorgbook();
				if (sysUserInfo != null) {
					cwBdGlorgbook.setCreateUser(sysUserInfo.getUserId());
				}
				// The project code serves as primary key, code and xtzxmbh, as in the
				// single-entity path.
				cwBdGlorgbook.setPkGlorgbook(cwBdRecordGlorgbook.getProjectCode());
				cwBdGlorgbook.setXtxmbh(cwBdRecordGlorgbook.getXtxmbh());
				cwBdGlorgbook.setXtzxmbh(cwBdRecordGlorgbook.getProjectCode());
				cwBdGlorgbook.setCode(cwBdRecordGlorgbook.getProjectCode());
				cwBdGlorgbook.setName(cwBdRecordGlorgbook.getProjectName());
				cwBdGlorgbook.setPkAccperiod(period);
				cwBdGlorgbook.setPkCurrperiod(period);
				cwBdGlorgbook.setPkSubjscheme(cwBdSubjscheme.getPkSubjscheme());
				cwBdGlorgbook.setPkTransfer(cwGlTransfer.getPkTransfer());
				cwBdGlorgbook.setEnablestatte("1");//会计主体默认启用
		        cwBdGlorgbook.setUseState("1");
		        cwBdGlorgbook.setCreateTime(new Date());
		        cwBdGlorgbookList.add(cwBdGlorgbook);
		        
		        // 保存会计主体的当前会计期间以及当前凭证号的期间
		        CwGlVouchermaxno cwGlVouchermaxno = new CwGlVouchermaxno();
		        if (sysUserInfo != null) {
		            cwGlVouchermaxno.setCreateUser(sysUserInfo.getUserId());
		        }
		        cwGlVouchermaxno.setCreateTime(new Date());
		        cwGlVouchermaxno.setUseState("1");
		        cwGlVouchermaxno.setPkVouchermaxno(SnowflakeIdWorker.getInstance().nextIdString());
		        cwGlVouchermaxno.setPkGlorgbook(cwBdRecordGlorgbook.getProjectCode());
		        cwGlVouchermaxno.setPeriod(period);
		        cwGlVouchermaxnoList.add(cwGlVouchermaxno);
			}
			
			// Entities and their voucher-max-number rows are written in two batch inserts after
			// the loop.
			int res1 = cwBdGlorgbookMapper.insertCwBdGlorgbookBatch(cwBdGlorgbookList);
	        int res2 = cwGlVouchermaxnoMapper.insertCwGlVouchermaxnoBatch(cwGlVouchermaxnoList);
	        // The product is positive only when both inserts report at least one affected row. A
	        // zero from either goes to Shift.fatalThrow with OPERATION_FAIL.
	        if(res1*res2>0) {
	        	// The whole input list is returned, passed and rejected items alike. Callers tell
	        	// them apart by whether failReason is set.
	        	return new RestfulResponse<List<CwBdRecordGlorgbook>, CurrencyMeta>(1, "操作成功", cwBdRecordGlorgbookList, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	        }else {
	        	Shift.fatalThrow(SysStatusCode.OPERATION_FAIL);
	        }
		}
		// Reached when no item passed validation, so every returned item carries a failReason.
		return new RestfulResponse<List<CwBdRecordGlorgbook>, CurrencyMeta>(1, "操作成功", cwBdRecordGlorgbookList, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
}
