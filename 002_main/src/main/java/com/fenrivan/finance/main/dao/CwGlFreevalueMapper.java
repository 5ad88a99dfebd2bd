/*
 * MyBatis mapper for the free-value auxiliary accounting rows, CwGlFreevalue, which are grouped
 * under an assid. The custom methods look up, batch-insert, change the state of and delete rows by
 * one id or a list of ids; the detail mapper's selectAssidList yields such ids from voucher lines.
 * The remaining methods are the standard key and example operations, keyed here by a parameter
 * named pkaccsubj.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdVouchtempF;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import com.fenrivan.finance.main.domain.CwGlFreevalueExample;
import com.fenrivan.finance.main.model.CwGlFreevalueInfo;
import com.fenrivan.finance.main.model.CwGlVoucherTempRequest;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CwGlFreevalueMapper {
    long countByExample(CwGlFreevalueExample example);

    int deleteByExample(CwGlFreevalueExample example);

    /**
     * The key is passed as pkaccsubj. The int result is the number of rows removed, which is 0 if
     * none matched.
     */
    int deleteByPrimaryKey(String pkaccsubj);

    int insert(CwGlFreevalue record);

    int insertSelective(CwGlFreevalue record);

    List<CwGlFreevalue> selectByExample(CwGlFreevalueExample example);

    /**
     * Returns null when no row has the key; MyBatis throws if the key matches more than one row.
     */
    CwGlFreevalue selectByPrimaryKey(String pkaccsubj);

    int updateByExampleSelective(@Param("record") CwGlFreevalue record, @Param("example") CwGlFreevalueExample example);

    int updateByExample(@Param("record") CwGlFreevalue record, @Param("example") CwGlFreevalueExample example);

    /**
     * The key is read from the record itself, so it must be set on the record before calling.
     */
    int updateByPrimaryKeySelective(CwGlFreevalue record);

    int updateByPrimaryKey(CwGlFreevalue record);
    
    /**
     * 新增凭证查询是否启用辅助
     */
    CwGlFreevalue selectAssid(@Param("checkTypes") String checkTypes,@Param("checkValues") String checkValues,@Param("checkValue") String checkValue);
    
    /**
     * 批量生成方法，插入自由核算表中
     */
    int insertCwGlFreevalueBatch(List<CwGlFreevalue> listCwGlFreevalue);
    
    /**
     * 拟取消凭证使用状态
     */
    int updateUserStateByAssid(@Param("list") List<String> listAssid);
    
    /**
     * 根据自由核算序号查询自由核算
     */
    List<CwGlFreevalue> searchCwGlFreevalueByassid(@Param("assid") String assid);
    
    /**
     * 根据id查询自由辅助信息
     */
    List<CwGlFreevalueInfo> searchByAssid(@Param("assid") String assid);
    
    /**
     * 批量删除自由辅助核算
     */
    int deleteByAssid(@Param("list") List<String> listCwGlFreevalue);
    /**
     * 根据模板查询单批次的自由辅助核算
     */
    List<CwGlFreevalue> selectCwGlFreevalueBatchByTemp(@Param("cwBdVouchtempF") CwBdVouchtempF cwBdVouchtempF,
            @Param("cwGlVoucherTempRequest") CwGlVoucherTempRequest cwGlVoucherTempRequest);
    /**
     * 重算核算项目修改后，更改辅助核算项目
     * @param subjcodeO
     * @param checkTypes 旧辅助核算类型 -> 新辅助核算类型
     * @param pkGlorgbook
     */
    void updateCheckType(@Param("pkGlorgbook")String pkGlorgbook,@Param("subjcodeO") String subjcodeO,@Param("checkTypes") Map<String, String> checkTypes);
}
