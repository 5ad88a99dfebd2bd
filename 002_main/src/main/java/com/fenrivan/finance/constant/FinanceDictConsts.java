/*
 * Fixed dictionary constants: a lookup from flow type code to the name of the table holding those
 * flows, and the complete array of fee type codes.
 */
package com.fenrivan.finance.constant;

import java.util.Map;

/**
 * 财务字典常量
 */
public interface FinanceDictConsts {

    /**
     * 流水类型 -> 流水表
     */
    interface FLOWTYPE {
        /**
         * Map.of yields an immutable map that rejects null. Any code not listed, for example "3",
         * returns null from get.
         */
        Map<String, String> map = Map.of(
                "1", "SEQ_ACCOUNT_LOG",
                "2", "SEQ_SERIES_PROJECT_ACCOUNT_LOG",
                "4", "ACC_TRANSFER_PROCESS");
    }

    /**
     * 费用类型
     */
    interface FYLX {
        /**
         * This array holds 27 codes: FY0001 through FY0026, then SF0002.
         */
        String[] ALLFYLX = {"FY0001", "FY0002", "FY0003", "FY0004", "FY0005", "FY0006", "FY0007", "FY0008",
                "FY0009", "FY0010", "FY0011", "FY0012", "FY0013", "FY0014", "FY0015", "FY0016", "FY0017",
                "FY0018", "FY0019", "FY0020", "FY0021", "FY0022", "FY0023", "FY0024", "FY0025", "FY0026",
                "SF0002"};
    }
}
