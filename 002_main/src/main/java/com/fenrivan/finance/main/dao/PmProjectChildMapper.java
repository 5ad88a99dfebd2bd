/*
 * MyBatis mapper for PmProjectChild sub-project rows keyed by a String id, plus a few project
 * lookups. BLOB columns travel only in PmProjectChildWithBLOBs: the WithBLOBs queries and updates,
 * inserts and key lookups use that type, while the plain selectByExample and updateByExample use
 * PmProjectChild. The custom queries fetch children by fields set on a probe object, all project
 * names, a date for a project and sub-project pair, and a sub-project's department code.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.PmProjectChild;
import com.fenrivan.finance.main.domain.PmProjectChildExample;
import com.fenrivan.finance.main.domain.PmProjectChildWithBLOBs;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PmProjectChildMapper {
    long countByExample(PmProjectChildExample example);

    int deleteByExample(PmProjectChildExample example);

    int deleteByPrimaryKey(String id);

    int insert(PmProjectChildWithBLOBs record);

    int insertSelective(PmProjectChildWithBLOBs record);

    List<PmProjectChildWithBLOBs> selectByExampleWithBLOBs(PmProjectChildExample example);

    List<PmProjectChild> selectByExample(PmProjectChildExample example);

    PmProjectChildWithBLOBs selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") PmProjectChildWithBLOBs record, @Param("example") PmProjectChildExample example);

    int updateByExampleWithBLOBs(@Param("record") PmProjectChildWithBLOBs record, @Param("example") PmProjectChildExample example);

    int updateByExample(@Param("record") PmProjectChild record, @Param("example") PmProjectChildExample example);

    int updateByPrimaryKeySelective(PmProjectChildWithBLOBs record);

    int updateByPrimaryKeyWithBLOBs(PmProjectChildWithBLOBs record);

    /**
     * updateByPrimaryKey takes a plain PmProjectChild while updateByPrimaryKeyWithBLOBs takes
     * PmProjectChildWithBLOBs, so the method called decides whether BLOB fields are part of the
     * write.
     */
    int updateByPrimaryKey(PmProjectChild record);

    //通过传过来对象查询属性条件判断所需字段
    List<PmProjectChild> selectByCclxAndDyjhbz(@Param("pmProjectChild")PmProjectChild pmProjectChild);

    //项目交易对象列表
    List<String> selectAllProjectName();

    /**
     * 查询立项编号对应子项目的日期
     * @param xtxmbh 立项编号
     * @param zxmbh 子项目编号
     */
    Date selectXmclr (@Param("xtxmbh") String xtxmbh,@Param("xtzxmbh") String zxmbh);


    /**
     * 通过子项目编号查询所属部门的编号
     * @param zxmbh 子项目编号
     */
    String selectDeptCodeByZxmbh (@Param("xtzxmbh") String zxmbh);
}
