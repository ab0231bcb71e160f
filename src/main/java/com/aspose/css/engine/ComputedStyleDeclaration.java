package com.aspose.css.engine;

import com.aspose.css.core.CssStyleDeclaration;

/**
 * A declaration block that holds computed values.
 */
public class ComputedStyleDeclaration extends CssStyleDeclaration
{
	public ComputedStyleDeclaration(StyleResolver context)
	{
		super(context);
	}
}
