/*
 * Holds one field-mapping row that pairs a scenarioField with a flowField under a flowType,
 * identified by id. Lombok supplies the getters and setters, while toString, equals, hashCode and
 * canEqual are written out. All four methods read fields through the getters, so a subclass that
 * overrides a getter changes what they print, compare and hash.
 */
package com.fenrivan.finance.main.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

@ApiModel(value = "CwBdScenariofield", description = "字段配置表")
public class CwBdScenariofield {
	@ApiModelProperty(value = "主键", required = true, example = "")
	@Getter
	@Setter
	private String id;
	@ApiModelProperty(value = "流水类型", required = false, example = "")
	@Getter
	@Setter
	private String flowType;
	@ApiModelProperty(value = "配置表字段", required = false, example = "")
	@Getter
	@Setter
	private String scenarioField;
	@ApiModelProperty(value = "流水表字段", required = false, example = "")
	@Getter
	@Setter
	private String flowField;

	@Override
	public String toString() {
		return "CwBdScenariofield(id=" + this.getId() + ", flowType=" + this.getFlowType() + ", scenarioField=" + this.getScenarioField() + ", flowField=" + this.getFlowField() + ")";
	}

	public CwBdScenariofield(String id, String flowType, String scenarioField, String flowField) {
		this.id = id;
		this.flowType = flowType;
		this.scenarioField = scenarioField;
		this.flowField = flowField;
	}

	public CwBdScenariofield() {
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		// instanceof lets subclasses through, and the canEqual call below then lets such a
		// subclass refuse the comparison, keeping equality symmetric.
		if (!(o instanceof CwBdScenariofield)) return false;
		CwBdScenariofield other = (CwBdScenariofield) o;
		if (!other.canEqual(this)) return false;
		Object this$id = this.getId();
		Object other$id = other.getId();
		// Each field is compared null-safely: two nulls match, while a null against a value fails.
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		Object this$flowType = this.getFlowType();
		Object other$flowType = other.getFlowType();
		if (this$flowType == null ? other$flowType != null : !this$flowType.equals(other$flowType))
			return false;
		Object this$scenarioField = this.getScenarioField();
		Object other$scenarioField = other.getScenarioField();
		if (this$scenarioField == null ? other$scenarioField != null : !this$scenarioField.equals(other$scenarioField))
			return false;
		Object this$flowField = this.getFlowField();
		Object other$flowField = other.getFlowField();
		if (this$flowField == null ? other$flowField != null : !this$flowField.equals(other$flowField))
			return false;
		return true;
	}

	/**
	 * Returns true for any CwBdScenariofield, including subclasses; a subclass overriding it to
	 * require its own type stops base instances from equaling it.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof CwBdScenariofield;
	}

	@Override
	public int hashCode() {
		// Each field folds in as result times 59 plus its hash, with 43 used for null; with all
		// four fields null the steps give 102, 6061, 357642 and finally 21100921.
		final int PRIME = 59;
		int result = 1;
		Object $id = this.getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		Object $flowType = this.getFlowType();
		result = result * PRIME + ($flowType == null ? 43 : $flowType.hashCode());
		Object $scenarioField = this.getScenarioField();
		result = result * PRIME + ($scenarioField == null ? 43 : $scenarioField.hashCode());
		Object $flowField = this.getFlowField();
		result = result * PRIME + ($flowField == null ? 43 : $flowField.hashCode());
		return result;
	}
}
