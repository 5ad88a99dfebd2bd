package com.fenrivan.finance;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.jwt.JwtHelper;
import org.springframework.security.jwt.crypto.sign.MacSigner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Shared set-up of the job tests: the whole service context on MariaDB, Redis, RabbitMQ and ZooKeeper
 * (scripts/hosts.sh), a bearer token signed as the sign-in server signs it, and the signed-in user's
 * SysUserInfo in Redis, as the sign-in server leaves it. The RabbitMQ listeners stay off here; the
 * intake test that needs them turns them on.
 */
@SpringBootTest(properties = "spring.rabbitmq.listener.simple.auto-startup=false")
@AutoConfigureMockMvc
public abstract class ApiTestSupport {

    protected static final String USER = "tester";

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected StringRedisTemplate redis;

    @Value("${security.oauth2.resource.jwt.key-value}")
    private String signingKey;

    /** "Bearer ..." for USER, whose user info is put in Redis first. */
    protected String bearer() {
        redis.opsForValue().set("sys_user_info:" + USER, "{\"userId\":\"" + USER + "\"}");
        Map<String, Object> claims = new HashMap<>();
        claims.put("user_name", USER);
        claims.put("client_id", "dhcc-web");
        claims.put("exp", System.currentTimeMillis() / 1000 + 600);
        return "Bearer " + JwtHelper.encode(JSON.toJSONString(claims), new MacSigner(signingKey)).getEncoded();
    }

    /** Sends req with USER's token and body (a JSON string, or an object written as JSON) and reads the JSON answer. */
    protected JSONObject call(MockHttpServletRequestBuilder req, Object body) throws Exception {
        req.header("Authorization", bearer());
        return send(req, body);
    }

    /** As call, with USER's token but without USER's user info in Redis, as when the sign-in has lapsed. */
    protected JSONObject callSignedOut(MockHttpServletRequestBuilder req, Object body) throws Exception {
        req.header("Authorization", bearer());
        redis.delete("sys_user_info:" + USER);
        return send(req, body);
    }

    private JSONObject send(MockHttpServletRequestBuilder req, Object body) throws Exception {
        req.contentType(MediaType.APPLICATION_JSON);
        if (body != null) {
            req.content(body instanceof String ? (String) body : JSON.toJSONString(body));
        }
        return JSON.parseObject(mvc.perform(req).andReturn().getResponse().getContentAsString());
    }

    /** The single value that sql selects. */
    protected String one(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }
}
