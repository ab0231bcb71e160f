/*
 * Holds an immutable number and unit code; toString appends the unit's suffix, looked up by code
 * in SUFFIXES.
 */
package com.aspose.css.syntax.units;

import com.aspose.slides.ms.system.StringHelper;

/**
 * A number with a unit: 0 a plain number, 1 percent, 2 em, 3 ex, 4 px, 5 cm, 6 mm, 7 in, 8 pt,
 * 9 pc.
 */
public class LengthValue
{
	/**
	 * Indexed by unit code, so a unit outside 0 to 9 makes toString throw; code 0 adds no suffix.
	 */
	private static final String[] SUFFIXES = { "", "%", "em", "ex", "px", "cm", "mm", "in", "pt", "pc" };

	private final float number;
	private final int unit;

	public LengthValue(float number, int unit)
	{
		this.number = number;
		this.unit = unit;
	}

	public final float getNumber()
	{
		return number;
	}

	public final int getUnit()
	{
		return unit;
	}

	@Override
	public String toString()
	{
		return StringHelper.concat(number, SUFFIXES[unit]);
	}
}
