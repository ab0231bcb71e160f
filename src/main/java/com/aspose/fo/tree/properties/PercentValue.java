/*
 * Defers a percentage until layout. getValue multiplies the percentage by the base length that the
 * context reports for kind and node, then divides by 100.
 */
package com.aspose.fo.tree.properties;

import com.aspose.fo.tree.BlockContainer;

/**
 * A percentage of a base length that the context gives for the node at layout time.
 */
public class PercentValue extends PropertyValue {
	private final double percent;
	private final int kind;
	private final BlockContainer node;

	public PercentValue(String text, double percent, int kind, BlockContainer node) {
		// No number and a zero length are passed, so the inherited context-free getValue() returns
		// 0.
		super(text, 0, null, 0);
		this.percent = percent;
		this.kind = kind;
		this.node = node;
	}

	public final double getPercent() {
		return percent;
	}

	@Override
	public boolean isAbsolute() {
		return false;
	}

	/**
	 * Without a context the base is unknown and the value is 0.
	 */
	@Override
	public int getValue(com.aspose.fo.properties.PropertyValue context) {
		if (context == null) {
			return 0;
		}
		// Example: 50% of a base of 200000 gives round(50 × 200000 / 100.0) = 100000.
		return (int) Math.round(percent * context.getMetric(kind, node) / 100.0);
	}

	@Override
	public boolean isPercent() {
		return true;
	}
}
