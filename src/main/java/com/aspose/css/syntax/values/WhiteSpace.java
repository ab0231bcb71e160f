package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of white-space; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class WhiteSpace extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(WhiteSpace.class, Integer.class)
		{
			{
				addConstant("normal", 0L);
				addConstant("pre", 1L);
				addConstant("nowrap", 2L);
				addConstant("pre-wrap", 3L);
				addConstant("pre-line", 4L);
			}
		});
	}

	private WhiteSpace()
	{
	}
}
