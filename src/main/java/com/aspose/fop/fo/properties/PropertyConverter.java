package com.aspose.fop.fo.properties;

import com.aspose.fop.datatypes.PropertyValue;

/**
 * Converts properties into property values.
 */
public final class PropertyConverter {
	private PropertyConverter() {
	}

	public static PropertyValue toPropertyValue(EnumProperty property) {
		return new PropertyValue(property.getEnum(), 0.0);
	}
}
