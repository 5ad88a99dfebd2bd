/*
 * Extends the carry-over scheme detail with two subject-name strings, srcSubjname and desSubjname;
 * Lombok equality also compares inherited fields.
 */
package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwGlTransferdetail;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 结转方案明细及科目名称
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwGlTransferdetailAndSubName extends CwGlTransferdetail {
    private String srcSubjname;
    private String desSubjname;
}
