/*
 * Wraps one int. equals is not overridden, so a new DrawingStyle(0) is a different object from
 * DEFAULT, and styles must be compared by getValue.
 */
package com.aspose.slides.ms.core.drawing;

/**
 * The drawing style of a form control, as its numeric value.
 */
public final class DrawingStyle {

	/** The default style, value 0. */
	public static final DrawingStyle DEFAULT = new DrawingStyle(0);

	private final int value;

	public DrawingStyle(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
