/*
 * MyBatis mapper for the concrete auxiliary accounting items linked to subjects, keyed by
 * pkAccassitem. Beside the example-based CRUD, it adds enable-state updates by set, a fetch of
 * items by key list for batch copying, name and type lookups, and a listing for the external
 * voucher page. Each method maps by name to an SQL statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdAccassitem;
import com.fenrivan.finance.main.domain.CwBdAccassitemExample;
import com.fenrivan.finance.main.model.CwBdAccassitemWeb;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <P>
 *  科目辅助辅助核算具体项目查询 Mapper 接口
 * </p>
 *
 */
public interface CwBdAccassitemMapper {
    long countByExample(CwBdAccassitemExample example); // 根据条件计数

    int deleteByExample(CwBdAccassitemExample example); // 根据example删除

    int deleteByPrimaryKey(String pkAccassitem); // 根据主键删除

    int insert(CwBdAccassitem record); // 插入一整条（包括null值）

    int insertSelective(CwBdAccassitem record); // 根据值是否为空插入

    List<CwBdAccassitem> selectByExample(CwBdAccassitemExample example); // 根据条件查询

    CwBdAccassitem selectByPrimaryKey(String pkAccassitem); // 根据主键查询

    int updateByExampleSelective(@Param("record") CwBdAccassitem record,
            @Param("example") CwBdAccassitemExample example); // 根据example判断值仅更新非空值

    int updateByExample(@Param("record") CwBdAccassitem record,
            @Param("example") CwBdAccassitemExample example); // 根据example更新

    int updateByPrimaryKeySelective(CwBdAccassitem record); // 根据主键更新非空值

    int updateByPrimaryKey(CwBdAccassitem record); // 根据主键更新

    /**
     * Takes a full record; the statement decides which of its fields select the rows and which
     * supply the new state.
     */
    int updateEnablestate(CwBdAccassitem record); // 根据集合pkAccass更新自身的启用状态

    /**
     * The key list reaches the SQL under the name accassitemPks.
     */
    List<CwBdAccassitem> selectForBatch(@Param("accassitemPks") List<String> accassitemPks); //查询辅助核算具体项目用于批量插入

    /**
     * The statement text up to the condition's "= " is passed in under the name sql, the value it
     * compares with is bound as a parameter under the name value, and one String value comes back.
     */
    String selectCheckname(@Param("sql") String sql, @Param("value") String value); // 根据sql type条件查询，value 为条件值

    List<CwBdAccassitem> searchPkAccassitemList(String pkAccass, String nameLike);//根据类型和名字查询

    List<CwBdAccassitemWeb> searchCwBdAccassitemForSypj(String pkAccass);//外部凭证使用情况设置（首页）

    List<CwBdAccassitem> selectCheckType(String checktype);

}
