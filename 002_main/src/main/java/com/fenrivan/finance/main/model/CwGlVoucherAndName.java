package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwGlVoucher;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 凭证信息及名称
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwGlVoucherAndName extends CwGlVoucher {
}
