/*
 * A single MyBatis query returning CwBdAccsubjWeb detail rows for one sub-project number xtzxmbh
 * at a dateTime string.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.model.CwBdAccsubjWeb;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FinancialGlorgbookMapper {

    List<CwBdAccsubjWeb> selectCwBdGlorgbookForDetail(@Param("xtzxmbh") String xtzxmbh, @Param("dateTime") String dateTime);
}
