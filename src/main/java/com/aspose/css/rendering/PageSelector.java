/*
 * Registers first, left and right with EnumBase; the int constants repeat the registered numbers,
 * so both must change together.
 */
package com.aspose.css.rendering;

import com.aspose.slides.ms.system.EnumBase;

/**
 * The page pseudo-classes an @page rule can name; each name is the selector text.
 */
public final class PageSelector extends EnumBase
{
	public static final int FIRST = 6;
	public static final int LEFT = 7;
	public static final int RIGHT = 8;

	static
	{
		register(new EnumBase.SimpleEnum(PageSelector.class, Integer.class)
		{
			{
				addConstant("first", 6L);
				addConstant("left", 7L);
				addConstant("right", 8L);
			}
		});
	}

	/**
	 * Never instantiated.
	 */
	private PageSelector()
	{
	}
}
