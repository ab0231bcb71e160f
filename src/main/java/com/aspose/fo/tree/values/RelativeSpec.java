/*
 * Stores the fixed part as its millipoint length and adds the proportional part only when a
 * context supplies the table unit.
 */
package com.aspose.fo.tree.values;

import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.properties.PropertyValue;

/**
 * A length from an expression that adds proportional table units to a fixed length, such as
 * proportional-column-width(2) + 10pt. The units count in the table unit that the context gives
 * (kind 11).
 */
public class RelativeSpec extends PropertyValue {
	private final int length;
	private final double proportion;
	private final BlockContainer column;

	public RelativeSpec(String text, int length, double proportion, BlockContainer column) {
		// The length also goes to the base class, so the context-free getValue() gives the fixed
		// part alone.
		super(text, 0, null, length);
		this.length = length;
		this.proportion = proportion;
		this.column = column;
	}

	public final double getProportion() {
		return proportion;
	}

	@Override
	public boolean isAbsolute() {
		return false;
	}

	@Override
	public int getValue(com.aspose.fo.properties.PropertyValue context) {
		if (context == null) {
			return length;
		}
		// Example: 10000 plus 2 units at a table unit of 5000 gives 20000; the product is
		// truncated, not rounded.
		return length + (int) (proportion * context.getMetric(11, column));
	}
}
