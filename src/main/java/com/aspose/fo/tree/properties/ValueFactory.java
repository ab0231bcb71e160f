/*
 * Builds plain PropertyValue instances through the protected constructor, one method per kind.
 * Integers and floats set the number, lengths the millipoints, enumerations the code, and strings
 * only the text.
 */
package com.aspose.fo.tree.properties;

import com.aspose.slides.ms.system.StringHelper;

public final class ValueFactory {
	private ValueFactory() {
	}

	public static PropertyValue createInteger(int value) {
		return new PropertyValue(StringHelper.concat(value), 0, value, 0);
	}

	/**
	 * The raw value is a Float.
	 */
	public static PropertyValue createNumber(double value) {
		return new PropertyValue(StringHelper.concat((float) value), 0, (float) value, 0);
	}

	public static PropertyValue createLength(int millipoints, String text) {
		return new PropertyValue(text, 0, null, millipoints);
	}

	public static PropertyValue of(int millipoints) {
		// The text is the count followed by mpt; for example, 1500 gives "1500mpt".
		return createLength(millipoints, StringHelper.concat(millipoints, "mpt"));
	}

	public static PropertyValue fromValue(double millipoints) {
		// The cast truncates toward zero, so 1999.9 gives 1999.
		return of((int) millipoints);
	}

	public static PropertyValue withUnit(int value, String unit) {
		// The value is stored unchanged as the millipoint length; the unit appears only in the
		// text.
		return createLength(value, StringHelper.concat(value, unit));
	}

	public static PropertyValue createEnum(int value, String text) {
		return new PropertyValue(text, value, null, 0);
	}

	public static PropertyValue createString(String text) {
		// With no number, length or enumeration set, getValue gives 0 and isAbsolute gives true.
		return new PropertyValue(text, 0, null, 0);
	}
}
