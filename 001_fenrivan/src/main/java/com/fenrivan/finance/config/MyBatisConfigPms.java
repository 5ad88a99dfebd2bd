/*
 * Wires the MySQL side of MyBatis in three steps. It builds a DataSource from the DBConfigMysql
 * connection values, then a SqlSessionFactory over it that loads the mysql mapper XML files and
 * applies the Boot-bound MyBatis settings and the SQL cost interceptor. Finally it creates the
 * SqlSessionTemplate that the mapper scan of com.fenrivan.finance.main.dao is bound to by name. Every
 * bean is @Primary, so it wins wherever a DataSource, SqlSessionFactory or SqlSessionTemplate is
 * injected without a qualifier.
 */
package com.fenrivan.finance.config;

import com.fenrivan.finance.ibatis.SQLCostStatisticsInterceptor;
import com.mysql.cj.jdbc.MysqlDataSource;

import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.annotation.MapperScan;
import org.mybatis.spring.boot.autoconfigure.MybatisProperties;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;

@Configuration
// Listed first so dao.Oracle is bound to the Oracle template; the scan below then skips it.
@MapperScan(basePackages = {"com.fenrivan.finance.main.dao.Oracle"}, sqlSessionTemplateRef = "oracleSqlSessionTemplate")
@MapperScan(basePackages = {"com.fenrivan.finance.main.dao"},
        sqlSessionTemplateRef = "pmsSqlSessionTemplate")
public class MyBatisConfigPms {
    // The single "*" matches XML files directly under mapper/mysql on the classpath, not files in
    // its subfolders.
    private static final String MAPPER_LOCATION = "classpath:mapper/mysql/*.xml";

    @Primary
    @Bean(name = "pmsDataSource")
    public DataSource pmsDataSource(DBConfigMysql dBConfigMysql) throws SQLException {
        // A plain MysqlDataSource does no pooling, so each getConnection call opens a new physical
        // connection.
        MysqlDataSource mysqlXaDataSource = new MysqlDataSource();
        mysqlXaDataSource.setUrl(dBConfigMysql.getUrl());
        mysqlXaDataSource.setPassword(dBConfigMysql.getPassword());
        mysqlXaDataSource.setUser(dBConfigMysql.getUsername());

        return mysqlXaDataSource;
    }

    @Primary
    @Bean(name = "pmsSqlSessionFactory")
    public SqlSessionFactory pmsSqlSessionFactory(
            @Qualifier("pmsDataSource") DataSource dataSource,
            MybatisProperties mybatisProperties,
            SQLCostStatisticsInterceptor sqlCostStatisticsInterceptor
    ) throws Exception {
        SqlSessionFactoryBean bean = new SqlSessionFactoryBean();
        bean.setDataSource(dataSource);
        // Applies the mybatis.configuration.* settings that Spring Boot bound into
        // MybatisProperties.
        bean.setConfiguration(mybatisProperties.getConfiguration());
        // This replaces the plugin list, so the cost interceptor is the only plugin on this
        // factory.
        bean.setPlugins(new Interceptor[]{sqlCostStatisticsInterceptor});

        ResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
        bean.setMapperLocations(resolver.getResources(MAPPER_LOCATION));
        // getObject builds the factory at once, so a missing or malformed mapper XML fails startup
        // here.
        return bean.getObject();
    }

    @Primary
    @Bean(name = "pmsSqlSessionTemplate")
    public SqlSessionTemplate pmsSqlSessionTemplate(
            @Qualifier("pmsSqlSessionFactory") SqlSessionFactory sqlSessionFactory) throws Exception {
        // SqlSessionTemplate is thread-safe and takes part in Spring-managed transactions, so
        // mappers can share it.
        return new SqlSessionTemplate(sqlSessionFactory);
    }
}
