/*
 * Links records to CwBdGlorgbook entries through MyBatis, keyed by the String pkReacrdglor.
 * Besides the Example and key operations, it reads links by a project id and reads every glorgbook
 * row. It also inserts or updates whole lists of links, bound as list, in one statement each.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordGlorgbook;
import com.fenrivan.finance.main.domain.CwBdRecordGlorgbookExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdRecordGlorgbookMapper {
    long countByExample(CwBdRecordGlorgbookExample example);

    int deleteByExample(CwBdRecordGlorgbookExample example);

    int deleteByPrimaryKey(String pkReacrdglor);

    int insert(CwBdRecordGlorgbook record);

    int insertSelective(CwBdRecordGlorgbook record);

    List<CwBdRecordGlorgbook> selectByExample(CwBdRecordGlorgbookExample example);

    CwBdRecordGlorgbook selectByPrimaryKey(String pkReacrdglor);

    /**
     * Both objects travel together, so the statement reaches them as record.x and example.x.
     */
    int updateByExampleSelective(@Param("record") CwBdRecordGlorgbook record, @Param("example") CwBdRecordGlorgbookExample example);

    int updateByExample(@Param("record") CwBdRecordGlorgbook record, @Param("example") CwBdRecordGlorgbookExample example);

    int updateByPrimaryKeySelective(CwBdRecordGlorgbook record);

    int updateByPrimaryKey(CwBdRecordGlorgbook record);

	/**
	 * The lone unannotated String is the only parameter, so MyBatis resolves whatever placeholder
	 * name the SQL uses for it to projectId.
	 */
	List<CwBdRecordGlorgbook> selectByPrjectcode(String projectId);

	/**
	 * Takes no filter and returns CwBdGlorgbook, not this mapper's record type. An empty table
	 * gives an empty list, not null.
	 */
	List<CwBdGlorgbook> selectGlorgbookAllInfo();

	/**
	 * 新增关联关系
	 * @param glorgbookList 
	 * @return
	 */
	int insertDataBatch(@Param("list") List<CwBdRecordGlorgbook> glorgbookList);

	/**
	 * 更新关联关系
	 * @param glorgbookList 
	 * @return
	 */
	int updateDataBatch(@Param("list") List<CwBdRecordGlorgbook> glorgbookList);
}
