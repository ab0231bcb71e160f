/*
 * Registers ltr as 0 and rtl as 1 with EnumBase when the class initializes.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of direction; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class Direction extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(Direction.class, Integer.class)
		{
			{
				addConstant("ltr", 0L);
				addConstant("rtl", 1L);
			}
		});
	}

	private Direction()
	{
	}
}
