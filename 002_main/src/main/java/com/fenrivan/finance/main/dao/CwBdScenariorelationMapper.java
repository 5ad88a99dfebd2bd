/*
 * Maps scenario-relation rows keyed by the String pkScenariorelation through MyBatis. It adds
 * subject lookup by trade code and three further flags, a single-value column read, a listing of
 * bank names and a second delete by key. searchCwBdScenariorelationforAccsubj binds jym, xtcclx,
 * dyjhbz and syqfj by name, and returns one relation or null.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdScenariorelation;
import com.fenrivan.finance.main.domain.CwBdScenariorelationExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdScenariorelationMapper {
    long countByExample(CwBdScenariorelationExample example);

    int deleteByExample(CwBdScenariorelationExample example);

    int deleteByPrimaryKey(String pkScenariorelation);

    int insert(CwBdScenariorelation record);

    int insertSelective(CwBdScenariorelation record);

    List<CwBdScenariorelation> selectByExample(CwBdScenariorelationExample example);

    CwBdScenariorelation selectByPrimaryKey(String pkScenariorelation);

    /**
     * The annotations span two lines but bind the same record and example names as updateByExample
     * below.
     */
    int updateByExampleSelective(@Param("record") CwBdScenariorelation record,
            @Param("example") CwBdScenariorelationExample example);

    /**
     * Writes through the example's criteria, so every matching relation receives the record's
     * values.
     */
    int updateByExample(@Param("record") CwBdScenariorelation record, @Param("example") CwBdScenariorelationExample example);

    int updateByPrimaryKeySelective(CwBdScenariorelation record);

    int updateByPrimaryKey(CwBdScenariorelation record);

	/**
	 * Returns one String. Several rows make MyBatis throw, and none gives null.
	 */
	String selectCwBdVouchtemp(@Param("sql")String sql);

	/**
	 * Takes the same String key as deleteByPrimaryKey but runs its own mapped statement. The two
	 * deletes can differ in what they remove.
	 */
	int deleteCwBdScenariorelatioByPrimaryKey(String pkScenariorelation);

	/**
	 * 依据交易码与系统协处理类型,获取对应科目
	 */
	CwBdScenariorelation searchCwBdScenariorelationforAccsubj (@Param("jym")String jym,@Param("xtcclx")String xtcclx ,@Param("dyjhbz") String dyjhbz,@Param("syqfj") String syqfj);

	/**
	 * 获取特殊第六位字段值
	 */
	String selectForSpecialSix(@Param("column")String column, @Param("condition")String condition, @Param("tradeCode")String tradeCode);

	/**
	 * 获取基础数据已使用银行名称
	 */
	List<String> selectScenarioreName();
	
}
