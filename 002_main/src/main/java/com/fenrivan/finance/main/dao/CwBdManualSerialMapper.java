/*
 * MyBatis mapper for the manual entry serial table, keyed by pkManualSerial. Beside per-row CRUD
 * by key or CwBdManualSerialExample, it lists serial rows by voucher type, import date and
 * creator, reads the detail of one batch, and updates rows in bulk from imported data. Each method
 * maps by name to an SQL statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdManualSerial;
import com.fenrivan.finance.main.domain.CwBdManualSerialExample;
import com.fenrivan.finance.main.model.CwBdManualSerialWeb;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <P>
 *  手工录入流水表 Mapper 接口
 * </p>
 */
public interface CwBdManualSerialMapper {
    long countByExample(CwBdManualSerialExample example); // 根据条件查询计数

    int deleteByExample(CwBdManualSerialExample example); // 根据条件删除

    int deleteByPrimaryKey(String pkManualSerial); // 根据主键删除

    int insert(CwBdManualSerial record); // 插入一整行（包括null）

    int insertSelective(CwBdManualSerial record); // 根据值是否为空插入

    List<CwBdManualSerial> selectByExample(CwBdManualSerialExample example); // 根据条件查询

    CwBdManualSerial selectByPrimaryKey(String pkManualserial); // 根据主键查询

    int updateByExampleSelective(@Param("record") CwBdManualSerial record,
            @Param("example") CwBdManualSerialExample example); // 根据example判断值仅更新非空值

    int updateByExample(@Param("record") CwBdManualSerial record,
            @Param("example") CwBdManualSerialExample example); //根据example更新

    int updateByPrimaryKeySelective(CwBdManualSerial record); // 根据主键更新非空值

    int updateByPrimaryKey(CwBdManualSerial record); // 根据主键更新

    List<CwBdManualSerial> selectAll(@Param("voucherType") String voucherType,@Param("importDate") String importDate,@Param("createUser") String createUser); //查询所有的流水表

    /**
     * Five named filters narrow the detail rows; the batch number, subject code and project codes
     * are the same kinds of values the listing above returns.
     */
    List<CwBdManualSerial> selectDataDetail(@Param("batchNo") String batchNo,@Param("subjcode") String subjcode,@Param("projectCode") String projectCode,@Param("subProjectCode") String subProjectCode,@Param("pkVoucher") String pkVoucher); //查看数据明细

    /**
     * Takes web-model rows rather than entities, under the name list, and returns the count of
     * rows the statement reports as changed.
     */
    int importBatchVoucherInfo(@Param("list") List<CwBdManualSerialWeb> list);//流水导入批量修改
}
