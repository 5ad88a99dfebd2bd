/*
 * CwGlSettle extended with a name field, and equals and hashCode include the parent's fields.
 */
package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwGlSettle;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 结账信息及账套名称
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwGlSettleAndName extends CwGlSettle {
    private String name;
}
