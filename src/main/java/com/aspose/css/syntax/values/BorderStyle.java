/*
 * Registers ten border style keywords with EnumBase, numbered 0 to 9 in the order listed, none
 * first and outset last; EnumConverter maps a value back to its keyword.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of border and outline style; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class BorderStyle extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(BorderStyle.class, Integer.class)
		{
			{
				addConstant("none", 0L);
				addConstant("hidden", 1L);
				addConstant("dotted", 2L);
				addConstant("dashed", 3L);
				addConstant("solid", 4L);
				addConstant("double", 5L);
				addConstant("groove", 6L);
				addConstant("ridge", 7L);
				addConstant("inset", 8L);
				addConstant("outset", 9L);
			}
		});
	}

	private BorderStyle()
	{
	}
}
