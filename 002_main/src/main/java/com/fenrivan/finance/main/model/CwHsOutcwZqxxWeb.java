/*
 * Holds two securities fields for the financial valuation view; Lombok supplies accessors,
 * equality and both constructors.
 */
package com.fenrivan.finance.main.model;

import io.swagger.annotations.ApiModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 财务估值证券信息表自定义实体
 * 
 */
@ApiModel(value="CwHsOutcwZqxxWeb", description="财务估值证券信息表自定义实体")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CwHsOutcwZqxxWeb {

    /**
     * The all-arguments constructor takes this field first, then vcZqjc.
     */
    private String vcZqdm;
    private String vcZqjc;
}
