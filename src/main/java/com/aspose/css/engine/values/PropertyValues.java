package com.aspose.css.engine.values;

import com.aspose.css.CssValue;
import com.aspose.css.engine.StyleResolver;

/**
 * The values of one element's (or page's) properties, by the engine's property index, with
 * whether each is computed, inherited and important.
 */
public class PropertyValues
{
	private final CssValue[] values;
	private final boolean[] computed;
	private final boolean[] inherited;
	private final boolean[] important;

	public PropertyValues(StyleResolver resolver)
	{
		int count = resolver.getCount();
		values = new CssValue[count];
		computed = new boolean[count];
		inherited = new boolean[count];
		important = new boolean[count];
	}

	public final CssValue get(int index)
	{
		return values[index];
	}

	/**
	 * Index -1 stands for a property the engine does not know; its value is dropped.
	 */
	public final void set(int index, CssValue value)
	{
		if (index >= 0)
		{
			values[index] = value;
		}
	}

	public final boolean isComputed(int index)
	{
		return computed[index];
	}

	public final void setComputed(int index, boolean value)
	{
		computed[index] = value;
	}

	public final boolean isInherited(int index)
	{
		return inherited[index];
	}

	public final void setInherited(int index, boolean value)
	{
		inherited[index] = value;
	}

	public final boolean isImportant(int index)
	{
		return important[index];
	}

	public final void setImportant(int index, boolean value)
	{
		if (index >= 0)
		{
			important[index] = value;
		}
	}
}
