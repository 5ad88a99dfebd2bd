/*
 * Acts as the fallback for the batch-service client: each method logs that the service is
 * unreachable and then passes SERVER_UNKNOWN_ERROR to Shift.fatalThrow. It is registered as a
 * Spring component so Feign can find it as the fallback bean by type.
 */
package com.fenrivan.finance.main.client;

import com.fenrivan.common.Shift;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.model.CountInstestFeeModel;
import com.fenrivan.finance.main.model.MoneyOfInstetstOrFee;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class BatchTaskMonitorHystrixFallback implements BatchTaskMonitorFeignClient {
	
	private static final Logger log = LoggerFactory.getLogger(BatchTaskMonitorHystrixFallback.class);

	@Override
	public RestfulResponse<Object, CurrencyMeta> updateBatchTaskMonitorState(Map<String, Object> responseMap) {
		didNotGetResponse();
		Shift.fatalThrow(SysStatusCode.SERVER_UNKNOWN_ERROR);
		// The null return only satisfies the declared return type; a caller receives it only if
		// fatalThrow returns normally.
		return null;
	}
	
	/**
	 * Both methods share this so that every failed call logs the same message naming the service
	 * id.
	 */
	private void didNotGetResponse() {
		log.error("service '{}' has become unreachable", BatchTaskMonitorFeignClient.SERVICE_ID);
	}

	@Override
	public RestfulResponse<MoneyOfInstetstOrFee, CurrencyMeta> countInstestFee(
			CountInstestFeeModel countInstestFeeModel) {
		didNotGetResponse();
		Shift.fatalThrow(SysStatusCode.SERVER_UNKNOWN_ERROR);
		return null;
	}

}
