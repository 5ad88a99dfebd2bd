/*
 * Declares the Feign contract for reading dictionary entries from the system service. Both calls
 * are GETs that send a list of strings as the query parameter list and return SysDictInfo rows,
 * one looking entries up by dictionary name and the other by dictionary field. Failures go to
 * VoucherTaskMonitorHystrixFallback.
 */
package com.fenrivan.finance.main.client;

import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.finance.main.domain.SysDictInfo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = VoucherTaskMonitorFeignClient.SERVICE_ID, fallback = VoucherTaskMonitorHystrixFallback.class)
public interface VoucherTaskMonitorFeignClient {

	final String SERVICE_ID = "dhcc-system-service";
	final String SERVICE_MS = ("/" + SERVICE_ID);
	final String MS_API_PREFIX = "/api/v1";
	final String SERVEICE_SYS_DICT_INFO = "/sys-dict-info";

    /**
     * Resolves to /dhcc-system-service/api/v1/sys-dict-info/searchDictInfoByDictName. No url is
     * set on this client, so the service is located by its name alone.
     */
    @GetMapping(produces = {"application/json;charset=UTF-8"},
			value = SERVICE_MS + MS_API_PREFIX + SERVEICE_SYS_DICT_INFO + "/searchDictInfoByDictName")
	RestfulResponse<List<SysDictInfo>, CurrencyMeta> searchDictInfoByDictName(
			@RequestParam(value = "list", required = false) List<String> list);

	@GetMapping(produces = {"application/json;charset=UTF-8"},
			value = SERVICE_MS + MS_API_PREFIX + SERVEICE_SYS_DICT_INFO + "/selectDictInfoByDictField")
	RestfulResponse<List<SysDictInfo>, CurrencyMeta> selectDictInfoByDictField(@RequestParam(value = "list", required = false) List<String> list);

}
