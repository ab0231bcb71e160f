/*
 * Registers normal as 0 and small-caps as 1 with EnumBase; the class is never instantiated.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of font-variant; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class FontVariant extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(FontVariant.class, Integer.class)
		{
			{
				addConstant("normal", 0L);
				addConstant("small-caps", 1L);
			}
		});
	}

	private FontVariant()
	{
	}
}
