/*
 * Registers eight text-align keywords with EnumBase, left 0 through outside 7 in listed order;
 * TextAlignLast shares these names but numbers each one higher after its relative.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of text-align; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class TextAlign extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(TextAlign.class, Integer.class)
		{
			{
				addConstant("left", 0L);
				addConstant("right", 1L);
				addConstant("center", 2L);
				addConstant("justify", 3L);
				addConstant("start", 4L);
				addConstant("end", 5L);
				addConstant("inside", 6L);
				addConstant("outside", 7L);
			}
		});
	}

	private TextAlign()
	{
	}
}
