/*
 * Stores a rule style and thickness; setValue and setOperand are other names for their setters.
 */
package com.aspose.fop.area.inline;

/**
 * A leader drawn as a rule of a style and a thickness, in millipoints.
 */
public class LeaderArea extends InlineArea {
	private int ruleStyle;
	private int ruleThickness;

	/**
	 * Thickness and style both start at 0.
	 */
	public LeaderArea() {
	}

	public LeaderArea(int ruleThickness) {
		this.ruleThickness = ruleThickness;
	}

	public int getRuleThickness() {
		return ruleThickness;
	}

	public void setRuleThickness(int ruleThickness) {
		this.ruleThickness = ruleThickness;
	}

	public int getRuleStyle() {
		return ruleStyle;
	}

	public void setRuleStyle(int ruleStyle) {
		this.ruleStyle = ruleStyle;
	}

	public void setValue(int ruleStyle) {
		setRuleStyle(ruleStyle);
	}

	public void setOperand(int ruleThickness) {
		setRuleThickness(ruleThickness);
	}
}
