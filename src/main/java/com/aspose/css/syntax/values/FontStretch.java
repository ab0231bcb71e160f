/*
 * Registers eleven font-stretch keywords with EnumBase: normal 0, the relative wider and narrower
 * 1 and 2, then ultra-condensed 3 through ultra-expanded 10 from narrowest to widest.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of font-stretch; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class FontStretch extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(FontStretch.class, Integer.class)
		{
			{
				addConstant("normal", 0L);
				addConstant("wider", 1L);
				addConstant("narrower", 2L);
				addConstant("ultra-condensed", 3L);
				addConstant("extra-condensed", 4L);
				addConstant("condensed", 5L);
				addConstant("semi-condensed", 6L);
				addConstant("semi-expanded", 7L);
				addConstant("expanded", 8L);
				addConstant("extra-expanded", 9L);
				addConstant("ultra-expanded", 10L);
			}
		});
	}

	private FontStretch()
	{
	}
}
