/*
 * CwGlTransfer extended with subjschemeCode, and callSuper makes equals and hashCode cover the
 * inherited fields too.
 */
package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwGlTransfer;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 结转方案及科目名称
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwGlTransferAndSubjectName extends CwGlTransfer {
    private String subjschemeCode;
}
