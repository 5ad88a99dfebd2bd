/*
 * Maps CwHsGlorgbook rows through MyBatis. Beyond the generic methods, it has custom queries, one
 * of which returns CwHsSubcodemap results, and write statements keyed by a single id string.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwHsGlorgbook;
import com.fenrivan.finance.main.domain.CwHsGlorgbookExample;
import com.fenrivan.finance.main.domain.CwHsSubcodemap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwHsGlorgbookMapper {
    long countByExample(CwHsGlorgbookExample example);

    int deleteByExample(CwHsGlorgbookExample example);

    int deleteByPrimaryKey(String id);

    int insert(CwHsGlorgbook record);

    int insertSelective(CwHsGlorgbook record);

    List<CwHsGlorgbook> selectByExample(CwHsGlorgbookExample example);

    CwHsGlorgbook selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") CwHsGlorgbook record, @Param("example") CwHsGlorgbookExample example);

    int updateByExample(@Param("record") CwHsGlorgbook record, @Param("example") CwHsGlorgbookExample example);

    int updateByPrimaryKeySelective(CwHsGlorgbook record);

    int updateByPrimaryKey(CwHsGlorgbook record);

	List<CwHsGlorgbook> selectCwHsGlorgbookAllData(@Param("glorgbookCode") String glorgbookCode);

	/**
	 * The list is bound under the exact name IdList, including its case, and the statement has to
	 * match that name.
	 */
	int deletCwHsGlorgbookinfo(@Param("IdList") List<String> IdList);

	List<CwHsSubcodemap> selectCwHsGlorgbookAndCwHsSub(@Param("productId") String productId, @Param("subCode") String subCode, @Param("subCodeV") String subCodeV);

	/**
	 * The return type is primitive int, so if the statement yields no value MyBatis throws instead
	 * of returning zero.
	 */
	int selectCwHsGlorgbookCount(@Param("productId") String productId);

	int insertForbatch(String id);

	/**
	 * Returns void, so the caller gets no affected-row count and cannot tell whether any row
	 * changed.
	 */
	void updateMapFlog(String id);

	int selectGlorgbookSame(String id);
}
