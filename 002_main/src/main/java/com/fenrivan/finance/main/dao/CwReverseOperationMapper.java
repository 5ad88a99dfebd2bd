/*
 * MyBatis mapper for CwReverseOperation rows, keyed by the String pkCwReverseOperation or filtered
 * through a CwReverseOperationExample. Besides single-row reads and writes, it counts a given
 * reversal type's operations for a day passed as a string, returning a boxed Integer, and inserts
 * a whole list in one call.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwReverseOperation;
import com.fenrivan.finance.main.domain.CwReverseOperationExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwReverseOperationMapper {
    long countByExample(CwReverseOperationExample example);

    int deleteByExample(CwReverseOperationExample example);

    int deleteByPrimaryKey(String pkCwReverseOperation);

    int insert(CwReverseOperation record);

    int insertSelective(CwReverseOperation record);

    List<CwReverseOperation> selectByExample(CwReverseOperationExample example);

    CwReverseOperation selectByPrimaryKey(String pkCwReverseOperation);

    /**
     * record and example are named so the mapped update can reach the new values and the filter
     * separately, since MyBatis needs names when a method takes two arguments.
     */
    int updateByExampleSelective(@Param("record") CwReverseOperation record, @Param("example") CwReverseOperationExample example);

    int updateByExample(@Param("record") CwReverseOperation record, @Param("example") CwReverseOperationExample example);

    int updateByPrimaryKeySelective(CwReverseOperation record);

    int updateByPrimaryKey(CwReverseOperation record);

    /**
     * 查询冲销业务今天的冲销次数
     * @param reverseType 冲销类型
     * @param strTodayTime 今天时间
     */
    Integer searchCwReverseOperationCount(@Param("reverseType") String reverseType,@Param("today") String strTodayTime);

    /**
     * 批量插入
     * @param cwReverseOperation
     */
    int insertBatch(List<CwReverseOperation> cwReverseOperation);
}
