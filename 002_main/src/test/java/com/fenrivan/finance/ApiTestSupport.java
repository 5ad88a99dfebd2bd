package com.fenrivan.finance;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.jwt.JwtHelper;
import org.springframework.security.jwt.crypto.sign.MacSigner;
import org.springframework.test.web.servlet.MockMvc;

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
}
