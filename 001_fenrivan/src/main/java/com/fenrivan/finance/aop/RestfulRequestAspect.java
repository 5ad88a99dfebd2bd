/*
 * Guards any method annotated with Resubmit against duplicate submissions. It builds a key from
 * the request URI and the string forms of the call arguments, hashes it with MD5, and tries to
 * take a Redis lock on that key for 60 seconds. The lock value is a Snowflake id unique to the
 * call. If the lock is already held, the target is never invoked and a code-0 "请勿重复提交" response
 * carrying USER_RESUBMIT_ERROR meta is returned. Otherwise the target runs and the lock is
 * released.
 */
package com.fenrivan.finance.aop;

import brave.Tracer;

import com.fenrivan.common.constant.SysStatusCode;
import com.fenrivan.common.model.response.RestfulResponse;
import com.fenrivan.common.util.Md5Util;
import com.fenrivan.common.util.RedisLockHelper;
import com.fenrivan.common.util.Resubmit;
import com.fenrivan.common.util.SnowflakeIdWorker;
import com.fenrivan.finance.util.MetaDataUtil;

import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 防重复提交切面
 */
@Component
@Aspect
@Order(2)
public class RestfulRequestAspect {

    private static final Logger log = LoggerFactory.getLogger(RestfulRequestAspect.class);

    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    private Tracer tracer;

    @Around("@annotation(resubmit)")
    public Object doAround(ProceedingJoinPoint joinPoint, Resubmit resubmit) throws Throwable {
        log.info("系统重复提交：" + resubmit.value());
        RedisLockHelper redisLockHelper = new RedisLockHelper(stringRedisTemplate);

        //获取httpRequest 获取URL
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // Assumes the call happens on a servlet request thread; outside one, getRequestAttributes
        // returns null and this line throws.
        HttpServletRequest request = attributes.getRequest();
        String tradeUrl = request.getRequestURI();

        //请求方法的参数
        Object[] args = joinPoint.getArgs();

        //防重复提交锁
        StringBuilder builder = new StringBuilder(tradeUrl);
        // Arguments are joined through their toString forms, each prefixed by its length, so URI "/pay"
        // with arguments 5 and "x" gives "/pay1:51:x". Calls that print identically share one key.
        for (int i = 0 ; i < args.length ; i++){
            String arg = String.valueOf(args[i]);
            builder.append(arg.length()).append(':').append(arg);
        }
        String key = "check_resubmit:" + Md5Util.MD5(builder.toString());
        // Acts as this call's owner token and is passed again to unlock.
        String value = SnowflakeIdWorker.getInstance().nextIdString();

        boolean success = redisLockHelper.lock(key, value, 60L, TimeUnit.SECONDS);

        // A second identical request that arrives within 60 seconds, while the first is still
        // running, gets this response.
        if (!success) {
            return new RestfulResponse<>(0,"请勿重复提交", MetaDataUtil.getMeta(tracer, SysStatusCode.USER_RESUBMIT_ERROR));
        }

        // If proceed throws, the unlock below is never reached, and the key clears only when its
        // 60-second expiry lapses.
        Object result = joinPoint.proceed(joinPoint.getArgs());
        redisLockHelper.unlock(key, value,60L, TimeUnit.SECONDS);
        return result;
    }
}
