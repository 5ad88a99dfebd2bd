/*
 * CwGlTransferExec extended with a name field, and callSuper makes equals and hashCode cover the
 * inherited fields.
 */
package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwGlTransferExec;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 结转执行信息及账套名称
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwGlTransferExecAndName extends CwGlTransferExec {
    private String name;
}
