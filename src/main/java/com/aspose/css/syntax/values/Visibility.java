/*
 * Registers visible, hidden and collapse with EnumBase as 0, 1 and 2 when the class initializes.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of visibility; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class Visibility extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(Visibility.class, Integer.class)
		{
			{
				addConstant("visible", 0L);
				addConstant("hidden", 1L);
				addConstant("collapse", 2L);
			}
		});
	}

	private Visibility()
	{
	}
}
