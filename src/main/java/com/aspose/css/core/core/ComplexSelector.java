package com.aspose.css.core.core;

/**
 * Base of the selectors the style sheet parser builds.
 */
public abstract class ComplexSelector implements Selector
{
	@Override
	public String toString()
	{
		return getCssText();
	}
}
