/*
 * Feign interceptor that adds a Bearer Authorization header from the system property
 * security.auth.token to each outgoing call.
 */
package com.fenrivan.common.config.bean;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.springframework.stereotype.Component;

/**
 * Feign 调用其他微服务时带上本服务令牌（Oauth2AccessTokenTask 定时写入系统属性 security.auth.token）
 */
@Component
public class FeignTokenInterceptor implements RequestInterceptor {

    @Override
    public void apply(RequestTemplate template) {
        String token = System.getProperty("security.auth.token");
        // While the property is unset, calls go out with no Authorization header at all.
        if (token != null) {
            template.header("Authorization", "Bearer " + token);
        }
    }
}
