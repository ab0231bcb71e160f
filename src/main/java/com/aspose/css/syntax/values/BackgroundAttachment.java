/*
 * Registers scroll as 0 and fixed as 1 with EnumBase when the class initializes; the private
 * constructor keeps it from being instantiated.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of background-attachment; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class BackgroundAttachment extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(BackgroundAttachment.class, Integer.class)
		{
			{
				addConstant("scroll", 0L);
				addConstant("fixed", 1L);
			}
		});
	}

	private BackgroundAttachment()
	{
	}
}
