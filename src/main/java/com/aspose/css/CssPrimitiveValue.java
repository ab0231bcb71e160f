/*
 * Read access to one typed value: the unit code tells which getter applies, a float for numbers
 * and lengths, a string for strings, URIs and identifiers.
 */
package com.aspose.css;

/**
 * A single value. getPrimitiveType gives the DOM Level 2 unit type (1 number, 2 percentage, 3 em,
 * 4 ex, 5 px, 6 cm, 7 mm, 8 in, 9 pt, 10 pc, 19 string, 20 uri, 21 identifier, 25 rgb color).
 */
public interface CssPrimitiveValue extends CssValue
{
	short getPrimitiveType();

	/**
	 * The value in the given unit type; lengths convert between absolute units.
	 */
	float getFloatValue(short unitType);

	String getStringValue();
}
