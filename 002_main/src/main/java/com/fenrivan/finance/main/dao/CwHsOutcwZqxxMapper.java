/*
 * Maps CwHsOutcwZqxx rows through MyBatis. Unlike its sibling mappers, which use String keys, it
 * is keyed by an Integer id.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwHsOutcwZqxx;
import com.fenrivan.finance.main.domain.CwHsOutcwZqxxExample;
import com.fenrivan.finance.main.model.CwHsOutcwZqxxWeb;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwHsOutcwZqxxMapper {
    long countByExample(CwHsOutcwZqxxExample example);

    int deleteByExample(CwHsOutcwZqxxExample example);

    /**
     * The key is an Integer here, so callers pass a number, not a string id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(CwHsOutcwZqxx record);

    int insertSelective(CwHsOutcwZqxx record);

    List<CwHsOutcwZqxx> selectByExample(CwHsOutcwZqxxExample example);

    CwHsOutcwZqxx selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CwHsOutcwZqxx record, @Param("example") CwHsOutcwZqxxExample example);

    int updateByExample(@Param("record") CwHsOutcwZqxx record, @Param("example") CwHsOutcwZqxxExample example);

    int updateByPrimaryKeySelective(CwHsOutcwZqxx record);

    int updateByPrimaryKey(CwHsOutcwZqxx record);

	int insertBeatch(List<CwHsOutcwZqxx> list);

	List<CwHsOutcwZqxxWeb> selectCwHsOutcwZqxxForJC();

	/**
	 * Takes no argument, so no caller-supplied condition reaches the statement.
	 */
	int deleteCwHsOutcwZqxx();

	/**
	 * Returns one String. MyBatis gives null when there is no row and throws if the statement
	 * yields several.
	 */
	String selectZqnmInfo();
}
