/*
 * Registers separate as 0 and collapse as 1 with EnumBase; the class is never instantiated and
 * exists for these names.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of border-collapse; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class BorderCollapse extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(BorderCollapse.class, Integer.class)
		{
			{
				addConstant("separate", 0L);
				addConstant("collapse", 1L);
			}
		});
	}

	private BorderCollapse()
	{
	}
}
