/*
 * MyBatis mapper for CwNcAdvanceRequest rows. Rows are chosen either by the String key
 * pkAdvancereq or by a CwNcAdvanceRequestExample criteria object, and the insert, update and
 * delete calls return MyBatis affected-row counts.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwNcAdvanceRequest;
import com.fenrivan.finance.main.domain.CwNcAdvanceRequestExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwNcAdvanceRequestMapper {
    long countByExample(CwNcAdvanceRequestExample example);

    int deleteByExample(CwNcAdvanceRequestExample example);

    int deleteByPrimaryKey(String pkAdvancereq);

    int insert(CwNcAdvanceRequest record);

    int insertSelective(CwNcAdvanceRequest record);

    /**
     * Each WithBLOBs method sits beside a plain version with the same argument types. The method
     * name, not the argument type, picks which mapped statement runs, and so whether BLOB columns
     * are included.
     */
    List<CwNcAdvanceRequest> selectByExampleWithBLOBs(CwNcAdvanceRequestExample example);

    List<CwNcAdvanceRequest> selectByExample(CwNcAdvanceRequestExample example);

    CwNcAdvanceRequest selectByPrimaryKey(String pkAdvancereq);

    int updateByExampleSelective(@Param("record") CwNcAdvanceRequest record, @Param("example") CwNcAdvanceRequestExample example);

    int updateByExampleWithBLOBs(@Param("record") CwNcAdvanceRequest record, @Param("example") CwNcAdvanceRequestExample example);

    int updateByExample(@Param("record") CwNcAdvanceRequest record, @Param("example") CwNcAdvanceRequestExample example);

    int updateByPrimaryKeySelective(CwNcAdvanceRequest record);

    int updateByPrimaryKeyWithBLOBs(CwNcAdvanceRequest record);

    int updateByPrimaryKey(CwNcAdvanceRequest record);
}
