/*
 * Lombok @Data voucher template carrying its entry lines in listCwBdVouchtempB, and equals and
 * hashCode include CwBdVouchtemp's fields.
 */
package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwBdVouchtemp;
import com.fenrivan.finance.main.domain.CwBdVouchtempB;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 凭证模板及其分录
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwBdVouchtempAdd extends CwBdVouchtemp {

    private List<CwBdVouchtempB> listCwBdVouchtempB;
}
