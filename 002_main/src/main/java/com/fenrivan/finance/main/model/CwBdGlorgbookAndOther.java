package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwBdGlorgbook;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 账套及关联信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwBdGlorgbookAndOther extends CwBdGlorgbook {
}
