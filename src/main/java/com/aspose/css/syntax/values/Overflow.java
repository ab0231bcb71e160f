/*
 * Registers five overflow keywords with EnumBase, visible 0 through error-if-overflow 4 in listed
 * order; the private constructor prevents instances.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of overflow; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class Overflow extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(Overflow.class, Integer.class)
		{
			{
				addConstant("visible", 0L);
				addConstant("hidden", 1L);
				addConstant("scroll", 2L);
				addConstant("auto", 3L);
				addConstant("error-if-overflow", 4L);
			}
		});
	}

	private Overflow()
	{
	}
}
