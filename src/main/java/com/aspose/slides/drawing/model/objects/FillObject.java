/*
 * Holds the brush a shape is filled with and reports its brush type, with 255 standing in when the
 * brush is null.
 */
package com.aspose.slides.drawing.model.objects;

import com.aspose.slides.drawing.graphics.Brush;

/**
 * The fill of a shape: the brush it is painted with.
 */
public class FillObject extends ModelObject {

	private final Brush brush;

	public FillObject(Brush brush) {
		this.brush = brush;
	}

	public Brush getBrush() {
		return brush;
	}

	/** The brush type, or 255 when there is no fill. */
	public int getFillType() {
		return brush == null ? 255 : brush.getBrushType();
	}
}
