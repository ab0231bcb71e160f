package com.aspose.css.engine.properties;

import com.aspose.css.CssValue;
import com.aspose.css.StyledElement;
import com.aspose.css.engine.StyleResolver;
import com.aspose.css.engine.values.PrimitiveValue;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.css.engine.values.UrlValue;
import com.aspose.css.engine.values.ValueList;
import com.aspose.css.io.LexicalUnit;
import com.aspose.css.values.Keywords;

/**
 * A CSS property: its id, name, whether it is inherited, its initial value, how its declared
 * value is read and how its computed value is found.
 */
public class PropertyDefinition
{
	// SAC length unit types 15 (em) to 22 (pc) as DOM primitive types.
	private static final short[] LENGTH_TYPES = { 3, 4, 5, 8, 6, 7, 9, 10 };

	private final int id;
	private final String name;
	private final boolean inherited;
	private final boolean listValued;
	private final CssValue initialValue;

	public PropertyDefinition(int id, String name, boolean inherited, String initialValue, boolean listValued)
	{
		this.id = id;
		this.name = name;
		this.inherited = inherited;
		this.listValued = listValued;
		this.initialValue = initialValue == null ? null : Keywords.get(initialValue);
	}

	public final int getId()
	{
		return id;
	}

	public final String getName()
	{
		return name;
	}

	public final boolean isInherited()
	{
		return inherited;
	}

	public final CssValue getInitialValue()
	{
		return initialValue;
	}

	/**
	 * The value of a declaration. A list-valued property reads its units as a list, unless the
	 * value is a single keyword such as none or inherit; other properties give a list only for
	 * several units.
	 */
	public CssValue createValue(LexicalUnit unit)
	{
		if (unit.getNextLexicalUnit() == null && (!listValued || unit.getLexicalUnitType() == 12 || "none".equalsIgnoreCase(unit.getStringValue())))
		{
			return toValue(unit);
		}
		ValueList list = new ValueList(LexicalUnit.chainText(unit));
		for (; unit != null; unit = unit.getNextLexicalUnit())
		{
			// Commas and slashes separate the items; they are kept only in the text.
			if (unit.getLexicalUnitType() != 0 && unit.getLexicalUnitType() != 4)
			{
				list.add(toValue(unit));
			}
		}
		return list;
	}

	/**
	 * The computed value from the cascaded one. Declared values are used as they are unless the
	 * property knows better.
	 */
	public CssValue computeValue(StyledElement element, StyleResolver resolver, String pseudoElement, PropertyValues style, CssValue value, int index)
	{
		return value;
	}

	private static CssValue toValue(LexicalUnit unit)
	{
		short type = unit.getLexicalUnitType();
		switch (type)
		{
			case 12:
				return Keywords.INHERIT;
			case 13:
			case 14:
				return new PrimitiveValue((short) 1, unit.getFloatValue(), unit.getCssText());
			case 23:
				return new PrimitiveValue((short) 2, unit.getFloatValue(), unit.getCssText());
			case 24:
				return new UrlValue(unit.getStringValue());
			case 27:
				return new PrimitiveValue((short) 25, unit.getCssText(), unit.getCssText());
			case 35:
				return Keywords.get(unit.getStringValue());
			case 36:
				return new PrimitiveValue((short) 19, unit.getStringValue(), unit.getCssText());
		}
		if (type >= 15 && type <= 22)
		{
			return new PrimitiveValue(LENGTH_TYPES[type - 15], unit.getFloatValue(), unit.getCssText());
		}
		return new PrimitiveValue((short) 0, unit.getCssText(), unit.getCssText());
	}
}
