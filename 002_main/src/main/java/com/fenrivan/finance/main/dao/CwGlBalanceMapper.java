/*
 * MyBatis mapper for the ledger balance rows, CwGlBalance. Beyond the standard key and example
 * operations it serves period-close work. The transfer routines read balances by book, period
 * range, fqmjbh and subject-key list, and their delete and insert pair takes identical book,
 * period, fqmjbh and list arguments, so both address the same slice of rows. Period recalculation
 * has separate methods to back up year-end rows, remove that backup and insert recalculated rows.
 * Trial-balance and sum queries return aggregates as a map or a single value. Most custom methods
 * select rows through the pkGlorgbook and period names given in @Param.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlBalance;
import com.fenrivan.finance.main.domain.CwGlBalanceExample;
import com.fenrivan.finance.main.model.CwGlTransferExecDetail;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwGlBalanceMapper {
    /**
     * Takes the same criteria object as selectByExample, so a count and a list built from one
     * Example describe the same rows.
     */
    long countByExample(CwGlBalanceExample example);

    int deleteByExample(CwGlBalanceExample example);

    /**
     * Returns the number of rows deleted, so 0 means no balance row had that key.
     */
    int deleteByPrimaryKey(String pkAccBalanced);

    int insert(CwGlBalance record);

    int insertSelective(CwGlBalance record);

    List<CwGlBalance> selectByExample(CwGlBalanceExample example);

    /**
     * Returns null when no row has the key; MyBatis throws if a single-object result gets more
     * than one row.
     */
    CwGlBalance selectByPrimaryKey(String pkAccBalanced);

    int updateByExampleSelective(@Param("record") CwGlBalance record, @Param("example") CwGlBalanceExample example);

    int updateByExample(@Param("record") CwGlBalance record, @Param("example") CwGlBalanceExample example);

    /**
     * Only the record is passed, so its own key property picks the row to change.
     */
    int updateByPrimaryKeySelective(CwGlBalance record);

    int updateByPrimaryKey(CwGlBalance record);
    
    /**根据账簿期间科目查询余额表信息
     */
    CwGlBalance selectCwGlBalance(CwGlBalance cwGlBalance);
    
    /**
     * 余额表更新自动计算字段
     * 查询当期期末借贷值，与当年当年累计借贷值
     */
    int updateBalanceCount(CwGlBalance cwGlBalance);

    /**
     * 期初重算前年结数据临时备份插入
     */
    int insertEarlyYearRecalculation(Map<String,Object> map );

    /**
     * 期初重算前年结数据临时备份删除
     */
    int deleteEarlyYearRecalculation(@Param("pkGlorgbook") String pkGlOrgBook,@Param("period") String accperiod);
    
    /**
     * 控制结转执行修改方法，查询余额表金额
     */
    CwGlBalance selectCwGlBalanceBytransfer(@Param("pkGlorgbook")String pkGlorgbook,@Param("period")String date,
    		@Param("minPeriod") String minPeriod,@Param("fqmjbh") String fqmjbh,@Param("list") List<String> listPkAccSubj);
    
    /**
     * 控制结转执行修改方法，删除余额表金额
     */
    int deleteBalanceforTransfer(@Param("pkGlorgbook")String pkGlorgbook,@Param("period")String date,@Param("fqmjbh") String fqmjbh,
    		@Param("list") List<String> listPkAccSubj);
    
    /**
     * 控制结转执行修改方法
     * 插入新的余额表信息
     */
    int insertBalanceforTransfer(@Param("pkGlorgbook")String pkGlorgbook,@Param("period")String date,@Param("fqmjbh") String fqmjbh,
    		@Param("list") List<String> listPkAccSubj);
    
    /**
     * 控制结转执行生成方法，查询余额表金额
     */
    List<CwGlBalance> selectByForTransfer(@Param("pkGlorgbook") String pkGlorgBook,@Param("period") String date,@Param("minPeriod") String minPeriod,
    		@Param("fqmjbh") String fqmjbh,@Param("list") List<String> listPkAccSubj);

    
    /**
     * 检查余额表试算平衡
     * 获取期初累计借方、期初累计贷方、本年累计借方、本年累计贷方
     * @param pkGlorgbook
     * @param period
     * @return
     */
    Map<String, BigDecimal> balanceCount(@Param("pkGlorgbook")String pkGlorgbook,@Param("period")String period);
    
    /**
     * 期初重算插入新的重算后的年结数据
     */
    int insertRecalculatedBalance(Map<String,Object> map );
    
    /**
     * 根据跨组织标记和上升下降标记返回金额
     * @param pkGlorgbook
     * @param period
     * @param pkAccsubj
     * @param balanorient
     * @param year
     */
    String seachCwGlBalanceSum(@Param("pkGlorgbook")String pkGlorgbook, @Param("period")String period, @Param("pkAccsubj")String pkAccsubj, @Param("balanorient")String balanorient, @Param("year")String year);
    /**
     * 控制结转执行生成方法，查询余额表中所有辅全账簿编号
     */
    List<String> selectFqmjbhForTransfer(@Param("pkGlorgbook")String pkGlorgbook,@Param("minPeriod")String minPeriod,
    		@Param("period")String period,@Param("list") List<String> listPkAccSubj);
    
    /**
     * 根据集团的比例利润分配
     */
    BigDecimal selectProportion(@Param("pkGlorgbook")String accountingbooks,@Param("period")String period);
    
    /**
     * 科目汇率为空的值
     */
    List<CwGlTransferExecDetail> searchBalanceForIncome(@Param("pkGlorgbook")String accountingbooks,@Param("period")String period,
    		@Param("orientation")String orientation,@Param("list") List<String> listPkAccSubj);
    
    /**
     * Takes the record without a name, so the statement reads its properties directly rather than
     * through a prefix.
     */
    int insertBalance(CwGlBalance cwGlBalance);
    
    /**
     * Scoped by the book key alone, unlike deleteBypkPeriod below, which takes a list of period
     * keys.
     */
    int deleteBypkGlorgbook(@Param("pkGlorgbook")String pkGlorgbook);
    /**
     * 账簿中所有的末级插入余额表
     */
    int insertBalanceKmzh(@Param("pkGlorgbook")String pkGlorgbook,@Param("createUser")String createUser);
    /**
     * 根据期间删除
     */
    int deleteBypkPeriod(@Param("list") List<String> listPkAccPeriod);
    /**
     * 根据期间插入
     */
    int insertBypkPeriod(Map<String, Object> map);
    
    /**
     * 更新余额表中修改编码后的数据
     */
    int updateBalanceforSubjcode(@Param("pkGlorgbook")String accountingbooks,@Param("pkAccsubj")String pkAccsubj,
    		@Param("subjcodeN")String subjcodeN,@Param("subjname")String subjname,@Param("subjcodeO")String subjcodeO,@Param("userId")String userId);
}
