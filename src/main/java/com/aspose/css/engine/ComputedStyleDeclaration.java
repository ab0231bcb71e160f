/*
 * Builds a computed-style block from a PropertyValues in three steps. It writes each non-null
 * longhand as "name: value;" text, reparses that text with StyleSheetParser, and copies every
 * parsed property in through setProperty.
 */
package com.aspose.css.engine;

import com.aspose.css.CssValue;
import com.aspose.css.core.CssStyleDeclaration;
import com.aspose.css.engine.properties.ShorthandPropertyDefinition;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.css.io.StyleSheetParser;

/**
 * A declaration block that holds computed values: each longhand property a style holds, by name.
 */
public class ComputedStyleDeclaration extends CssStyleDeclaration
{
	public ComputedStyleDeclaration(StyleResolver context)
	{
		super(context);
	}

	public ComputedStyleDeclaration(StyleResolver context, PropertyValues style)
	{
		super(context);
		StringBuilder text = new StringBuilder();
		// The same index i addresses both the resolver's property list and the slots of style, so
		// the two must share one order.
		for (int i = 0; i < context.getCount(); i++)
		{
			CssValue value = style.get(i);
			// A shorthand is read again as its longhands, which hold its values already.
			if (value != null && !(context.getPropertyAt(i) instanceof ShorthandPropertyDefinition))
			{
				// For example, color black and margin-top 0 give "color: black;margin-top: 0;".
				text.append(context.getPropertyNameAt(i)).append(": ").append(value.getCssText()).append(';');
			}
		}
		CssStyleDeclaration values = (CssStyleDeclaration)new StyleSheetParser(context).parseInlineStyle(text.toString());
		for (int i = 0; i < values.getLength(); i++)
		{
			setProperty(values.item(i), values.getPropertyUnit(values.item(i)), false);
		}
	}
}
