/*
 * Maps CwHsSubcodemap rows through MyBatis. The custom statements filter by a record bound as
 * cwHsSubcodemap, return lists of code strings, and delete by a list of ids.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwHsSubcodemap;
import com.fenrivan.finance.main.domain.CwHsSubcodemapExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwHsSubcodemapMapper {
    long countByExample(CwHsSubcodemapExample example);

    int deleteByExample(CwHsSubcodemapExample example);

    int deleteByPrimaryKey(String id);

    int insert(CwHsSubcodemap record);

    int insertSelective(CwHsSubcodemap record);

    List<CwHsSubcodemap> selectByExample(CwHsSubcodemapExample example);

    CwHsSubcodemap selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") CwHsSubcodemap record, @Param("example") CwHsSubcodemapExample example);

    int updateByExample(@Param("record") CwHsSubcodemap record, @Param("example") CwHsSubcodemapExample example);

    int updateByPrimaryKeySelective(CwHsSubcodemap record);

    int updateByPrimaryKey(CwHsSubcodemap record);

	List<CwHsSubcodemap> selectCwHsSubcodemapInfo(@Param("cwHsSubcodemap") CwHsSubcodemap record);

	List<String> selectCwHsSubcodeList();

	List<String> selectCwHsSubcodeVList();

	/**
	 * The ids are bound as IdList, the same name the glorgbook mapper uses for its id list.
	 */
	int deleteById(@Param("IdList") List<String> IdList);
}
