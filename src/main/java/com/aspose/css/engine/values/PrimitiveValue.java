package com.aspose.css.engine.values;

import com.aspose.css.CssPrimitiveValue;
import com.aspose.slides.ms.system.StringHelper;

/**
 * A single computed or declared value: a number with its unit, or a text (identifier, string,
 * colour or function) kept as written.
 */
public class PrimitiveValue implements CssPrimitiveValue
{
	// Size of each absolute length unit (5 px to 10 pc) in pixels at 96 per inch.
	private static final float[] PIXELS = { 1f, 96f / 2.54f, 96f / 25.4f, 96f, 96f / 72f, 16f };

	private final short primitiveType;
	private final float floatValue;
	private final String stringValue;
	private final String cssText;

	public PrimitiveValue(short primitiveType, float floatValue, String cssText)
	{
		this.primitiveType = primitiveType;
		this.floatValue = floatValue;
		this.stringValue = null;
		this.cssText = cssText;
	}

	public PrimitiveValue(short primitiveType, String stringValue, String cssText)
	{
		this.primitiveType = primitiveType;
		this.floatValue = 0f;
		this.stringValue = stringValue;
		this.cssText = cssText;
	}

	@Override
	public final short getPrimitiveType()
	{
		return primitiveType;
	}

	/**
	 * Absolute lengths convert to any absolute unit; other values are read only in their own unit
	 * (or as a plain number).
	 */
	@Override
	public final float getFloatValue(short unitType)
	{
		if (stringValue != null)
		{
			throw new IllegalStateException("not a number: " + cssText);
		}
		if (unitType == primitiveType || unitType == 1)
		{
			return floatValue;
		}
		if (isAbsoluteLength(primitiveType) && isAbsoluteLength(unitType))
		{
			return floatValue * PIXELS[primitiveType - 5] / PIXELS[unitType - 5];
		}
		throw new IllegalStateException("cannot convert " + cssText + " to unit " + unitType);
	}

	@Override
	public final String getStringValue()
	{
		return stringValue != null ? stringValue : cssText;
	}

	@Override
	public final String getCssText()
	{
		return cssText;
	}

	@Override
	public String toString()
	{
		return cssText;
	}

	public static PrimitiveValue pixels(float value)
	{
		return new PrimitiveValue((short) 5, value, StringHelper.concat(value, "px"));
	}

	static boolean isAbsoluteLength(short type)
	{
		return type >= 5 && type <= 10;
	}
}
