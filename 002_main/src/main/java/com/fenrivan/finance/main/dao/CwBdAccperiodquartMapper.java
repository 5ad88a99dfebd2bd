/*
 * MyBatis mapper for the quarterly accounting period table, keyed by pkAccperiodquart. Rows are
 * read and written by key or by a CwBdAccperiodquartExample, selectBy lists the quarters under one
 * period, and countPeridIsExists looks up a quarter from a year and a month. Each method maps by
 * name to an SQL statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdAccperiodquart;
import com.fenrivan.finance.main.domain.CwBdAccperiodquartExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <P>
 *  会计期间表（季）基础信息 Mapper 接口
 * </p>
 *
 */
public interface CwBdAccperiodquartMapper {
    long countByExample(CwBdAccperiodquartExample example); // 根据example查询计数

    int deleteByExample(CwBdAccperiodquartExample example); // 根据example删除

    int deleteByPrimaryKey(String pkAccperiodquart); // 根据主键删除

    int insert(CwBdAccperiodquart record); // 插入一整条（包括null）

    int insertSelective(CwBdAccperiodquart record); // 根据值是否为空插入

    List<CwBdAccperiodquart> selectByExample(CwBdAccperiodquartExample example); // 根据条件查询

    CwBdAccperiodquart selectByPrimaryKey(String pkAccperiodquart); // 根据主键查询

    int updateByExampleSelective(@Param("record") CwBdAccperiodquart record,
            @Param("example") CwBdAccperiodquartExample example); // 根据条件更新非空值

    int updateByExample(@Param("record") CwBdAccperiodquart record,
            @Param("example") CwBdAccperiodquartExample example); // 根据条件更新

    int updateByPrimaryKeySelective(CwBdAccperiodquart record); // 根据主键更新非空值

    int updateByPrimaryKey(CwBdAccperiodquart record); // 根据主键更新

    /**
     * Selects by the parent period key, so one call returns every quarter row under that period.
     */
    List<CwBdAccperiodquart> selectBy(@Param("pkAccperiod") String pkAccperiod); // 返回指定会计年度的会计期间明细

    String countPeridIsExists(@Param("year") String year,@Param("month") String month);
}
