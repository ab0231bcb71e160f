/*
 * Registers the twelve alignment-baseline keywords with EnumBase in its static block, numbered 0
 * to 11 in the order listed; EnumConverter turns a value back into its keyword.
 */
package com.aspose.css.syntax.values;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Values of alignment-baseline; each name is the keyword as CSS and XSL-FO spell it.
 */
public final class AlignmentBaseline extends EnumBase
{
	/**
	 * Central is 5 here but 8 in DominantBaseline, so a value is read only with its class.
	 */
	static
	{
		register(new EnumBase.SimpleEnum(AlignmentBaseline.class, Integer.class)
		{
			{
				addConstant("auto", 0L);
				addConstant("baseline", 1L);
				addConstant("before-edge", 2L);
				addConstant("text-before-edge", 3L);
				addConstant("middle", 4L);
				addConstant("central", 5L);
				addConstant("after-edge", 6L);
				addConstant("text-after-edge", 7L);
				addConstant("ideographic", 8L);
				addConstant("alphabetic", 9L);
				addConstant("hanging", 10L);
				addConstant("mathematical", 11L);
			}
		});
	}

	private AlignmentBaseline()
	{
	}
}
