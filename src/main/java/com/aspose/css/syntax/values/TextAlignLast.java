/*
 * Registers nine text-align-last keywords with EnumBase: relative as 0, then left through outside
 * as 1 to 8, each one above its TextAlign number.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of text-align-last; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class TextAlignLast extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(TextAlignLast.class, Integer.class)
		{
			{
				addConstant("relative", 0L);
				addConstant("left", 1L);
				addConstant("right", 2L);
				addConstant("center", 3L);
				addConstant("justify", 4L);
				addConstant("start", 5L);
				addConstant("end", 6L);
				addConstant("inside", 7L);
				addConstant("outside", 8L);
			}
		});
	}

	private TextAlignLast()
	{
	}
}
