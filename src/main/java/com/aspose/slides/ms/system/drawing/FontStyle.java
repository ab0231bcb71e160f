/*
 * Bit-flag constants for font style, registered by name with EnumBase in the static block. The
 * values are powers of two so they combine with OR; for example, BOLD | ITALIC is 3, and REGULAR,
 * 0, means no flag is set.
 */
package com.aspose.slides.ms.system.drawing;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Style flags of a font.
 */
public final class FontStyle extends EnumBase {

	public static final int REGULAR = 0;
	public static final int BOLD = 1;
	public static final int ITALIC = 2;
	public static final int UNDERLINE = 4;
	public static final int STRIKEOUT = 8;

	static {
		register(new EnumBase.c(FontStyle.class, Integer.class) {
			{
				addConstant("Regular", REGULAR);
				addConstant("Bold", BOLD);
				addConstant("Italic", ITALIC);
				addConstant("Underline", UNDERLINE);
				addConstant("Strikeout", STRIKEOUT);
			}
		});
	}

	/**
	 * No instances are made; only the int constants and the registration are used.
	 */
	private FontStyle() {
	}
}
