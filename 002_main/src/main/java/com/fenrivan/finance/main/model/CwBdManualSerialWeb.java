package com.fenrivan.finance.main.model;

import com.fenrivan.common.util.ExcelColumn;
import lombok.Data;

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

    private Date importDate;

    private String useState;

    private String createUser;

    private Date createTime;
}
