package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 凭证模板分录修改
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwBdVouchtempBUpd extends CwBdVouchtempB {

    /** 修改前的会计科目 */
    private String oldPkAccsubj;
}
