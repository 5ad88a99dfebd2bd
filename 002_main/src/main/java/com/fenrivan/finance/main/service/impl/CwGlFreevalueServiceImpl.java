/*
 * Keeps auxiliary accounting value rows: paged listing of active rows, insert, selective update,
 * and a soft delete that sets state "0". A paged lookup by assid enriches each returned row. It
 * reads the accounting item named by the row's check type and uses that item's table and column
 * names to look up a display name for the check value. The row's raw value is used when the lookup
 * finds nothing.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwBdAccassitemMapper;
import com.fenrivan.finance.main.dao.CwGlFreevalueMapper;
import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.domain.CwGlFreevalueExample;
import com.fenrivan.finance.main.model.CwGlFreevalueInfo;
import com.fenrivan.finance.main.service.CwGlFreevalueService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**	
 * 辅助核算值服务接口实现
 *
 */

@Service
public class CwGlFreevalueServiceImpl implements CwGlFreevalueService{
	
	@Autowired
    private Tracer tracer;
	
	@Autowired
	private StringRedisTemplate stringRedisTemplate;
	
	@Autowired
	CwGlFreevalueMapper cwGlFreevalueMapper;
	
	@Autowired
	CwBdAccassitemMapper cwBdAccassitemMapper;

	@Override
	public RestfulResponse<PageInfo<CwGlFreevalue>, CurrencyMeta> searchCwGlFreevalueAllData(int pageNum, int pageSize, int navigatePages) {
		// PageHelper pages only the next query on this thread, which is the selectByExample below.
		PageHelper.startPage(pageNum, pageSize);
		CwGlFreevalueExample cwGlFreevalueExample = new CwGlFreevalueExample();
  		CwGlFreevalueExample.Criteria createCriteria = cwGlFreevalueExample.createCriteria();
		createCriteria.andUseStateEqualTo("1");
		List<CwGlFreevalue> listCwGlFreevalue = cwGlFreevalueMapper.selectByExample(cwGlFreevalueExample);
		PageInfo<CwGlFreevalue> pageInfo = new PageInfo<>(listCwGlFreevalue, navigatePages);

		return new RestfulResponse<>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}
	
	@Override
	public RestfulResponse<Object, CurrencyMeta> addCwGlFreevalue(CwGlFreevalue cwGlFreevalue) {
		//获取当前用户信息
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
				"sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlFreevalue.setUpdateUser(sysUserInfo.getUserId());
		}
		// The server sets update time, active state "1" and a new snowflake key, replacing caller
		// values.
		cwGlFreevalue.setUpdateTime(new Date());
		cwGlFreevalue.setUseState("1");
		cwGlFreevalue.setPkFreevalue(SnowflakeIdWorker.getInstance().nextIdString());
		cwGlFreevalueMapper.insert(cwGlFreevalue);
		return new RestfulResponse<>(1,"操作成功", MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlFreevalueByPk(CwGlFreevalue cwGlFreevalue) {
		//获取当前用户信息
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
				"sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlFreevalue.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlFreevalue.setUpdateTime(new Date());
		// Only non-null fields of the request are written.
		cwGlFreevalueMapper.updateByPrimaryKeySelective(cwGlFreevalue);
		return new RestfulResponse<>(1,"操作成功", MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}

	/**
     * 	根据id删除一条数据
     */
	@Override
	public RestfulResponse<Object, CurrencyMeta> deleteCwGlFreevalueByPk(String pkFreevalue) {
		// A fresh object with only key, update fields and state "0" soft-deletes the row through a
		// selective update.
		CwGlFreevalue cwGlFreevalue = new CwGlFreevalue();
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate,
				"sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlFreevalue.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlFreevalue.setUpdateTime(new Date());
		cwGlFreevalue.setUseState("0");
		
		cwGlFreevalue.setPkFreevalue(pkFreevalue);
		cwGlFreevalueMapper.updateByPrimaryKeySelective(cwGlFreevalue);
		return new RestfulResponse<>(1,"操作成功", MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}

	@Override
	public RestfulResponse<PageInfo<CwGlFreevalueInfo>, CurrencyMeta> searchCwGlFreevalueByAssid(String assid, int pageNum,
			int pageSize, int navigatePages) {
		// The paging applies to searchByAssid, so the enrichment below runs only for the rows on
		// this page.
		PageHelper.startPage(pageNum, pageSize);
		List<CwGlFreevalueInfo> listCwGlFreevalue  = cwGlFreevalueMapper.searchByAssid(assid);
 		//根据检查项目的值匹配对应的辅助项目表名称、字段名称
 		listCwGlFreevalue.forEach(y->{
 			// Each row costs one item lookup and one name query, and an item must exist for every
 			// check type returned.
 			CwBdAccassitem cwBdAccassitem = cwBdAccassitemMapper.selectByPrimaryKey(y.getChecktype());
 			//值作为参数传入，不拼接进SQL
 			String sql = "select "+cwBdAccassitem.getCodefield()+" as checkname from "+cwBdAccassitem.getTablecode()
 					+"  where "+cwBdAccassitem.getPkfield()+" = ";
 			String res = cwBdAccassitemMapper.selectCheckname(sql, y.getCheckvalue());
 			// A blank result falls back to the raw value; for example, check value "X" with no
 			// match shows "X" as its name.
 			if (StringUtils.isNotBlank(res)) {
 				y.setCheckname(res);
 			}else {
 				y.setCheckname(y.getCheckvalue());
 			}
 			y.setChecktype(y.getChecktype());
 			y.setCheckvalue(y.getCheckvalue());
 			y.setDebitamount(y.getDebitamount());
 			y.setPkSystem(y.getPkSystem());
 			// The display label of the auxiliary type is the item's name.
 			y.setName(cwBdAccassitem.getName());
 		});
		// PageInfo is built from the same list PageHelper returned, so page totals survive the
		// in-place enrichment.
		PageInfo<CwGlFreevalueInfo> pageInfo = new PageInfo<>(listCwGlFreevalue, navigatePages);
		return new RestfulResponse<>(1, "操作成功", pageInfo, MetaDataUtil.getMeta(tracer,SysStatusCode.OPERATION_SUCCESS));
	}
}
