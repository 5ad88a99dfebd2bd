package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwBdSubjscheme;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 会计科目方案新增（可选来源方案复制科目）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwBdSubjschemeAdd extends CwBdSubjscheme {

    /** 来源科目方案 */
    private String choosesubject;
}
