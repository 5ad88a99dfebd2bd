/*
 * Builds a separate MyBatis stack for the Oracle database in three chained beans. The first is a
 * JDBC data source from DBConfigOracle's URL and credentials. The second is a SqlSessionFactory
 * over it that loads the oracle XML mappers and runs SQLCostStatisticsInterceptor. The third is a
 * SqlSessionTemplate over that factory. Each later bean selects its input by @Qualifier name, so
 * it binds to this data source and factory and not to another bean of the same type in the
 * context.
 */
package com.fenrivan.finance.config;

import com.fenrivan.finance.ibatis.SQLCostStatisticsInterceptor;

import javax.sql.DataSource;

import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Oracle(估值系统)数据源及MyBatis配置，dao.Oracle 下的 Mapper 由 MyBatisConfigPms 上的扫描绑定到 oracleSqlSessionTemplate
 */
@Configuration
public class MyBatisConfigOracle {

    private static final String MAPPER_LOCATION = "classpath:mapper/oracle/*.xml";

    @Bean(name = "oracleDataSource")
    public DataSource oracleDataSource(DBConfigOracle dBConfigOracle) {
        // DriverManagerDataSource opens a new JDBC connection on every getConnection call and
        // keeps no pool.
        DriverManagerDataSource dataSource = new DriverManagerDataSource();
        dataSource.setUrl(dBConfigOracle.getUrl());
        dataSource.setUsername(dBConfigOracle.getUsername());
        dataSource.setPassword(dBConfigOracle.getPassword());
        return dataSource;
    }

    @Bean(name = "oracleSqlSessionFactory")
    public SqlSessionFactory oracleSqlSessionFactory(@Qualifier("oracleDataSource") DataSource dataSource,
            SQLCostStatisticsInterceptor sqlCostStatisticsInterceptor) throws Exception {
        SqlSessionFactoryBean bean = new SqlSessionFactoryBean();
        bean.setDataSource(dataSource);
        // 与 mybatis.configuration 设置一致：下划线列名映射到驼峰属性
        org.apache.ibatis.session.Configuration configuration = new org.apache.ibatis.session.Configuration();
        configuration.setMapUnderscoreToCamelCase(true);
        bean.setConfiguration(configuration);
        // The interceptor is the shared Spring component, so Oracle statements get the same timing
        // log lines as other statements.
        bean.setPlugins(new Interceptor[]{sqlCostStatisticsInterceptor});
        // With the classpath: prefix rather than classpath*:, only the first classpath root
        // containing mapper/oracle is searched. Every XML file matched there is parsed.
        bean.setMapperLocations(new PathMatchingResourcePatternResolver().getResources(MAPPER_LOCATION));
        // getObject builds the factory at once, so a malformed mapper XML fails context startup
        // here rather than at the first query.
        return bean.getObject();
    }

    @Bean(name = "oracleSqlSessionTemplate")
    public SqlSessionTemplate oracleSqlSessionTemplate(
            @Qualifier("oracleSqlSessionFactory") SqlSessionFactory sqlSessionFactory) {
        return new SqlSessionTemplate(sqlSessionFactory);
    }
}
