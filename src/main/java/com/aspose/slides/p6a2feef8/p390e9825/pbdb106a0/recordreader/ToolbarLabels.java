/*
 * Offers one static helper that converts markup text to an enum's integer value, using
 * EnumBase.parse on the Java class behind the TypeInfo.
 */
package com.aspose.slides.p6a2feef8.p390e9825.pbdb106a0.recordreader;

import com.aspose.slides.ms.core.TypeInfo;
import com.aspose.slides.ms.system.EnumBase;

/**
 * Reads enum values from markup text.
 */
final class ToolbarLabels {

	private ToolbarLabels() {
	}

	/** The value of a constant name, of names joined by commas, or of a number. */
	static int parse(TypeInfo enumType, String text) {
		return (int) EnumBase.parse(enumType.getJavaClass(), text);
	}
}
