package com.aspose.fop.area.inline;

/**
 * A leader drawn as a rule of a thickness, in millipoints.
 */
public class LeaderArea extends InlineArea {
	private final int ruleThickness;

	public LeaderArea(int ruleThickness) {
		this.ruleThickness = ruleThickness;
	}

	public int getRuleThickness() {
		return ruleThickness;
	}
}
