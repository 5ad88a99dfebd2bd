/*
 * MyBatis mapper for the settlement rows, CwGlSettle. Alongside the standard operations it
 * supports period settlement: an initialisation inserts a book's period rows from a parameter map,
 * and a batch update changes their state through another map. Checks report whether a period is
 * already settled, whether an earlier one is still open, and the latest period.
 * selectAllDateByPeriodLike and countSettleTotal take identical five filter arguments, so the
 * listing and its total share one filter set.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlSettle;
import com.fenrivan.finance.main.domain.CwGlSettleExample;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.model.CwGlSettleAndName;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwGlSettleMapper {
    long countByExample(CwGlSettleExample example);

    int deleteByExample(CwGlSettleExample example);

    /**
     * Returns the number of rows removed, which is 0 when the key is absent.
     */
    int deleteByPrimaryKey(String pkVouchersettle);

    int insert(CwGlSettle record);

    int insertSelective(CwGlSettle record);

    List<CwGlSettle> selectByExample(CwGlSettleExample example);

    /**
     * Returns null when no settle row has the key.
     */
    CwGlSettle selectByPrimaryKey(String pkVouchersettle);

    int updateByExampleSelective(@Param("record") CwGlSettle record, @Param("example") CwGlSettleExample example);

    int updateByExample(@Param("record") CwGlSettle record, @Param("example") CwGlSettleExample example);

    int updateByPrimaryKeySelective(CwGlSettle record);

    int updateByPrimaryKey(CwGlSettle record);
    
    /**
     * 根据期间和凭证字模糊查询
     */
    List<CwGlSettleAndName> selectAllDateByPeriodLike(@Param("periodLike")String searchPeriodLike,@Param("nameLike")String searchNameLike,
    		@Param("issettle")String issettle,@Param("settleUser")String settleUser,@Param("settleTime")String settleTime);
    
    /**
     * 查询结算表中是否有期间的已结算数据
     */
    long countIsSettle(@Param("pkGlorgbook")String accountingbooks,@Param("period")String period);
    
    /**
     * 批量更新结算表数据
     */
    int updateCwGlSettleBatch(Map<String,Object> paaramMap);
    
    /**
     * 根据结算状态组合查询结算日志数据
     */
    Map<String, Long> selectIssettle(Map<String,Object> paaramMap);
    
    /**
     * 查询上一期间是否有未结算的
     */
    String selectNoSettleForPeriod(@Param("pkGlorgbook")String accountingbooks,@Param("period")String period);
    
    /**
     * 查询总的数量
     */
    long countSettleTotal(@Param("periodLike")String searchPeriodLike,@Param("nameLike")String searchNameLike,
    		@Param("issettle")String issettle,@Param("settleUser")String settleUser,@Param("settleTime")String settleTime);
    
    /**
     * 期间初始化，将当前账簿期间全部数据插入到结转表中
     */
    int insertForSettle(Map<String,Object> paaramMap);
    
    /**
     * 根据名称查询所有
     */
    List<CwGlSettleAndName> selectAllDateByName(@Param("nameLike")String searchName);
    
    /**
     * 查询结算表中该账簿期间已经有一个结算准备完成了，但却没改为可用状态，再结算时把该数据加入进去
     */
    String selectMaxPeriod(@Param("pkGlorgbook")String accountingbooks);
    
    /**
     * 根据期间查询是否为同一个账簿期间
     */
    List<String> searchIsCount(@Param("list") List<CwGlVoucher> listCwGlVoucher);
}
