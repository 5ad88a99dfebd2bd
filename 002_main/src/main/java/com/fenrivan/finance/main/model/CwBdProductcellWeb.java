/*
 * Lombok @Data product cell carrying its detail rows in one list, with callSuper so that equals
 * and hashCode cover CwBdProductcell's fields.
 */
package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwBdProductcell;
import com.fenrivan.finance.main.domain.CwBdProductcellDetail;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 产品单元及其明细
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwBdProductcellWeb extends CwBdProductcell {

    private List<CwBdProductcellDetail> cwBdProductcellDetailList;
}
