/*
 * Pairs a gradient colour with its position. The position is fixed at construction, while do__3
 * can swap the colour; do__2 and getColor return the same field.
 */
package com.aspose.slides.drawing.graphics;

/**
 * A colour at a relative position along a gradient.
 */
public class GradientStop {

	private ObjectKey color;
	private final float position;

	public GradientStop(ObjectKey color, float position) {
		this.color = color;
		this.position = position;
	}

	public ObjectKey getColor() {
		return color;
	}

	public float getPosition() {
		return position;
	}

	public ObjectKey do__2() {
		return color;
	}

	public void do__3(ObjectKey value) {
		color = value;
	}
}
