package com.aspose.css.io;

import com.aspose.slides.ms.system.text.TextBuilder;

/**
 * One unit of a property value, linked to the units before and after it. Unit types are the SAC
 * numbers (0 comma, 12 inherit, 13 integer, 14 real, 23 percentage, 24 uri, 27 rgb color, 35
 * identifier, 36 string, 41 function, 42 dimension, ...).
 */
public class LexicalUnit
{
	private final short type;
	private final String text;
	private String stringValue;
	private float floatValue;
	private String dimensionUnitText = "";
	private String functionName;
	private LexicalUnit parameters;
	private LexicalUnit previous;
	private LexicalUnit next;

	LexicalUnit(LexicalUnit previous, short type, String text)
	{
		this.type = type;
		this.text = text;
		this.stringValue = text;
		this.previous = previous;
		if (previous != null)
			previous.next = this;
	}

	public final short getLexicalUnitType()
	{
		return type;
	}

	public final LexicalUnit getPrevious()
	{
		return previous;
	}

	public final LexicalUnit getNextLexicalUnit()
	{
		return next;
	}

	public final LexicalUnit getFirst()
	{
		LexicalUnit unit = this;
		while (unit.previous != null)
			unit = unit.previous;
		return unit;
	}

	public final String getStringValue()
	{
		return stringValue;
	}

	final void setStringValue(String value)
	{
		stringValue = value;
	}

	public final float getFloatValue()
	{
		return floatValue;
	}

	final void setFloatValue(float value)
	{
		floatValue = value;
	}

	public final String getDimensionUnitText()
	{
		return dimensionUnitText;
	}

	final void setDimensionUnitText(String value)
	{
		dimensionUnitText = value;
	}

	public final String getFunctionName()
	{
		return functionName;
	}

	final void setFunctionName(String value)
	{
		functionName = value;
	}

	public final LexicalUnit getParameters()
	{
		return parameters;
	}

	final void setParameters(LexicalUnit value)
	{
		parameters = value;
	}

	/**
	 * A copy of this unit alone, linked after previous.
	 */
	public final LexicalUnit copy(LexicalUnit previous)
	{
		LexicalUnit unit = new LexicalUnit(previous, type, text);
		unit.stringValue = stringValue;
		unit.floatValue = floatValue;
		unit.dimensionUnitText = dimensionUnitText;
		unit.functionName = functionName;
		unit.parameters = parameters;
		return unit;
	}

	/**
	 * The CSS text of this unit alone.
	 */
	public String getCssText()
	{
		if (functionName != null)
			return functionName + "(" + chainText(parameters) + ")";
		return text;
	}

	/**
	 * The CSS text of the chain that starts at unit: units are separated by a space, except around
	 * commas and slashes.
	 */
	public static String chainText(LexicalUnit unit)
	{
		TextBuilder builder = new TextBuilder();
		LexicalUnit last = null;
		for (; unit != null; unit = unit.next)
		{
			if (last != null && !isSeparator(unit) && last.type != 4)
				builder.append(' ');
			builder.append(unit.getCssText());
			last = unit;
		}
		return builder.toString();
	}

	private static boolean isSeparator(LexicalUnit unit)
	{
		return unit.type == 0 || unit.type == 4;
	}

	@Override
	public String toString()
	{
		return getCssText();
	}
}
