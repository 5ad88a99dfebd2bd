/*
 * Exposes period locking over HTTP. One call locks a given period, one unlocks it, and one reports
 * the highest period recorded as locked. Each handler forwards straight to CwBdReportlockService
 * and returns its RestfulResponse, so the lock state lives behind that service and not in this
 * controller.
 */
package com.fenrivan.finance.main.controller;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.service.CwBdReportlockService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * All three mappings are GET with a wildcard consumes, so locking and unlocking are triggered by
 * plain query requests under /api/v1/cw_bd_reportlock.
 */
@RestController
@Api(value = "锁定期间明细controller", tags = { "锁定期间明细操作接口" })
@RequestMapping(value = "/api/v1" + CwBdReportlockController.API_PREFIX, produces = "application/json;charset=UTF-8", consumes = "application/json;charset=UTF-8")
public class CwBdReportlockController {
	/**
	 * 微服务自身prefix
	 */
	public static final String API_PREFIX = "/cw_bd_reportlock";

	@Autowired
	CwBdReportlockService cwBdReportlockService;

	/**
	 * 锁定期间
	 * 
	 * @param lockPeriod
	 *            锁定期间
	 * @return RestfulResponse<Object, CurrencyMeta>
	 */

	@ApiOperation(value = "锁定期间", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "lockPeriod", value = "锁定期间", required = true, dataType = "String", paramType = "query") })
	@RequestMapping(value = "/periodLock", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> periodLock(
			@RequestParam(value = "lockPeriod", required = true) String lockPeriod) {
		// The period string is passed on without any parsing or format check; its expected form is
		// decided by the service.
		return cwBdReportlockService.periodLock(lockPeriod);
	}

	/**
	 * 期间解锁
	 * 
	 * @param lockPeriod
	 *            锁定期间
	 * @return RestfulResponse<Object, CurrencyMeta>
	 */

	@ApiOperation(value = "期间解锁", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "lockPeriod", value = "锁定期间", required = true, dataType = "String", paramType = "query") })
	@RequestMapping(value = "/periodUnlock", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<Object, CurrencyMeta> periodUnlock(
			@RequestParam(value = "lockPeriod", required = true) String lockPeriod) {

		// Mirrors periodLock with the same required lockPeriod parameter. The controller does not
		// check whether the period is currently locked before asking for the unlock.
		return cwBdReportlockService.periodUnlock(lockPeriod);
	}

	/**
	 * 查询表中期间锁定最大值
	 * 
	 * @return RestfulResponse<String, CurrencyMeta>
	 */

	@ApiOperation(value = "查询表中期间锁定最大值", notes = "", produces = "application/json;charset=UTF-8", consumes = "*/*")
	@RequestMapping(value = "/seachMaxLockPeroid", method = RequestMethod.GET, consumes = "*/*")
	public RestfulResponse<String, CurrencyMeta> seachMaxLockPeroid() {
		// Takes no parameters. The response body carries the maximum lock period as a String,
		// exactly as the service produces it.
		return cwBdReportlockService.seachMaxLockPeroid();
	}
}
