/*
 * MyBatis mapper that builds, checks and maintains the balance sheet and income statement rows
 * stored in cw_gl_report. The insert statements derive report rows from the general-ledger
 * interface tables, partly through a temp table that deleteBalanceTemp empties and selectCountTemp
 * counts. deleteCwGlReport clears one report date and type so that report can be generated again.
 * The check statements test the stored figures for balance, both overall and per account book. The
 * remaining statements read rows for display, write edited figures back, look up an export
 * template and select account-balance export rows for a ChroAccountExportParam.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.model.ChroAccountExportParam;
import com.fenrivan.finance.main.model.CwChroAccountInfo;
import com.fenrivan.finance.main.model.CwGlReportInfo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FinancialStatementsMapper {
    /**
     * 从gl_detail和da_projecthead接口数据加工到cw_gl_report接口表,资产负债表
     */
    int insertBalanceSheet(@Param("reportDate") String reportDate);

    /**
     * 从gl_detail接口数据加工到cw_gl_report接口表,利润表
     */
    int insertProfitStatement(@Param("reportDate") String reportDate);

    /**
     * 从gl_balance、gl_balancehp和da_projecthead加工数据到temp接口表,资产负债表中账套
     */
    int insertBalanceTempZcfzbZt(@Param("reportDate") String reportDate, @Param("pkGlorgbook") String pkGlorgbook);

    /**
     * 从gl_balance和gl_balancehp接口数据加工到temp接口表，资产负债表中项目
     */
    int insertBalanceTempZcfzbXtxm(@Param("reportDate") String reportDate);

    /**
     * 从gl_detail接口数据加工到temp接口表，利润表，只有收益情况有数据
     */
    int insertBalanceTempLrbZt(@Param("reportDate") String reportDate);

    /**
     * 清空temp表数据
     */
    int deleteBalanceTemp();

    /**
     * 删除cw_gl_report表数据，为重新生成做准备
     */
    int deleteCwGlReport(@Param("reportDate") String reportDate, @Param("reportType") String reportType);

    /**
     * temp表中数据为空，则初始化gl_balance表中数据
     */
    List<String> selectIsInitZt(@Param("reportDate") String reportDate, @Param("param") String param,
                                @Param("reportType") String reportType,@Param("period") String period,
                                @Param("searchType") String searchType);
    /**
     * 查询temp表是否有数据
     */
    Long selectCountTemp();

    /**
     * temp表中数据为空，则初始化gl_balancehp表中数据
     */
    List<String> selectIsInitXtxm(@Param("reportDate") String reportDate, @Param("param") String param,
                                  @Param("reportType") String reportType,@Param("period") String period,
                                  @Param("searchType") String searchType);

    /**
     * 查询指定时间的cw_gl_report表中的数据个数
     */
    List<Integer> getReportNum(String reportDate);

    /**
     * 查询cw_gl_report表中的数据是否平衡
     */
    BigDecimal checkBalanceSheet(String reportDate);

    /**
     * 同一个账簿下，查询cw_gl_report表中的数据是否平衡
     */
    List<String> checkBalanceSheetSingle(String reportDate);

    /**
     * 查询cw_gl_report表中的利润表数据是否平衡
     */
    BigDecimal checkIncomeStatements(String reportDate);

    /**
     * 同一个账簿下，查询cw_gl_report表中的利润表数据是否平衡
     */
    List<String> checkIncomeStatementsSingle(String reportDate);

    /**
     * 查询cw_gl_report表中资产负债表与利润表的数据是否平衡
     */
    BigDecimal checkBalanceSheetAndIncomeStatements(String reportDate);

    /**
     * 同一个账簿下，查询cw_gl_report表中资产负债表与利润表的数据是否平衡
     */
    List<String> checkBalanceSheetAndIncomeStatementsSingle(String reportDate);

    /**
     * 查找cw_gl_report表中的数据
     */
    List<CwGlReportInfo> selectCwGlReportInfo(@Param("param") String period, @Param("reportDate") String reportDate,
                                              @Param("reportType") String reportType, @Param("searchType") String searchType);

    /**
     * 更新资产负债表和利润表的数据
     */
    int updateBalanceSheetInfo(@Param("list") List<CwGlReportInfo> infoList, @Param("param") String period,
                               @Param("reportDate") String reportDate, @Param("updateTime")Date curDate, @Param("updateUser")String userId);

    //查找模板
    String searchExportTemplate(String reportType);

    //查找科目余额表导出数据
    List<CwChroAccountInfo> selectChroAccountInfo(ChroAccountExportParam param);
}
