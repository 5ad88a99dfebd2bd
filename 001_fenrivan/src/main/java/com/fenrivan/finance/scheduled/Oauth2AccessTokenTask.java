/*
 * Periodically fetches an OAuth2 access token using the client-credentials settings and publishes
 * its value as the JVM system property "security.auth.token". The scheduled method calls the
 * private loader, which POSTs to the token URI with the grant type in the query string and an HTTP
 * Basic header built from the client id and secret. Any failure is logged and caught, so the
 * property keeps its previous value until the next run.
 */
package com.fenrivan.finance.scheduled;

import com.google.common.collect.ImmutableList;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.security.oauth2.client.token.grant.client.ClientCredentialsResourceDetails;
import org.springframework.security.oauth2.common.OAuth2AccessToken;
import org.springframework.stereotype.Component;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * 定时任务，重新加载当前微服务token,并设置到系统属性
 */
@Component
public class Oauth2AccessTokenTask {

    private static final Logger log = LoggerFactory.getLogger(Oauth2AccessTokenTask.class);
    /**
     * Delay in milliseconds between the end of one run and the start of the next: 1000 * 60 * 3 =
     * 180000, i.e. three minutes.
     */
    public static final long refreshTime = 1000 * 60 *3L;

    @Autowired
    private RestTemplate loadBalancedRestTemplate;

    @Autowired
    ClientCredentialsResourceDetails clientCredentialsResourceDetails;

    @Scheduled(fixedDelay = refreshTime)
    public void reloadApiToken() {
        try {
            OAuth2AccessToken oAuth2AccessToken = loadOAuth2AccessToken();
            // A null response or body makes getValue throw, and the catch below swallows it, so
            // the property is left unchanged.
            System.setProperty("security.auth.token", oAuth2AccessToken.getValue());
        } catch (Exception e) {
            log.info("\r\n服务端令牌加载异常:{}", e);
        }
    }

    private OAuth2AccessToken loadOAuth2AccessToken() {

        String param = "?grant_type=" + clientCredentialsResourceDetails.getGrantType();
        HttpEntity<String> request = new HttpEntity<>(getHeaders());
        ResponseEntity<OAuth2AccessToken> response;
        try {
            // The request body is empty; only headers and the query parameter carry data, even
            // though the content type is JSON.
            response = loadBalancedRestTemplate.exchange(clientCredentialsResourceDetails.getAccessTokenUri() + param,
                    HttpMethod.POST, request, OAuth2AccessToken.class);
            if (response == null) {
                return null;
            }
            // 令牌本身不写入日志
            log.info("\r\n当前服务器令牌已加载");
            return response.getBody();
        } catch (HttpClientErrorException hcee) {
            // 4xx responses are rethrown as-is so the scheduled caller logs them.
            throw hcee;
        }
    }
    private HttpHeaders getHeaders(){
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(ImmutableList.of(MediaType.APPLICATION_JSON_UTF8));
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        String plainClientCredentials = clientCredentialsResourceDetails.getClientId() + ":" + clientCredentialsResourceDetails.getClientSecret();
        // HTTP Basic encoding of "id:secret" using the platform default charset, e.g. id "a" and
        // secret "b" give "a:b", which becomes "YTpi".
        String base64ClientCredentials = new String(Base64.encodeBase64(plainClientCredentials.getBytes()));
        headers.add("Authorization", "Basic " + base64ClientCredentials);
        return headers;
    }

}
