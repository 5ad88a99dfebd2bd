/*
 * Lombok @Data subject that extends CwBdAccsubj with its auxiliary items, and callSuper makes
 * equals and hashCode include the parent's fields.
 */
package com.fenrivan.finance.main.model;

import com.fenrivan.finance.main.domain.CwBdAccass;
import com.fenrivan.finance.main.domain.CwBdAccsubj;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 会计科目及其辅助核算
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CwBdAccsubjManage extends CwBdAccsubj {

    private List<CwBdAccass> cwBdAccassList;
}
