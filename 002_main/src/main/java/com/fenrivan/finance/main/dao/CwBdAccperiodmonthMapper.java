/*
 * MyBatis mapper for the monthly accounting period table, keyed by pkAccperiodmonth. Rows are read
 * and written by key or by a CwBdAccperiodmonthExample, and selectBy returns the months that
 * belong to one accounting period. Each method maps by name to an SQL statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdAccperiodmonth;
import com.fenrivan.finance.main.domain.CwBdAccperiodmonthExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <P>
 *  会计期间表（月）基础信息 Mapper 接口
 * </p>
 *
 */
public interface CwBdAccperiodmonthMapper {
    long countByExample(CwBdAccperiodmonthExample example); // 根据条件查询计数

    int deleteByExample(CwBdAccperiodmonthExample example); // 根据条件删除

    int deleteByPrimaryKey(String pkAccperiodmonth); // 根据主键删除

    int insert(CwBdAccperiodmonth record); // 插入一整条（包括null值）

    int insertSelective(CwBdAccperiodmonth record); // 插入非空值

    List<CwBdAccperiodmonth> selectByExample(CwBdAccperiodmonthExample example); // 根据条件查询

    CwBdAccperiodmonth selectByPrimaryKey(String pkAccperiodmonth); // 根据主键查询

    int updateByExampleSelective(@Param("record") CwBdAccperiodmonth record,
            @Param("example") CwBdAccperiodmonthExample example); // 根据条件更新非空值

    int updateByExample(@Param("record") CwBdAccperiodmonth record,
            @Param("example") CwBdAccperiodmonthExample example); // 根据条件更新

    int updateByPrimaryKeySelective(CwBdAccperiodmonth record); // 根据主键更新非空值

    int updateByPrimaryKey(CwBdAccperiodmonth record); // 根据主键更新

    /**
     * The key is that of the parent period (pkAccperiod), not a month key, so one call returns
     * every month row under that period.
     */
    List<CwBdAccperiodmonth> selectBy(@Param("pkAccperiod") String pkAccperiod); // 返回指定会计年度的会计期间明细
}
