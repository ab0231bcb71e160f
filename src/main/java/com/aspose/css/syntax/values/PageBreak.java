/*
 * Registers auto, always, avoid, left and right with EnumBase as 0 to 4 in listed order; the class
 * only carries these names.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of page-break-before, -after and -inside; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class PageBreak extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(PageBreak.class, Integer.class)
		{
			{
				addConstant("auto", 0L);
				addConstant("always", 1L);
				addConstant("avoid", 2L);
				addConstant("left", 3L);
				addConstant("right", 4L);
			}
		});
	}

	private PageBreak()
	{
	}
}
