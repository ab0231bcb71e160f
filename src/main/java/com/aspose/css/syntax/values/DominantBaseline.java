/*
 * Registers twelve dominant-baseline keywords with EnumBase, auto as 0 through text-before-edge as
 * 11 in the order listed.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of dominant-baseline; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class DominantBaseline extends EnumBase
{
	/**
	 * The order differs from AlignmentBaseline, e.g. middle is 9 here and 4 there, so values from
	 * the two classes must not be mixed.
	 */
	static
	{
		register(new EnumBase.SimpleEnum(DominantBaseline.class, Integer.class)
		{
			{
				addConstant("auto", 0L);
				addConstant("use-script", 1L);
				addConstant("no-change", 2L);
				addConstant("reset-size", 3L);
				addConstant("ideographic", 4L);
				addConstant("alphabetic", 5L);
				addConstant("hanging", 6L);
				addConstant("mathematical", 7L);
				addConstant("central", 8L);
				addConstant("middle", 9L);
				addConstant("text-after-edge", 10L);
				addConstant("text-before-edge", 11L);
			}
		});
	}

	private DominantBaseline()
	{
	}
}
