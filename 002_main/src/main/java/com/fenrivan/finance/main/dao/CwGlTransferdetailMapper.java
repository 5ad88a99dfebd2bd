/*
 * MyBatis mapper for transfer detail lines, CwGlTransferdetail, which sit under a transfer key.
 * Beyond the standard operations it lists a transfer's details with subject names and counts them
 * as a boxed Long, which is null if the query yields no row. It also changes the state of details
 * for a whole list of transfer keys in one call.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlTransferdetail;
import com.fenrivan.finance.main.domain.CwGlTransferdetailExample;
import com.fenrivan.finance.main.model.CwGlTransferdetailAndSubName;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwGlTransferdetailMapper {
    long countByExample(CwGlTransferdetailExample example);

    int deleteByExample(CwGlTransferdetailExample example);

    int deleteByPrimaryKey(String pkDetail);

    int insert(CwGlTransferdetail record);

    int insertSelective(CwGlTransferdetail record);

    List<CwGlTransferdetail> selectByExample(CwGlTransferdetailExample example);

    /**
     * Returns null when no detail has the key.
     */
    CwGlTransferdetail selectByPrimaryKey(String pkDetail);

    /**
     * The two arguments are read in the statement as record and example.
     */
    int updateByExampleSelective(@Param("record") CwGlTransferdetail record, @Param("example") CwGlTransferdetailExample example);

    int updateByExample(@Param("record") CwGlTransferdetail record, @Param("example") CwGlTransferdetailExample example);

    int updateByPrimaryKeySelective(CwGlTransferdetail record);

    int updateByPrimaryKey(CwGlTransferdetail record);
    
    //查询具体的结转内容
    List<CwGlTransferdetailAndSubName> selectCwGlTransferdetail(@Param("pkTransfer")String pkTransfer);
    
    //根据主键查询该主键下的所有子的数量
    public Long searchCountDetail(@Param("pkTransfer")String pkTransfer);
    
    //将结转说明明细表和主表都排除
    public int updateUseStateForBatch(@Param("list") List<String> listPkTransfer);
}
