/*
 * Reads and updates subject-transformation rows through MyBatis, with no Example or key methods.
 * The search returns all transformation rows for a subject code and glorgbook key. The update
 * rewrites a row from five named strings.
 */
package com.fenrivan.finance.main.dao;

import com.fenrivan.finance.main.domain.CwBdSubjTransformation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CwBdSubjTransformationMapper {
	/**
	 * 依据母科目主键、一级科目获取转化科目中某条数据
	 * 
	 * @param subjcode
	 * @param pkGlorgbook
	 * @return
	 */
	List<CwBdSubjTransformation> searchSubjTransInfo(@Param("subjcode")String subjcode, @Param("pkGlorgbook")String pkGlorgbook);

	/**
	 * The Java pkAccsubj is bound as pk_accsubj, so the SQL must use that exact snake-case name.
	 * The other four parameters keep their Java names.
	 */
	int updateSubjTransInfo(@Param("pkGlorgbook")String pkGlorgbook,@Param("pk_accsubj")String pkAccsubj, @Param("subjcodeN")String subjcodeN,
			@Param("subjname")String subjname,@Param("subjcodeO")String subjcodeO);

}
