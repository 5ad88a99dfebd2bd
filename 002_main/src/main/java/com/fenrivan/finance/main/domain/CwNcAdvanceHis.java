package com.fenrivan.finance.main.domain;

import lombok.Data;

/**
 * NC垫付款历史表
 */
@Data
public class CwNcAdvanceHis {
}
