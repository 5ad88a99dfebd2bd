package com.fenrivan.finance.main.domain;

import lombok.Data;

/**
 * 手工录入流水表
 */
@Data
public class CwBdManualSerial {
}
