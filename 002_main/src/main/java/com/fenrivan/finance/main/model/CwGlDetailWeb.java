/*
 * Lombok @Data voucher entry with its CwGlFreevalue list, where callSuper on equals, hashCode and
 * toString makes them include CwGlDetail's fields.
 */
package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwGlDetail;
import com.fenrivan.finance.main.domain.CwGlFreevalue;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * 分录及其辅助核算
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CwGlDetailWeb extends CwGlDetail {

    private List<CwGlFreevalue> cwGlFreevalueList;
}
