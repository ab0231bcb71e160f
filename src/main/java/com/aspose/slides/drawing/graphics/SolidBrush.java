/*
 * Holds one replaceable colour and reports brush type 0; for_ returns the same colour as getColor,
 * and do__3 replaces it.
 */
package com.aspose.slides.drawing.graphics;

/**
 * A brush of a single colour.
 */
public class SolidBrush extends Brush {

	private ObjectKey color;

	public SolidBrush(ObjectKey color) {
		this.color = color;
	}

	@Override
	public int getBrushType() {
		return 0;
	}

	public ObjectKey getColor() {
		return color;
	}

	public ObjectKey for_() {
		return color;
	}

	public void do__3(ObjectKey value) {
		color = value;
	}
}
