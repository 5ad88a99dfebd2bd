/*
 * MyBatis mapper for writing Tjk-interface vouchers. Every statement but countExistThisBatch takes
 * a map, so the keys a caller puts in it must match the names the mapped SQL reads. Delete and
 * insert statements come in pairs for voucher main info, detail side info and free values.
 */
package com.fenrivan.finance.main.dao;

import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <b>描述：</b>调用Tjk接口Mapper<br/>
 */
public interface CwTjkOutcwVoucherMapper {

    //查询科目是否存在，判断科目辅助核算项现在是否与之前一致
    String selectExistSubjectCount(Map<String, Object> map);

    int deleteForVoucher(Map<String, Object> map);

    int deleteForDetail(Map<String, Object> map);

    int insertVoucherMainInfo(Map<String, Object> map);

    int insertDetailSideInfo(Map<String, Object> map);

    int insertForFreevalue(Map<String, Object> map);

    String selectIsFinalstage(Map<String, Object> map);

    int deleteForFreevalue(Map<String, Object> map);

    //判断状态是"已确认"的数据,同一批号，在同一会计期间，是否同一账簿编码、日期间有结果
    long countExistThisBatch(@Param("pkGlorgbook") String pkGlorgbook,
                             @Param("period") String period,
                             @Param("beginDate") String beginDate,
                             @Param("endDate") String endDate);


}
