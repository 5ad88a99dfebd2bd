/*
 * Service for 核算项 mapping rows (CwHsSubcodemap) offering a paged search, the two dropdown value
 * lists, and insert, update and delete through CwHsSubcodemapMapper. Every method returns a
 * RestfulResponse whose meta MetaDataUtil builds from the shared tracer. Writes read the current
 * SysUserInfo from Redis through CacheDataUtil and stamp its user id only when one is found. The
 * affected-row count of each write decides between OPERATION_SUCCESS and OPERATION_FAIL meta.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwHsSubcodemapMapper;
import com.fenrivan.finance.main.domain.CwHsSubcodemap;
import com.fenrivan.finance.main.service.CwHsSubcodemapService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class CwHsSubcodemapServiceImpl implements CwHsSubcodemapService {

	@Autowired
	private Tracer tracer;
	@Autowired
	private StringRedisTemplate stringRedisTemplate;

	@Autowired
	CwHsSubcodemapMapper cwHsSubcodemapMapper;

	/**
	 * 根据项目代码号分页查找科目核算项信息
	 */
	@Override
	public RestfulResponse<PageInfo<CwHsSubcodemap>, CurrencyMeta> searchCwHsSubcodemapAllData(int pageNum,
			int pageSize, int navigatePages, CwHsSubcodemap cwHsSubcodemap) {
		// The page request applies only to the next query on this thread. The in-place setter
		// below runs no query, so the mapper call is still the one that gets paged.
		PageHelper.startPage(pageNum, pageSize);
		// The caller's filter object is modified in place, so only active rows ("1") are searched,
		// whatever use state was passed in.
		cwHsSubcodemap.setUseState("1");
		List<CwHsSubcodemap> listcwHsSubcode = cwHsSubcodemapMapper.selectCwHsSubcodemapInfo(cwHsSubcodemap);
		PageInfo<CwHsSubcodemap> pageInfo = new PageInfo<CwHsSubcodemap>(listcwHsSubcode, navigatePages);
		return new RestfulResponse<PageInfo<CwHsSubcodemap>, CurrencyMeta>(1, "操作成功", pageInfo,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 查询SUBCODE和SUBCODEV下拉列表
	 */
	@Override
	public RestfulResponse<Map<String, List<String>>, CurrencyMeta> searchCwHsSubcodemapCodeAndCodeV() {
		// Each list comes from its own mapper query and is stored under a fixed key,
		// selectCwHsSubcodeList or selectCwHsSubcodeVList, for the client to read.
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		List<String> selectCwHsSubcodeList = cwHsSubcodemapMapper.selectCwHsSubcodeList();
		List<String> selectCwHsSubcodeVList = cwHsSubcodemapMapper.selectCwHsSubcodeVList();
		map.put("selectCwHsSubcodeList", selectCwHsSubcodeList);
		map.put("selectCwHsSubcodeVList", selectCwHsSubcodeVList);

		return new RestfulResponse<Map<String, List<String>>, CurrencyMeta>(1, "操作成功", map,
				MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 删除核算项
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> deleteCwHsSubcodemapInfo(List<String> IdList) {

		// The whole id list goes to a single mapper call. A count of zero selects OPERATION_FAIL
		// meta.
		int deleteByPrimaryKey = cwHsSubcodemapMapper.deleteById(IdList);

		if (deleteByPrimaryKey > 0) {
			return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		} else {
			return new RestfulResponse<Object, CurrencyMeta>(1, "操作失败",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
	}

	/**
	 * 添加核算项
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> addCwHsSubcodemapInfo(CwHsSubcodemap cwHsSubcodemap) {
		SysUserInfo userInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if (userInfo != null) {
			cwHsSubcodemap.setCreateUser(userInfo.getUserId());
		}
		// Id, book code 1, create time and use state 1 are always overwritten. Company flag keeps
		// a non-blank caller value and otherwise becomes "5": for example "  " becomes "5" while
		// "3" stays "3".
		cwHsSubcodemap.setId(SnowflakeIdWorker.getInstance().nextIdString());//ID
		cwHsSubcodemap.setBookCode(1);// 默认适用01账套
		cwHsSubcodemap.setCreateTime(new Date());
		cwHsSubcodemap.setCompanyFlag(
				StringUtils.isBlank(cwHsSubcodemap.getCompanyFlag()) ? "5" : cwHsSubcodemap.getCompanyFlag());
		cwHsSubcodemap.setUseState("1");
		//设置初始化默认值
		if (StringUtils.isEmpty(cwHsSubcodemap.getImportFlag())) {
			cwHsSubcodemap.setImportFlag("2");
		}

		int insert = cwHsSubcodemapMapper.insert(cwHsSubcodemap);

		if (insert > 0) {
			return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		} else {
			return new RestfulResponse<Object, CurrencyMeta>(1, "操作失败",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}
	}

	/**
	 * 修改核算项
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> updataCwHsSubcodemapInfo(CwHsSubcodemap cwHsSubcodemap) {
		SysUserInfo userInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:",
				SysUserInfo.class);
		if (userInfo != null) {
			cwHsSubcodemap.setUpdateUser(userInfo.getUserId());
		}

		cwHsSubcodemap.setUpdateTime(new Date());

		// Selective update by primary key: fields left null on the argument keep their stored
		// columns, while update time and, when cached, update user are always written.
		int update = cwHsSubcodemapMapper.updateByPrimaryKeySelective(cwHsSubcodemap);

		if (update > 0) {
			return new RestfulResponse<Object, CurrencyMeta>(1, "操作成功",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
		} else {
			return new RestfulResponse<Object, CurrencyMeta>(1, "操作失败",
					MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_FAIL));
		}

	}

}
