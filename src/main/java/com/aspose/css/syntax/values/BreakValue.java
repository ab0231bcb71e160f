/*
 * Registers five break keywords with EnumBase, auto as 0 through odd-page as 4 in listed order;
 * the class holds no instances.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of break-before and break-after; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class BreakValue extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(BreakValue.class, Integer.class)
		{
			{
				addConstant("auto", 0L);
				addConstant("column", 1L);
				addConstant("page", 2L);
				addConstant("even-page", 3L);
				addConstant("odd-page", 4L);
			}
		});
	}

	private BreakValue()
	{
	}
}
