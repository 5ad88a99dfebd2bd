package com.fenrivan.finance.main.domain;

import lombok.Data;

/**
 * 加权平均表
 */
@Data
public class CwGlWeighted {
}
