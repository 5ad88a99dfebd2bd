/*
 * Runs the single-product reconciliation checks as paged queries. Every method starts a PageHelper
 * page and runs one CwProjectCheckMapper query using the project number, initial main item,
 * accounting body and cutoff filters. It wraps the rows in a PageInfo and returns it with status 1
 * and meta built from the tracer. The methods share no state beyond the injected beans, so they
 * can be called in any order. Between them only the mapper query differs, plus an optional kmlx or
 * xmyjzzr argument.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.dao.CwProjectCheckMapper;
import com.fenrivan.finance.main.model.CwProjectCheckWeb;
import com.fenrivan.finance.main.service.CwProjectCheckService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
* 系统  财务-系统核对
* 勾对 CwProjectCheckServiceImpl
*/
@Service
public class CwProjectCheckServiceImpl implements CwProjectCheckService{
	
	private static final Logger log = LoggerFactory.getLogger(CwProjectCheckServiceImpl.class);
	
	/**
	 * Passed to MetaDataUtil.getMeta together with a status code to build the meta of every
	 * response in this class.
	 */
	@Autowired
	private Tracer tracer;
	
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
	
	/**
	 * Source of every query here; the rows of each mapper method become the content of one
	 * returned page.
	 */
	@Autowired
	CwProjectCheckMapper cwProjectCheckMapper;

	/**
	 * 查询单项产品核对-已分账的资金余额一致性检查 
	 * @param xtxmbh
	 * @param xtzxmbh
	 * @param userId
	 * @param jzrq
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@Override
	public RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectSingleSubjectBalance(String xtxmbh,String xtzxmbh,String userId,String jzrq, int pageNum, int pageSize, int navigatePages) {
		// PageHelper.startPage binds to the next MyBatis query on the current thread, so it must
		// stay directly before the mapper call; any other query placed between them would be paged
		// instead. Example: pageNum 3 with pageSize 20 limits the query to rows 41 to 60.
		PageHelper.startPage(pageNum, pageSize);
		// Under an active PageHelper page the returned list is a Page that also carries the total
		// row count, which PageInfo reads to compute total and page count.
		List<CwProjectCheckWeb> list = cwProjectCheckMapper.selectSingleSubjectBalance(xtxmbh,xtzxmbh,userId,jzrq);
		// navigatePages sets how many page numbers PageInfo lists for navigation: with 8 and
		// current page 10 of 30 it lists pages 6 through 13.
		PageInfo<CwProjectCheckWeb> pageInfo = new PageInfo<>(list, navigatePages);
		// Status 1 with the success message and OPERATION_SUCCESS meta is returned for every
		// result, an empty page included; there is no failure branch, so a mapper exception
		// reaches the caller.
		return new RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * 查询单项产品核对-未分账的资金余额一致性检查
	 * @param xtxmbh
	 * @param xtzxmbh
	 * @param userId
	 * @param jzrq
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@Override
	public RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectNoScaleNoClosed(String xtxmbh, String xtzxmbh, String userId, String jzrq, int pageNum, int pageSize, int navigatePages) {
		// Same paging sequence as the allocated-balance check; only the mapper query differs.
		PageHelper.startPage(pageNum, pageSize);
		List<CwProjectCheckWeb> list = cwProjectCheckMapper.selectNoScaleNoClosed(xtxmbh,xtzxmbh,userId,jzrq);
		PageInfo<CwProjectCheckWeb> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * 查询单项产品核对-未分配利润一致性检查 
	 * @param xtxmbh
	 * @param xtzxmbh
	 * @param userId
	 * @param jzrq
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@Override
	public RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectUndistributedProfit(String xtxmbh, String xtzxmbh, String userId, String jzrq, int pageNum, int pageSize, int navigatePages) {
		// Same paging sequence; the profit check query receives the four shared filters in the
		// same order.
		PageHelper.startPage(pageNum, pageSize);
		List<CwProjectCheckWeb> list = cwProjectCheckMapper.selectUndistributedProfit(xtxmbh,xtzxmbh,userId,jzrq);
		PageInfo<CwProjectCheckWeb> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * 查询单项产品核对-不一致项目 
	 * @param xtxmbh(系统项目编号)
	 * @param xtzxmbh(初始主项)
	 * @param userId(会计主体)
	 * @param jzrq(截止日期)
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@Override
	public RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectDifferentBalance(String kmlx, String xtxmbh, String xtzxmbh, String userId, String jzrq, int pageNum, int pageSize, int navigatePages) {
		// kmlx is passed to the mapper first, ahead of the four shared filters, which keep the
		// order used by the other checks.
		PageHelper.startPage(pageNum, pageSize);
		List<CwProjectCheckWeb> list = cwProjectCheckMapper.selectDifferentBalance(kmlx,xtxmbh,xtzxmbh,userId,jzrq);
		PageInfo<CwProjectCheckWeb> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * 查询单项产品核对-已结项项目收入分规模作一致性检查 
	 * @param xtxmbh(系统项目编号)
	 * @param xtzxmbh(初始主项)
	 * @param userId(会计主体)
	 * @param xmyjzzr(项目移交至自然)
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@Override
	public RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectScaleOfClosedProjects(String xtxmbh, String xtzxmbh, String userId, String xmyjzzr, int pageNum, int pageSize, int navigatePages) {
		// xmyjzzr takes the slot that jzrq fills in the other checks, so this query filters by it
		// instead of a cutoff date.
		PageHelper.startPage(pageNum, pageSize);
		List<CwProjectCheckWeb> list = cwProjectCheckMapper.selectScaleOfClosedProjects(xtxmbh,xtzxmbh,userId,xmyjzzr);
		PageInfo<CwProjectCheckWeb> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * 查询融资增信项目-托管奖励款勾对
	 * @param xtxmbh
	 * @param jzrq
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@Override
	public RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectEntrustRewardBalance(String xtxmbh, String xtzxmbh, String userId, String jzrq, int pageNum, int pageSize, int navigatePages) {
		// The mapper receives xtzxmbh and userId as well as the two parameters named in the method
		// comment.
		PageHelper.startPage(pageNum, pageSize);
		List<CwProjectCheckWeb> list = cwProjectCheckMapper.selectEntrustRewardBalance(xtxmbh,xtzxmbh,userId,jzrq);
		PageInfo<CwProjectCheckWeb> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * 查询单项产品核对-其他应付科目余额勾对
	 * @param xtxmbh
	 * @param xtzxmbh
	 * @param userId
	 * @param jzrq
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@Override
	public RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectOtherPayablesBalance(String xtxmbh, String xtzxmbh, String userId, String jzrq, int pageNum, int pageSize, int navigatePages) {
		// Same paging sequence; only the other-payables query differs.
		PageHelper.startPage(pageNum, pageSize);
		List<CwProjectCheckWeb> list = cwProjectCheckMapper.selectOtherPayablesBalance(xtxmbh,xtzxmbh,userId,jzrq);
		PageInfo<CwProjectCheckWeb> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * 查询单项产品核对-应计收入余额勾兑
	 * @param xtxmbh
	 * @param xtzxmbh
	 * @param userId
	 * @param jzrq
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@Override
	public RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectAccruedIncomeBalance(String xtxmbh, String xtzxmbh, String userId, String jzrq, int pageNum, int pageSize, int navigatePages) {
		// Same paging sequence; only the accrued-income query differs.
		PageHelper.startPage(pageNum, pageSize);
		List<CwProjectCheckWeb> list = cwProjectCheckMapper.selectAccruedIncomeBalance(xtxmbh,xtzxmbh,userId,jzrq);
		PageInfo<CwProjectCheckWeb> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
	/**
	 * 查询单项产品核对-资产类科目余额勾兑
	 * @param xtxmbh
	 * @param xtzxmbh
	 * @param userId
	 * @param jzrq
	 * @param pageNum
	 * @param pageSize
	 * @param navigatePages
	 * @return
	 */
	@Override
	public RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta> selectAssetAccountBalance(String kmlx, String xtxmbh, String xtzxmbh, String userId, String jzrq, int pageNum, int pageSize, int navigatePages) {
		// As in selectDifferentBalance, kmlx goes to the mapper ahead of the four shared filters.
		PageHelper.startPage(pageNum, pageSize);
		List<CwProjectCheckWeb> list = cwProjectCheckMapper.selectAssetAccountBalance(kmlx,xtxmbh,xtzxmbh,userId,jzrq);
		PageInfo<CwProjectCheckWeb> pageInfo = new PageInfo<>(list, navigatePages);
		return new RestfulResponse<PageInfo<CwProjectCheckWeb>, CurrencyMeta>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}
	
}
