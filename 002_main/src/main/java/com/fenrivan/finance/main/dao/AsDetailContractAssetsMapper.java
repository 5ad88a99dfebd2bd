/*
 * MyBatis mapper for the pooled asset contract table, keyed by the String htzjzbh. Callers select
 * rows either by primary key or by an AsDetailContractAssetsExample that holds criteria, and
 * searchDetailListByPCH adds a lookup by batch number. Each method is bound by its name to a
 * mapped SQL statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.AsDetailContractAssets;
import com.fenrivan.finance.main.domain.AsDetailContractAssetsExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <P>
 *  入池资产合同信息表 Mapper 接口
 * </p>
 */
public interface AsDetailContractAssetsMapper {
    long countByExample(AsDetailContractAssetsExample example); // 根据example查询计数

    int deleteByExample(AsDetailContractAssetsExample example); // 根据条件删除

    int deleteByPrimaryKey(String htzjzbh); // 根据主键删除

    int insert(AsDetailContractAssets record); // 插入一整条

    int insertSelective(AsDetailContractAssets record); // 根据值是否为空插入

    List<AsDetailContractAssets> selectByExample(AsDetailContractAssetsExample example); // 根据条件查询

    AsDetailContractAssets selectByPrimaryKey(String htzjzbh); // 根据主键查询

    int updateByExampleSelective(@Param("record") AsDetailContractAssets record,
            @Param("example") AsDetailContractAssetsExample example);

    int updateByExample(@Param("record") AsDetailContractAssets record,
            @Param("example") AsDetailContractAssetsExample example);

    int updateByPrimaryKeySelective(AsDetailContractAssets record); // 根据主键判断值是否为空更新

    int updateByPrimaryKey(AsDetailContractAssets record); // 根据主键全部更新

    /**
     * The batch number reaches the SQL under the name pch.
     */
    List<AsDetailContractAssets> searchDetailListByPCH(@Param("pch") String pch); //根据批次号查询资产详细信息
}
