/*
 * MyBatis mapper for CwBdVouchtempcom rows, pairing the standard key and example operations with
 * an unfiltered selectAll and a batch insert. Arguments reach the mapped statements either
 * directly or under their @Param names.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdVouchtempcom;
import com.fenrivan.finance.main.domain.CwBdVouchtempcomExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdVouchtempcomMapper {
    long countByExample(CwBdVouchtempcomExample example);

    int deleteByExample(CwBdVouchtempcomExample example);

    int deleteByPrimaryKey(String pkBdVouchtempcom);

    int insert(CwBdVouchtempcom record);

    int insertSelective(CwBdVouchtempcom record);

    List<CwBdVouchtempcom> selectByExample(CwBdVouchtempcomExample example);

    CwBdVouchtempcom selectByPrimaryKey(String pkBdVouchtempcom);

    int updateByExampleSelective(@Param("record") CwBdVouchtempcom record, @Param("example") CwBdVouchtempcomExample example);

    int updateByExample(@Param("record") CwBdVouchtempcom record, @Param("example") CwBdVouchtempcomExample example);

    int updateByPrimaryKeySelective(CwBdVouchtempcom record);

    int updateByPrimaryKey(CwBdVouchtempcom record);
    
    List<CwBdVouchtempcom> selectAll();
    
    /**
     * The list is bound under the name cwBdVouchtempcom, so the mapped statement iterates that
     * name rather than the default list.
     */
    int batchInsertCwBdVouchtempcom(@Param("cwBdVouchtempcom")List<CwBdVouchtempcom> cwBdVouchtempcom);
    
}
