/*
 * Lombok @Data row read from a manual serial Excel import, where @ExcelColumn maps sheet columns 1
 * to 4, by col, onto voucher type, sub-project code and the two amounts.
 */
package com.fenrivan.finance.main.model;

import com.fenrivan.common.util.ExcelColumn;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 手工流水导入行
 */
@Data
public class CwBdManualSerialWeb {

    private String id;

    private String batchNo;

    /** 导入时按字典 SCPZLX 由名称转为编码 */
    @ExcelColumn(value = "生成凭证类型", col = 1, key = "SCPZLX")
    private String voucherType;

    /** 子项目编号，定出账簿 */
    @ExcelColumn(value = "子项目编号", col = 2)
    private String subProjectCode;

    /** 借方金额，模板借方分录取之 */
    @ExcelColumn(value = "借方金额", col = 3)
    private BigDecimal debitamount;

    /** 贷方金额，模板贷方分录取之 */
    @ExcelColumn(value = "贷方金额", col = 4)
    private BigDecimal creditamount;

    private Date importDate;

    private String useState;

    private String createUser;

    private Date createTime;
}
