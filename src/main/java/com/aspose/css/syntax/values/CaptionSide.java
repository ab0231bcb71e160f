/*
 * Registers eight caption-side keywords with EnumBase: top, bottom, left and right as 0 to 3, then
 * before, after, start and end as 4 to 7.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of caption-side; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class CaptionSide extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(CaptionSide.class, Integer.class)
		{
			{
				addConstant("top", 0L);
				addConstant("bottom", 1L);
				addConstant("left", 2L);
				addConstant("right", 3L);
				addConstant("before", 4L);
				addConstant("after", 5L);
				addConstant("start", 6L);
				addConstant("end", 7L);
			}
		});
	}

	private CaptionSide()
	{
	}
}
