package com.aspose.fo.tree.properties;

/**
 * A space whose minimum, optimum and maximum are the one value given.
 */
public class SpaceProperty {
	private final PropertyValue optimum;

	public SpaceProperty(PropertyValue optimum) {
		this.optimum = optimum;
	}

	public final PropertyValue getMinimum(com.aspose.fo.properties.PropertyValue context) {
		return optimum;
	}

	public final PropertyValue getOptimum(com.aspose.fo.properties.PropertyValue context) {
		return optimum;
	}

	public final PropertyValue getMaximum(com.aspose.fo.properties.PropertyValue context) {
		return optimum;
	}

	public final PropertyValue getIndent(com.aspose.fo.properties.PropertyValue context) {
		return getOptimum(context);
	}

	/**
	 * A space is dropped at a break, as its conditionality defaults to discard.
	 */
	public final boolean isDiscard() {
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
}
