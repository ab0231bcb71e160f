/*
 * Int constants for capitalisation modes, registered with EnumBase under their names.
 */
package com.aspose.slides.drawing.graphics;

import com.aspose.slides.ms.system.EnumBase;

/**
 * How the letters of a font are capitalised.
 */
public final class Capitalization extends EnumBase {

	public static final int NORMAL = 1;
	public static final int SMALL_CAPS = 2;
	public static final int ALL_CAPS = 3;

	static {
		// Registration pairs each name with its value so EnumBase can map between them; the values
		// start at 1, so 0 names no mode.
		register(new EnumBase.SimpleEnum(Capitalization.class, Integer.class) {
			{
				addConstant("Normal", NORMAL);
				addConstant("SmallCaps", SMALL_CAPS);
				addConstant("AllCaps", ALL_CAPS);
			}
		});
	}

	private Capitalization() {
	}
}
