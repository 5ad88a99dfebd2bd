/*
 * MyBatis mapper for the yearly accounting period table, keyed by pkAccperiodyear. Rows are read
 * and written by key or by a CwBdAccperiodyearExample, selectBy lists the rows under one period,
 * and selectHalfYearIsExists looks up a half-year entry from a year and a month. Each method maps
 * by name to an SQL statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdAccperiodyear;
import com.fenrivan.finance.main.domain.CwBdAccperiodyearExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <P>
 *  会计期间表（年）基础信息 Mapper 接口
 * </p>
 *
 */
public interface CwBdAccperiodyearMapper {
    long countByExample(CwBdAccperiodyearExample example); // 根据example查询计数

    int deleteByExample(CwBdAccperiodyearExample example); // 根据example删除

    int deleteByPrimaryKey(String pkAccperiodyear); // 根据主键删除

    int insert(CwBdAccperiodyear record); // 插入一整条（包括null）

    int insertSelective(CwBdAccperiodyear record); // 根据值是否为空插入

    List<CwBdAccperiodyear> selectByExample(CwBdAccperiodyearExample example); // 根据条件查询

    CwBdAccperiodyear selectByPrimaryKey(String pkAccperiodyear); // 根据主键查询

    int updateByExampleSelective(@Param("record") CwBdAccperiodyear record,
            @Param("example") CwBdAccperiodyearExample example); // 根据条件更新非空值

    int updateByExample(@Param("record") CwBdAccperiodyear record,
            @Param("example") CwBdAccperiodyearExample example); // 根据条件更新

    int updateByPrimaryKeySelective(CwBdAccperiodyear record); // 根据主键更新非空值

    int updateByPrimaryKey(CwBdAccperiodyear record); // 根据主键更新

    /**
     * Selects by the parent period key, so one call returns every year row under that period.
     */
    List<CwBdAccperiodyear> selectBy(@Param("pkAccperiod") String pkAccperiod); // 返回指定会计年度的会计期间明细

    String selectHalfYearIsExists(@Param("year") String year,@Param("month") String month);

}
