package com.aspose.slides.drawing.graphics;

/**
 * Fills shapes of the drawing model.
 */
public abstract class Brush {

	/**
	 * 0 for a solid brush, 1 for a linear gradient and 2 for an image brush.
	 */
	public abstract int getBrushType();
}
