/*
 * Maps base-data relation rows through MyBatis. There are no key-based methods, so rows are
 * counted, read, updated or deleted only through Example criteria. The one custom update takes a
 * single String to mark a relation's sync status.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdRelation;
import com.fenrivan.finance.main.domain.CwBdRelationExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdRelationMapper {
    long countByExample(CwBdRelationExample example);

    int deleteByExample(CwBdRelationExample example);

    int insert(CwBdRelation record);

    int insertSelective(CwBdRelation record);

    List<CwBdRelation> selectByExample(CwBdRelationExample example);

    /**
     * Updates every row the example matches, so criteria that are too broad change many rows at
     * once.
     */
    int updateByExampleSelective(@Param("record") CwBdRelation record, @Param("example") CwBdRelationExample example);

    int updateByExample(@Param("record") CwBdRelation record, @Param("example") CwBdRelationExample example);

    /*
     * 把基础数据同步状态更新为“成功”
     */
	int updateCwBdRelationForSyzt(String bdfic);
}
