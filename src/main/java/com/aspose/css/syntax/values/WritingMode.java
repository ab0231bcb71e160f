/*
 * Registers six writing-mode keywords with EnumBase, lr-tb 0 through tb 5 in listed order; the
 * private constructor prevents instances.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of writing-mode; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class WritingMode extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(WritingMode.class, Integer.class)
		{
			{
				addConstant("lr-tb", 0L);
				addConstant("rl-tb", 1L);
				addConstant("tb-rl", 2L);
				addConstant("lr", 3L);
				addConstant("rl", 4L);
				addConstant("tb", 5L);
			}
		});
	}

	private WritingMode()
	{
	}
}
