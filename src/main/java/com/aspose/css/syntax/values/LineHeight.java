/*
 * Registers line-height, font-height and max-height with EnumBase as 0, 1 and 2 in listed order;
 * the class holds no instances.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of line-stacking-strategy; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class LineHeight extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(LineHeight.class, Integer.class)
		{
			{
				addConstant("line-height", 0L);
				addConstant("font-height", 1L);
				addConstant("max-height", 2L);
			}
		});
	}

	private LineHeight()
	{
	}
}
