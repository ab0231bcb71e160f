/*
 * Registers left, right, none, start and end with EnumBase as 0 to 4; none is 2 here, not 0 as in
 * most of these classes.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of float; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class Float extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(Float.class, Integer.class)
		{
			{
				addConstant("left", 0L);
				addConstant("right", 1L);
				addConstant("none", 2L);
				addConstant("start", 3L);
				addConstant("end", 4L);
			}
		});
	}

	private Float()
	{
	}
}
