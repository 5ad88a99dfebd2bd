/*
 * MyBatis mapper for voucher detail lines, CwGlDetail. Beyond the standard operations it reads and
 * updates lines by voucher key, batch-inserts and batch-updates lines, and joins detail with
 * vouchers for queries. It returns single-row aggregates as maps keyed by column name. Vouchers
 * are passed in as CwGlVoucher lists for state changes and for assist-id lookups.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.domain.CwGlDetailExample;
import com.fenrivan.finance.main.domain.CwGlVoucher;
import com.fenrivan.finance.main.model.CwGlDetailLike;
import com.fenrivan.finance.main.model.CwGlVoucherAndDetailWeb;
import com.fenrivan.finance.main.model.CwGlVoucherTempRequest;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwGlDetailMapper {
    long countByExample(CwGlDetailExample example);

    int deleteByExample(CwGlDetailExample example);

    int deleteByPrimaryKey(String pkVouchbody);

    int insert(CwGlDetail record);

    int insertSelective(CwGlDetail record);

    List<CwGlDetail> selectByExample(CwGlDetailExample example);

    CwGlDetail selectByPrimaryKey(String pkVouchbody);

    int updateByExampleSelective(@Param("record") CwGlDetail record, @Param("example") CwGlDetailExample example);

    int updateByExample(@Param("record") CwGlDetail record, @Param("example") CwGlDetailExample example);

    int updateByPrimaryKeySelective(CwGlDetail record);

    int updateByPrimaryKey(CwGlDetail record);
    
    int insertCwGlDetailBatch(List<CwGlDetail> listCwGlDetail);
    
    /**
     * Takes a voucher key and the updating user. The int is the count of lines changed, which is 0
     * when the voucher has none.
     */
    int updateByPkVoucher(@Param("pkVoucher") String pkVoucher,@Param("updateUser") String updateUser);

    /**
     * useState is passed as a string filter beside the voucher key. An empty list, not null, comes
     * back when nothing matches.
     */
    List<CwGlDetail> selectByPkVoucher(@Param("pkVoucher") String pkVoucher,@Param("useState") String useState);

    List<CwGlVoucherAndDetailWeb> selectCwGlDetailandCwGlVoucher(@Param("pkGlorgbook") String pkGlorgbook,@Param("period") String period,@Param("pkVoucher") String pkVoucher);
    
    /**
     * 期初建账批量生成方法，插入凭证表中
     */
    int insertForInitbuild(Map<String, Object> paaramMap);
    
    /**
     * 根据凭证主键逻辑删除明细
     */
    int deleteByPkVoucherLogic(CwGlDetail cwGlDetail);

    /**
     * 查询凭证分录上的辅助核算序号
     */
    List<String> selectAssidList(@Param("list") List<CwGlVoucher> listCwGlVoucher);
    
    /**
     * 根据账簿期间在结转表中查询损益结转时间
     */
    Map<String,Date> searchJxksr(Map<String, Object> paaramMap);
    
    /**
     * 根据账簿期间在结账日一表中查询到最大日期，截止点
     */
    Map<String,Date> searchLastTransTime(Map<String, Object> paaramMap);
    
    /**
     * 模块联查查询总账凭证和明细
     * @param cwGlDetailLike
     * @return
     */
    List<CwGlVoucherAndDetailWeb> searchCwGlVoucherAndDetailWeb(CwGlDetailLike cwGlDetailLike);

    /**
     * Takes vouchers rather than detail lines. The int is the total number of rows the statement
     * reports as changed.
     */
    int updateUserStateForTwo(@Param("list") List<CwGlVoucher> listCwGlVoucher);
    
    /**
     * 批量更新明细使用状态
     */
    int updateDetailBatch(@Param("list") List<CwGlDetail> listUpdateDetail);
    
    /**
     * Like searchBalanceCount, returns one row as a map of column name to BigDecimal. No row gives
     * null, and several rows make MyBatis throw.
     */
    Map<String,BigDecimal> subBalanceCount(Map<String, Object> paaramMap);
    
    /**
     * 核验当前科目科目是父节点是否大于下面的子节点的总和
     */
    Map<String, BigDecimal> searchBalanceCount(Map<String, Object> paaramMap);
    
    /**
     * 查找账簿期间最接近当前日期的准备日期
     */
    Map<String,Date> searchPrepareDate(Map<String, Object> paaramMap);
    
    /**
     * 根据单批次号查询与之关联的总账明细数据
     */
    List<CwGlDetail> searchCwGlDetailByBatchNo(@Param("cwBdVouchtempB") CwBdVouchtempB cwBdVouchtempB, @Param("cwGlVoucherTempRequest") CwGlVoucherTempRequest cwGlVoucherTempRequest);
}
