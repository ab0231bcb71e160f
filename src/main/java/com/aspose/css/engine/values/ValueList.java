package com.aspose.css.engine.values;

import com.aspose.css.CssValue;
import com.aspose.css.CssValueList;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;

/**
 * A value made of several values separated by spaces.
 */
public class ValueList implements CssValueList
{
	private final List<CssValue> items = new List<CssValue>();
	private final String cssText;

	public ValueList(String cssText)
	{
		this.cssText = cssText;
	}

	public final void add(CssValue value)
	{
		items.addItem(value);
	}

	@Override
	public final int getLength()
	{
		return items.size();
	}

	@Override
	public final CssValue item(int index)
	{
		return items.get_Item(index);
	}

	@Override
	public final IGenericEnumerator<CssValue> iterator()
	{
		return items.iterator();
	}

	@Override
	public final String getCssText()
	{
		return cssText;
	}

	@Override
	public String toString()
	{
		return getCssText();
	}
}
