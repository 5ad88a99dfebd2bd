/*
 * Maps CwNcAdvanceCostflow rows through MyBatis. It offers the generic key and example operations
 * plus a batch insert that writes a whole list in one call.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwNcAdvanceCostflow;
import com.fenrivan.finance.main.domain.CwNcAdvanceCostflowExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwNcAdvanceCostflowMapper {
    long countByExample(CwNcAdvanceCostflowExample example);

    int deleteByExample(CwNcAdvanceCostflowExample example);

    int deleteByPrimaryKey(String id);

    int insert(CwNcAdvanceCostflow record);

    int batchInsertCostflow(@Param("list") List<CwNcAdvanceCostflow> list);

    int insertSelective(CwNcAdvanceCostflow record);

    List<CwNcAdvanceCostflow> selectByExample(CwNcAdvanceCostflowExample example);

    CwNcAdvanceCostflow selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") CwNcAdvanceCostflow record, @Param("example") CwNcAdvanceCostflowExample example);

    int updateByExample(@Param("record") CwNcAdvanceCostflow record, @Param("example") CwNcAdvanceCostflowExample example);

    int updateByPrimaryKeySelective(CwNcAdvanceCostflow record);

    int updateByPrimaryKey(CwNcAdvanceCostflow record);
}
