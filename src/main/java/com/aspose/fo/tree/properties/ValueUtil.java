/*
 * Turns a percentage into a plain Float number; the argument must be a PercentValue, or the cast
 * throws.
 */
package com.aspose.fo.tree.properties;

public final class ValueUtil {
	private ValueUtil() {
	}

	/**
	 * The percentage as a plain number, so "50%" gives 50.
	 */
	public static PropertyValue convertPercent(PropertyValue value) {
		return ValueFactory.createNumber(((PercentValue) value).getPercent());
	}
}
