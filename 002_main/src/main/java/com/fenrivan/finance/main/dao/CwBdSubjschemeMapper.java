/*
 * Maps subject schemes keyed by the String pkSubjscheme through MyBatis. Beyond the Example and
 * key operations, it toggles enable state, lists schemes (all, or by a name filter), fetches the
 * single enabled scheme and lists every leaf subject as CwBdAccsubj. selectNumByEnablestate
 * returns a primitive int, so MyBatis throws if that statement yields no row rather than returning
 * 0.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdAccsubj;
import com.fenrivan.finance.main.domain.CwBdSubjscheme;
import com.fenrivan.finance.main.domain.CwBdSubjschemeExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdSubjschemeMapper {
    long countByExample(CwBdSubjschemeExample example);

    int deleteByExample(CwBdSubjschemeExample example);

    int deleteByPrimaryKey(String pkSubjscheme);

    int insert(CwBdSubjscheme record);

    int insertSelective(CwBdSubjscheme record);

    List<CwBdSubjscheme> selectByExample(CwBdSubjschemeExample example);

    CwBdSubjscheme selectByPrimaryKey(String pkSubjscheme);

    int updateByExampleSelective(@Param("record") CwBdSubjscheme record, @Param("example") CwBdSubjschemeExample example);

    int updateByExample(@Param("record") CwBdSubjscheme record, @Param("example") CwBdSubjschemeExample example);

    int updateByPrimaryKeySelective(CwBdSubjscheme record);

    int updateByPrimaryKey(CwBdSubjscheme record);

	/**
	 * Takes the whole record, so both the key and the new enable state come from its properties.
	 */
	int updateEnablestate(CwBdSubjscheme record);

	/**
	 * Returns every scheme with no filter. An empty table gives an empty list.
	 */
	List<CwBdSubjscheme> selectAll();
	
	/**
	 * The filter string is bound as nameLike, and any wildcard handling belongs to the mapped SQL.
	 */
	List<CwBdSubjscheme> searchCwBdSubjschemeAllData(@Param("nameLike") String nameLike);

	/**
	 * Has no parameter and returns one scheme. It gives null when none match and throws when more
	 * than one matches.
	 */
	CwBdSubjscheme selectByEnablestate();

	/**
	 * 查询科目方案是否存在
	 * @return
	 */
	int selectNumByEnablestate();

	/**
	 * 获取所有末级科目
	 * @return
	 */
	List<CwBdAccsubj> selectAllSubjcode();
}
