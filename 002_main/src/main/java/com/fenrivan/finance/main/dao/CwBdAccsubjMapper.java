/*
 * MyBatis mapper for the accounting subject table, keyed by pkSubj, where subjects form a tree
 * inside a subject scheme. Beside per-row CRUD it supports batch insert, reading a node's children
 * or the roots, scheme-wide updates, and copying a scheme's subjects and then fixing their parent
 * ids and codes. Every method is bound by its name to an SQL statement, with arguments under the
 * names given in @Param.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdAccsubjExample;
import com.fenrivan.finance.main.domain.CwBdSubjscheme;
import com.fenrivan.finance.main.model.CwBdAccsubjManage;
import com.fenrivan.finance.main.model.CwBdSubjschemeAdd;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <P>
 *  辅助核算系统往来科目基础信息 Mapper 接口
 * </p>
 *
 */
public interface CwBdAccsubjMapper {
    long countByExample(CwBdAccsubjExample example); // 根据example查询计数

    int deleteByExample(CwBdAccsubjExample example); // 根据example删除

    int deleteByPrimaryKey(String pkSubj); // 根据主键删除

    int insert(CwBdAccsubj record); // 插入一整条包括null值

    /**
     * The list reaches the SQL as records, and the return value is the number of rows inserted.
     */
    int inserts(@Param("records") List<CwBdAccsubj> record); // 实现批量插入

    int insertSelective(CwBdAccsubj record); // 根据值是否为空插入

    List<CwBdAccsubj> selectByExample(CwBdAccsubjExample example); // 根据条件查询

    CwBdAccsubj selectByPrimaryKey(String pkSubj); // 根据主键查询

    int updateByExampleSelective(@Param("record") CwBdAccsubj record,
            @Param("example") CwBdAccsubjExample example); //根据example判断值仅更新非空数据

    int updateByExample(@Param("record") CwBdAccsubj record,
            @Param("example") CwBdAccsubjExample example); // 根据example更新

    int updateByPrimaryKeySelective(CwBdAccsubj record); // 根据主键更新非空值

    int updateByPrimaryKey(CwBdAccsubj record); // 根据主键更新

    /**
     * Both keys go to one statement, which decides from pkAccsubj whether a node's children or the
     * scheme's root subjects come back.
     */
    List<CwBdAccsubj> selectByNode(@Param("pkSubjscheme") String pkSubjscheme,
            @Param("pkAccsubj") String pkAccsubj); // 返回子节点或根节点

    int updateByPkSubjscheme(CwBdSubjscheme subjscheme); //逻辑删除修改辅助核算往来科目

    List<CwBdAccsubjManage> selectAllAccassAndAccsubj(@Param("pkSubjscheme") String pkSubjscheme); // 查询辅助设置影响的科目以及辅助核算具体项目

    /**
     * Map keys must match the names the statement reads, since the compiler cannot check them.
     */
    int updateSubjschemeBatch(Map<String, Object> params); //根据方案批量更新科目

    /**
     * Takes the same CwBdSubjschemeAdd type as updateParentid, so one object can carry the source
     * and target scheme through both the copy and the parent fix.
     */
    int insertCpCwBdAccsubj(CwBdSubjschemeAdd subjschemeAdd); //批量复制科目

    List<CwBdAccsubj> selectNowUseCwBdAccsubj(); // 查询当前正在使用的科目

    /**
     * Touches only subjects already copied into the target scheme, so it runs after
     * insertCpCwBdAccsubj.
     */
    int updateParentid(CwBdSubjschemeAdd subjschemeAdd); //重新更新复制的科目的父节点id，和科目code

    /**
     * Looks up by subject code inside one scheme and expects at most one row; more than one makes
     * MyBatis raise an error.
     */
    CwBdAccsubj selectCwBdAccsubjBySubcode(@Param("subjcode") String subjcode,@Param("pkSubjscheme") String pkSubjscheme); // 查找科目code的科目

    /**
     * Returns a boxed Long, so with no row the caller gets null rather than zero.
     */
    Long selectIsExistsSubForVoucher(@Param("pkAccsubj") String pkAccsubj);//凭证判断是否存在

    /**
     * Returns plain keys, not entities, for the given subject and the subjects above it in the
     * same scheme.
     */
    List<String> selectParentSubject(@Param("pkSrcaccsubj") String pkSrcaccsubj,@Param("pkSubjscheme") String pkSubjscheme);//查询该科目和父科目
}
