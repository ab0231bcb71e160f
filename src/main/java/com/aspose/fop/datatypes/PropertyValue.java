package com.aspose.fop.datatypes;

/**
 * A property value: its kind (the enum value, or 0 for a number) and its number.
 */
public class PropertyValue {
	private final int kind;
	private final double numericValue;

	public PropertyValue(int kind, double numericValue) {
		this.kind = kind;
		this.numericValue = numericValue;
	}

	public int getKind() {
		return kind;
	}

	public double getNumericValue() {
		return numericValue;
	}
}
