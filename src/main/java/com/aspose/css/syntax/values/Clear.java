/*
 * Registers six clear keywords with EnumBase in listed order, none as 0 through end as 5; the
 * private constructor prevents instances.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of clear; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class Clear extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(Clear.class, Integer.class)
		{
			{
				addConstant("none", 0L);
				addConstant("left", 1L);
				addConstant("right", 2L);
				addConstant("both", 3L);
				addConstant("start", 4L);
				addConstant("end", 5L);
			}
		});
	}

	private Clear()
	{
	}
}
