package com.fenrivan.finance.main.domain;

import lombok.Data;

/**
 * 期初建账子表
 */
@Data
public class CwGlInitbuildB {
}
