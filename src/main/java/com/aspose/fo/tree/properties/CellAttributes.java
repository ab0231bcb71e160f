/*
 * Holds a single PropertyValue and resolves it through a layout context into a SpaceRange, so
 * percentages and table units get their base only when layout supplies one.
 */
package com.aspose.fo.tree.properties;

import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.traits.SpaceRange;

/**
 * A length range (minimum, optimum, maximum) given by one value for all three.
 */
public class CellAttributes {
	private final com.aspose.fo.tree.properties.PropertyValue value;

	public CellAttributes(com.aspose.fo.tree.properties.PropertyValue value) {
		this.value = value;
	}

	/**
	 * Returns the wrapped value itself, unresolved; the context is not used.
	 */
	public com.aspose.fo.tree.properties.PropertyValue getOptimum(PropertyValue context) {
		return value;
	}

	/**
	 * The range in millipoints; auto gives zero.
	 */
	public SpaceRange resolve(PropertyValue context) {
		// The auto case returns ZERO before any length is read; every other value goes through
		// getValue(context), so context-dependent values take their base here.
		return value.getType() == 9 ? SpaceRange.ZERO : SpaceRange.of(value.getValue(context));
	}
}
