/*
 * MyBatis mapper for CwBdVouchtemp rows. Each method is bound by name to a mapped statement. The
 * by-example methods take a CwBdVouchtempExample holding the WHERE criteria, and @Param names are
 * how arguments are referenced in the SQL.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdVouchtemp;
import com.fenrivan.finance.main.domain.CwBdVouchtempExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdVouchtempMapper {
    long countByExample(CwBdVouchtempExample example);

    int deleteByExample(CwBdVouchtempExample example);

    int deleteByPrimaryKey(String pkBdVouchtemp);

    int insert(CwBdVouchtemp record);

    int insertSelective(CwBdVouchtemp record);

    List<CwBdVouchtemp> selectByExample(CwBdVouchtempExample example);

    CwBdVouchtemp selectByPrimaryKey(String pkBdVouchtemp);

    int updateByExampleSelective(@Param("record") CwBdVouchtemp record, @Param("example") CwBdVouchtempExample example);

    int updateByExample(@Param("record") CwBdVouchtemp record, @Param("example") CwBdVouchtempExample example);

    int updateByPrimaryKeySelective(CwBdVouchtemp record);

    int updateByPrimaryKey(CwBdVouchtemp record);
    
    /**
     * The list is exposed to the statement under the name cwBdVouchtemp rather than MyBatis's
     * default name list, so the batch SQL must iterate cwBdVouchtemp.
     */
    int batchInsertCwBdVouchtemp(@Param("cwBdVouchtemp")List<CwBdVouchtemp> cwBdVouchtemp);
    
    //根据凭证类型编码查询
    public CwBdVouchtemp selectByCode(@Param("code") String code);
    
    //显示需要手工分配的的
    public List<CwBdVouchtemp> selectforISMANUAL();
}
