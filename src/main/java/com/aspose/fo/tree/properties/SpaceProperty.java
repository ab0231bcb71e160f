package com.aspose.fo.tree.properties;

/**
 * A space whose minimum, optimum and maximum are the one value given.
 */
public class SpaceProperty {
	private final PropertyValue optimum;

	public SpaceProperty(PropertyValue optimum) {
		this.optimum = optimum;
	}

	/**
	 * The optimum.
	 */
	public final PropertyValue resolve(com.aspose.fo.properties.PropertyValue context) {
		return optimum;
	}
}
