package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwBdAccassitem;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 辅助核算项目（受益凭据信息）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwBdAccassitemWeb extends CwBdAccassitem {
}
