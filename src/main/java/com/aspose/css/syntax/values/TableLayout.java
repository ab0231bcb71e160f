/*
 * Registers auto as 0 and fixed as 1 with EnumBase when the class initializes.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of table-layout; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class TableLayout extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(TableLayout.class, Integer.class)
		{
			{
				addConstant("auto", 0L);
				addConstant("fixed", 1L);
			}
		});
	}

	private TableLayout()
	{
	}
}
