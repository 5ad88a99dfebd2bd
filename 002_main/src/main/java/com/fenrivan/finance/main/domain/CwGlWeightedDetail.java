package com.fenrivan.finance.main.domain;

import lombok.Data;

/**
 * 加权平均明细表
 */
@Data
public class CwGlWeightedDetail {
}
