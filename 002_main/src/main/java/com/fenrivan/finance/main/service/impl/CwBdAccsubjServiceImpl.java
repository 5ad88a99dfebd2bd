/*
 * Maintains accounting subjects (CwBdAccsubj) and their auxiliary items (CwBdAccass) within a
 * subject scheme. Creation copies a CwBdAccsubjManage into a subject row, then batch-inserts its
 * auxiliary items, linking them by the new subject key and the scheme key. Deletion refuses
 * subjects used by vouchers; otherwise it passes the keys returned by selectByNode to two batch
 * updates that share one parameter map. Queries filter on useState "1" and the scheme key, and are
 * paged through PageHelper where a page is requested. The current user comes from Redis via
 * CacheDataUtil, and a missing user only leaves the creator or updater fields unset without
 * refusing the call.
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
import com.fenrivan.finance.main.dao.CwBdAccassMapper;
import com.fenrivan.finance.main.dao.CwBdAccsubjMapper;
import com.fenrivan.finance.main.domain.CwBdAccass;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdAccsubjExample;
import com.fenrivan.finance.main.model.CwBdAccsubjManage;
import com.fenrivan.finance.main.service.CwBdAccsubjService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CwBdAccsubjServiceImpl implements CwBdAccsubjService {

	@Autowired
	CwBdAccsubjMapper cwBdAccsubjMapper;
	
	/**
	 * Writes auxiliary item rows alongside subject rows, both when adding and when deleting.
	 */
	@Autowired
	CwBdAccassMapper cwBdAccassMapper;
	
	@Autowired
	private Tracer tracer;
	
	@Autowired
	private StringRedisTemplate stringRedisTemplate;


	
	/**
	 * 新建会计科目
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object,CurrencyMeta> addCwBdAccsubj(CwBdAccsubjManage cwBdAccsubjManage) {
		// A missing user does not stop creation; createUser simply stays unset.
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if(sysUserInfo!=null) {
			cwBdAccsubjManage.setCreateUser(sysUserInfo.getUserId());
		}
		cwBdAccsubjManage.setCreateTime(new Date());
		// The key is set on the Manage object before copying, so the subject row and, through
		// getPkAccsubj below, every auxiliary item receive the same value.
		String rowKey = SnowflakeIdWorker.getInstance().nextIdString();
		cwBdAccsubjManage.setPkAccsubj(rowKey);
		cwBdAccsubjManage.setUseState("1");
		
		//科目简称取科目名称
		cwBdAccsubjManage.setDispname(cwBdAccsubjManage.getSubjname());
		
		CwBdAccsubj cwBdAccsubj = new CwBdAccsubj();
        // copyProperties copies same-named properties, so the entity receives the key, createTime,
        // useState and dispname set above. The response is success whenever no exception occurs,
        // since the insert's row count is not examined.
        BeanUtils.copyProperties(cwBdAccsubjManage, cwBdAccsubj);
		cwBdAccsubjMapper.insert(cwBdAccsubj);
		
		List<CwBdAccass> listCwBdAccass = new ArrayList<CwBdAccass>();
		//赋值list
		listCwBdAccass = cwBdAccsubjManage.getCwBdAccassList();
		
		// A null or empty auxiliary list skips the batch insert entirely, so a subject can be
		// created without auxiliary items.
		if(listCwBdAccass!=null && listCwBdAccass.size()>0) {
            listCwBdAccass.forEach(x->{
            	//补充科目辅助项信息
            	if(sysUserInfo!=null) {
        			x.setCreateUser(sysUserInfo.getUserId());	
        		}
        		x.setCreateTime(new Date());
        		x.setUseState("1");
        		x.setIsmust("1");
        		// Each auxiliary item gets its own generated key, and every item is marked ismust
        		// "1" and useState "1" whatever the caller sent.
        		x.setPkAccass(SnowflakeIdWorker.getInstance().nextIdString());
        		x.setPkSubjscheme(cwBdAccsubjManage.getPkSubjscheme());
        		x.setPkAccsubj(cwBdAccsubjManage.getPkAccsubj());
            });
            // All items are inserted in one batch call. Under @Transactional(rollbackFor =
            // Exception.class), a failure here also rolls back the subject insert above.
            cwBdAccassMapper.insertCwBdAccassBatch(listCwBdAccass);
		}
		
		return new RestfulResponse<Object,CurrencyMeta>(1,"操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}


	/**
	 * 更新会计科目信息
	 */
	@Override
	public RestfulResponse<Object,CurrencyMeta> updateCwBdAccsubjByPk(CwBdAccsubj cwBdAccsubj) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if(sysUserInfo!=null) {
			cwBdAccsubj.setUpdateUser(sysUserInfo.getUserId());
		}
		cwBdAccsubj.setUpdateTime(new Date());
		// The selective update writes only non-null fields. Zero rows, for instance for an unknown
		// key, gives status 0 with SERVER_UNKNOWN_ERROR rather than OPERATION_FAIL.
		int res = cwBdAccsubjMapper.updateByPrimaryKeySelective(cwBdAccsubj);
		if(res>0) {
			return new RestfulResponse<Object,CurrencyMeta>(1,"操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		}else {
			return new RestfulResponse<Object,CurrencyMeta>(0,SysStatusCode.SERVER_UNKNOWN_ERROR.message(),MetaDataUtil.getMeta(tracer, SysStatusCode.SERVER_UNKNOWN_ERROR));
		}
	}

	/**
	 * 删除会计科目信息
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public RestfulResponse<Object,CurrencyMeta> deleteCwBdAccsubjByPk(String pkAccsubj, String pkSubjscheme) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		
		// 查询凭证中是否用到了该科目，如果用到，则返回失败
		Long count = cwBdAccsubjMapper.selectIsExistsSubForVoucher(pkAccsubj); 
		// Any voucher reference blocks the whole deletion with VOUNCHER_HAS_SUB before anything is
		// changed.
		if(count>0)
			return new RestfulResponse<Object,CurrencyMeta>(0,FinanceStatusCode.VOUNCHER_HAS_SUB.message(),MetaDataUtil.getMeta(tracer, FinanceStatusCode.VOUNCHER_HAS_SUB));
		
		// 收集待删除的科目主键
		List<CwBdAccsubj> selectByNode = cwBdAccsubjMapper.selectByNode(pkSubjscheme, pkAccsubj);
		// Keys of every row that selectByNode returns for the scheme and key are gathered, so the
		// batches below act on that whole set rather than on one row.
		List<String> nodeList = new ArrayList<>();
		selectByNode.forEach(x->{
			nodeList.add(x.getPkAccsubj());
		});
		// 构建条件
		Map<String,Object> map = new HashMap<>();
		// The same map, holding list, updateTime and an optional updateUser, feeds both batch
		// updates below, so its keys serve both mapper statements.
		map.put("list", nodeList);
		map.put("updateTime", new Date());
		if(sysUserInfo!=null)
			map.put("updateUser", sysUserInfo.getUserId());
		// 执行批量修改
		cwBdAccsubjMapper.updateSubjschemeBatch(map);
		// Auxiliary items of the gathered subjects are updated in the same transaction, so both
		// batches commit or roll back together.
		cwBdAccassMapper.updateBypPkAccsubj(map);
		
		return new RestfulResponse<Object,CurrencyMeta>(1,"操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 根据会计科目方案和科目编号分页查询会计科目
	 */
	@Override
	public RestfulResponse<PageInfo<CwBdAccsubj>, CurrencyMeta> searchCwBdAccsubjByNode(String pkSubjscheme,String subjcode,int pageNum,int pageSize,int navigatePages) {
		// PageHelper applies to the next query on the thread, so startPage must directly precede
		// selectByNode. Here the second argument is a subject code; for example, pageNum 1 with
		// pageSize 20 returns the first 20 matches.
		PageHelper.startPage(pageNum, pageSize);
		List<CwBdAccsubj> subjects = cwBdAccsubjMapper.selectByNode(pkSubjscheme, subjcode);
		PageInfo<CwBdAccsubj> pageInfo = new PageInfo<CwBdAccsubj>(subjects,navigatePages);
		
		return new RestfulResponse<PageInfo<CwBdAccsubj>, CurrencyMeta>(1,"操作成功",pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}


	/**
	 * 根据会计科目方案的主键，查询该科目方案下的所有科目
	 */
	@Override
	public RestfulResponse<List<CwBdAccsubj>, CurrencyMeta> searchCwBdAccsubjAllData(String pkSubjscheme) {
		// The criteria are combined with AND: only rows with useState "1" in the given scheme are
		// returned, unpaged.
		CwBdAccsubjExample cwBdAccsubjExample = new CwBdAccsubjExample();
		CwBdAccsubjExample.Criteria create = cwBdAccsubjExample.createCriteria();
		create.andUseStateEqualTo("1");
		create.andPkSubjschemeEqualTo(pkSubjscheme);
		List<CwBdAccsubj> selectByExample = cwBdAccsubjMapper.selectByExample(cwBdAccsubjExample);
		return new RestfulResponse<List<CwBdAccsubj>, CurrencyMeta>(1,"操作成功", selectByExample,MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}


	/**
	 * 根据会计科目名称搜索科目，并分页
	 * @param pkSubjscheme 所用会计科目方案主键
	 * @param subjname 会计科目名称
	 * @param pageNum 页码
	 * @param pageSize 每页条数
	 * @param navigatePages 导航页码数
	 * @return 分页信息
	 */
	@Override
	public RestfulResponse<PageInfo<CwBdAccsubj>, CurrencyMeta> searchCwBdAccsubjByName(String pkSubjscheme,String subjname, int pageNum, int pageSize,int navigatePages) {
		
		PageHelper.startPage(pageNum, pageSize);
		
		CwBdAccsubjExample cwBdAccsubjExample = new CwBdAccsubjExample();
		CwBdAccsubjExample.Criteria create = cwBdAccsubjExample.createCriteria();
		create.andUseStateEqualTo("1");
		// subjname is matched by exact equality, not as a partial search, so a name must match
		// fully to be returned.
		create.andSubjnameEqualTo(subjname);
		create.andPkSubjschemeEqualTo(pkSubjscheme);

		// This is the first query after startPage, so only this query is paged.
		List<CwBdAccsubj> selectByExample = cwBdAccsubjMapper.selectByExample(cwBdAccsubjExample);
		PageInfo<CwBdAccsubj> pageInfo = new PageInfo<CwBdAccsubj>(selectByExample, navigatePages);
		return new RestfulResponse<PageInfo<CwBdAccsubj>, CurrencyMeta>(1,"操作成功",pageInfo,MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}


	/**
	 * 查询当前正在使用中的会计科目
	 */
	@Override
	public RestfulResponse<List<CwBdAccsubj>, CurrencyMeta> selectNowUseCwBdAccsubj() {
		// The mapper statement alone decides which subjects count as in use; its result is
		// returned without further filtering.
		List<CwBdAccsubj> selectNowUseCwBdAccsubj = cwBdAccsubjMapper.selectNowUseCwBdAccsubj();
		return new RestfulResponse<List<CwBdAccsubj>, CurrencyMeta>(1,"操作成功", selectNowUseCwBdAccsubj,MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}


	/**
	 * 根据主键查询会计科目
	 */
	@Override
	public RestfulResponse<CwBdAccsubj, CurrencyMeta> selectCwBdAccsubjByPk(String pkAccsubj) {
		// A key with no matching row still yields status 1, with a null body.
		CwBdAccsubj cwBdAccsubj = cwBdAccsubjMapper.selectByPrimaryKey(pkAccsubj);
		return new RestfulResponse<CwBdAccsubj, CurrencyMeta>(1,"操作成功", cwBdAccsubj,MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	

}
