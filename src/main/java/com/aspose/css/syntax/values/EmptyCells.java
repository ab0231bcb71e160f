/*
 * Registers show as 0 and hide as 1 with EnumBase; the class has no instances.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of empty-cells; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class EmptyCells extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(EmptyCells.class, Integer.class)
		{
			{
				addConstant("show", 0L);
				addConstant("hide", 1L);
			}
		});
	}

	private EmptyCells()
	{
	}
}
