/*
 * MyBatis mapper for transfer execution records, CwGlTransferExec. Besides the standard operations
 * it serves the transfer log, where selectAllDateByNameLike and countTransferTotal take the same
 * five filter arguments. It also serves the transfer run, which seeds rows per book through a
 * parameter map, looks up the latest finished period and reads execution keys for a book and
 * period. selectIstransfer returns one row of named counts as a map.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlTransferExec;
import com.fenrivan.finance.main.domain.CwGlTransferExecExample;
import com.fenrivan.finance.main.model.CwGlTransferExecAndName;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwGlTransferExecMapper {
    long countByExample(CwGlTransferExecExample example);

    int deleteByExample(CwGlTransferExecExample example);

    /**
     * Returns the rows removed, which is 0 when nothing had the key.
     */
    int deleteByPrimaryKey(String pkTransferexec);

    int insert(CwGlTransferExec record);

    int insertSelective(CwGlTransferExec record);

    List<CwGlTransferExec> selectByExample(CwGlTransferExecExample example);

    /**
     * Returns null when no execution record has the key.
     */
    CwGlTransferExec selectByPrimaryKey(String pkTransferexec);

    /**
     * record and example are the names the statement uses for the new values and for the criteria.
     */
    int updateByExampleSelective(@Param("record") CwGlTransferExec record, @Param("example") CwGlTransferExecExample example);

    int updateByExample(@Param("record") CwGlTransferExec record, @Param("example") CwGlTransferExecExample example);

    int updateByPrimaryKeySelective(CwGlTransferExec record);

    int updateByPrimaryKey(CwGlTransferExec record);
    
    /**
     * 根据名称和会计期间模糊查询所有
     */
    List<CwGlTransferExecAndName> selectAllDateByNameLike(@Param("nameLike")String searchNameLike,@Param("pkAccperiodLike")String searchPeriodLike,
    		@Param("istransfer")String searchIsTranfer,@Param("transferUser")String transferUser,@Param("transferTime")String transferTime);
    
    /**
     * 根据账簿编号查询结转执行表数据
     */
    List<CwGlTransferExecAndName> selectAllDateByglorgbook(@Param("nameLike")String accountingbooks);
    
    /**
     * 根据结转状态组合查询结转日志数据
     */
    Map<String, Long> selectIstransfer(Map<String,Object> paaramMap);
    
    /**
     * 查询该账簿期间的结转执行表中是否有之前已经重算完成的期间
     */
    String selectMaxPeriod(@Param("pkGlorgbook")String accountingbooks);
    
    /**
     * 查询结转执行表中所有数据的数量
     */
    long countTransferTotal(@Param("nameLike")String searchNameLike,@Param("pkAccperiodLike")String searchPeriodLike,
    		@Param("istransfer")String searchIsTranfer,@Param("transferUser")String transferUser,@Param("transferTime")String transferTime);
    
    /**
     * 初始化，根据账簿插入数据
     */
    int insertForTransfer(Map<String,Object> paaramMap);
    
    /**
     * 在生成方法里根据账簿期间查询结转执行id
     */
    List<CwGlTransferExec> selectPkTransfer(@Param("pkGlorgbook")String accountingbooks,@Param("period")String period);
}
