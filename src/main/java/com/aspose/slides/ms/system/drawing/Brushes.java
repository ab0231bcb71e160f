/*
 * Factories for solid brushes; each call returns a new SolidBrush, so no instance is shared
 * between callers, and the background brush is white.
 */
package com.aspose.slides.ms.system.drawing;

/**
 * Solid brushes of common colours.
 */
public final class Brushes {

	private Brushes() {
	}

	public static Brush getBackground() {
		return new SolidBrush(Color.getBackground());
	}

	public static Brush getBlack() {
		return new SolidBrush(Color.fromArgb(255, 0, 0, 0));
	}

	public static Brush getWhite() {
		return new SolidBrush(Color.fromArgb(255, 255, 255, 255));
	}
}
