/*
 * Declares the Feign contract for calls from this service to the batch service, both sent as POSTs
 * with JSON bodies: one reports a batch task's monitor state, the other asks for interest or fee
 * amounts computed from a CountInstestFeeModel. When a call fails, Spring Cloud routes it to
 * BatchTaskMonitorHystrixFallback.
 */
package com.fenrivan.finance.main.client;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.model.CountInstestFeeModel;
import com.fenrivan.finance.main.model.MoneyOfInstetstOrFee;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = BatchTaskMonitorFeignClient.SERVICE_ID, 
  fallback = BatchTaskMonitorHystrixFallback.class)
public interface BatchTaskMonitorFeignClient {
	
	final String SERVICE_ID = "dhcc-batch";
	/**
	 * Paths are built by concatenation. For example, SERVICE_MS + MS_API_PREFIX + TASK_INFO +
	 * "/updateBatchTaskMonitorState" gives
	 * /dhcc-batch/api/v1/batch-task-info/updateBatchTaskMonitorState. SERVICE_ID also serves as
	 * the Feign client name and the name in the fallback's log message.
	 */
	final String SERVICE_MS = "/" + SERVICE_ID;
	final String MS_API_PREFIX = "/api/v1";
	final String TASK_INFO = "/batch-task-info";
	final String INSTEST_FEE = "/Count-Instest-fee";
	@RequestMapping(value = SERVICE_MS + MS_API_PREFIX + TASK_INFO + "/updateBatchTaskMonitorState", 
			method =RequestMethod.POST, consumes = "application/json;charset=UTF-8")
	RestfulResponse<Object, CurrencyMeta> updateBatchTaskMonitorState(@RequestBody  Map<String, Object> responseMap);
	
	@RequestMapping(value = SERVICE_MS + MS_API_PREFIX + INSTEST_FEE + "/countInstestFee",
			method =RequestMethod.POST,consumes = "application/json;charset=UTF-8")
	RestfulResponse<MoneyOfInstetstOrFee,CurrencyMeta> countInstestFee(@RequestBody  CountInstestFeeModel countInstestFeeModel);
	

}
