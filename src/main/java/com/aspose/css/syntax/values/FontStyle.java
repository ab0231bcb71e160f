/*
 * Registers normal, italic, oblique and backslant with EnumBase as 0 to 3 in listed order; no
 * instances are made.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of font-style; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class FontStyle extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(FontStyle.class, Integer.class)
		{
			{
				addConstant("normal", 0L);
				addConstant("italic", 1L);
				addConstant("oblique", 2L);
				addConstant("backslant", 3L);
			}
		});
	}

	private FontStyle()
	{
	}
}
