/*
 * Read-only MyBatis queries returning funds-flow rows, paid-in trust and asset scale as
 * XmlxAndBalance, and advance and remuneration figures for one project number xtxmbh as
 * FundProjectInfoGydd.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.model.FundProjectInfoGydd;
import com.fenrivan.finance.main.model.FundsFlowInfo;
import com.fenrivan.finance.main.model.XmlxAndBalance;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FinanceForThirdMapper {
    /**
     * The whole SQL text is bound under the name sql rather than as separate values.
     */
    List<FundsFlowInfo> selectFundsFlowInfo(@Param("sql")String sql);
    List<XmlxAndBalance> searchPaidInTrust();
    List<XmlxAndBalance> searchAssetScale();
    List<FundProjectInfoGydd> selectAdvanceByXtxmbh(@Param("xtxmbh")String xtxmbh);
    List<FundProjectInfoGydd> selectAdvanceAndRemuneration(@Param("xtxmbh")String xtxmbh);
    List<FundProjectInfoGydd> selectRemunerationByXtxmbh(@Param("xtxmbh")String xtxmbh);
}
