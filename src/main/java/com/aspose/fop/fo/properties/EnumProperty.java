/*
 * Interns enumerated values: getInstance returns one shared object per integer and creates it on
 * the first request, so equal values are the same instance.
 */
package com.aspose.fop.fo.properties;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * An enumerated property value; one shared instance per value.
 */
public final class EnumProperty {
	private static final Dictionary<Integer, EnumProperty> INSTANCES = new Dictionary<>();

	private final int value;
	private final String text;

	private EnumProperty(int value, String text) {
		this.value = value;
		this.text = text;
	}

	public static synchronized EnumProperty getInstance(int value, String text) {
		// Only the first call for a value uses its text; later calls that pass different text
		// still get the first instance.
		if (!INSTANCES.containsKey(value)) {
			INSTANCES.addItem(value, new EnumProperty(value, text));
		}
		return INSTANCES.get_Item(value);
	}

	public int getEnum() {
		return value;
	}

	public String getText() {
		return text;
	}
}
