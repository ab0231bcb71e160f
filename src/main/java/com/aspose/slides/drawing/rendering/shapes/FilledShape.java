package com.aspose.slides.drawing.rendering.shapes;

import com.aspose.slides.drawing.graphics.Brush;

/**
 * An area painted with one brush.
 */
public class FilledShape {

	private Brush brush;

	public Brush getBrush() {
		return brush;
	}

	public void setBrush(Brush value) {
		brush = value;
	}
}
