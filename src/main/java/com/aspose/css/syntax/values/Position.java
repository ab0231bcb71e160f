/*
 * Registers static, relative, absolute and fixed with EnumBase as 0 to 3 in listed order; no
 * instances are created.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of position; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class Position extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(Position.class, Integer.class)
		{
			{
				addConstant("static", 0L);
				addConstant("relative", 1L);
				addConstant("absolute", 2L);
				addConstant("fixed", 3L);
			}
		});
	}

	private Position()
	{
	}
}
