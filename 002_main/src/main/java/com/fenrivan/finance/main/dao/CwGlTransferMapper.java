/*
 * MyBatis mapper for transfer definitions, CwGlTransfer. On top of the standard operations it
 * looks up all rows, enabled rows, rows by name pattern and the single row for a subject scheme,
 * and it changes state by key.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlTransfer;
import com.fenrivan.finance.main.domain.CwGlTransferExample;
import com.fenrivan.finance.main.model.CwGlTransferAndSubjectName;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwGlTransferMapper {
    long countByExample(CwGlTransferExample example);

    int deleteByExample(CwGlTransferExample example);

    int deleteByPrimaryKey(String pkTransfer);

    int insert(CwGlTransfer record);

    int insertSelective(CwGlTransfer record);

    List<CwGlTransfer> selectByExample(CwGlTransferExample example);

    CwGlTransfer selectByPrimaryKey(String pkTransfer);

    int updateByExampleSelective(@Param("record") CwGlTransfer record, @Param("example") CwGlTransferExample example);

    int updateByExample(@Param("record") CwGlTransfer record, @Param("example") CwGlTransferExample example);

    int updateByPrimaryKeySelective(CwGlTransfer record);

    int updateByPrimaryKey(CwGlTransfer record);

    //查询所有
    List<CwGlTransfer> selectAll();

    int updateOfDelte(String pkTransfer);

    /**
     * Returns an empty list, not null, when no name matches.
     */
    List<CwGlTransfer> selectByNameLike(@Param("nameLike") String nameLike);
    
    //根据名称查询所有
    public List<CwGlTransferAndSubjectName> selectByName(@Param("nameLike")String name);
    
    //检查该结转说明中的科目方案编号是否已经引用，要求每个科目方案只能有一种结转。
    public CwGlTransfer selectBypkSubjscheme(@Param("pkSubjscheme") String pkSubjscheme);
    
    //查询所有且使用状态为可用的
    List<CwGlTransfer> selectAllForEnablestate();
}
