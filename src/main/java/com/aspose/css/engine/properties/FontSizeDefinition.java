/*
 * Computes font-size as pixel PrimitiveValues by switching on the primitive type. Pixels pass
 * through, absolute units are converted, size keywords come from a fixed table, and relative sizes
 * scale the parent's computed size, which parentSize supplies.
 */
package com.aspose.css.engine.properties;

import com.aspose.css.CssPrimitiveValue;
import com.aspose.css.CssValue;
import com.aspose.css.StyledElement;
import com.aspose.css.engine.StyleResolver;
import com.aspose.css.engine.values.PrimitiveValue;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.xml.dom.api.ElementApi;

/**
 * font-size: computed in pixels. Keywords follow the CSS scale around medium (16px); em, ex and
 * percentages, larger and smaller take the parent's size (the generating element's for a
 * pseudo-element).
 */
public class FontSizeDefinition extends PropertyDefinition
{
	private static final String[] SIZE_NAMES = { "xx-small", "x-small", "small", "medium", "large", "x-large", "xx-large" };
	/**
	 * Indexed like SIZE_NAMES, so small is 13px and x-large is 24px.
	 */
	private static final float[] SIZES = { 9f, 10f, 13f, 16f, 18f, 24f, 32f };
	private static final float MEDIUM = 16f;

	public FontSizeDefinition(int id)
	{
		super(id, "font-size", true, "medium", false);
	}

	@Override
	public CssValue computeValue(StyledElement element, StyleResolver resolver, String pseudoElement, PropertyValues style, CssValue value, int index)
	{
		CssPrimitiveValue size = (CssPrimitiveValue)value;
		switch (size.getPrimitiveType())
		{
			case 5:
				return value;
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				// Types 6 to 10 are converted by reading them as type 5, the type returned
				// unchanged above.
				return PrimitiveValue.pixels(size.getFloatValue((short) 5));
			case 21:
				String name = size.getStringValue();
				for (int i = 0; i < SIZE_NAMES.length; i++)
				{
					if (SIZE_NAMES[i].equals(name))
					{
						return PrimitiveValue.pixels(SIZES[i]);
					}
				}
				if ("larger".equals(name))
				{
					// larger scales by 1.2, so a 20px parent gives 24px; smaller divides by 1.2,
					// giving about 16.67px.
					return PrimitiveValue.pixels(parentSize(element, resolver, pseudoElement, index) * 1.2f);
				}
				if ("smaller".equals(name))
				{
					return PrimitiveValue.pixels(parentSize(element, resolver, pseudoElement, index) / 1.2f);
				}
				break;
			case 1:
				// Unitless zero is the only number a length accepts.
				if (size.getFloatValue((short) 1) == 0f)
				{
					return PrimitiveValue.pixels(0f);
				}
				break;
			case 2:
				// Percent of the parent: 150 with a 16px parent gives 24px.
				return PrimitiveValue.pixels(parentSize(element, resolver, pseudoElement, index) * size.getFloatValue((short) 2) / 100f);
			case 3:
				return PrimitiveValue.pixels(parentSize(element, resolver, pseudoElement, index) * size.getFloatValue((short) 3));
			case 4:
				// Half the parent size per unit: 2 with a 16px parent gives 16px.
				return PrimitiveValue.pixels(parentSize(element, resolver, pseudoElement, index) * size.getFloatValue((short) 4) / 2f);
		}
		// Non-zero unitless numbers and unknown keywords end here.
		throw new IllegalArgumentException("invalid font-size: " + value.getCssText());
	}

	private static float parentSize(StyledElement element, StyleResolver resolver, String pseudoElement, int index)
	{
		StyledElement parent = element;
		// For a pseudo-element the element itself serves as the parent, so an em size on ::before
		// scales from its element's size.
		if (element != null && pseudoElement == null)
		{
			parent = StyleResolver.findAncestorStyle((ElementApi)element);
		}
		if (parent == null)
		{
			// With no element, or no ancestor found, relative sizes work from 16px.
			return MEDIUM;
		}
		// The parent's size is computed again through the resolver at the same property index and
		// read in pixels.
		return ((CssPrimitiveValue)resolver.computeValue(parent, null, index)).getFloatValue((short) 5);
	}
}
