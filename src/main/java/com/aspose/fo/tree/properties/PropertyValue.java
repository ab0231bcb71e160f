/*
 * Holds one parsed value in four fields, of which factories and subclasses set only those that
 * apply, and answers every typed query from them. A number takes precedence over a length in
 * getValue, while a non-zero enumerated value takes precedence over a number in asEnum. The many
 * MarginSpec-returning getters return the object itself. The context-taking getValue ignores its
 * context here; PercentValue, DefaultWidth and RelativeSpec override it to resolve against layout.
 */
package com.aspose.fo.tree.properties;

import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.MathHelper;

/**
 * The value of one property: an enumerated value (asEnum), a number (getRawValue), a length in
 * millipoints, or a string. The text is the value as specified.
 */
public class PropertyValue implements MarginSpec {
	private final String text;
	private final int enumValue;
	private final Number number;
	private final int length;

	protected PropertyValue(String text, int enumValue, Number number, int length) {
		this.text = text;
		this.enumValue = enumValue;
		this.number = number;
		this.length = length;
	}

	public String getText() {
		return text;
	}

	public String getString() {
		return text;
	}

	public Object getRawValue() {
		return number;
	}

	/**
	 * The enumerated value, or for a number its integer part; 0 when neither.
	 */
	public int asEnum() {
		// Example: a Float of 2.7 gives 2 here by truncation, while getValue rounds it to 3.
		if (enumValue != 0 || number == null) {
			return enumValue;
		}
		return number.intValue();
	}

	public int getInt() {
		return asEnum();
	}

	public int getEnum() {
		return asEnum();
	}

	public MarginSpec asLengthSpec() {
		return this;
	}

	public MarginSpec asMarginSpec() {
		return this;
	}

	public MarginSpec getLength() {
		return this;
	}

	public MarginSpec getMargin() {
		return this;
	}

	public MarginSpec getAlign() {
		return this;
	}

	public MarginSpec toLength() {
		return this;
	}

	public CellAttributes asCellAttributes() {
		return new CellAttributes(this);
	}

	@Override
	public int getType() {
		// Non-zero only for enumerated values; numbers, lengths and strings all report 0.
		return enumValue;
	}

	/**
	 * The number, or 0 when the value is not a number.
	 */
	public double getNumericValue() {
		return number == null ? 0 : number.doubleValue();
	}

	/**
	 * An enumerated value such as auto has no length of its own.
	 */
	@Override
	public boolean isAbsolute() {
		// Lengths, numbers and strings all count as absolute, because only enumerated values set
		// enumValue.
		return enumValue == 0;
	}

	/**
	 * A number rounds to the nearest integer; a length gives its millipoints.
	 */
	@Override
	public int getValue() {
		// Because a number wins, a DefaultWidth, which stores its units as the number, yields its
		// rounded units here rather than a length.
		if (number != null) {
			return (int) MathHelper.round(number.doubleValue());
		}
		return length;
	}

	public final int getAmount() {
		return getValue();
	}

	@Override
	public int getIntValue() {
		return getValue();
	}

	@Override
	public int getValue(com.aspose.fo.properties.PropertyValue context) {
		return getValue();
	}

	@Override
	public String toString() {
		return text;
	}

	public MarginSpec case_() {
		return getLength();
	}

	public MarginSpec getCase() {
		return getLength();
	}

	/**
	 * The value as a colour: #rrggbb, transparent or a colour name.
	 */
	public Color bf() {
		return PropertyReader.toColor(this);
	}
}
