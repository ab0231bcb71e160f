/*
 * Registers normal, break-all and keep-all with EnumBase as 0, 1 and 2; no instances are made.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of word-break; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class WordBreak extends EnumBase
{
	static
	{
		register(new EnumBase.SimpleEnum(WordBreak.class, Integer.class)
		{
			{
				addConstant("normal", 0L);
				addConstant("break-all", 1L);
				addConstant("keep-all", 2L);
			}
		});
	}

	private WordBreak()
	{
	}
}
