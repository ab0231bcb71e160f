/*
 * Registers normal, embed and bidi-override with EnumBase as 0, 1 and 2; the private constructor
 * prevents instances.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of unicode-bidi; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class UnicodeBidi extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(UnicodeBidi.class, Integer.class)
		{
			{
				addConstant("normal", 0L);
				addConstant("embed", 1L);
				addConstant("bidi-override", 2L);
			}
		});
	}

	private UnicodeBidi()
	{
	}
}
