/*
 * Registers none, capitalize, uppercase and lowercase with EnumBase as 0 to 3 in listed order; the
 * class holds no instances.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of text-transform; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class TextTransform extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(TextTransform.class, Integer.class)
		{
			{
				addConstant("none", 0L);
				addConstant("capitalize", 1L);
				addConstant("uppercase", 2L);
				addConstant("lowercase", 3L);
			}
		});
	}

	private TextTransform()
	{
	}
}
