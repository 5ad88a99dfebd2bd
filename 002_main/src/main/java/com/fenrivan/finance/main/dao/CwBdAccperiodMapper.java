/*
 * MyBatis mapper for the opening account period table, keyed by pkAccperiod. Rows are read and
 * written by key or by a CwBdAccperiodExample of criteria, and selectCwBdAccperiod lists every
 * period set up earlier. Each method maps by name to an SQL statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdAccperiod;
import com.fenrivan.finance.main.domain.CwBdAccperiodExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <P>
 *  期初建账信息表（账套使用情况-信用） Mapper 接口
 * </p>
 *
 */
public interface CwBdAccperiodMapper {
    long countByExample(CwBdAccperiodExample example); // 根据条件查询计数

    int deleteByExample(CwBdAccperiodExample example); // 根据条件删除

    int deleteByPrimaryKey(String pkAccperiod); // 根据主键删除

    int insert(CwBdAccperiod record); // 插入一整条（包括null）

    int insertSelective(CwBdAccperiod record); // 插入非空值

    List<CwBdAccperiod> selectByExample(CwBdAccperiodExample example); // 根据条件查询

    CwBdAccperiod selectByPrimaryKey(String pkAccperiod); // 根据主键查询

    int updateByExampleSelective(@Param("record") CwBdAccperiod record,
            @Param("example") CwBdAccperiodExample example); // 根据条件更新非空值

    int updateByExample(@Param("record") CwBdAccperiod record,
            @Param("example") CwBdAccperiodExample example); // 根据条件更新

    int updateByPrimaryKeySelective(CwBdAccperiod record); // 根据主键更新非空值

    int updateByPrimaryKey(CwBdAccperiod record); // 根据主键更新

    /**
     * Takes no arguments, so all of the filtering and ordering are fixed in the mapped SQL.
     */
    List<CwBdAccperiod> selectCwBdAccperiod(); // 返回之前建账的会计期间

}
