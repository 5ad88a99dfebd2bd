/*
 * Holds report-lock rows, keyed by the String pkReportlock, in MyBatis with the standard Example
 * and key operations. It adds one query that fetches the lock with the greatest period.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdReportlock;
import com.fenrivan.finance.main.domain.CwBdReportlockExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdReportlockMapper {
    long countByExample(CwBdReportlockExample example);

    int deleteByExample(CwBdReportlockExample example);

    int deleteByPrimaryKey(String pkReportlock);

    int insert(CwBdReportlock record);

    int insertSelective(CwBdReportlock record);

    List<CwBdReportlock> selectByExample(CwBdReportlockExample example);

    /**
     * Returns null when no lock row has this key.
     */
    CwBdReportlock selectByPrimaryKey(String pkReportlock);

    int updateByExampleSelective(@Param("record") CwBdReportlock record, @Param("example") CwBdReportlockExample example);

    int updateByExample(@Param("record") CwBdReportlock record, @Param("example") CwBdReportlockExample example);

    int updateByPrimaryKeySelective(CwBdReportlock record);

    int updateByPrimaryKey(CwBdReportlock record);

	/**
	 * Takes no arguments and returns one row. It gives null on an empty table, and MyBatis throws
	 * if the statement returns more than one row.
	 */
	CwBdReportlock selectMaxLockPeroid();
}
