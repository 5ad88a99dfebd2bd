/*
 * Maps CwGlVouchermaxno rows through MyBatis. Its custom queries are keyed by pkGlorgbook and
 * period, and the generic example and primary-key methods cover everything else.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwGlVouchermaxno;
import com.fenrivan.finance.main.domain.CwGlVouchermaxnoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwGlVouchermaxnoMapper {
    long countByExample(CwGlVouchermaxnoExample example);

    int deleteByExample(CwGlVouchermaxnoExample example);

    int deleteByPrimaryKey(String id);

    int insert(CwGlVouchermaxno record);

    int insertSelective(CwGlVouchermaxno record);

    List<CwGlVouchermaxno> selectByExample(CwGlVouchermaxnoExample example);

    CwGlVouchermaxno selectByPrimaryKey(String id);

    int updateByExampleSelective(@Param("record") CwGlVouchermaxno record, @Param("example") CwGlVouchermaxnoExample example);

    int updateByExample(@Param("record") CwGlVouchermaxno record, @Param("example") CwGlVouchermaxnoExample example);

    int updateByPrimaryKeySelective(CwGlVouchermaxno record);

    int updateByPrimaryKey(CwGlVouchermaxno record);

	CwGlVouchermaxno selectGetMaxNo(@Param("pkGlorgbook") String pkGlorgbook ,@Param("period") String period);

	List<CwGlVouchermaxno> selectCwGlVouchermaxno(@Param("pkGlorgbook") String pkGlorgbook ,@Param("period") String period);

	int insertCwGlVouchermaxnoBatch(List<CwGlVouchermaxno> list);

	CwGlVouchermaxno getVoucherMaxNo(@Param("pkGlorgbook") String pk_glorgbook,@Param("period") String period);

	int takeVoucherMaxNo(CwGlVouchermaxno record);

	/**
	 * Binds the voucher-type keys as list next to pkGlorgbook, so one query covers several types
	 * at once.
	 */
	List<CwGlVouchermaxno> selectGetMaxNoForBatch(@Param("pkGlorgbook") String pk_glorgbook, @Param("list") List<String> pkVoucherty);
}
