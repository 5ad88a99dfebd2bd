/*
 * Builds the CurrencyMeta block attached to REST responses, with a new snowflake serial number, a
 * status code, a message and the current trace id. On startup the Spring bean copies its injected
 * config into a static field, so static code can reach it.
 */
package com.fenrivan.finance.util;

import brave.Tracer;

import com.fenrivan.common.RestStatus;
import com.fenrivan.common.model.CurrencyMeta;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.config.DhccCustomPropertiesConfig;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
public class MetaDataUtil {
	
	@Autowired
	private DhccCustomPropertiesConfig dhccCustomPropertiesConfig;
	
	/**
	 * Static copy set in init; it stays null until Spring has built this bean.
	 */
	private static DhccCustomPropertiesConfig metaconfigProperties;
	
    @PostConstruct
    public void init(){
    	metaconfigProperties = dhccCustomPropertiesConfig;
    }
	
	
	/**
	 * 获取meta信息
	 * @param tracer
	 * @param restStatus
	 * @return
	 */
	public static CurrencyMeta getMeta(Tracer tracer, RestStatus restStatus) {
		CurrencyMeta meta = new CurrencyMeta();
		meta.setSerialNo(SnowflakeIdWorker.getInstance().nextIdString());
		// A null restStatus means success: the status becomes "200" and the message is the default
		// success text.
		meta.setStatusCode(restStatus == null ? String.valueOf(HttpStatus.OK.value()) : restStatus.statusCode());
		meta.setMessage(restStatus == null ? "业务操作成功" : restStatus.message());
		// The tracer must have a current span when this runs, because its context supplies the
		// trace id.
		meta.setTraceId(tracer.currentSpan().context().traceIdString());
		return meta;
	}


	
	
	
}
