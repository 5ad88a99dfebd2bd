/*
 * Manages account books (glorgbook records): paged and filtered lookups, soft deletion, creation,
 * and checks of whether a book exists and is open in the period a document date falls into. Every
 * method wraps its outcome in a RestfulResponse whose code is 1 on success and 0 on refusal, with
 * metadata built from the current tracing span. Write operations stamp the acting user from a
 * SysUserInfo read out of Redis. Changing a book's current period also maintains the per-period
 * voucher maximum-number rows, refusing moves backward over periods that hold vouchers and moves
 * forward from a period not yet transferred.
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
import com.fenrivan.finance.main.dao.CwBdGlorgbookMapper;
import com.fenrivan.finance.main.dao.CwBdScenarioMapper;
import com.fenrivan.finance.main.dao.CwGlTransferExecMapper;
import com.fenrivan.finance.main.dao.CwGlVoucherMapper;
import com.fenrivan.finance.main.dao.CwGlVouchermaxnoMapper;
import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdGlorgbookExample;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.model.CwBdGlorgbookAndOther;
import com.fenrivan.finance.main.model.CwBdGlorgbookLike;
import com.fenrivan.finance.main.model.CwGlTransferWeb;
import com.fenrivan.finance.main.service.CwBdGlorgbookService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring singleton whose only fields are injected collaborators, so each call depends on its
 * arguments, the database and the Redis cache.
 */
@Service
public class CwBdGlorgbookServiceImpl implements CwBdGlorgbookService {

	@Autowired
	CwBdGlorgbookMapper cwBdGlorgbookMapper;
	/**
	 * Source of the current span that MetaDataUtil.getMeta turns into the response metadata.
	 */
	@Autowired
    private Tracer tracer;
    /**
     * Used here only to fetch the cached SysUserInfo under the "sys_user_info:" key prefix.
     */
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    CwGlVoucherMapper cwGlVoucherMapper;
    @Autowired
    CwBdScenarioMapper cwBdScenarioMapper;
    /**
     * Holds one row per book and period with the highest voucher number issued so far, stored as a
     * string.
     */
    @Autowired
    CwGlVouchermaxnoMapper cwGlVouchermaxnoMapper;
    @Autowired
    CwGlTransferExecMapper cwGlTransferExecMapper;
    
    /**
     * 分页查询
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
	public RestfulResponse<PageInfo<CwBdGlorgbookAndOther>,CurrencyMeta> searchCwBdGlorgbookAndOther(CwBdGlorgbookLike cwBdGlorgbookLike, int pageNum, int pageSize, int navigatePages) {
    	// PageHelper keeps the page request in a thread-local that the very next MyBatis query
    	// consumes, so no other query may run between this call and selectByOtherLike.
    	PageHelper.startPage(pageNum, pageSize);
    	String nameLike = cwBdGlorgbookLike.getNameLike();
    	String pkAccperiodLike = cwBdGlorgbookLike.getPkAccperiodLike();
		List<CwBdGlorgbookAndOther>  list = cwBdGlorgbookMapper.selectByOtherLike(nameLike, pkAccperiodLike);
		// navigatePages sets how many page numbers PageInfo lists for navigation.
		PageInfo<CwBdGlorgbookAndOther> pageInfo = new PageInfo<>(list,navigatePages);
        return new  RestfulResponse(1,"操作成功",pageInfo, MetaDataUtil.getMeta(tracer,
                SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 逻辑删除
	 */
    @Override
    @Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object,CurrencyMeta> deleteCwBdGlorgbookByPk(String pkGlorgbook) {
    	// A book that already has vouchers must not be retired, so a positive count refuses the
    	// deletion before anything is written.
    	Long count = cwGlVoucherMapper.selectIsExistsVoucherForGlorgbook(pkGlorgbook);
    	if (count>0) {
    		return new RestfulResponse(0, FinanceStatusCode.ACCOUNTING_HAS_PKVOUCHER.message(), MetaDataUtil.getMeta(tracer,
    				FinanceStatusCode.ACCOUNTING_HAS_PKVOUCHER));
		}else {			
			// Fresh object carrying only the fields to change, so the selective update writes just
			// update user, update time and use state.
			CwBdGlorgbook cwBdGlorgbook = new CwBdGlorgbook();
			SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
			        "sys_user_info:", SysUserInfo.class);
			// With no cached user the update-user column is left as stored.
			if(sysUserInfo!=null) {
				cwBdGlorgbook.setUpdateUser(sysUserInfo.getUserId());
			}
			cwBdGlorgbook.setUpdateTime(new Date());
			// Use state "0" marks the book deleted while keeping the row; "1" is the active state
			// the other queries filter on.
			cwBdGlorgbook.setUseState("0");
			cwBdGlorgbook.setPkGlorgbook(pkGlorgbook);
			// res is the number of affected rows; 0 means no book has this key.
			int res = cwBdGlorgbookMapper.updateByPrimaryKeySelective(cwBdGlorgbook);
			if (res > 0) {
				return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
			}
			return new RestfulResponse(0, SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer,
					SysStatusCode.OPERATION_FAIL));
		}
	}


	/**
	 * 新增帐套
	 */
    @Override
    @Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object,CurrencyMeta> addCwBdGlorgbook(CwBdGlorgbook cwBdGlorgbook) {
    	// Creator and updater are both the cached user when one is present, and both timestamps
    	// are set to now.
    	SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
		        "sys_user_info:", SysUserInfo.class);
		if(sysUserInfo!=null) {
			cwBdGlorgbook.setCreateUser(sysUserInfo.getUserId());
			cwBdGlorgbook.setUpdateUser(sysUserInfo.getUserId());
		}
		cwBdGlorgbook.setCreateTime(new Date());
		cwBdGlorgbook.setUpdateTime(new Date());
		// New books get a snowflake ID string as primary key; any key supplied by the caller is
		// overwritten.
		cwBdGlorgbook.setPkGlorgbook(SnowflakeIdWorker.getInstance().nextIdString());
		cwBdGlorgbook.setUseState("1");
		int res = cwBdGlorgbookMapper.insert(cwBdGlorgbook);
		if (res > 0) {
			return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		}
		return new RestfulResponse(0, SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer,
				SysStatusCode.OPERATION_FAIL));
	}

	/**
	 * 修改
	 */
    @Override
    @Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object,CurrencyMeta> updateCwBdGlorgbook(CwBdGlorgbook cwBdGlorgbook,String pkCurrperiodBefore) throws ParseException {
    	SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
		        "sys_user_info:", SysUserInfo.class);
		if(sysUserInfo!=null) {
			cwBdGlorgbook.setUpdateUser(sysUserInfo.getUserId());
		}
		cwBdGlorgbook.setUpdateTime(new Date());
		// Periods are yyyy-MM strings; removing the dash turns them into comparable integers, so
		// month 03 of year Y becomes Y03. Non-numeric input throws NumberFormatException.
		Integer periodNow = Integer.parseInt(cwBdGlorgbook.getPkCurrperiod().replaceAll("\\-", ""));
		Integer periodBefore = Integer.parseInt(pkCurrperiodBefore.replaceAll("\\-", ""));
		if(periodNow<periodBefore) {
			List<String> periodList = new ArrayList<>();
			Integer time = periodBefore;
			// Walks down from the old period and stops before the new one, so the old period is
			// included and the new one is not; with old Y-05 and new Y-03 the list is Y-05 and
			// Y-04.
			while(time>periodNow) {
				//修改后的会计期间早于原会计期间：收集两者之间的期间，无凭证的最大凭证号记录删除，有凭证则不允许修改
				periodList.add(time.toString().substring(0, 4)+"-"+time.toString().substring(4, 6));
				time = time-1;
			}
			String existVoucherOfPeriod = "";
			// Looked up before the loop so the branch further down knows whether the new period
			// already has a maximum-number row.
			CwGlVouchermaxno CwGlVouchermaxnoNow = cwGlVouchermaxnoMapper.selectGetMaxNo(cwBdGlorgbook.getPkGlorgbook(), cwBdGlorgbook.getPkCurrperiod());
			List<CwGlVouchermaxno> cwGlVouchermaxnoList = cwGlVouchermaxnoMapper.selectGetMaxNoForBatch(cwBdGlorgbook.getPkGlorgbook(), periodList);
			for (CwGlVouchermaxno cwGlVouchermaxno : cwGlVouchermaxnoList) {
				// A positive max number means vouchers were issued in that period; the period is
				// appended to a comma-separated list.
				if(cwGlVouchermaxno!=null&&Integer.parseInt(cwGlVouchermaxno.getMaxno())>0) {
					existVoucherOfPeriod = existVoucherOfPeriod+cwGlVouchermaxno.getPeriod()+",";
				}
			}
			// Length above 1 means at least one period was appended; the trailing comma is cut, so
			// "Y-05,Y-04," is reported as "Y-05,Y-04".
			if(existVoucherOfPeriod.length()>1) {
				existVoucherOfPeriod = existVoucherOfPeriod.substring(0, existVoucherOfPeriod.length()-1);
				return new RestfulResponse(0,"本账套"+existVoucherOfPeriod+"会计期间内存在凭证，无法修改当前会计期间为"+cwBdGlorgbook.getPkCurrperiod(), MetaDataUtil.getMeta(tracer,
	    				SysStatusCode.OPERATION_FAIL));
			}
			for (CwGlVouchermaxno cwGlVouchermaxno : cwGlVouchermaxnoList) {
				if(cwGlVouchermaxno!=null&&Integer.parseInt(cwGlVouchermaxno.getMaxno())==0) {
					// Deletion happens only after the voucher check above has accepted the change.
					cwGlVouchermaxnoMapper.deleteByPrimaryKey(cwGlVouchermaxno.getPkVouchermaxno());
				}
			}
			int res = 0;
			// The new current period needs a maximum-number row; when it is missing one starting
			// at "0" is inserted before the book itself is updated.
			if(CwGlVouchermaxnoNow!=null) {				
				res = cwBdGlorgbookMapper.updateByPrimaryKeySelective(cwBdGlorgbook);
			}else {
				CwGlVouchermaxno cwGlVouchermaxno = new CwGlVouchermaxno();
				if(sysUserInfo!=null) {
					cwGlVouchermaxno.setCreateUser(sysUserInfo.getUserId());
				}
				cwGlVouchermaxno.setCreateTime(new Date());
				cwGlVouchermaxno.setUseState("1");
				cwGlVouchermaxno.setPkVouchermaxno(SnowflakeIdWorker.getInstance().nextIdString());
				cwGlVouchermaxno.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
				cwGlVouchermaxno.setPeriod(cwBdGlorgbook.getPkCurrperiod());
				cwGlVouchermaxno.setMaxno("0");
				cwGlVouchermaxnoMapper.insert(cwGlVouchermaxno);
				res = cwBdGlorgbookMapper.updateByPrimaryKeySelective(cwBdGlorgbook);
			}
	    	if (res > 0) {
	    		return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer,
	    				SysStatusCode.OPERATION_SUCCESS));
	    	}
	    	return new RestfulResponse(0, SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer,
	    			SysStatusCode.OPERATION_FAIL));
		}
		
		// Moving forward is allowed only when the period being left has been transferred.
		if(periodNow>periodBefore) {
			//修改后的会计期间晚于原会计期间：原会计期间须已结转
			Map<String,Object> settleMap = new HashMap<>();
			settleMap.put("pkGlorgbook", cwBdGlorgbook.getPkGlorgbook());
			settleMap.put("period", pkCurrperiodBefore);
			// The mapper gets the book key and old period in a map and answers with allCount and
			// transferCount; unless the check below accepts them, the old period is reported as
			// not transferred.
			Map<String, Long> selectIstransfer = cwGlTransferExecMapper.selectIstransfer(settleMap);
			if(selectIstransfer.get("allCount")==selectIstransfer.get("transferCount")&&selectIstransfer.get("transferCount")==1) {
				// Same row handling as the backward case: reuse the new period's maximum-number
				// row, or insert one at "0" first.
				CwGlVouchermaxno CwGlVouchermaxnoNow = cwGlVouchermaxnoMapper.selectGetMaxNo(cwBdGlorgbook.getPkGlorgbook(), cwBdGlorgbook.getPkCurrperiod());
				int res = 0;
				if(CwGlVouchermaxnoNow!=null) {				
					res = cwBdGlorgbookMapper.updateByPrimaryKeySelective(cwBdGlorgbook);
				}else {
					CwGlVouchermaxno cwGlVouchermaxno = new CwGlVouchermaxno();
					if(sysUserInfo!=null) {
						cwGlVouchermaxno.setCreateUser(sysUserInfo.getUserId());
					}
					cwGlVouchermaxno.setCreateTime(new Date());
					cwGlVouchermaxno.setUseState("1");
					cwGlVouchermaxno.setPkVouchermaxno(SnowflakeIdWorker.getInstance().nextIdString());
					cwGlVouchermaxno.setPkGlorgbook(cwBdGlorgbook.getPkGlorgbook());
					cwGlVouchermaxno.setPeriod(cwBdGlorgbook.getPkCurrperiod());
					cwGlVouchermaxno.setMaxno("0");
					cwGlVouchermaxnoMapper.insert(cwGlVouchermaxno);
					res = cwBdGlorgbookMapper.updateByPrimaryKeySelective(cwBdGlorgbook);
				}
		    	if (res > 0) {
		    		return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer,
		    				SysStatusCode.OPERATION_SUCCESS));
		    	}
		    	return new RestfulResponse(0, SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer,
		    			SysStatusCode.OPERATION_FAIL));
			}else {
				return new RestfulResponse(0, "该账套在会计期间"+pkCurrperiodBefore+"未结转，请结转该会计期间", MetaDataUtil.getMeta(tracer,
						SysStatusCode.OPERATION_FAIL));
			}
		}else {
			// Periods are equal, so no period bookkeeping is needed and only the book fields are
			// updated.
			int res = cwBdGlorgbookMapper.updateByPrimaryKeySelective(cwBdGlorgbook);
	    	if (res > 0) {
	    		return new RestfulResponse(1, "操作成功", MetaDataUtil.getMeta(tracer,
	    				SysStatusCode.OPERATION_SUCCESS));
	    	}
	    	return new RestfulResponse(0, SysStatusCode.OPERATION_FAIL.message(), MetaDataUtil.getMeta(tracer,
	    			SysStatusCode.OPERATION_FAIL));
		}
	}
    
    /**
     * 查询所有数据
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
	public RestfulResponse<List<CwBdGlorgbook>,CurrencyMeta> searchCwBdGlorgbookAllData() {
    	// Returns every active book, unpaged.
    	CwBdGlorgbookExample example = new CwBdGlorgbookExample();
		CwBdGlorgbookExample.Criteria criteria = example.createCriteria();
		criteria.andUseStateEqualTo("1");
		List<CwBdGlorgbook> list = cwBdGlorgbookMapper.selectByExample(example);
		return new  RestfulResponse(1,"操作成功",list, MetaDataUtil.getMeta(tracer,
    			SysStatusCode.OPERATION_SUCCESS));
	}
    /**
	 * 查询当月新增账套数和账套总数
	 */
    @Override
	public RestfulResponse<Object,CurrencyMeta> searchCwBdGlorgbookNowDayNuANDSum() {
		Calendar calendar = Calendar.getInstance();    
		SimpleDateFormat dateFormat;    
		String format;    
		// Current month as yyyy-MM; appending % makes a prefix pattern so the mapper can match
		// values within this month, and the returned map carries the counts under keys the mapper
		// defines.
		dateFormat = new SimpleDateFormat("yyyy-MM");   
		format =dateFormat.format(calendar.getTime());
		String NowDate=format+"%";
		Map<String, Long> searchCwBdGlorgbookNowDayNuANDSum = cwBdGlorgbookMapper.searchCwBdGlorgbookNowDayNuANDSum(NowDate);
		return new  RestfulResponse(1,"操作成功",searchCwBdGlorgbookNowDayNuANDSum, MetaDataUtil.getMeta(tracer,
    			SysStatusCode.OPERATION_SUCCESS));
	}

    @Override
    public RestfulResponse<Object,CurrencyMeta> selectCwBdGlorgbookIsCreate(String xtzxmbh, String makeDate,
            String tradeCode) {
        // A blank trade code skips the scenario check; a non-blank one must exist or the call is
        // refused before any book lookup.
        if(StringUtils.isNotBlank(tradeCode)) {
            Long count = cwBdScenarioMapper.selectIsExistsOfTradeCode(tradeCode);
            if(count==0) {
                return new RestfulResponse(0, FinanceStatusCode.TRADECODE_ISNOT_EXIST.message(), MetaDataUtil.getMeta(tracer,
                        FinanceStatusCode.TRADECODE_ISNOT_EXIST));
            }
        }
        // Zero means no book matches this code and document date; the follow-up query only decides
        // which refusal message to return.
        Long res = cwBdGlorgbookMapper.selectCwBdGlorgbookIsCreate(xtzxmbh, makeDate);
        if(res==0) {
            CwBdGlorgbookExample example = new CwBdGlorgbookExample();
            CwBdGlorgbookExample.Criteria criteria = example.createCriteria();
            criteria.andUseStateEqualTo("1");
            criteria.andXtzxmbhEqualTo(xtzxmbh);
            List<CwBdGlorgbook> list = cwBdGlorgbookMapper.selectByExample(example);
            // Distinguishes no active book with this code at all from one that exists in another
            // period, whose current period is taken from the first row found and put into the
            // message.
            if(list.size()==0) {
                return new RestfulResponse(0, FinanceStatusCode.GLORGBOOK_MISMATCH.message(), MetaDataUtil.getMeta(tracer,
                        FinanceStatusCode.GLORGBOOK_MISMATCH));
            }else {
                return new RestfulResponse(0, "账套当前会计期间为："+list.get(0).getPkCurrperiod()+","+FinanceStatusCode.FAIL_CHECK_GLORGBOOK.message(), MetaDataUtil.getMeta(tracer,
                        FinanceStatusCode.FAIL_CHECK_GLORGBOOK));
            }
        }
        return new  RestfulResponse(1,"操作成功", MetaDataUtil.getMeta(tracer,
                SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<Object,CurrencyMeta> batchCheckCwBdGlorgbookIsCreate(List<String> xtzxmbhs,
            String makeDate, String tradeCode) {
        if(StringUtils.isNotBlank(tradeCode)) {
            // Unlike the single-book check, trade-code existence here goes through
            // selectIsRecorded.
            Long count = cwBdScenarioMapper.selectIsRecorded(tradeCode);
            if(count==0) {
                return new RestfulResponse(0, FinanceStatusCode.TRADECODE_ISNOT_EXIST.message(), MetaDataUtil.getMeta(tracer,
                        FinanceStatusCode.TRADECODE_ISNOT_EXIST));
            }
        }
        Map<String,Object> param = new HashMap<>();
        param.put("list", xtzxmbhs);
        // The mapper receives the code list under "list" and returns a string of codes lacking a
        // book; any non-null result, blank or not, refuses the batch and is appended to the
        // message.
        String glorgbooks = cwBdGlorgbookMapper.selectIfExistGlorgbook(param);
        if(StringUtils.isNotBlank(glorgbooks)||glorgbooks!=null) {
            return new RestfulResponse(0,FinanceStatusCode.IS_NOT_GLORGBOOK_MISMATCH.message()+","+ glorgbooks, MetaDataUtil.getMeta(tracer,
                    FinanceStatusCode.IS_NOT_GLORGBOOK_MISMATCH));
        }
        String pkCurrperiod = null;
        // A dashed date keeps its first seven characters, so yyyy-MM-dd gives yyyy-MM; a compact
        // yyyyMMdd gets a dash inserted after the year. Shorter strings throw
        // StringIndexOutOfBoundsException.
        boolean status = makeDate.contains("-");
        if(status) {
            pkCurrperiod = makeDate.substring(0, 7);
        }else {
            pkCurrperiod = makeDate.substring(0,4)+"-"+makeDate.substring(4,6);
        }
        Map<String,Object> map = new HashMap<>();
        map.put("list", xtzxmbhs);
        map.put("makeDate", pkCurrperiod);
        // Returns the codes whose books are not in the period derived above, or null when all are.
        String cwBdGlorgbooks = cwBdGlorgbookMapper.selectIfExistPkCurrperiod(map);
        // glorgbooks is null here, because any non-null value returned earlier, so only a non-null
        // cwBdGlorgbooks refuses; those codes go both into the message and into the data field.
        if(StringUtils.isNotBlank(glorgbooks)||cwBdGlorgbooks!=null) {
            return new RestfulResponse(0,FinanceStatusCode.IS_NOT_PKCURRPERIOD.message()+","+cwBdGlorgbooks,cwBdGlorgbooks, MetaDataUtil.getMeta(tracer,
                    FinanceStatusCode.IS_NOT_PKCURRPERIOD));
        }
        return new RestfulResponse(1,"操作成功", MetaDataUtil.getMeta(tracer,
                SysStatusCode.OPERATION_SUCCESS));
    }

    /**
     * 根据XTZXMBH查询账套信息
     */
	@Override
	public RestfulResponse<CwBdGlorgbook,CurrencyMeta> searchBdGlorgbooksbyXTzxmbh(String xtzxmbh) {
		// The result may be null when no book has this code; it is still returned with code 1.
		CwBdGlorgbook searchBdGlorgbooksbyXTzxmbh = cwBdGlorgbookMapper.searchBdGlorgbooksbyXTzxmbh(xtzxmbh);
		return new  RestfulResponse(1,"操作成功",searchBdGlorgbooksbyXTzxmbh, MetaDataUtil.getMeta(tracer,
    			SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<PageInfo<CwBdGlorgbook>, CurrencyMeta> searchCwBdGlorgbookForSelect(String nameLike, int pageNum,int pageSize,int navigatePages) {
        // Sorted by XTZXMBH descending; no use-state criterion is added, so deleted books are
        // listed too.
        PageHelper.startPage(pageNum, pageSize, "XTZXMBH DESC");
        CwBdGlorgbookExample cwBdGlorgbookExample=new CwBdGlorgbookExample();
        CwBdGlorgbookExample.Criteria createCriteria = cwBdGlorgbookExample.createCriteria();
        if(StringUtils.isNotEmpty(nameLike)) {
        	// The name filter is wrapped in % so it matches anywhere in the name; an empty or null
        	// nameLike lists every book.
        	createCriteria.andNameLike("%"+nameLike+"%");
        }
        List<CwBdGlorgbook> selectByExample = cwBdGlorgbookMapper.selectByExample(cwBdGlorgbookExample);
        PageInfo<CwBdGlorgbook> pageInfo = new PageInfo<CwBdGlorgbook>(selectByExample,navigatePages);
        return new  RestfulResponse(1,"操作成功",pageInfo, MetaDataUtil.getMeta(tracer,
    			SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 判断帐套在制单日期所属会计期间是否已新增
	 */
    @Override
	public RestfulResponse<Object,CurrencyMeta> selectCwBdGlorgbookForLocal(String xtzxmbh, String makeDate) {
        // Same check as selectCwBdGlorgbookIsCreate but without trade-code validation, so it never
        // refuses for an unknown trade code.
        Long res = cwBdGlorgbookMapper.selectCwBdGlorgbookIsCreate(xtzxmbh, makeDate);
        if(res==0) {
            CwBdGlorgbookExample example = new CwBdGlorgbookExample();
            CwBdGlorgbookExample.Criteria criteria = example.createCriteria();
            criteria.andUseStateEqualTo("1");
            criteria.andXtzxmbhEqualTo(xtzxmbh);
            List<CwBdGlorgbook> list = cwBdGlorgbookMapper.selectByExample(example);
            if(list.size()==0) {
                return new RestfulResponse(0, FinanceStatusCode.GLORGBOOK_MISMATCH.message(), MetaDataUtil.getMeta(tracer,
                        FinanceStatusCode.GLORGBOOK_MISMATCH));
            }else {
                return new RestfulResponse(0, "账套当前会计期间为："+list.get(0).getPkCurrperiod()+","+FinanceStatusCode.FAIL_CHECK_GLORGBOOK.message(), MetaDataUtil.getMeta(tracer,
                        FinanceStatusCode.FAIL_CHECK_GLORGBOOK));
            }
        }
        return new  RestfulResponse(1,"操作成功", MetaDataUtil.getMeta(tracer,
                SysStatusCode.OPERATION_SUCCESS));
	}

    @Override
    public RestfulResponse<PageInfo<CwGlTransferWeb>, CurrencyMeta> searchCwBdGlorgbookofTransferDetail(String nameLike,
            String period,String userId,String istransfer,int pageNum,int pageSize,int navigatePages) {
        // Page parameters apply to the next query only, here the transfer-detail query filtered by
        // name, period, user and transfer flag.
        PageHelper.startPage(pageNum, pageSize);
        List<CwGlTransferWeb> list = cwBdGlorgbookMapper.searchCwBdGlorgbookofTransferDetail(nameLike, period, userId,istransfer);
        PageInfo<CwGlTransferWeb> pageInfo = new PageInfo<>(list,navigatePages);
        return new  RestfulResponse(1,"操作成功",pageInfo, MetaDataUtil.getMeta(tracer,
                SysStatusCode.OPERATION_SUCCESS));
    }

    @Override
    public RestfulResponse<PageInfo<CwGlTransferWeb>, CurrencyMeta> searchCwBdGlorgbookofSettle(String nameLike,
            String period, String userId, int pageNum, int pageSize, int navigatePages) {
        // Same paging pattern for the settlement listing, which takes no transfer flag.
        PageHelper.startPage(pageNum, pageSize);
        List<CwGlTransferWeb> list = cwBdGlorgbookMapper.searchCwBdGlorgbookofSettle(nameLike, period, userId);
        PageInfo<CwGlTransferWeb> pageInfo = new PageInfo<>(list,navigatePages);
        return new  RestfulResponse(1,"操作成功",pageInfo, MetaDataUtil.getMeta(tracer,
                SysStatusCode.OPERATION_SUCCESS));
    }


}
