/*
 * Lombok @Data opening-balance header row naming an account book and period.
 */
package com.fenrivan.finance.main.domain;

import lombok.Data;

/**
 * 期初建账主表
 */
@Data
public class CwGlInitbuild {
    private String pkInitbuild;
    private String pkGlorgbook;
    private String period;
    private String useState;
}
