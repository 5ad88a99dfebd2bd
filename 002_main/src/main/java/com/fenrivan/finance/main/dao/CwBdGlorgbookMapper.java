/*
 * MyBatis mapper for the business ledger book table, keyed by pkGlorgbook and tied to projects by
 * the xtzxmbh or xtxmbh number. Beside per-row CRUD it offers fuzzy listings joined with other
 * data, lookups by project, daily and total book counts, checks on whether a book or period
 * already exists, listings for transfers and interest settlement for the logged-in user, and batch
 * insert. Each method maps by name to an SQL statement.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import com.fenrivan.finance.main.domain.CwBdGlorgbookExample;
import com.fenrivan.finance.main.domain.CwBdRecordGlorgbook;
import com.fenrivan.finance.main.model.CwBdGlorgbookAndOther;
import com.fenrivan.finance.main.model.CwGlTransferWeb;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <P>
 *  业务测试账簿（区划）基础信息 Mapper 接口
 * </p>
 *
 */
public interface CwBdGlorgbookMapper {
    long countByExample(CwBdGlorgbookExample example); // 根据条件查询计数

    int deleteByExample(CwBdGlorgbookExample example); // 根据条件删除

    int deleteByPrimaryKey(String pkGlorgbook); // 根据主键删除

    int insert(CwBdGlorgbook record); // 插入一整条（包括null）

    int insertSelective(CwBdGlorgbook record); //根据值非空插入

    List<CwBdGlorgbook> selectByExample(CwBdGlorgbookExample example); //根据example查询

    CwBdGlorgbook selectByPrimaryKey(String pkGlorgbook); // 根据主键查询

    int updateByExampleSelective(@Param("record") CwBdGlorgbook record,
            @Param("example") CwBdGlorgbookExample example); // 根据条件更新非空值

    int updateByExample(@Param("record") CwBdGlorgbook record,
            @Param("example") CwBdGlorgbookExample example); // 根据条件更新

    int updateByPrimaryKeySelective(CwBdGlorgbook record); // 根据主键更新非空值

    int updateByPrimaryKey(CwBdGlorgbook record); // 根据主键更新

    /**
     * Both name fragments are passed as given; any wildcards are added by the mapped SQL, and the
     * rows come back as the joined CwBdGlorgbookAndOther type.
     */
    List<CwBdGlorgbookAndOther> selectByOtherLike(@Param("nameLike") String nameLike,@Param("pkAccperiodLike") String pkAccperiodLike); // 根据nameLike查询所有相关信息

    CwBdGlorgbook selectBysubj(String usersbj); // 根据用户查询账簿

    /**
     * Lookup by project number that expects at most one row; searchBdGlorgbooksbyXTzxmbh and
     * searchGlorgbookByXtxmbh query books by project number too.
     */
    CwBdGlorgbook selectByXtzxmbh(@Param("xtzxmbh") String xtzxmbh); // 根据项目编号查询

    long countByXtzxmbh(@Param("xtzxmbh") String xtzxmbh); // 根据项目编号查询行数

    /**
     * Returns one row as a map whose keys come from the column aliases in the SQL, so callers must
     * use those aliases as keys.
     */
    Map<String,Long> searchCwBdGlorgbookNowDayNuANDSum(String userId); //返回当天的账簿数和总账簿数

    List<CwBdGlorgbook> searchCwBdGlorgbookForNewAdd(); //查询要新增的账簿

    /**
     * A boxed Long from the project number and make date; with no row the caller gets null.
     */
    Long selectCwBdGlorgbookIsCreate(@Param("xtzxmbh") String xtzxmbh,@Param("makeDate") String makeDate); //查询是否已经建账

    CwBdGlorgbook searchBdGlorgbooksbyXTzxmbh(String xtzxmbh);//根据项目编号查找账簿

    Long searchCwBdGlorgbookofTransfer(@Param("pkTransfer") String pkTransfer);//判断转账是否已经生成凭证

    List<CwGlTransferWeb> searchCwBdGlorgbookofTransferDetail(@Param("nameLike") String nameLike,@Param("period") String period,@Param("userId") String userId,@Param("istransfer") String istransfer);//获取到登录人所具有的账簿(缴款)

    List<CwGlTransferWeb> searchCwBdGlorgbookofSettle(@Param("nameLike") String nameLike,@Param("period") String period,@Param("userId") String userId);//获取登录人的账簿(结息)

    List<CwBdGlorgbook> selectIsBatch();//查询是否还有需要批量插入的数据

    /**
     * The list reaches the SQL as list and is checked as one batch in a single statement, not row
     * by row.
     */
    List<CwBdGlorgbook> selectByXtzxmbhBatch(@Param("list") List<CwBdRecordGlorgbook> list);//验证集合中所有的业务测试账簿是否已结账

    /**
     * Map keys must match the names the statement reads; a null result means no matching row.
     */
    String selectIfExistPkCurrperiod(Map<String,Object> params);//验证业务测试账簿下是否存在当前账簿

    String selectIfExistGlorgbook(Map<String,Object> params);//验证系统中是否存在相同的账簿

    /**
     * Inserts the whole list in one statement under the name list and returns the number of rows
     * written.
     */
    int insertCwBdGlorgbookBatch(@Param("list") List<CwBdGlorgbook> list);//批量录入业务测试账簿

    CwBdGlorgbook searchGlorgbookByXtxmbh(@Param("xtxmbh") String xtxmbh); //根据项目编号查询账簿

    /**
     * Returns one summary String for the process instance number, or null when there is no match.
     */
    String getNCAbstracts(@Param("lcslywbh") String lcslywbh); // 根据流程实例业务单编号查询摘要
}
