/*
 * Voucher header extended with its line list and a manual-entry flag; chackData rejects a voucher
 * that lacks a key header field or any line.
 */
package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwGlVoucher;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * 凭证及其分录
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CwGlVoucherWeb extends CwGlVoucher {

    private List<CwGlDetailWeb> cwGlDetailList;

    /** 是否手录凭证（1：是） */
    private String isManual;

    /**
     * 校验不通过时返回 true：缺账套、凭证字、期间、凭证号或分录
     */
    public boolean chackData() {
        // isAnyBlank treats null, empty and whitespace-only values as missing, and a null line
        // list fails the same way as an empty one.
        return StringUtils.isAnyBlank(getPkGlorgbook(), getPkVoucherty(), getPeriod(), getVoucherno()) || cwGlDetailList == null || cwGlDetailList.isEmpty();
    }
}
