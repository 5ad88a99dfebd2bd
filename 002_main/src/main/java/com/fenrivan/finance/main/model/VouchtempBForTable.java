package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 凭证模板分录（按表名查询）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VouchtempBForTable extends CwBdVouchtempB {
}
