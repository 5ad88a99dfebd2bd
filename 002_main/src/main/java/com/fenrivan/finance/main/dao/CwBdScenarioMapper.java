/*
 * Maps business scenarios keyed by the String pkScenario through MyBatis. Beyond the Example and
 * key operations, it looks scenarios up by trade code, lists every trade code, deletes scenarios
 * by id list and checks whether a trade code exists. The existence checks return Long, so they can
 * be null if the statement yields no row, and callers comparing them must guard for that.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdScenario;
import com.fenrivan.finance.main.domain.CwBdScenarioExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdScenarioMapper {
    long countByExample(CwBdScenarioExample example);

    int deleteByExample(CwBdScenarioExample example);

    int deleteByPrimaryKey(String pkScenario);

    int insert(CwBdScenario record);

    int insertSelective(CwBdScenario record);

    List<CwBdScenario> selectByExample(CwBdScenarioExample example);

    CwBdScenario selectByPrimaryKey(String pkScenario);

    int updateByExampleSelective(@Param("record") CwBdScenario record, @Param("example") CwBdScenarioExample example);

    int updateByExample(@Param("record") CwBdScenario record, @Param("example") CwBdScenarioExample example);

    int updateByPrimaryKeySelective(CwBdScenario record);

    int updateByPrimaryKey(CwBdScenario record);

	/**
	 * The trade code is bound as jym. The single return makes MyBatis throw if two scenarios share
	 * a code.
	 */
	CwBdScenario selectByJym(@Param("jym")String jym);

	/**
	 * 获取所有业务场景对应交易码
	 */
	List<String> selectScenarioreJyM();

	/**
	 * 当某个交易码不存在时候,不进行单据拆分
	 * @param tradeCode
	 */
	Long selectIsExistsOfTradeCode(String tradeCode);

	/**
	 * The ids are bound as list, so the statement iterates list.
	 */
	int deleteCwBdScenarioById(@Param("list")List<String> idList);

	/**
	 * 基础数据交易码是否已被维护
	 * @param tradeCode
	 * @return
	 */
	Long selectIsRecorded(String tradeCode);
	
}
