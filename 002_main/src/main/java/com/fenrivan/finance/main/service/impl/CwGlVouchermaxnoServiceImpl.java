/*
 * Keeps maximum voucher number records per org book and accounting period, and reads them under a
 * distributed lock. The CRUD methods follow the same pattern as the sibling services: audit fields
 * from the Redis-cached user, Snowflake keys and soft delete through useState "0". These methods
 * answer success whatever row count the mapper returns. getVoucherMaxNo is the concurrent path: it
 * takes a Curator InterProcessMutex on a path built from lockPath, the book key and the period,
 * reads the number and writes the next one (the one the caller uses) while holding it, in a new
 * transaction, and releases it before returning; the number row stays locked until that
 * transaction commits, so the next holder reads the number taken.
 */
package com.fenrivan.finance.main.service.impl;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.SysUserInfo;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.CacheDataUtil;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.main.dao.CwGlVouchermaxnoMapper;
import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.domain.CwGlVouchermaxnoExample;
import com.fenrivan.finance.main.service.CwGlVouchermaxnoService;
import com.fenrivan.finance.util.MetaDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.recipes.locks.InterProcessMutex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 凭证最大号
 * @package com.fenrivan.finance.main.service.impl
 *
 */
@Service
public class CwGlVouchermaxnoServiceImpl implements CwGlVouchermaxnoService {

	/**
	 * Used only by getVoucherMaxNo to trace lock activity and failures.
	 */
	private static final Logger log = LoggerFactory.getLogger(CwGlVouchermaxnoServiceImpl.class);

	@Autowired
	private Tracer tracer;

	@Autowired
	private StringRedisTemplate stringRedisTemplate;

	@Autowired
	CwGlVouchermaxnoMapper cwGlVouchermaxnoMapper;

	/**
	 * The Curator client from which each per-book, per-period mutex is created.
	 */
	@Autowired
	private CuratorFramework curatorFramework;

	/**
	 * The root under which every lock lives, read from the curator.lockPath property. Each book
	 * and period pair gets its own child path.
	 */
	@Value("${curator.lockPath}")
	private String lockPath;

	/**
	 * @Title: searchCwGlVouchermaxnoAllData
	 * @Description: 查询所有最大凭证号的记录
	 */
	@Override
	public RestfulResponse<PageInfo<CwGlVouchermaxno>, CurrencyMeta> searchCwGlVouchermaxnoAllData(int pageNum, int pageSize, int navigatePages) {
		// startPage must stay directly before selectByExample so that query is the one paged.
		PageHelper.startPage(pageNum, pageSize);
		CwGlVouchermaxnoExample cwGlVouchermaxnoExample = new CwGlVouchermaxnoExample();
		CwGlVouchermaxnoExample.Criteria createCriteria = cwGlVouchermaxnoExample.createCriteria();
		// Only active records with useState "1" are listed, so soft-deleted ones are skipped.
		createCriteria.andUseStateEqualTo("1");

		List<CwGlVouchermaxno> listCwGlVouchermaxno = cwGlVouchermaxnoMapper.selectByExample(cwGlVouchermaxnoExample);
		PageInfo<CwGlVouchermaxno> pageInfo = new PageInfo<CwGlVouchermaxno>(listCwGlVouchermaxno, navigatePages);
		return new RestfulResponse<>(1,"操作成功",pageInfo,MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * @Title: addCwGlVouchermaxno
	 * @param cwGlVouchermaxno
	 * @Description: 添加最大凭证号记录
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> addCwGlVouchermaxno(CwGlVouchermaxno cwGlVouchermaxno){
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlVouchermaxno.setCreateUser(sysUserInfo.getUserId());
		}
		cwGlVouchermaxno.setCreateTime(new Date());
		cwGlVouchermaxno.setUseState("1");
		//生成凭证号主键
		cwGlVouchermaxno.setPkVouchermaxno(SnowflakeIdWorker.getInstance().nextIdString());
		// The insert count is not inspected, so the response is success unless the mapper throws.
		cwGlVouchermaxnoMapper.insert(cwGlVouchermaxno);
		return new RestfulResponse<>(1, "操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 更新最大凭证号
	 *
	 * @param cwGlVouchermaxno
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> updateCwGlVouchermaxnoByPk(CwGlVouchermaxno cwGlVouchermaxno) {
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlVouchermaxno.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlVouchermaxno.setUpdateTime(new Date());
		// The caller must set pkVouchermaxno. As with insert, the row count is ignored and success
		// is always reported.
		cwGlVouchermaxnoMapper.updateByPrimaryKeySelective(cwGlVouchermaxno);
		return new RestfulResponse<>(1, "操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 删除最大凭证号
	 *
	 * @param pkVouchermaxno
	 */
	@Override
	public RestfulResponse<Object, CurrencyMeta> deleteCwGlVouchermaxnoByPk(String pkVouchermaxno) {
		CwGlVouchermaxno cwGlVouchermaxno = new CwGlVouchermaxno();
		SysUserInfo sysUserInfo = CacheDataUtil.getCacheBean(stringRedisTemplate, "sys_user_info:", SysUserInfo.class);
		if (sysUserInfo != null) {
			cwGlVouchermaxno.setUpdateUser(sysUserInfo.getUserId());
		}
		cwGlVouchermaxno.setUpdateTime(new Date());
		cwGlVouchermaxno.setUseState("0");
		cwGlVouchermaxno.setPkVouchermaxno(pkVouchermaxno);
		// This soft delete reports success even when no row has the given key.
		cwGlVouchermaxnoMapper.updateByPrimaryKeySelective(cwGlVouchermaxno);
		return new RestfulResponse<>(1, "操作成功",MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 根据账簿主键和会计期间查询对应的最大凭证号
	 *
	 * @param pkGlorgbook
	 * @param period
	 */
	@Override
	public RestfulResponse<CwGlVouchermaxno, CurrencyMeta> searchCwGlVouchermaxnoMaxNo(String pkGlorgbook, String period) {
		// Reads directly, without taking the lock that getVoucherMaxNo uses.
		CwGlVouchermaxno list = cwGlVouchermaxnoMapper.selectGetMaxNo(pkGlorgbook, period);
		return new RestfulResponse<>(1, "操作成功", list,MetaDataUtil.getMeta(tracer, SysStatusCode.OPERATION_SUCCESS));
	}

	/**
	 * 根据账簿和会计区间获取凭证最大号
	 *
	 * @param pkGlorgbook
	 * @param period
	 * @return 凭证最大号，出现异常时为null
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public CwGlVouchermaxno getVoucherMaxNo(String pkGlorgbook, String period) {
		// 路径名为lockPath/pkGlorgbook/period, 用于互斥锁
		String path = lockPath + "/" + pkGlorgbook + "/" + period;
		// Each book and period pair has its own lock. For example, lockPath "/locks", book "B1"
		// and period "01" give "/locks/B1/01", so other pairs are never blocked by this one.
		InterProcessMutex lock = new InterProcessMutex(curatorFramework,path);
		// This blank object with no fields set is returned when the lock cannot be acquired in
		// time.
		CwGlVouchermaxno cwGlVouchermaxno = new CwGlVouchermaxno();
		try {
			//尝试获取锁，最多等待5分钟,获取不到则返回空的凭证号对象
			if (lock.acquire(5,TimeUnit.MINUTES)){
				// From here the thread holds the lock. The query and update below run in the
				// REQUIRES_NEW transaction, which is separate from any transaction of the caller.
				log.info("已锁住>>>>>>>" + path);

				//获取已锁住的账簿和期间对应的凭证最大号，并在释放锁之前占用调用方将用的号（最大号加一）
				cwGlVouchermaxno = cwGlVouchermaxnoMapper.getVoucherMaxNo(pkGlorgbook, period);
				if (cwGlVouchermaxno != null) {
					cwGlVouchermaxnoMapper.takeVoucherMaxNo(cwGlVouchermaxno);
				}
			}
		} catch (Exception e){
			// A failure while acquiring or querying ends here, and one while releasing is handled
			// the same way below. Callers therefore see null for an error but an empty object for
			// a lock timeout, and must tell the two apart.
			log.error("更新最大凭证号异常>>>>>>>>>", e);
			cwGlVouchermaxno = null;
		} finally {
			// 判断锁是否是当前线程持有的
			if (lock.isOwnedByCurrentThread()){
				// Reached only after a successful acquire, because a timed-out acquire leaves the
				// thread without ownership, and releasing without ownership would throw.
				try {
					lock.release();
					log.info("释放锁成功>>>>>>>>>" + path);
				} catch (Exception e) {
					log.error("更新最大凭证号异常>>>>>>>>>", e);
					cwGlVouchermaxno = null;
				}
			}
		}
		return cwGlVouchermaxno;
	}
}
