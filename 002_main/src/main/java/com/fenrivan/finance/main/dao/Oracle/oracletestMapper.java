/*
 * A single parameterless MyBatis query in the Oracle package returning a list of strings.
 */
package com.fenrivan.finance.main.dao.Oracle;

import java.util.List;

public interface oracletestMapper {

    List<String> selectForOracle();
}
