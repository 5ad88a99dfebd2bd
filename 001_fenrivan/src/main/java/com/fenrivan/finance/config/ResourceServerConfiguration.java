/*
 * Makes the service an OAuth2 resource server. Every request needs a bearer token checked by the
 * injected DefaultTokenServices, except the paths in SysConstants.PERMIT_ENDPOINT. The first
 * configure sets the token side: resource id dhcc-finance-ms, stateless mode and the token
 * services. The second sets the HTTP rules: CORS on, CSRF off, no server sessions, and
 * BeforeRequestFilter placed early in the chain. The same custom entry point and access-denied
 * handler are set in both places, so authentication failures and denials get the same responses
 * whichever layer raises them.
 */
package com.fenrivan.finance.config;

import com.fenrivan.common.config.bean.BeforeRequestFilter;
import com.fenrivan.common.config.bean.DefineAccessDeniedHandler;
import com.fenrivan.common.config.bean.DefineAuthenticationEntryPoint;
import com.fenrivan.common.constant.SysConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableResourceServer;
import org.springframework.security.oauth2.config.annotation.web.configuration.ResourceServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configurers.ResourceServerSecurityConfigurer;
import org.springframework.security.oauth2.provider.token.DefaultTokenServices;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * 资源服务器配置
 */
@Configuration
@EnableResourceServer
public class ResourceServerConfiguration extends ResourceServerConfigurerAdapter {
    private static final Logger log = LoggerFactory.getLogger(ResourceServerConfiguration.class);

    /**
     * Resolved by type, so startup fails unless exactly one DefaultTokenServices bean exists.
     */
    @Autowired
    DefaultTokenServices jwtTokenServices;

    /**
     * 限定了哪些资源id可以被访问（向AuthorizationServer申请访问OAuth令牌获得授权后）、存储令牌的方式（ResourceServerTokenServices）等
     */
    @Override
    public void configure(ResourceServerSecurityConfigurer resources) throws Exception {
        super.configure(resources);
        // A token whose resource id list is non-empty but lacks dhcc-finance-ms is rejected.
        // stateless(true) means only token authentication is accepted for these resources.
        resources.resourceId("dhcc-finance-ms")
                .stateless(true)
                .authenticationEntryPoint(new DefineAuthenticationEntryPoint())
                .accessDeniedHandler(new DefineAccessDeniedHandler())
                .tokenServices(jwtTokenServices);
        log.info("ResourceServerSecurityConfigurer is complete!");
    }

    /**
     * 限定了哪些资源(URL)需要保护以及通用Spring Security的访问控制规则
     */
    @Override
    public void configure(HttpSecurity http) throws Exception {
        // permitAll for PERMIT_ENDPOINT must come before anyRequest().authenticated(), because
        // Spring Security requires anyRequest to be the last matcher. STATELESS stops the server
        // from creating or using an HTTP session, so each request must carry its own token.
        // BeforeRequestFilter is registered ahead of UsernamePasswordAuthenticationFilter in the
        // filter chain.
        http.cors()
                .and()
                .csrf()
                .disable()
                .sessionManagement()
                .sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                .and()
                // 异常处理
                .exceptionHandling()
                .authenticationEntryPoint(new DefineAuthenticationEntryPoint())
                .accessDeniedHandler(new DefineAccessDeniedHandler())
                .and()
                .authorizeRequests()
                .antMatchers(SysConstants.PERMIT_ENDPOINT)
                .permitAll()
                .anyRequest()
                .authenticated()
                .and()
                .addFilterBefore(new BeforeRequestFilter(), UsernamePasswordAuthenticationFilter.class);
        log.info("HttpSecurity is complete!");
    }

}
