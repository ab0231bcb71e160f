/*
 * Holds three PropertyValues for a range and hands them back unresolved. Every getter takes a
 * context but ignores it, so callers resolve each bound themselves through getValue(context). The
 * aliases group by bound: if__3 and getStartOperand give the minimum; int__3, getMidOperand,
 * getIndent and resolve give the optimum; for__3 and getEndOperand give the maximum.
 */
package com.aspose.fo.tree.properties;

/**
 * A length range, such as a space or a leader's length: a minimum, an optimum and a maximum. A
 * space given as one value has that value for all three.
 */
public class SpaceProperty {
	private final PropertyValue minimum;
	private final PropertyValue optimum;
	private final PropertyValue maximum;

	public SpaceProperty(PropertyValue optimum) {
		// One object serves as all three bounds, so a space of 6pt resolves to 6000 for the
		// minimum, optimum and maximum.
		this(optimum, optimum, optimum);
	}

	public SpaceProperty(PropertyValue minimum, PropertyValue optimum, PropertyValue maximum) {
		this.minimum = minimum;
		this.optimum = optimum;
		this.maximum = maximum;
	}

	public final PropertyValue getMinimum(com.aspose.fo.properties.PropertyValue context) {
		return minimum;
	}

	public final PropertyValue getOptimum(com.aspose.fo.properties.PropertyValue context) {
		return optimum;
	}

	public final PropertyValue getMaximum(com.aspose.fo.properties.PropertyValue context) {
		return maximum;
	}

	public final PropertyValue getIndent(com.aspose.fo.properties.PropertyValue context) {
		return getOptimum(context);
	}

	/**
	 * A space is dropped at a break, as its conditionality defaults to discard.
	 */
	public final boolean isDiscard() {
		// This class stores no conditionality of its own, so the answer is fixed.
		return true;
	}

	/**
	 * The optimum.
	 */
	public final PropertyValue resolve(com.aspose.fo.properties.PropertyValue context) {
		return optimum;
	}

	public final PropertyValue if__3(com.aspose.fo.properties.PropertyValue context) {
		return getMinimum(context);
	}

	public final PropertyValue int__3(com.aspose.fo.properties.PropertyValue context) {
		return getOptimum(context);
	}

	public final PropertyValue for__3(com.aspose.fo.properties.PropertyValue context) {
		return getMaximum(context);
	}

	public final PropertyValue getStartOperand(com.aspose.fo.properties.PropertyValue context) {
		return getMinimum(context);
	}

	public final PropertyValue getMidOperand(com.aspose.fo.properties.PropertyValue context) {
		return getOptimum(context);
	}

	public final PropertyValue getEndOperand(com.aspose.fo.properties.PropertyValue context) {
		return getMaximum(context);
	}
}
