/*
 * MyBatis mapper for the auxiliary accounting item set table, keyed by pkAccass. Beside per-row
 * CRUD by key or CwBdAccassExample, it offers scheme-wide updates, copying under a new scheme,
 * batch insert and a usage check against vouchers. Each method maps by name to an SQL statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdAccass;
import com.fenrivan.finance.main.domain.CwBdAccassExample;
import com.fenrivan.finance.main.domain.CwBdSubjscheme;
import com.fenrivan.finance.main.model.CwBdSubjschemeAdd;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <P>
 *  辅助核算具体项目集合档案 Mapper 接口
 * </p>
 *
 */
public interface CwBdAccassMapper {
    long countByExample(CwBdAccassExample example); // 根据example查询计数

    int deleteByExample(CwBdAccassExample example); // 根据example删除

    int deleteByPrimaryKey(String pkAccass); // 根据主键删除

    int insert(CwBdAccass record); // 插入一整条(包括null)

    int insertSelective(CwBdAccass record); // 根据值是否为空插入

    List<CwBdAccass> selectByExample(CwBdAccassExample example); // 根据条件查询

    CwBdAccass selectByPrimaryKey(String pkAccass); // 根据主键查询

    int updateByExampleSelective(@Param("record") CwBdAccass record,
            @Param("example") CwBdAccassExample example); // 根据example判断值仅更新非空值

    int updateByExample(@Param("record") CwBdAccass record,
            @Param("example") CwBdAccassExample example); // 根据example更新

    int updateByPrimaryKeySelective(CwBdAccass record); // 根据主键更新非空值

    int updateByPrimaryKey(CwBdAccass record); // 根据主键更新

    /**
     * Takes the whole scheme object, so the SQL reads whichever of its properties it needs; the
     * return value is the count of rows touched.
     */
    int updateByPkSubjscheme(CwBdSubjscheme subjscheme); //逻辑删除修改辅助核算具体项目

    /**
     * Keys of the map must match the names the mapped statement reads, since a Map gives no
     * compile-time checking.
     */
    int updateBypPkAccsubj(Map<String, Object> params); //逻辑删除修改辅助核算具体项目

    int insertCpCwBdAccass(CwBdSubjschemeAdd subjschemeAdd); // 批量插入复制方案的辅助核算具体项目

    int insertCwBdAccassBatch(List<CwBdAccass> accassList); // 批量插入辅助核算具体项目

    /**
     * Returns a boxed Long, so when the statement yields no row the caller receives null rather
     * than zero.
     */
    Long selectIsExistsFreeForVoucher(@Param("pkAccass") String pkAccass);//凭证判断是否存在
}
