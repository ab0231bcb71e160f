/*
 * Maps a colour number to a Color through the ARGB table. The table holds only entry 0, so any
 * other argument throws ArrayIndexOutOfBoundsException.
 */
package com.aspose.slides.ms.core.drawing;

import com.aspose.slides.ms.system.drawing.Color;

/**
 * Named system colours.
 */
public final class KnownColor {

	/** The default text colour of controls: black. */
	public static final int DEFAULT = 0;

	private static final int[] ARGB = { 0xFF000000 };

	private KnownColor() {
	}

	public static Color toColor(int knownColor) {
		return Color.fromArgb(ARGB[knownColor]);
	}
}
