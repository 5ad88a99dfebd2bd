/*
 * Wraps the MyBatis Executor so that every update and both query overloads are timed. Each call
 * logs the mapped statement ID and the elapsed milliseconds. MyBatis proxies only the three
 * declared signatures, so intercept runs around exactly those calls.
 */
package com.fenrivan.finance.ibatis;

import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * SQL执行耗时统计拦截器
 */
@Component
@Intercepts({
        // Each parameter list must match an Executor method exactly, or that method is not
        // intercepted. The six-argument query is the overload used when a cache key and bound SQL
        // are already computed.
        @Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}),
        @Signature(type = Executor.class, method = "query", args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class}),
        @Signature(type = Executor.class, method = "query", args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class, CacheKey.class, BoundSql.class})
})
public class SQLCostStatisticsInterceptor implements Interceptor {

    private static final Logger log = LoggerFactory.getLogger(SQLCostStatisticsInterceptor.class);

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // This is wall-clock time in milliseconds, so a statement faster than one millisecond may
        // log as 0ms.
        long start = System.currentTimeMillis();
        try {
            return invocation.proceed();
        } finally {
            // Logging sits in finally, so a statement that throws is still timed and its exception
            // still propagates. args[0] is the MappedStatement in all three signatures, which
            // makes this cast hold for every intercepted call.
            MappedStatement ms = (MappedStatement) invocation.getArgs()[0];
            log.info("SQL[{}]执行耗时: {}ms", ms.getId(), System.currentTimeMillis() - start);
        }
    }
}
