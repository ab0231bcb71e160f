/*
 * Holds an image brush's encoded bytes plus a mode, a width and an optional transform, and reports
 * brush type 2 to tell it apart from other Brush subclasses.
 */
package com.aspose.slides.drawing.graphics;

/**
 * A brush that fills with an encoded image.
 */
public class ImageBrush extends Brush {

	private final byte[] imageData;
	private int mode;
	private float width;
	private Matrix transform;

	public ImageBrush(byte[] imageData) {
		// Keeps the caller's array itself, so later changes to it show through getImageData.
		this.imageData = imageData;
	}

	@Override
	public int getBrushType() {
		return 2;
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setMode(int value) {
		mode = value;
	}

	/** The transform, or null for none. */
	public Matrix getTransform() {
		return transform;
	}

	public void setTransform(Matrix value) {
		transform = value;
	}

	public void do__4(int value) {
		setMode(value);
	}

	public void do__6(float value) {
		width = value;
	}
}
