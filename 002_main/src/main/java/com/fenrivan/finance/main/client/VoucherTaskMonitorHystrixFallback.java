/*
 * Acts as the fallback for the dictionary client and behaves like the batch one: each lookup logs
 * that dhcc-system-service is unreachable and passes SERVER_UNKNOWN_ERROR to Shift.fatalThrow. It
 * is declared a Spring component so Feign can pick it up as the fallback bean.
 */
package com.fenrivan.finance.main.client;

import com.fenrivan.common.Shift;
import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.SysDictInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class VoucherTaskMonitorHystrixFallback implements VoucherTaskMonitorFeignClient {
	private static final Logger log = LoggerFactory.getLogger(VoucherTaskMonitorHystrixFallback.class);

	private void didNotGetResponse() {
		log.error("service '{}' has become unreachable", VoucherTaskMonitorFeignClient.SERVICE_ID);
	}

	@Override
	public RestfulResponse<List<SysDictInfo>, CurrencyMeta> searchDictInfoByDictName(List<String> list) {
		didNotGetResponse();
		Shift.fatalThrow(SysStatusCode.SERVER_UNKNOWN_ERROR);
		// Null is only a formal return; it reaches the caller only if fatalThrow returns normally.
		return null;
	}

	@Override
	public RestfulResponse<List<SysDictInfo>, CurrencyMeta> selectDictInfoByDictField(List<String> list) {
		didNotGetResponse();
		Shift.fatalThrow(SysStatusCode.SERVER_UNKNOWN_ERROR);
		return null;
	}
}
