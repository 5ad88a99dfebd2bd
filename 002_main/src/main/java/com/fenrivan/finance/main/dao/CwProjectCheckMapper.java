/*
 * Read-only MyBatis queries for a set of project account checks, each returning its result rows as
 * CwProjectCheckWeb objects. The checks cover single-project subject balances, entrusted-loan
 * accounts with no scale left unsettled, undistributed profit, gaps between the entrusted-loan
 * subject and the GL counterparty amount, and scale left on closed projects. They also cover month
 * balances of entrusted-loan income, fee payables, accrued interest and asset accounts. The
 * methods share one parameter set, so every check can run with the same project number,
 * sub-project number, user id and period string. selectDifferentBalance and
 * selectAssetAccountBalance also take a subject type kmlx.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.model.CwProjectCheckWeb;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface  CwProjectCheckMapper {

    /**
     * 单独立项科目余额（(根据科目号以及科目号加首字符为"1","2","8"的科目来取得对应科目号的科目余额数据)）
     * @param xtxmbh 立项编号
     * @param queryeach 子户号
     * @param dateStr 2018-04
     * @return List<CwProjectCheckWeb>
     */
    List<CwProjectCheckWeb> selectSingleSubjectBalance ( @Param("xtxmbh") String xtxmbh,
                                                         @Param("xtzxmbh") String queryeach,
                                                         @Param("userId") String selectMapId,
                                                         @Param("jzrq") String dateStr);

    /**
     * 无规模未结清（在委贷科目中，余额不为0，且只剩一个子户,且金额等于0，则为无规模未结清）
     * @param xtxmbh 立项编号
     * @param queryeach 子户号
     * @param dateStr 2018-04
     * @return List<CwProjectCheckWeb>
     */
    List<CwProjectCheckWeb> selectNoScaleNoClosed ( @Param("xtxmbh") String xtxmbh,
                                                    @Param("xtzxmbh") String queryeach,
                                                    @Param("userId") String selectMapId,
                                                    @Param("jzrq") String dateStr);

    /**
     * 2.未分配收益
     * （1、在“未分配收益”科目中，只剩一个子户。2、在委贷科目中，余额不为0，且只有两个子户，则为未分配收益，规模不为0的是未分配收益，规模为0的计入无规模未结清表）
     * @param xtxmbh 立项编号
     * @param queryeach 子户号
     * @param dateStr 2018-04
     * @return List<CwProjectCheckWeb>
     */
    List<CwProjectCheckWeb> selectUndistributedProfit ( @Param("xtxmbh") String xtxmbh,
                                                        @Param("xtzxmbh") String queryeach,
                                                        @Param("userId") String selectMapId,
                                                        @Param("jzrq") String dateStr);

    /**
     * 4.委贷科目与GL科目数据不一致
     * (项目账务往来方金额等于委托贷款金额(委贷科目余额),如果两边金额不一致,就提示金额不一致)
     * @param kmlx 科目类型
     * @param xtxmbh 立项编号
     * @param queryeach 子户号
     * @param dateStr 2018-04
     * @return List<CwProjectCheckWeb>
     */
    List<CwProjectCheckWeb> selectDifferentBalance ( @Param("kmlx") String kmlx,
                                                     @Param("xtxmbh") String xtxmbh,
                                                     @Param("xtzxmbh") String queryeach,
                                                     @Param("userId") String selectMapId,
                                                     @Param("jzrq") String dateStr);

    /**
     * 5.已结项项目的规模
     * 已经结项的项目不能有规模
     * @return List<CwProjectCheckWeb>
     */
    List<CwProjectCheckWeb> selectScaleOfClosedProjects ( @Param("xtxmbh") String xtxmbh,
                                                          @Param("xtzxmbh") String queryeach,
                                                          @Param("userId") String selectMapId,
                                                          @Param("xmyjzzr") String accDateStr);


    /**
     * 7.委托贷款收益的月余额
     * 当月的委托贷款收益余额不为0
     * @param xtxmbh 立项编号
     * @param queryeach 子户号
     * @param dateStr 2018-04
     * @return List<CwProjectCheckWeb>
     */
    List<CwProjectCheckWeb> selectEntrustRewardBalance ( @Param("xtxmbh") String xtxmbh,
                                                         @Param("xtzxmbh") String queryeach,
                                                         @Param("userId") String selectMapId,
                                                         @Param("jzrq") String dateStr);


    /**
     * 8.应付管理费和托管费、综合服务费当前的月余额
     * 当月的管理费,托管费、综合服务费的月余额须为0
     * @param xtxmbh 立项编号
     * @param queryeach 子户号
     * @param dateStr 2018-04
     * @return List<CwProjectCheckWeb>
     */
    List<CwProjectCheckWeb> selectOtherPayablesBalance ( @Param("xtxmbh") String xtxmbh,
                                                         @Param("xtzxmbh") String queryeach,
                                                         @Param("userId") String selectMapId,
                                                         @Param("jzrq") String dateStr);

    /**
     * 9.应收利息和预提周转费科目当期的月余额
     * @param xtxmbh 立项编号
     * @param queryeach 子户号
     * @param dateStr 2018-04
     * @return List<CwProjectCheckWeb>
     */
    List<CwProjectCheckWeb> selectAccruedIncomeBalance ( @Param("xtxmbh") String xtxmbh,
                                                         @Param("xtzxmbh") String queryeach,
                                                         @Param("userId") String selectMapId,
                                                         @Param("jzrq") String dateStr);

    /**
     * 资产类科目余额
     * @param kmlx 科目类型
     * @param xtxmbh 立项编号
     * @param queryeach 子户号
     * @param dateStr 2018-04
     * @return List<CwProjectCheckWeb>
     */
    List<CwProjectCheckWeb> selectAssetAccountBalance ( @Param("kmlx") String kmlx,
                                                        @Param("xtxmbh") String xtxmbh,
                                                        @Param("xtzxmbh") String queryeach,
                                                        @Param("userId") String selectMapId,
                                                        @Param("jzrq") String dateStr);


}
