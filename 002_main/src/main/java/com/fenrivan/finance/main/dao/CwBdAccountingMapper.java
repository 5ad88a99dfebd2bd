/*
 * MyBatis mapper for the unit accounting settings table, keyed by pkAccounting, which also stores
 * the people assigned to prepare, audit and sign. Beside the example-based CRUD, it lists records
 * by those person keys and clears a person assignment. Each method maps by name to an SQL
 * statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdAccounting;
import com.fenrivan.finance.main.domain.CwBdAccountingExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <P>
 *  单位会计信息配置表 Mapper 接口
 * </p>
 *
 */
public interface CwBdAccountingMapper {
    long countByExample(CwBdAccountingExample example); // 根据example查询计数

    int deleteByExample(CwBdAccountingExample example); // 根据example删除

    int deleteByPrimaryKey(String pkAccounting); // 根据主键删除

    int insert(CwBdAccounting record); // 插入一整条（包括null）

    int insertSelective(CwBdAccounting record); // 根据值是否为空插入

    List<CwBdAccounting> selectByExample(CwBdAccountingExample example); // 根据条件查询

    CwBdAccounting selectByPrimaryKey(String pkAccounting); // 根据主键查询

    int updateByExampleSelective(@Param("record") CwBdAccounting record,
            @Param("example") CwBdAccountingExample example); // 根据example判断值仅更新非空值

    int updateByExample(@Param("record") CwBdAccounting record,
            @Param("example") CwBdAccountingExample example); // 根据example更新

    int updateByPrimaryKey(CwBdAccounting record); // 根据主键更新

    List<CwBdAccounting> selectCwBdAccountingByLike(@Param("pkPrepared") String pkPrepared,@Param("pkAudit") String pkAudit,@Param("pkSign") String pkSign,@Param("pkAccounting") String pkAccounting);

    List<CwBdAccounting> selectCwBdAccountingByLikes(@Param("pkPrepared") String pkPrepared); // 查询需要设置的人员

    /**
     * Takes the whole record rather than a key, so the SQL chooses which fields identify the row
     * and which are cleared.
     */
    int deletePersonnelInformation(CwBdAccounting record); // 删除人员
    
    /**
     * Updates by primary key, writing only the fields of the record that are not null.
     */
    int updateByPrimaryKeySelective(CwBdAccounting record);

}
