/*
 * Turns an enumerated property into a property value by passing its integer and its text to the
 * value factory.
 */
package com.aspose.fop.fo.properties;

import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fo.tree.properties.ValueFactory;

/**
 * Converts properties into property values.
 */
public final class PropertyConverter {
	private PropertyConverter() {
	}

	public static PropertyValue toPropertyValue(EnumProperty property) {
		return ValueFactory.createEnum(property.getEnum(), property.getText());
	}
}
