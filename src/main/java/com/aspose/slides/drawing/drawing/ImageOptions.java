/*
 * Holds an immutable interpolation flag, which ImageAttributes.computeHash mixes into an image's
 * hash.
 */
package com.aspose.slides.drawing.drawing;

/**
 * How an image is written: smoothed when scaled up, or not.
 */
public class ImageOptions {
	private final boolean interpolated;

	public ImageOptions(boolean interpolated) {
		this.interpolated = interpolated;
	}

	public boolean isInterpolated() {
		return this.interpolated;
	}
}
